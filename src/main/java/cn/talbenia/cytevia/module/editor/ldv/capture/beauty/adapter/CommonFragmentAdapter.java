/*
 * Pager adapter that serves fragments and titles from two parallel lists, both held by reference.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private List fragments;
    private List titles;

    public CommonFragmentAdapter(FragmentManager fragmentManager, List fragments, List titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry must be a Fragment; position is not range-checked here.
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When a titles list is given, it needs an entry for every page position.
        return titles == null ? null : (CharSequence) titles.get(position);
    }
}
