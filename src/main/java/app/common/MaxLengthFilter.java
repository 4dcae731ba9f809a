package app.common;

import android.text.InputFilter;

/**
 * Caps the text at max characters; extra typed or pasted text is cut off.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    public MaxLengthFilter(int max) {
        super(max);
    }
}
