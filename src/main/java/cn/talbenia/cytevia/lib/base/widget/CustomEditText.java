/*
 * Edit text that caps its content at maxLength characters (100 by default) and reports each text
 * change to an optional count callback. Input past the limit is cut back to the first maxLength
 * characters, with the cursor at the end. A separate listener can intercept the Back key before
 * the input method handles it.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText{
    private int maxLength = 100;
    /**
     * Length of the text after the last change, capped at maxLength.
     */
    private int textCount;// 当前字数
    private GetTextCountInterface getTextCountInterface;

    public CustomEditText(Context context) {
        super(context);
        initEditText();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditText();
    }


    private void initEditText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text rather than the changed range, so pasted text is
                // counted the same as typed text.
                String editable = getText().toString();
                textCount = editable.length();
                // Example: with maxLength 100, pasting to 105 characters keeps the first 100 and
                // places the cursor at 100. The nested setText fires this watcher again, and that
                // second pass sees exactly 100 characters, so it stops there.
                if (textCount > maxLength) {
                    textCount = maxLength;
                    String str = editable.substring(0, maxLength);
                    setText(str);
                    setSelection(textCount);
                }

                // After a truncation this runs twice: once from the nested setText call and once
                // from the outer call.
                if (getTextCountInterface != null) {
                    getTextCountInterface.afterGetTextCount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public int getTextCount() {
        return textCount;
    }

    private OnBackPressedListener mListener;

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    public interface GetTextCountInterface {
        void afterGetTextCount();
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
            if (mListener != null && mListener.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setGetTextCountInterface(GetTextCountInterface getTextCountInterface) {
        this.getTextCountInterface = getTextCountInterface;
    }

    /**
     * Text already longer than the new limit is trimmed only on its next change.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
