/*
 * Hosts a five-page ViewPager of review lists under a scrollable TabLayout, and passes filter
 * choices from the host activity's drawer on to the page fragments. init wires the title bar, tabs
 * and pager when the view is created. The pages and the adapter are built later, the first time
 * the fragment is resumed or shown while a network connection exists. The page listener keeps the
 * current index in pos, marks exactly one "studyrefreshN" preference as "ok" for the selected
 * page, and reports the index to HomePageAPPActivity. onReceiveFilter and the listener share
 * isFilterChangeDegree, so a page switch caused by a filter keeps that filter instead of clearing
 * it.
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
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentChangeDateFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment1;
import com.roger.rogersesiment.activity.firstpublic.SearchFirstPublicActivity;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterStudyCheckFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

public class StudyCheckFragment extends BaseFragment implements OnReceiveFilterListener {

    private TabLayout                            mTabLayout;
    private ViewPager                            mViewPager;
    private ViewPagerAdapter                     pageAdapter;
    private ViewPagerListener                    pageChangeListener;
    /**
     * Index of the selected page. It starts at 0, is updated by the page listener, is restored
     * when the adapter is set, and picks which page fragment onReceiveFilter casts and caches.
     */
    private int pos = 0;
    /**
     * Stays true until setViewPageAda finds a network connection. While true, every resume or
     * unhide retries building the pages; once it turns false, the pages are not built again.
     */
    private boolean                            isGoNetSetting = true;
    private List<EntityTabPublicSubmit> tabs        = new ArrayList<EntityTabPublicSubmit>();
    /**
     * Filled by setViewPageAda with five page fragments in the same order as tabNames, and read by
     * the adapter by position.
     */
    private List<Fragment>              framents    = new ArrayList<Fragment>();
    private LinearLayout                                            mSearchLayout;
    private MrsunTestContentFragment mCurFragment;
    private MrsunTestContentChangeDateFragment mrsunTestContentFragment;
    private StudyReadyContentFragment mrsunTestContentFragment1;
    private StudyOkContentFragment mrsunTestContentFragment2;
    private MrsunTestContentFragment mrsunTestContentFragment3;
    private MrsunTestContentFragment1 mrsunTestContentFragment4;
    protected boolean ismHidden;
    private boolean isHidden;
    private View view;


    private long timeId = -1;
    private long topicId = -1;

    /**
     * Set by onReceiveFilter when the filter moves the pager to a different page, so
     * onPageSelected keeps the new filter. The listener sets it back to false after every
     * selection.
     */
    private boolean isFilterChangeDegree = false;
    /**
     * Index i of tabNames pairs with statusId[i], and the same ids are passed to the page
     * fragments' newInstance calls, so all three must stay in the same order.
     */
    private String[] tabNames = {"全部", "待办", "合格", "待规范", "已上报"};
    private long[] statusId = {-1, 4, 5, 1, 100};

    private static final String TAG = "研判审核";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // The view must be assigned before init runs, since init looks up its children in it.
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
        // Remembered so that onResume does not build the pages while this fragment is hidden
        // inside its activity.
        isHidden = hidden;
        if (isGoNetSetting && !hidden) {
            setViewPageAda();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Either onResume or onHiddenChanged can be the first to build the pages, depending on
        // whether the fragment is shown by a resume or by an unhide.
        if (isGoNetSetting && !isHidden) {
            setViewPageAda();
        }

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // Returns early when the pages have not been built yet, which leaves the filter unstored.
        if (framents.isEmpty()) return;
        // Only the current page's fragment is cast and cached in its field. Fields cached by
        // earlier calls stay set, so every page cached so far gets onFilterInfo below, not just
        // the current one.
        switch (pos){
            case 0:
                mrsunTestContentFragment = (MrsunTestContentChangeDateFragment) framents.get(0);
                break;

            case 1:
                mrsunTestContentFragment1 = (StudyReadyContentFragment) framents.get(1);
                break;
            case 2:
                mrsunTestContentFragment2 = (StudyOkContentFragment) framents.get(2);
                break;

            case 3:
                mrsunTestContentFragment3 = (MrsunTestContentFragment) framents.get(3);
                break;


            case 4:
                mrsunTestContentFragment4 = (MrsunTestContentFragment1) framents.get(4);
                break;
            default:

                break;

        }
        // The filter is stored on the application object before any page is notified.
        RGApplication.getInstance().setPubSubmitFiterEntity(bean);
        long degreeId = bean.getDegreeId();
        LogUtil.e(TAG,""+degreeId);
        // The degree id is used as the tab index, and -1 maps to tab 0. For example, degreeId 2
        // while page 0 is shown gives idegreeId 2 and isFilterChangeDegree true, so the pager
        // moves to page 2 and the listener keeps the filter.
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


        // The narrowing cast is applied after the -1 case has been mapped to 0.
        final int idegreeId = (int) degreeId;
        isFilterChangeDegree = idegreeId != mViewPager.getCurrentItem();

        mViewPager.setCurrentItem(idegreeId);
        // The tab is selected by a Runnable posted 50 ms later on a Handler bound to the calling
        // thread's looper, so it runs after setCurrentItem has been handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(idegreeId).select();
            }
        }, 50);
    }


    //设置viewpage的adapter
    private void setViewPageAda() {
        // Without a connection, the flag stays true and gotoSetting is called, so the next resume
        // or unhide tries again.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoNetSetting = true;
            gotoSetting();
        } else {
            isGoNetSetting = false;
            // Each argument equals the statusId entry at the same index.
            framents.add(MrsunTestContentChangeDateFragment.newInstance(-1));
            framents.add(StudyReadyContentFragment.newInstance(4));
            framents.add(StudyOkContentFragment.newInstance(5));
            framents.add(MrsunTestContentFragment.newInstance(1));
            framents.add(MrsunTestContentFragment1.newInstance(100));

            // Builds one tab entity per title, carrying the matching status id, into tabs.
            for (int i = 0; i < tabNames.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }

            // The adapter uses the child fragment manager because these pages are nested inside
            // this fragment. The tabs are filled from the adapter's page titles once it is set.
            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            mViewPager.setCurrentItem(pos);

        }
    }

    private void init() {
        // Starts with page 0 marked "ok" and the other four marked "nook", which matches the
        // initial pos of 0 before any page has been selected.
        SpHelper.getInstance(getContext()).putString("studyrefresh0","ok");
        SpHelper.getInstance(getContext()).putString("studyrefresh1","nook");
        SpHelper.getInstance(getContext()).putString("studyrefresh2","nook");
        SpHelper.getInstance(getContext()).putString("studyrefresh3","nook");
        SpHelper.getInstance(getContext()).putString("studyrefresh4","nook");
        CommonFilterTitle title = (CommonFilterTitle) view.findViewById(R.id.first_public_title);
        title.setSearchTextTip("搜索首页舆情");
        title.setGone();
        title.setContentName("初级研判");
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                ((HomePageAPPActivity) getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                // Topic data for the filter is requested before the end drawer opens.
                FilterStudyCheckFragment.getmInstance().getPublicSubmitTopicData();
                ((HomePageAPPActivity) getActivity()).openDrawerFromEnd();
            }

            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });

        mTabLayout = (TabLayout) view.findViewById(R.id.first_public_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.first_public_viewPager);


        // setupWithViewPager is called here before any adapter exists, and the tabs appear once
        // setViewPageAda attaches one.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);

        pageChangeListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Tracks page changes to keep pos, the refresh preferences and the activity's degree in line
     * with the visible page.
     */
    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each branch writes "ok" for the key whose number equals the position and "nook" for
            // the other four keys. Positions outside 0 to 4 write nothing.
            pos = position;
            if(position ==0){
                SpHelper.getInstance(getContext()).putString("studyrefresh0","ok");
                SpHelper.getInstance(getContext()).putString("studyrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh3","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh4","nook");
            }else if(position ==1){
                SpHelper.getInstance(getContext()).putString("studyrefresh1","ok");
                SpHelper.getInstance(getContext()).putString("studyrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh3","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh4","nook");
            }else  if(position ==2){
                SpHelper.getInstance(getContext()).putString("studyrefresh2","ok");
                SpHelper.getInstance(getContext()).putString("studyrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh3","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh4","nook");
            }else if(position ==3 ){
                SpHelper.getInstance(getContext()).putString("studyrefresh3","ok");
                SpHelper.getInstance(getContext()).putString("studyrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh4","nook");
            }else if(position ==4){
                SpHelper.getInstance(getContext()).putString("studyrefresh4","ok");
                SpHelper.getInstance(getContext()).putString("studyrefresh0","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh1","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh2","nook");
                SpHelper.getInstance(getContext()).putString("studyrefresh3","nook");
            }
            ((HomePageAPPActivity) getActivity()).setStudyCheckDegree(position);
            // A page change that did not come from onReceiveFilter clears the stored filter and
            // resets the activity's right-hand drawer to its defaults.
            if (!isFilterChangeDegree) {
                RGApplication.getInstance().setPubSubmitFiterEntity(null);
                ((HomePageAPPActivity) getActivity()).resetRightDefault();
            }
            // Reset so that a filter-driven change covers only this one selection.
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

    /**
     * Pages are fetched by position from framents, and titles come from tabNames.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Depends on framents already holding five entries, which setViewPageAda adds before
            // it creates and attaches this adapter.
            return framents.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from tabNames (five), so it must match the number of fragments in
            // framents.
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

    }

}
