/*
 * An EditText that, on every touch, tells its parent whether it may intercept the gesture, based
 * on how many lines the text currently takes; the event is then handled by the normal EditText
 * logic.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getLineCount() counts wrapped display lines and is 0 before the first layout, so short
        // or not-yet-laid-out text passes false and leaves interception with the parent.
        int lineCount = getLineCount();
        // 超过两行时阻止父布局拦截触摸事件，以便在ScrollView中滚动文本
        getParent().requestDisallowInterceptTouchEvent(lineCount > 2);
        return super.onTouchEvent(event);
    }
}
