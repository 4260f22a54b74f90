/*
 * Fragment pager that keeps a list of pages and a separate list of titles. setFragments swaps the
 * whole page list and refreshes it. The getItemId and getItemPosition overrides let the base
 * adapter drop pages that are no longer in the list and attach the new ones.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 分页适配器。setFragments 可整体换一组页面（如收件箱/发件箱切换），
 * 旧页面被移出、新页面按各自实例重新挂上。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    /**
     * May be null or shorter than the page list; getPageTitle then returns null for the missing
     * entries.
     */
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        // Makes the pager ask getItemPosition about every attached page, so pages that left the
        // list are removed.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** 以页面实例区分，换组后不会错用旧页面 */
    @Override
    public long getItemId(int position) {
        // The base adapter tags each attached fragment with this id, so a new instance at the same
        // position counts as a different page and does not reuse the old one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // Removed fragments report POSITION_NONE so the pager destroys them; kept ones report
        // their new index.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
