/*
 * Shows a three-tab pager with a title bar whose buttons open the host activity's drawers or a
 * search screen. onCreateView runs init, which wires the title, tab strip and page listener. The
 * child pages are only built by setViewPageAda, on the first resume or show while the fragment is
 * visible and online. Selecting a page marks it in three badrefresh flags through SpHelper,
 * reports the position to the host activity and clears any stored filter. onReceiveFilter stores a
 * filter, tells the cached child pages to reload, and moves to the tab the filter names without
 * clearing that filter.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment14;
import com.roger.rogersesiment.activity.firstpublic.SearchFirstPublicActivity;
import com.roger.rogersesiment.activity.firstpublic.radapter.MrsunTestBadContentFragment;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterBadResovleFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 领导批示员--处置执行
 * <p/>
 */

public class BadResolveFragment extends BaseFragment implements OnReceiveFilterListener {

    private static final String TAG = "领导批示员";
    protected boolean ismHidden;
    private View view;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LinearLayout mSearchLayout;
    private ViewPagerListener pageChangeListener;
    private ViewPagerAdapter pageAdapter;
    private String keyWords;
    /**
     * Index of the selected page, kept by onPageSelected. It picks which child fragment
     * onReceiveFilter caches and which page setViewPageAda opens first.
     */
    private int pos = 0;
    /**
     * Starts true so the first visible onResume builds the pages. It becomes false only once they
     * are built, so later resumes never add the fragments twice. While there is no network it
     * stays true and the next resume or show tries again.
     */
    private boolean isGoNetSetting = true;

    private List<EntityTabPublicSubmit> tabs = new ArrayList<>();
    private MrsunTestBadContentFragment mrsunTestContentFragment;
    private MrsunReadyOperaContentFragment mrsunTestContentFragment1;
    private MrsunTestContentFragment14 mrsunTestContentFragment2;
    /**
     * Child pages in tab order, built once by setViewPageAda. Index 0, 1 and 2 must hold the three
     * types that onReceiveFilter casts them to.
     */
    private List<Fragment> framents = new ArrayList<>();

    private MrsunTestContentFragment mCurFragment;
    private long timeId = -1;
    private long topicId = -1;

    /**
     * Last value given to onHiddenChanged; onResume reads it so a hidden fragment does not build
     * its pages.
     */
    private boolean isHidden;

    /**
     * True only between onReceiveFilter moving the pager to a different tab and the onPageSelected
     * that follows, so that one page change keeps the new filter instead of clearing it.
     */
    private boolean isFilterChangeDegree = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_first_public, container, false);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ii(TAG, "onActivityCreated");
    }

    @Override
    protected void lazyLoad() {

    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        isHidden = hidden;
        if (isGoNetSetting && !hidden) {
            setViewPageAda();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pages are built only while this fragment is shown; a hidden fragment defers the work until
        // it is shown or resumed.
        if (isGoNetSetting && !isHidden) {
            setViewPageAda();
        }
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // Before the pages exist (offline or never shown), a filter is ignored.
        if (framents.isEmpty()) return;
        // Only the page at pos is cached here. Fragments cached by earlier calls stay in their
        // fields, so each page that was current during some filter gets onFilterInfo below.
        switch (pos) {
            case 0:
                mrsunTestContentFragment = (MrsunTestBadContentFragment) framents.get(0);
                break;
            case 1:
                mrsunTestContentFragment1 = (MrsunReadyOperaContentFragment) framents.get(1);
                break;
            case 2:
                mrsunTestContentFragment2 = (MrsunTestContentFragment14) framents.get(2);
                break;
            default:
                break;
        }

        // The filter is stored on the application before the pages are told; onPageSelected stores
        // null there when the user changes tab.
        RGApplication.getInstance().setPubSubmitFiterEntity(bean);

        long degreeId = bean.getDegreeId();
        LogUtil.e(TAG, "" + degreeId);

        // A degree id of -1 selects the first tab, and 1 and 2 select the others, so the id
        // doubles as a tab index.
        if (degreeId == -1) degreeId = 0;

        if (mrsunTestContentFragment != null) {
            mrsunTestContentFragment.onFilterInfo();
        }
        if (mrsunTestContentFragment1 != null) {
            mrsunTestContentFragment1.onFilterInfo();
        }
        if (mrsunTestContentFragment2 != null) {
            mrsunTestContentFragment2.onFilterInfo();
        }

        final int idegreeId = (int) degreeId;
        // If the target tab differs, setCurrentItem reports onPageSelected, which sees this flag,
        // keeps the filter and resets the flag. When the tab is already current, no page-selected
        // event arrives and the flag stays false.
        isFilterChangeDegree = idegreeId != mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(idegreeId);

        // The tab is selected explicitly 50 ms later, through a Handler on the calling thread's
        // looper, so the tab strip ends on the same index as the pager.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mTabLayout.getTabAt(idegreeId).select();
            }
        }, 50);
    }

    private void setViewPageAda() {
        // Offline: gotoSetting is called and no pages are built.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoNetSetting = true;
            gotoSetting();
        } else {
            isGoNetSetting = false;
            // The arguments are the same values as statusId, in the same order as tabNames.
            framents.add(MrsunTestBadContentFragment.newInstance(59));
            framents.add(MrsunReadyOperaContentFragment.newInstance(2017));
            framents.add(MrsunTestContentFragment14.newInstance(3));

            for (int i = 0; i < tabNames.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }

            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);

            // Opens the page last selected, which is 0 on the first build.
            mViewPager.setCurrentItem(pos);
        }
    }

    /*初始化标题栏、TabLayout 与 ViewPager*/
    private void init() {
        // Starts with page 0 marked "ok" and the others "nook", the same values onPageSelected
        // writes for position 0.
        SpHelper.getInstance(getContext()).putString("badrefresh0", "ok");
        SpHelper.getInstance(getContext()).putString("badrefresh1", "nook");
        SpHelper.getInstance(getContext()).putString("badrefresh2", "nook");
        CommonFilterTitle title = (CommonFilterTitle) view.findViewById(R.id.first_public_title);
        title.setSearchTextTip("搜索首页舆情");
        title.setGone();
        title.setContentName("处置执行");
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {

            // The title callbacks cast the host to HomePageAPPActivity, so any other host activity
            // throws ClassCastException here.
            @Override
            public void clickUserInfo() {
                ((HomePageAPPActivity) getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                // Asks the filter panel singleton to load its topic data before the end drawer is
                // opened.
                FilterBadResovleFragment.getmInstance().getPublicSubmitTopicData();
                ((HomePageAPPActivity) getActivity()).openDrawerFromEnd();

            }

            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });

        mTabLayout = (TabLayout) view.findViewById(R.id.first_public_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.first_public_viewPager);

        mTabLayout.setTabMode(1);
        mTabLayout.setupWithViewPager(mViewPager);
        pageChangeListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Serves the prebuilt pages instead of creating new ones in getItem. The count comes from
     * tabNames, so tabNames and framents must have the same length (3).
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return framents.get(position);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }
    }

    /**
     * Tab titles; statusId holds the value for each tab at the same index.
     */
    private String[] tabNames = new String[]{"全部", "待落实", "已落实"};
    private long[] statusId = new long[]{59, 2017, 3};

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // pos is updated first, so a later onReceiveFilter caches the fragment of this page.
            pos = position;

            // Exactly one badrefresh key is "ok", the one for the selected page. For example,
            // selecting position 2 writes badrefresh2=ok, badrefresh0=nook and badrefresh1=nook.
            if (position == 0) {
                SpHelper.getInstance(getContext()).putString("badrefresh0", "ok");
                SpHelper.getInstance(getContext()).putString("badrefresh1", "nook");
                SpHelper.getInstance(getContext()).putString("badrefresh2", "nook");
            } else if (position == 1) {
                SpHelper.getInstance(getContext()).putString("badrefresh1", "ok");
                SpHelper.getInstance(getContext()).putString("badrefresh0", "nook");
                SpHelper.getInstance(getContext()).putString("badrefresh2", "nook");
            } else if (position == 2) {
                SpHelper.getInstance(getContext()).putString("badrefresh2", "ok");
                SpHelper.getInstance(getContext()).putString("badrefresh0", "nook");
                SpHelper.getInstance(getContext()).putString("badrefresh1", "nook");
            }

            ((HomePageAPPActivity) getActivity()).setBadDegree(position);

            // A tab change by the user drops the stored filter and resets the host's right drawer;
            // a change made by onReceiveFilter keeps both.
            if (!isFilterChangeDegree) {
                RGApplication.getInstance().setPubSubmitFiterEntity(null);
                ((HomePageAPPActivity) getActivity()).resetRightDefault();
            }

            // Cleared after each selection, so only the single change that onReceiveFilter caused
            // is exempt.
            isFilterChangeDegree = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
