/*
 * Supplies ViewPager pages from a list of Fragment objects handed in by the caller.
 */
package cn.talbenia.cytevia.module.materials.font.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SelectFontAdapter extends FragmentPagerAdapter {
    private ArrayList fragments = new ArrayList();

    public SelectFontAdapter(FragmentManager fm, ArrayList fragments) {
        this(fm);
        // Keeps the caller's list reference rather than copying it, so later changes to that list
        // change the pages.
        this.fragments = fragments;
    }

    private SelectFontAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes the pager treat every page as removed on
        // notifyDataSetChanged and rebuild them.
        return POSITION_NONE;
    }
}
