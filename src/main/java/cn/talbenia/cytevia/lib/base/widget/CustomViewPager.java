/*
 * ViewPager whose swipe handling can be switched off in two ways, while page changes made from
 * code still work. When childEditable is false it intercepts every touch, so its pages get no
 * touch input. When noScroll is true it neither intercepts nor handles touches, so swipes go to
 * the pages. An IllegalArgumentException from the pager's own touch code is logged and treated as
 * an unhandled touch.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.common.Logger;

public class CustomViewPager extends ViewPager {
    private static final String TAG = "CustomViewPager";
    private boolean isCanScroll = true;
    private boolean childEditable = true;
    private boolean noScroll;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without animation, unlike ViewPager's default smooth
        // scroll.
        super.setCurrentItem(item, false);
    }

    public boolean isChildEditable() {
        return childEditable;
    }

    public void setChildEditable(boolean childEditable) {
        this.childEditable = childEditable;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This is checked before noScroll, so a disabled childEditable blocks the pages' touch
        // input even when swiping is also off.
        if (!childEditable) {
            return true;
        }
        if (noScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            try {
                // Takes focus before handling the swipe, which can pull focus away from a child
                // view such as an edit field.
                requestFocus();
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, e.getMessage());
                return false;
            }
        }
    }

}
