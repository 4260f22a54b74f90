/*
 * Hosts a five-page ViewPager of status-filtered list fragments, together with a TabLayout and a
 * title bar that opens the host activity's drawers or a search screen. init, run from
 * onCreateView, wires the views and listeners. The pages themselves are built only once, by
 * setViewPageAda, the first time the fragment is resumed or shown while a network connection
 * exists. Every page change goes through ViewPagerListener, which records the index in pos, marks
 * through SpHelper keys which page should refresh, and clears any stored filter unless
 * onReceiveFilter caused the change. onReceiveFilter stores the filter on the application object,
 * notifies the cached page fragments and switches to the page given by the filter's degree id.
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
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment11;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment12;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment13;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestallContentFragment;
import com.roger.rogersesiment.activity.firstpublic.SearchFirstPublicActivity;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterMrsunTestFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment implements OnReceiveFilterListener{

    private static final String TAG = "f";
    protected boolean ismHidden;
    private ViewPagerAdapter pageAdapter;

    private LinearLayout mSearchLayout;

    private View view;
    private TabLayout mTabLayout;

    private ViewPagerListener pageChangeListener;
    private ViewPager mViewPager;
    /**
     * Index of the selected page, 0 to 4. onPageSelected updates it; setViewPageAda uses it to
     * restore the page after the adapter is set, and onReceiveFilter uses it to pick which
     * fragment to cache.
     */
    private int pos = 0;

    /**
     * Starts true so that the first resume or show builds the pages. setViewPageAda sets it false
     * once they are built, which stops later resumes from appending a second set of five fragments
     * to framents and tabs. It stays true while there is no network, so each later resume or show
     * tries again.
     */
    private boolean isGoNetSetting = true;


    private List<EntityTabPublicSubmit> tabs = new ArrayList<>();


    /**
     * Page fragments in tab order. The adapter returns them by index and counts pages from
     * tabNames, so this list must hold exactly as many entries as tabNames, in the same order.
     */
    private List<Fragment> framents = new ArrayList<Fragment>();

    /**
     * 过滤的参数
     */
    private MrsunTestContentFragment mCurFragment;
    private long timeId = -1, topicId = -1;
    private String keyWords;

    private boolean isFilterChangeDegree = false;


    private String[] tabNames = new String[]{"全部", "待办", "待落实", "已落实", "不处理"};

    /**
     * 与 tabNames 一一对应的状态 id
     */
    private long[] statusId = new long[]{66, 6, 2, 3, 7};
    /**
     * Each field holds one page's fragment once onReceiveFilter has run while that page was
     * current. They are never cleared, so a later filter notifies every page cached so far, not
     * only the current one.
     */
    private MrsunTestContentFragment11 mrsunTestContentFragment2;
    private MrsunTestContentFragment12 mrsunTestContentFragment3;
    private MrsunTestContentFragment13 mrsunTestContentFragment4;
    private MrsunTestallContentFragment mrsunTestContentFragment;
    private MrsunReadyCheckContentFragment mrsunTestContentFragment1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_first_public, container, false);
        init();
        return view;

    }
    /**
     * Last value passed to onHiddenChanged. It is false until then, so onResume treats a fragment
     * that was never hidden as visible.
     */
    private boolean isHidden;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.ii(TAG, "onActivityCreated");
    }
    /**
     * 该Fragment的隐藏状态改变时会回调该方法
     *
     * @param hidden
     *            true表示到不可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        isHidden = hidden;
        // Builds the pages the first time the fragment becomes visible, if they have not been
        // built yet.
        if (isGoNetSetting && !hidden) {
            setViewPageAda();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is first shown by being resumed rather than by a hidden-state
        // change. The isGoNetSetting flag keeps the two paths from both building pages.
        if (isGoNetSetting  && !isHidden) {
            setViewPageAda();
        }
    }
    @Override
    protected void lazyLoad() {
    }

    /**
     * 筛选返回
     * @param bean
     */
    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // No pages exist until setViewPageAda has succeeded, so a filter that arrives earlier is
        // dropped, including the save to the application object below.
        if (framents.isEmpty()) {
            return;
        }
        // Caches the current page's fragment in the field of its type. The casts rely on framents
        // keeping the order set in setViewPageAda; for example, page 1 must hold a
        // MrsunReadyCheckContentFragment.
        switch (pos){
            case 0:
                mrsunTestContentFragment = (MrsunTestallContentFragment) framents.get(pos);
                break;
            case 1:
                mrsunTestContentFragment1 = (MrsunReadyCheckContentFragment) framents.get(pos);
                break;
            case 2:
                mrsunTestContentFragment2 = (MrsunTestContentFragment11) framents.get(pos);
                break;
            case 3:
                mrsunTestContentFragment3 = (MrsunTestContentFragment12) framents.get(pos);
                break;
            case 4:
                mrsunTestContentFragment4 = (MrsunTestContentFragment13) framents.get(pos);
                break;
        }
        // Stored before the pages are notified, so their onFilterInfo calls can read it from the
        // application object.
        RGApplication.getInstance().setPubSubmitFiterEntity(bean);
        long degreeId = bean.getDegreeId();

        LogUtil.e(TAG, "" + degreeId);
        // A degree id of -1 maps to page 0, 全部. Any other value is used directly as the page
        // index, so it is expected to be 0 to 4. Example: degreeId 3 switches to page 3, 已落实.
        if (degreeId == -1) {
            degreeId = 0;
        }
        if (mrsunTestContentFragment != null) {
            mrsunTestContentFragment.onFilterInfo();
        }

        if (mrsunTestContentFragment1 != null) {
            mrsunTestContentFragment1.onFilterInfo();
        }
        if (mrsunTestContentFragment2 != null) {
            mrsunTestContentFragment2.onFilterInfo();
        }
        if (mrsunTestContentFragment3 != null) {
            mrsunTestContentFragment3.onFilterInfo();
        }
        if (mrsunTestContentFragment4 != null) {
            mrsunTestContentFragment4.onFilterInfo();
        }

        final int idegreeId = (int) degreeId;
        // Tells onPageSelected that this switch came from the filter, so it keeps the stored
        // filter instead of clearing it. onPageSelected resets the flag. If the target is already
        // the current page, onPageSelected is not called, so the flag is not set.
        isFilterChangeDegree = idegreeId != mViewPager.getCurrentItem();//由筛选触发的页面切换
        mViewPager.setCurrentItem(idegreeId);
        // Selects the matching tab 50 ms later through a Handler bound to the current thread's
        // looper, so the selection runs after setCurrentItem has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(idegreeId).select();
            }
        },50);

    }

    /**
     * Without a connection it leaves isGoNetSetting true and calls gotoSetting, so the build is
     * retried on the next resume or show. With a connection it creates the five pages with status
     * ids in statusId order (66, 6, 2, 3, 7). It then fills tabs from tabNames and statusId,
     * attaches a new adapter and restores pos.
     */
    private void setViewPageAda(){
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoNetSetting = true;
            gotoSetting();
        } else {
            isGoNetSetting = false;


            framents.add(MrsunTestallContentFragment.newInstance(66));
            framents.add(MrsunReadyCheckContentFragment.newInstance(6));
            framents.add(MrsunTestContentFragment11.newInstance(2));
            framents.add(MrsunTestContentFragment12.newInstance(3));
            framents.add(MrsunTestContentFragment13.newInstance(7));

            for (int i = 0; i < tabNames.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }
            // Uses the child fragment manager, so this fragment, not the activity, owns the page
            // fragments.
            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            mViewPager.setCurrentItem(pos);
        }
    }
    private void init() {

        // At start only page 0 is marked ok, matching the default pos of 0. onPageSelected
        // rewrites all five keys on every page change.
        SpHelper.getInstance(getContext()).putString("testrefresh0","ok");
        SpHelper.getInstance(getContext()).putString("testrefresh1","nook");
        SpHelper.getInstance(getContext()).putString("testrefresh2","nook");
        SpHelper.getInstance(getContext()).putString("testrefresh3","nook");
        SpHelper.getInstance(getContext()).putString("testrefresh4","nook");
        CommonFilterTitle title = view.findViewById(R.id.first_public_title);
        title.setSearchTextTip("搜索首页舆情");
        title.setGone();
        title.setContentName("二级研判");
        // The listeners cast getActivity() to HomePageAPPActivity, so this fragment must be hosted
        // by that activity.
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                ((HomePageAPPActivity)getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                // Asks the filter fragment to load its topic data before the end drawer opens.
                FilterMrsunTestFragment.getmInstance().getPublicSubmitTopicData();
                ((HomePageAPPActivity)getActivity()).openDrawerFromEnd();
            }



            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });

        mTabLayout = view.findViewById(R.id.first_public_tabLayout);
        mViewPager = view.findViewById(R.id.first_public_viewPager);

        // Once an adapter is set, setupWithViewPager takes the tab titles from the adapter's
        // getPageTitle.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);

        pageChangeListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 自定义的ViewPagerListener
     *  当ViewPager中页面的状态发生改变时调用
     *
     */
    class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {

            // Stores the index for onReceiveFilter and setViewPageAda. Below, exactly one key
            // (testrefresh plus the index) is set to ok and the other four to nook; for example,
            // moving to page 2 sets testrefresh2 to ok. An index outside 0 to 4 leaves all the
            // keys unchanged.
            pos = position;

            // 标记当前页需要刷新，其余页不刷新
            if (position==0){
                SpHelper.getInstance(getContext()).putString("testrefresh0","ok");
                SpHelper.getInstance(getContext()).putString("testrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh3","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh4","nook");
            }else if (position==1){
                SpHelper.getInstance(getContext()).putString("testrefresh1","ok");
                SpHelper.getInstance(getContext()).putString("testrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh3","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh4","nook");
            }else if (position==2){
                SpHelper.getInstance(getContext()).putString("testrefresh2","ok");
                SpHelper.getInstance(getContext()).putString("testrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh3","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh4","nook");
            }else if (position==3){
                SpHelper.getInstance(getContext()).putString("testrefresh3","ok");
                SpHelper.getInstance(getContext()).putString("testrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh4","nook");
            }else if (position==4){
                SpHelper.getInstance(getContext()).putString("testrefresh4","ok");
                SpHelper.getInstance(getContext()).putString("testrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("testrefresh3","nook");
            }

            ((HomePageAPPActivity)getActivity()).setmrsunDegree(position);
            // A page change made by the user discards the stored filter and resets the end drawer
            // to its defaults. A change made by onReceiveFilter keeps both.
            if (!isFilterChangeDegree){
                RGApplication.getInstance().setPubSubmitFiterEntity(null);
                ((HomePageAPPActivity)getActivity()).resetRightDefault();
            }
            // Cleared on every selection, so only the single switch that onReceiveFilter started
            // is treated as filter-driven.
            isFilterChangeDegree = false;

        }

        // This method will be invoked when the scroll state changes
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the fragments already built in framents instead of creating them in getItem, and
     * takes the page count and titles from tabNames.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        // FragmentPagerAdapter与FragmentStatePagerAdapter
        // FragmentPagerAdapter：当其中的Fragment被滑出视线时，会执行detach()操作，这个Fragment只会销毁视图，不会销毁实例
        // FragmentStatePagerAdapter：当其中的Fragment消失时，会被回收，页面中仅仅保留它的状态，这也是和FragmentPagerAdapter最大的区别
        // 所以 FragmentStatePagerAdapter 适用于 ViewPager 页面比较多的情况
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time a position is requested.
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
