/*
 * Callback given the target view after a guide is dismissed.
 */
package cn.talbenia.cytevia.lib.base.widget.guide;

import android.view.View;

public interface PopupGuideListener {

    void afterDismiss(View target);

}
