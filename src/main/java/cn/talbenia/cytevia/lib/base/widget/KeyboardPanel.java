/*
 * Detects the soft keyboard opening and closing by listening for global layout changes on its own
 * view tree. It compares the bottom of the visible window frame with the display height. Each
 * layout computes how many pixels are hidden below the frame and compares that with the previous
 * layout. A rise reports the keyboard as open, with its height. A drop below two thirds of the
 * previous value reports it as closed. The listener is registered in the constructor, registered
 * again on attach after a removal so it is never doubled, and removed on detach.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 对系统软键盘操作的帮助类 使用全局布局监听的方式回调
 */
public class KeyboardPanel extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * -1 means no earlier reading, so the first layout only records a height and reports nothing.
     */
    private int mOldh = -1;
    private int mNowh = -1;
    /**
     * 监听到的键盘开或者闭状态
     */
    private boolean isShowKeyboard;
    // 底部虚拟导航栏的高度
    private int offSet;
    // 记录上一次的可见区域底部
    private int lastBottom;
    private OnKeyboardListener keyboardListener;
    private Context context;

    public interface OnKeyboardListener {
        void keyboardPop(int keyboardHeight);
        void keyboardClose();
    }

    public KeyboardPanel(Context context) {
        this(context, null);
    }

    public KeyboardPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public OnKeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public boolean isShowKeyboard() {
        return isShowKeyboard;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新附着时再次注册，先移除以免重复注册
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.getRootView().getWindowVisibleDisplayFrame(r);
        int bottom = r.bottom;

        // 判断bottom是否已经稳定
        if (bottom != lastBottom) {
            lastBottom = bottom;
            // Reads the frame again at once. Only when two reads in a row agree does the method go
            // on to compare heights.
            onGlobalLayout();
            return;
        }

        // 获取屏幕高度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;// 总高度
        // offSet changes only when the frame reaches below the display height. Otherwise it keeps
        // its last value, which is added to the reported keyboard height.
        if (bottom > screenHeight) {
            offSet = bottom - screenHeight;
        }
        // Height hidden below the frame. For example, a 2000 px display with a frame bottom of
        // 1200 gives 800.
        mNowh = screenHeight - bottom;

        if (mOldh != -1) {
            // 通过高度的变化来判断键盘的开关
            if (mNowh != mOldh) {
                // 键盘状态发生变化，开或者关
                if (mNowh > mOldh) {
                    // 开键盘
                    if (keyboardListener != null) {
                        // The flag is only updated when a listener is set.
                        isShowKeyboard = true;
                        keyboardListener.keyboardPop(mNowh + offSet);
                    }
                } else if (mNowh < mOldh * 2 / 3) {
                    // 关键盘
                    if (keyboardListener != null) {
                        isShowKeyboard = false;
                        keyboardListener.keyboardClose();
                    }
                }
            }
        }
        lastBottom = r.bottom;
        mOldh = mNowh;
    }

    public void setKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
    }

    public void setShowKeyboard(boolean visible) {
        this.isShowKeyboard = visible;
    }
}
