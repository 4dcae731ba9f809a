/*
 * Gives a ViewPager a fixed list of views; each page's object is the view itself, added when shown
 * and removed when destroyed.
 */
package cn.talbenia.cytevia.lib.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A ViewPager adapter over ready-made page views.
 */
public class CommonPageAdapter extends PagerAdapter {
    protected final List<View> views;

    public CommonPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Adding a view that already has a parent throws IllegalStateException, so a view still
        // attached is reused as it is.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
