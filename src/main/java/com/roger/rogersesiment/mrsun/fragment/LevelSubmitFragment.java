/*
 * Shows five tabbed pages of leveled report lists in a ViewPager, and reacts to filter results and
 * page changes from the hosting HomePageAPPActivity. init, run from onCreateView, wires the title
 * bar, tabs and pager. setViewPageAda, called from onResume or onHiddenChanged, then builds the
 * page fragments and adapter, and it is retried on those callbacks until a network is available.
 * Selecting a page sets one "ok" flag among five shared-preference keys and reports the index to
 * the activity; unless a filter caused the change, it also clears the application-wide filter
 * entity. A received filter is stored on RGApplication, passed to the cached page fragments, and
 * may jump to another page.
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
import com.roger.rogersesiment.activity.firstpublic.LevelContentFragment;
import com.roger.rogersesiment.activity.firstpublic.LevelContentFragment1;
import com.roger.rogersesiment.activity.firstpublic.LevelContentFragment2;
import com.roger.rogersesiment.activity.firstpublic.LevelContentFragment3;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestlevelContentFragment;
import com.roger.rogersesiment.activity.firstpublic.SearchFirstPublicActivity;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterLevelCommitFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑 各级上报
 */

public class LevelSubmitFragment extends BaseFragment implements OnReceiveFilterListener {
    private static final String TAG ="领导研判员";
    private View view;
    private LinearLayout mSearchLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter pageAdapter;
    private ViewPagerListener pageChangeListener;

    protected boolean ismHidden;
    private int pos = 0;
    /**
     * Starts true so the first visible onResume or onHiddenChanged builds the pages. It becomes
     * false only after a load with a network, and stays true while offline so later callbacks
     * retry.
     */
    private boolean isGoNetSetting = true;
    private List<EntityTabPublicSubmit> tabs = new ArrayList<>();
    /**
     * Page fragments in tab order: indexes 0 to 4 match the casts in onReceiveFilter and the
     * entries of tabNames. It is filled once, by the successful setViewPageAda call.
     */
    private List<Fragment> framents = new ArrayList<>();
    private long timeId = -1;
    private long topicId = -1;
    /***筛选条件 标识*/
    private String keyWords;//关键字
    /**
     * Last value passed to onHiddenChanged; it starts false, so onResume can load when the
     * fragment was never hidden.
     */
    private boolean isHidden;//是否隐藏了

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        isHidden = hidden;
        // Showing the fragment again triggers the load if it has not yet succeeded; hiding it does
        // nothing.
        if (isGoNetSetting && !hidden) {
            setViewPageAda();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (isGoNetSetting && !isHidden) {
            setViewPageAda();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Tab titles, paired by index with statusId; their length of five sets the adapter's page
     * count and the tab-building loop in setViewPageAda.
     */
    private String[] tabNames = new String[]{"全部", "合格", "已上报", "待落实", "已落实"};
    /**
     * Ids stored on the EntityTabPublicSubmit entries; the same values, in the same order, are
     * passed to the page fragments' newInstance calls.
     */
    private long[] statusId = new long[]{-1, 5, 6, 2, 88};
    private MrsunTestContentFragment mCurFragment;


    private LevelContentFragment mrsunTestContentFragment;
    private LevelContentFragment1 mrsunTestContentFragment1;
    private LevelContentFragment2 mrsunTestContentFragment2;
    private LevelContentFragment3 mrsunTestContentFragment3;
    private MrsunTestlevelContentFragment mrsunTestContentFragment4;
    /**
     * True while onReceiveFilter causes a page change, so onPageSelected keeps the filter entity
     * that was just stored; onPageSelected resets it to false.
     */
    private boolean isFilterChangeDegree = false;

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {

        // Before setViewPageAda has built the pages there is nothing to filter.
        if (framents.isEmpty()) return;
        // Caches the current page's fragment in its typed field. Fields set on earlier calls stay
        // set, so every page that was current when some filter arrived keeps receiving
        // onFilterInfo below. The casts depend on the order of framents.
        switch (pos) {
            case 0:
                mrsunTestContentFragment = (LevelContentFragment) framents.get(0);
                break;
            case 1:
                mrsunTestContentFragment1 = (LevelContentFragment1) framents.get(1);
                break;
            case 2:
                mrsunTestContentFragment2 = (LevelContentFragment2) framents.get(2);
                break;
            case 3:
                mrsunTestContentFragment3 = (LevelContentFragment3) framents.get(3);
                break;
            case 4:
                mrsunTestContentFragment4 = (MrsunTestlevelContentFragment) framents.get(4);
                break;
        }
        RGApplication.getInstance().setPubSubmitFiterEntity(bean);
        long degreeId = bean.getDegreeId();
        LogUtil.e(TAG, degreeId + "");
        // A degree of -1 maps to page 0: degreeId -1 selects the first tab, while degreeId 3
        // selects index 3.
        if (degreeId == -1) {
            degreeId = 0;
        }
        if (null != mrsunTestContentFragment) {
            mrsunTestContentFragment.onFilterInfo();
        }
        if (null != mrsunTestContentFragment1) {
            mrsunTestContentFragment1.onFilterInfo();
        }
        if (null != mrsunTestContentFragment2) {
            mrsunTestContentFragment2.onFilterInfo();
        }
        if (null != mrsunTestContentFragment3) {
            mrsunTestContentFragment3.onFilterInfo();
        }
        if (null != mrsunTestContentFragment4) {
            mrsunTestContentFragment4.onFilterInfo();
        }
        final int idegreeId = (int) degreeId;
        // Example: with current item 2 and degree 0 this is true, so the onPageSelected fired by
        // the jump keeps the filter; with current item 0 and degree 0 it is false.
        isFilterChangeDegree = idegreeId != mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(idegreeId);
        // Tab selection is posted 50 ms later through a Handler on the calling thread's looper,
        // after setCurrentItem has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(idegreeId).select();
            }
        }, 50);
    }

    private void setViewPageAda() {//加载fragment
        // When offline, isGoNetSetting stays true and gotoSetting is called, so the next onResume
        // or onHiddenChanged tries again.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoNetSetting = true;
            gotoSetting();
        } else {
            isGoNetSetting = false;

            // Arguments follow the order of statusId, and the list order follows the tab index.
            framents.add(LevelContentFragment.newInstance(-1));
            framents.add(LevelContentFragment1.newInstance(5));
            framents.add(LevelContentFragment2.newInstance(6));
            framents.add(LevelContentFragment3.newInstance(2));
            framents.add(MrsunTestlevelContentFragment.newInstance(88));

            for (int i = 0; i < tabNames.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }
            // The adapter is set only after framents is filled, because getItem reads from it; the
            // current item is restored from pos, which is 0 on the first load.
            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            mViewPager.setCurrentItem(pos);
        }
    }


    private void init() {//首页研判员各级领导审签时的tab切换

        // These starting flags match page 0 being selected, the same state that onPageSelected(0)
        // writes.
        SpHelper.getInstance(getContext()).putString("levelrefresh0", "ok");
        SpHelper.getInstance(getContext()).putString("levelrefresh1", "nook");
        SpHelper.getInstance(getContext()).putString("levelrefresh2", "nook");
        SpHelper.getInstance(getContext()).putString("levelrefresh3", "nook");
        SpHelper.getInstance(getContext()).putString("levelrefresh4", "nook");
        CommonFilterTitle defaultMsgTitle = (CommonFilterTitle) view.findViewById(R.id.first_public_title);
        defaultMsgTitle.setSearchTextTip("搜索首页舆情");
        defaultMsgTitle.setGone();
        defaultMsgTitle.setContentName("各级报送");
        defaultMsgTitle.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                ((HomePageAPPActivity) getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                // Asks the singleton filter fragment to load its topic data before the end drawer
                // opens.
                FilterLevelCommitFragment mFilter = FilterLevelCommitFragment.getmInstance();
                mFilter.getPublicSubmitTopicData();
                ((HomePageAPPActivity) getActivity()).openDrawerFromEnd();
            }

            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });
        mTabLayout = (TabLayout) view.findViewById(R.id.first_public_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.first_public_viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Links the tabs to the pager; tab titles come from ViewPagerAdapter.getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        //viewpager页面滑动监听
        pageChangeListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /*******
     * 内部类adapter
     **********************/
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that index rather than creating one; position stays
            // within 0 to 4 because getCount is tabNames.length.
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

    /****
     * viewpager相关的监听
     *******/
    class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // onReceiveFilter reads pos to pick the fragment to cache, and setViewPageAda reads it
            // to restore the page.
            pos = position;

            // Exactly one of levelrefresh0 to levelrefresh4 is set to "ok", the one whose suffix
            // equals the selected position; the other four get "nook".
            if (position == 0) {
                SpHelper.getInstance(getContext()).putString("levelrefresh0", "ok");
                SpHelper.getInstance(getContext()).putString("levelrefresh1", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh2", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh3", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh4", "nook");
            } else if (position == 1) {
                SpHelper.getInstance(getContext()).putString("levelrefresh1", "ok");
                SpHelper.getInstance(getContext()).putString("levelrefresh0", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh2", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh3", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh4", "nook");
            } else if (position == 2) {
                SpHelper.getInstance(getContext()).putString("levelrefresh2", "ok");
                SpHelper.getInstance(getContext()).putString("levelrefresh0", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh1", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh3", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh4", "nook");
            } else if (position == 3) {
                SpHelper.getInstance(getContext()).putString("levelrefresh3", "ok");
                SpHelper.getInstance(getContext()).putString("levelrefresh0", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh1", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh2", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh4", "nook");
            } else if (position == 4) {
                SpHelper.getInstance(getContext()).putString("levelrefresh4", "ok");
                SpHelper.getInstance(getContext()).putString("levelrefresh0", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh1", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh2", "nook");
                SpHelper.getInstance(getContext()).putString("levelrefresh3", "nook");
            }
            ((HomePageAPPActivity) getActivity()).setLevelSubmitDegree(position);
            // A page change not marked by onReceiveFilter clears the stored filter and calls
            // resetRightDefault; a jump from onReceiveFilter keeps both.
            if (!isFilterChangeDegree) {
                RGApplication.getInstance().setPubSubmitFiterEntity(null);
                ((HomePageAPPActivity) getActivity()).resetRightDefault();
            }
            // Reset, so the next page change is treated as user-driven unless onReceiveFilter sets
            // the flag again.
            isFilterChangeDegree = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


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
}
