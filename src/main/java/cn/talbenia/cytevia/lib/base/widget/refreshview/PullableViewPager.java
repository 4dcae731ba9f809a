/*
 * ViewPager that answers pull-refresh checks from its page position, so a surrounding refresh
 * container can tell whether the pager is at its first or last page.
 */
package cn.talbenia.cytevia.lib.base.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义PullableViewPager，用来处理上拉下拉刷新时滑动事件的冲突问题
 */
public class PullableViewPager extends ViewPager implements Pullable {

    public PullableViewPager(Context context) {
        super(context);
    }

    public PullableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // On page 0, pulling down also needs the first child's left edge at 0 or further right, so
        // a pager scrolled partway refuses.
        if (getChildCount() == 0) {
            // 没有item的时候也可以下拉刷新
            return true;
        } else if (getCurrentItem() == 0 && getChildAt(0) != null && getChildAt(0).getLeft() >= 0) {
            // 滑到ViewPager的顶部
            return true;
        } else
            return false;
    }

    @Override
    public boolean canPullUp() {
        if (getChildCount() == 0) {
            // 没有item的时候也可以上拉加载
            return true;
        } else if (getCurrentItem() == getAdapter().getCount() - 1) {
            // 滑到底部
            return true;
        }
        return false;
    }

}
