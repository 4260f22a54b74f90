/*
 * Home "public sentiment" screen: a title bar with search and filter buttons above a tabbed pager
 * with one list page per type id. The title bar's buttons open the host activity's left or right
 * drawer, or start the search screen. When a filter result comes back through onReceiveFilter, it
 * goes only to the list page that is visible at that moment. The pages are created once in init()
 * and kept in framents, and the pager adapter reads that list directly.
 */
package com.roger.rogersesiment.activity.firstpublic;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 首页舆情：标题栏（搜索、筛选）和列表页，右侧筛选结果交给当前列表页
 */
public class FirstPublicFragment extends BaseFragment implements OnReceiveFilterListener {

    private static final String TAG = "首页舆情";
    private View view;
    private ViewPager mViewPager;
    /**
     * Must stay parallel to typeIds. Pages are built from typeIds, but their tab titles are looked
     * up here by the same position, so a shorter array here would throw on getPageTitle.
     */
    private String[] tabNames = {"全部"};
    private int[] typeIds = {0};
    /**
     * Filled only in init(), so it is empty until the view has been created. Page index i matches
     * the pager position and typeIds[i].
     */
    private List<ContentFirstPublicFragment> framents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_first_public, container, false);
        init();
        return view;
    }

    /**
     * Intentionally empty: the pages are set up eagerly in onCreateView, so there is nothing to
     * defer.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // An empty list means init() has not run yet, so mViewPager would still be null. The guard
        // drops filters that arrive before the view exists.
        if (!framents.isEmpty()) {
            // Only the visible page gets the filter. With the single "全部" tab the index is always
            // 0.
            framents.get(mViewPager.getCurrentItem()).onFilterInfo(bean);
        }
    }

    private void init() {
        CommonFilterTitle title = (CommonFilterTitle) view.findViewById(R.id.first_public_title);
        title.setSearchTextTip("搜索首页舆情");
        title.setContentName(TAG);
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                // Any host that is not HomePageAPPActivity is treated as BaoSongAPPActivity. A
                // host of any other type fails the cast, so the fragment must live in one of these
                // two activities.
                if (getActivity() instanceof HomePageAPPActivity) {
                    ((HomePageAPPActivity) getActivity()).openDrawerFromStart();
                } else {
                    ((BaoSongAPPActivity) getActivity()).openDrawerFromStart();
                }
            }

            @Override
            public void clickFilter() {
                // Same host rule as clickUserInfo, but this opens the drawer on the end side,
                // where the filter panel sits.
                if (getActivity() instanceof HomePageAPPActivity) {
                    ((HomePageAPPActivity) getActivity()).openDrawerFromEnd();
                } else {
                    ((BaoSongAPPActivity) getActivity()).openDrawerFromEnd();
                }
            }

            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });
        // One list page per type id, in array order. With typeIds {0}, that is one page built for
        // type 0.
        for (int typeId : typeIds) {
            framents.add(ContentFirstPublicFragment.newInstance(typeId));
        }
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.first_public_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.first_public_viewPager);
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's. The state adapter can destroy pages that are off screen, but framents keeps
        // the same instances to hand back.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return framents.get(position);
            }

            @Override
            public int getCount() {
                return framents.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        // Must run after setAdapter so the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(mViewPager);
    }
}
