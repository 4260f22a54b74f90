/*
 * Hosts a four-page pager of submission lists (全部, 待审核, 合格, 待规范) and keeps it in step with the
 * filter drawer of HomePageAPPActivity. onResume and onHiddenChanged call setViewPageAda until it
 * finds a network; it then fills the page fragments and tab entities and attaches the adapter.
 * ViewPagerListener records the current index in pos, marks only the selected page's refresh key
 * as "ok" in SpHelper, and reports the index to the activity. onReceiveFilter stores the filter in
 * RGApplication, asks the cached pages to reload, and jumps to the page given by the filter's
 * degree id. The isFilterChangeDegree flag tells the listener whether a page change came from the
 * filter, which keeps the stored filter, or from the user, which clears it.
 */
package com.roger.rogersesiment.activity.publicsubmit;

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
import com.roger.rogersesiment.activity.firstpublic.SearchFirstPublicActivity;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterRecPublicSubmitFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 舆情报送
 */
public class PublicSubmitFragment extends BaseFragment implements OnReceiveFilterListener {

    protected boolean ismHidden;
    private static final String TAG = "舆情报送";
    private View view;
    private LinearLayout mSearchLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter pageAdapter;
    /**
     * Index of the current page; written by ViewPagerListener, read when the adapter is attached
     * and when a filter arrives.
     */
    private int pos = 0;
    /**
     * Stays true until setViewPageAda finds a network, so the pager is built at most once; while
     * it is true, each resume or show of the fragment retries.
     */
    private boolean isGoNetSetting = true;
    private MrsunTestContentFragment mCurFragment;
    private List<EntityTabPublicSubmit> tabs = new ArrayList<>();
    private List<Fragment> framents = new ArrayList<>();
    private String keyWords;
    private ViewPagerListener pageChangeListener;
    private long timeId = -1;
    private long topicId = -1;
    private ContentPublicChangeSubmitFragment mrsunTestContentFragment;
    private ContentPublicSubmitFragment mrsunTestContentFragment1;
    private ContentPublicSubmitFragment2 mrsunTestContentFragment2;
    private ContentPublicSubmitFragment3 mrsunTestContentFragment3;
    /**
     * Set by onReceiveFilter just before it moves the pager; read and reset by the next
     * onPageSelected, so it covers one page change only.
     */
    private boolean isFilterChangeDegree = false;
    /**
     * Parallel to statusId: tab i shows tabNames[i] and its page is created with statusId[i], e.g.
     * 合格 with 60. The adapter count comes from this array, so both arrays and the four fragments
     * added in setViewPageAda must keep the same length and order.
     */
    private String[] tabNames = {"全部", "待审核", "合格", "待规范"};
    private long[] statusId = {-1, 4, 60, 1};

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
    protected void lazyLoad() {
    }

    /**
     * Last value passed to onHiddenChanged; onResume reads it so a hidden fragment does not build
     * its pager.
     */
    private boolean isHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        isHidden = hidden;
        // Retries the build when the fragment is shown again and no pager has been built yet.
        if (isGoNetSetting && !hidden) {
            setViewPageAda();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same retry on resume, skipped while the fragment is hidden.
        if (isGoNetSetting && !isHidden) {
            setViewPageAda();
        }
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // Caches the fragment of the current page; returns early while framents is still empty.
        // Once cached, every cached page is notified below, not only the current one.
        if (framents.isEmpty()) return;
        switch (pos) {
            case 0:
                mrsunTestContentFragment = (ContentPublicChangeSubmitFragment) framents.get(0);
                break;
            case 1:
                mrsunTestContentFragment1 = (ContentPublicSubmitFragment) framents.get(1);
                break;
            case 2:
                mrsunTestContentFragment2 = (ContentPublicSubmitFragment2) framents.get(2);
                break;
            case 3:
                mrsunTestContentFragment3 = (ContentPublicSubmitFragment3) framents.get(3);
                break;
        }
        // onFilterInfo below takes no argument, so the filter is handed to the pages through
        // RGApplication here, before they are notified.
        RGApplication.getInstance().setPubSubmitFiterEntity(bean);
        long degreeId = bean.getDegreeId();
        LogUtil.e(TAG, degreeId + "");
        tabs.get(pos).getId();
        // The degree id is used directly as the page index, with -1 mapped to page 0 (全部); e.g.
        // degree 2 opens page 2 (合格). It must end up in 0–3 for the pager and the tab lookup
        // below.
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
        final int idegreeId = (int) degreeId;
        // True only when the pager will actually move; setCurrentItem on the page already shown
        // fires no onPageSelected, so a flag set then would stay set into the next change made by
        // the user.
        isFilterChangeDegree = idegreeId != mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(idegreeId);
        // The tab is selected 50 ms later, after the pager has switched, so the tab strip ends on
        // the same index; getTabAt returns null outside 0–3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(idegreeId).select();
            }
        }, 50);

    }

    /**
     * 无网络时跳转设置，否则初始化各tab页
     */
    private void setViewPageAda() {
        // Without a network the user is sent to settings and isGoNetSetting stays true, so the
        // next resume or show tries again.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoNetSetting = true;
            gotoSetting();
        } else {
            isGoNetSetting = false;
            // Page order must match tabNames and statusId; each page receives its status id as
            // argument.
            framents.add(ContentPublicChangeSubmitFragment.newInstance(-1));
            framents.add(ContentPublicSubmitFragment.newInstance(4));
            framents.add(ContentPublicSubmitFragment2.newInstance(60));
            framents.add(ContentPublicSubmitFragment3.newInstance(1));

            for (int i = 0; i < tabNames.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }
            // Attached only after framents and tabs are filled, because getItem reads framents by
            // index; the child manager is used since the pages live inside this fragment.
            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            // Restores the last page index, 0 on the first build.
            mViewPager.setCurrentItem(pos);
        }
    }

    private void init() {
        // Starts with page 0 marked for refresh and the others not, matching the initial pos;
        // ViewPagerListener rewrites these four keys on every page change.
        SpHelper.getInstance(getContext()).putString("refresh0", "ok");
        SpHelper.getInstance(getContext()).putString("refresh1", "nook");
        SpHelper.getInstance(getContext()).putString("refresh2", "nook");
        SpHelper.getInstance(getContext()).putString("refresh3", "nook");
        CommonFilterTitle title = (CommonFilterTitle) view.findViewById(R.id.first_public_title);
        title.setSearchTextTip("搜索首页舆情");
        title.setGone();
        title.setContentName("舆情报送");
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                ((HomePageAPPActivity) getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                // Loads the topic list into the filter fragment before the end drawer opens.
                FilterRecPublicSubmitFragment.getmInstance().getPublicSubmitTopicData();
                ((HomePageAPPActivity) getActivity()).openDrawerFromEnd();
            }

            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });
        mTabLayout = (TabLayout) view.findViewById(R.id.first_public_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.first_public_viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab labels are taken from the adapter's getPageTitle once an adapter is set.
        mTabLayout.setupWithViewPager(mViewPager);
        pageChangeListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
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
     * Serves the page instances held in framents; count and titles come from tabNames, so framents
     * must hold at least four entries when the pager asks for them.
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


    class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // pos tells onReceiveFilter which page fragment to cache.
            pos = position;
            // Exactly one of refresh0–refresh3 ends as "ok", the one for the selected page; e.g.
            // selecting page 2 writes refresh2=ok and nook to the other three.
            if (position == 0) {
                SpHelper.getInstance(getContext()).putString("refresh0", "ok");
                SpHelper.getInstance(getContext()).putString("refresh1", "nook");
                SpHelper.getInstance(getContext()).putString("refresh2", "nook");
                SpHelper.getInstance(getContext()).putString("refresh3", "nook");
            } else if (position == 1) {
                SpHelper.getInstance(getContext()).putString("refresh1", "ok");
                SpHelper.getInstance(getContext()).putString("refresh0", "nook");
                SpHelper.getInstance(getContext()).putString("refresh2", "nook");
                SpHelper.getInstance(getContext()).putString("refresh3", "nook");
            } else if (position == 2) {
                SpHelper.getInstance(getContext()).putString("refresh2", "ok");
                SpHelper.getInstance(getContext()).putString("refresh0", "nook");
                SpHelper.getInstance(getContext()).putString("refresh1", "nook");
                SpHelper.getInstance(getContext()).putString("refresh3", "nook");
            } else if (position == 3) {
                SpHelper.getInstance(getContext()).putString("refresh3", "ok");
                SpHelper.getInstance(getContext()).putString("refresh0", "nook");
                SpHelper.getInstance(getContext()).putString("refresh1", "nook");
                SpHelper.getInstance(getContext()).putString("refresh2", "nook");
            }
            ((HomePageAPPActivity) getActivity()).setPublicSubmitDegree(position);
            // A page change not caused by onReceiveFilter, such as a swipe or tab tap, drops the
            // stored filter and calls resetRightDefault on the activity; the flag is then cleared
            // either way.
            if (!isFilterChangeDegree) {
                RGApplication.getInstance().setPubSubmitFiterEntity(null);
                ((HomePageAPPActivity) getActivity()).resetRightDefault();
            }
            isFilterChangeDegree = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
