/*
 * Shows submitted reports in five status tabs (all, pending, qualified, unqualified, adopted)
 * through a TabLayout bound to a ViewPager. Each page is a ContentPublicChangeSubmitFragment keyed
 * by a status id. The view is inflated and wired in onCreateView, but the pages and tab entities
 * are built only once a network connection is found when the fragment resumes or is shown. Filters
 * from the host activity's side drawer arrive in onReceiveFilter. They are stored on the
 * application object, cached pages are told to reload, and the pager may switch to the tab whose
 * status matches. Page changes record the index in pos and write per-page refresh flags; unless
 * the change came from a filter, they also clear the stored filter and reset the drawer.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentFragment;
import com.roger.rogersesiment.activity.firstpublic.SearchFirstPublicActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.BaoSongFilterRecPublicSubmitFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.mrsun.model.Grade;
import com.roger.rogersesiment.view.CommonFilterTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a BaoSongAPPActivity, because the title callbacks and the page listener cast
 * getActivity() to it.
 */
public class BaoSongSubmitFragment extends BaseFragment implements OnReceiveFilterListener {
    private static final String TAG = "舆情报送";
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter pageAdapter;
    private LinearLayout mSearchLayout;
    private ViewPagerListener pageChangeListener;
    /**
     * Index of the selected page, starting at 0. onPageSelected updates it, setViewPageAda
     * restores it, and onReceiveFilter uses it to pick the current page and tab entity.
     */
    private int pos = 0;
    private MrsunTestContentFragment mCurFragment;
    private boolean isGoNetSetting = true;
    /**
     * Filled in setViewPageAda with one entity per status, in statusId order, at the same time as
     * framents.
     */
    private List<EntityTabPublicSubmit> tabs = new ArrayList<>();
    List<Grade.GradeBean> listReport = null;
    /**
     * Pages in statusId order, so a list index equals a tab position; the adapter serves them
     * straight from this list.
     */
    private List<Fragment> framents = new ArrayList<>();
    protected boolean ismHidden;

    private String keyWords;
    private long timeId = -1, topicId = -1;
    /**
     * Page references cached by onReceiveFilter. They accumulate across calls, and positions 3 and
     * above all overwrite the last field.
     */
    private ContentPublicChangeSubmitFragment mrsunTestContentFragment, mrsunTestContentFragment1, mrsunTestContentFragment2, mrsunTestContentFragment3;
    /**
     * Set when a filter forces a page switch, so the resulting onPageSelected keeps the new filter
     * instead of clearing it.
     */
    private boolean isFilterChangeDegree = false;
    private View view;
    /**
     * Parallel to statusId: index i gives both the tab title and the status id of page i.
     */
    private String[] tabNames = {"全部", "待审核", "合格", "不合格", "采用"};
    private long[] statusId = {-1, 5, 6, 4, 7};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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

    /**
     * Last value passed to onHiddenChanged; it starts false so a first resume can build the pages.
     */
    private boolean isHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        this.isHidden = hidden;
        // Showing the fragment again retries the page build if no earlier attempt found a network.
        if (this.isGoNetSetting && !hidden) {
            setViewPageAda();
        }
    }

    /**
     * The pages are built only while isGoNetSetting is true. A failed network check leaves it
     * true, so the next visible resume or show retries. After one successful build it stays
     * false, so the lists are never appended twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isGoNetSetting && !this.isHidden) {
            setViewPageAda();
        }

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        LogUtil.d("位置==", pos + "......................................");
        // Nothing is built before the first successful network check; tabs is empty then as well,
        // so tabs.get(pos) below would throw.
        if (framents.isEmpty()) return;
        // Caches the current page in a field so that this call and later ones can notify it.
        switch (pos) {
            case 0:
                mrsunTestContentFragment = (ContentPublicChangeSubmitFragment) framents.get(0);
                break;
            case 1:
                mrsunTestContentFragment1 = (ContentPublicChangeSubmitFragment) framents.get(1);
                break;
            case 2:
                mrsunTestContentFragment2 = (ContentPublicChangeSubmitFragment) framents.get(2);
                break;
            case 3:
                mrsunTestContentFragment3 = (ContentPublicChangeSubmitFragment) framents.get(3);
                break;
            case 4:
                mrsunTestContentFragment3 = (ContentPublicChangeSubmitFragment) framents.get(4);
                break;
            case 5:
                mrsunTestContentFragment3 = (ContentPublicChangeSubmitFragment) framents.get(5);
                break;
            case 6:
                mrsunTestContentFragment3 = (ContentPublicChangeSubmitFragment) framents.get(6);
                break;
            case 7:
                mrsunTestContentFragment3 = (ContentPublicChangeSubmitFragment) framents.get(7);
                break;
            default:
                break;
        }
        // The filter is kept on the application object until a user-driven page change or
        // onDestroy clears it.
        RGApplication.getInstance().setPubSubmitFiterEntity(bean);

        long degreeId = bean.getDegreeId();
        LogUtil.e(TAG, degreeId + "");
        long curDegreeId = tabs.get(pos).getId();
        // Example: on tab 1 (status 5) a filter with degree 5 only reloads the cached pages and
        // keeps the current tab.
        if (degreeId == curDegreeId) {
            if (this.mrsunTestContentFragment != null) {
                this.mrsunTestContentFragment.onFilterInfo();
            }
            if (this.mrsunTestContentFragment1 != null) {
                this.mrsunTestContentFragment1.onFilterInfo();
            }
            if (this.mrsunTestContentFragment2 != null) {
                this.mrsunTestContentFragment2.onFilterInfo();
            }
            if (this.mrsunTestContentFragment3 != null) {
                this.mrsunTestContentFragment3.onFilterInfo();
            }
        } else {
            // A degree of -1 becomes 0. No entry in statusId is 0, so tab stays 0 and the pager
            // goes to the first tab, "全部".
            if (degreeId == -1) {
                degreeId = 0;
            }
            if (this.mrsunTestContentFragment != null) {
                this.mrsunTestContentFragment.onFilterInfo();
            }
            if (this.mrsunTestContentFragment1 != null) {
                this.mrsunTestContentFragment1.onFilterInfo();
            }
            if (this.mrsunTestContentFragment2 != null) {
                this.mrsunTestContentFragment2.onFilterInfo();
            }
            if (this.mrsunTestContentFragment3 != null) {
                this.mrsunTestContentFragment3.onFilterInfo();
            }
            int tab = 0; // 筛选的是审核状态（5/6/4/7），换成它所在的页签
            // Example: degree 6 matches statusId[2], so the pager moves to the "合格" tab at index
            // 2.
            for (int i = 0; i < statusId.length; i++) {
                if (statusId[i] == degreeId) {
                    tab = i;
                }
            }
            final int idegreeId = tab;
            // ViewPager fires no page-selected callback when the item does not change. So the flag
            // is set true only when a callback will follow to consume it and reset it.
            isFilterChangeDegree = idegreeId != mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(idegreeId);
            // The tab selection is posted on a Handler bound to the calling thread's looper and
            // runs 50 ms after the page switch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaoSongSubmitFragment.this.mTabLayout.getTabAt(idegreeId).select();
                }
            }, 50);
        }

    }

    /**
     * Builds the pages once. Without a network it calls gotoSetting and leaves isGoNetSetting true
     * so a later resume or show tries again.
     */
    private void setViewPageAda() {
        boolean isNetOk = NetUtil.hasNetConnect(bfCxt);
        if (!isNetOk) {
            isGoNetSetting = true;
            gotoSetting();
        } else {
            isGoNetSetting = false;
            LogUtil.d("各级报送..................", "getBaseUser().getSwxId()=" + getBaseUser().getSwxId() + "--getBaseUser().getCustomerId()" + getBaseUser().getCustomerId());
            // Five pages, one per status id, in the same order as tabNames and statusId.
            this.framents.add(ContentPublicChangeSubmitFragment.newInstance(statusId[0]));// 全部
            this.framents.add(ContentPublicChangeSubmitFragment.newInstance(statusId[1]));//待审核
            this.framents.add(ContentPublicChangeSubmitFragment.newInstance(statusId[2]));//合格
            this.framents.add(ContentPublicChangeSubmitFragment.newInstance(statusId[3]));//不合格
            this.framents.add(ContentPublicChangeSubmitFragment.newInstance(statusId[4]));//采用
            for (int i = 0; i < statusId.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }
            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            // With five pages, a limit of 4 keeps every page around the current one alive, so the
            // adapter does not destroy any of them while switching.
            mViewPager.setOffscreenPageLimit(4);
            // Restores the previously selected tab.
            mViewPager.setCurrentItem(pos);
        }

    }

    private void init() {
        // Initial refresh flags match the initial page 0, the same values onPageSelected writes
        // for position 0.
        SpHelper.getInstance(getContext()).putString("refresh0", "ok");
        SpHelper.getInstance(getContext()).putString("refresh1", "nook");
        SpHelper.getInstance(getContext()).putString("refresh2", "nook");
        SpHelper.getInstance(getContext()).putString("refresh3", "nook");
        CommonFilterTitle title = (CommonFilterTitle) view.findViewById(R.id.first_public_title);
        title.setSearchTextTip("搜索首页舆情");
        title.setShowBack();
        title.setGone();
        title.setContentName("各级报送");
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                ((BaoSongAPPActivity) getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                // Loads topic data into the drawer's filter fragment instance before the end
                // drawer opens.
                BaoSongFilterRecPublicSubmitFragment.getmInstance().getPublicSubmitTopicData();
                ((BaoSongAPPActivity) getActivity()).openDrawerFromEnd();

            }

            @Override
            public void clickSearch() {
                gotoActivity(SearchFirstPublicActivity.class);
            }
        });
        mTabLayout = (TabLayout) view.findViewById(R.id.first_public_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.first_public_viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(this.mViewPager);// 绑定ViewPager
        this.pageChangeListener = new ViewPagerListener();
        // The listener updates pos and the refresh flags on every page change, including switches
        // made by onReceiveFilter.
        this.mViewPager.addOnPageChangeListener(this.pageChangeListener);// 添加页面改变监听
    }


    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            BaoSongSubmitFragment.this.pos = position;
            Log.w("ct--", "baosong onPageSelected position ==" + position);
            // Exactly one of the four refresh keys is set to "ok" for the selected page. Positions
            // 3 and 4 both fall into the last branch and mark "refresh3".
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
            } else {
                SpHelper.getInstance(getContext()).putString("refresh3", "ok");
                SpHelper.getInstance(getContext()).putString("refresh0", "nook");
                SpHelper.getInstance(getContext()).putString("refresh1", "nook");
                SpHelper.getInstance(getContext()).putString("refresh2", "nook");
            }
            ((BaoSongAPPActivity) getActivity()).setPublicSubmitDegree(position);

            // A page change made by the user drops the stored filter and resets the drawer's
            // default choices. A change made by a filter skips this step.
            if (!isFilterChangeDegree) {
                RGApplication.getInstance().setPubSubmitFiterEntity(null);
                //重置右侧滑动默认选择
                ((BaoSongAPPActivity) getActivity()).resetRightDefault();
            }

            // Cleared after every selection, so only the one switch triggered by a filter keeps
            // the filter.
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
        // Clears the shared filter so it does not outlive this fragment.
        RGApplication.getInstance().setPubSubmitFiterEntity(null);
        super.onDestroy();
    }

    /**
     * Serves the prebuilt pages from framents; titles come from tabNames.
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
            // The count comes from tabNames (5) while getItem indexes framents. setViewPageAda
            // fills all five pages before it creates and sets this adapter.
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }
    }
}
