/*
 * Runs a home screen that shows one of thirteen content fragments in a single frame and a matching
 * filter fragment in a right-hand drawer. onCreate builds the drawer, the filter list, the radio
 * buttons and the content list, in that order, then shows position 0. A delayed runnable later
 * reveals the submit button and switches to position 3. Every tab change goes through
 * showFragment, which records the position, swaps the content, checks the matching button, and
 * picks the drawer's filter fragment and lock mode. Fragments call the public methods to open or
 * close drawers and push filter values, and isClickSure tells the drawer-closed listener whether
 * to roll the filter back.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.firstpublic.FirstPublicFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentChangeDateFragment;
import com.roger.rogersesiment.activity.firstpublic.radapter.MrsunTestBadContentFragment;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.BaoSongFilterRecPublicSubmitFragment;
import com.roger.rogersesiment.activity.home.filter.FilterBadResovleFragment;
import com.roger.rogersesiment.activity.home.filter.FilterFirstPublicFragment;
import com.roger.rogersesiment.activity.home.filter.FilterJitMonitorFragment;
import com.roger.rogersesiment.activity.home.filter.FilterLevelCommitFragment;
import com.roger.rogersesiment.activity.home.filter.FilterMrsunTestFragment;
import com.roger.rogersesiment.activity.home.filter.FilterPriFocusFragment;
import com.roger.rogersesiment.activity.home.filter.FilterStudyCheckFragment;
import com.roger.rogersesiment.activity.home.filter.OnFilterFragmentListener;
import com.roger.rogersesiment.activity.jitmonitor.JitMonitorFragment;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.mine.MineFragment;
import com.roger.rogersesiment.activity.priorityfocus.PriorityFocusFragment_Two;
import com.roger.rogersesiment.activity.publicsubmit.BaoSongSubmitFragment;
import com.roger.rogersesiment.activity.publicsubmit.ContentPublicChangeSubmitFragment;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicFragment;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.mrsun.fragment.BadResolveFragment;
import com.roger.rogersesiment.mrsun.fragment.LeaderFragment;
import com.roger.rogersesiment.mrsun.fragment.LevelSubmitFragment;
import com.roger.rogersesiment.mrsun.fragment.StudyCheckFragment;
import com.roger.rogersesiment.mrsun.fragment.TestFragment;
import com.roger.rogersesiment.mrsun.fragment.WorkFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BaoSongAPPActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created instance, so other classes can reach the
     * running screen through this static field.
     */
    public static BaoSongAPPActivity mIntance;
    private static final String TAG = "主页";
    private FragmentManager fm;
    private LinearLayout vip_rblayout;
    private LinearLayout novip_rblayout;
    private DrawerLayout homeDrawer;

    /**
     * Holds thirteen buttons, filled by initVipTitle in the same order as fragments is filled by
     * initVipFragment, so button i and content position i refer to the same tab.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    /**
     * Holds nine filters, fewer than the thirteen content positions, so showFragment maps content
     * positions onto these indexes rather than using them one-to-one.
     */
    private ArrayList<Fragment> filterFragments;

    /**
     * Each cur/new pair tracks the fragment on screen in its container; the cur value is null
     * until the first show, which makes the first call add instead of hide/show.
     */
    private Fragment curFilterFragment;
    private Fragment newFilterFragment;
    private Fragment curContentFragment;
    private Fragment newContentFragment;
    private Random random;

    private int IDstatus;
    private UserImpl user;
    /**
     * Stays -1 until onCreate finds a logged-in user and sets it to 1, before any showFragment
     * call; showFragment branches on it to choose button and filter indexes.
     */
    private int userStatus = -1;
    /**
     * 当前显示的fragment位置
     */
    private int curContentPos = 0;

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder builder;
    private String[] datelist;
    /**
     * Kept so a refused tab click can re-check the button of the tab that is still shown.
     */
    private int lastFrgamentPos = 0;
    /**
     * Set just before a deliberate close of the right drawer and cleared by onDrawerClosed, so
     * closing by swipe or tap-outside is told apart from closing by the confirm action.
     */
    private boolean isClickSure = false;

    /**
     * Assigned 2 in onCreate; only mode 1 lets the start drawer unlock or open.
     */
    private int mode;

    /**
     * Created while the activity is being constructed, so its posts run on the thread that builds
     * the activity.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Pending step that shows the submit tab. Cleared once it has run.
     */
    private Runnable showSubmitRun;


    @SuppressWarnings("unchecked")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        user= getBaseUser();
        mIntance=this;

        // With no user, renewALogin is called and nothing else is set up, so fm, homeDrawer and
        // the fragment lists stay null for this instance.
        if (user == null) {
            renewALogin();
        } else {
            new Thread(getTopicRun).start();
            userStatus = 1;
            LogUtil.ee(TAG,"用户状态=="+userStatus);
            fm = getSupportFragmentManager();
            // After recreation the fragment manager restores the old fragments; they are removed
            // so only the fresh instances created below occupy the frames, rather than stacking on
            // top of them.
            if (savedInstanceState != null && fm.getFragments() != null) {
                FragmentTransaction clearFt = fm.beginTransaction();
                for (Fragment f : fm.getFragments()) {
                    if (f != null) {
                        clearFt.remove(f);
                    }
                }
                clearFt.commit();
            }
            //隐藏
            mode=2;


            findViewById(R.id.fake_status_bar).setVisibility(View.GONE);

            // The order matters: homeDrawer and both fragment lists must exist before showFragment
            // runs, and initRadioGoneOrVisiable needs vip_rblayout from initTitle. Any exception
            // is only printed, leaving the screen partly built.
            try{
                initDrawerLayout();
                initFilterFragment();
                initTitle();
                initFragment();
                initRadioGoneOrVisiable();
                showFragment(0);


            }catch (Exception e){

                e.printStackTrace();

            }

        }

    }



    /**
     * 处理毅行侠和体验课权限
     */
    private void initRadioGoneOrVisiable() {
        // Hides eight tab buttons and the vip row, then schedules a step that reveals only the
        // submit button and opens its tab.
        final RadioButton rb_resolve= (RadioButton) findViewById(R.id.homepage_mrsun_add);
        final RadioButton rb_check= (RadioButton) findViewById(R.id.homepage_study_check);
        final RadioButton rb_baosong= (RadioButton) findViewById(R.id.homepage_vip_public_submit);
        final RadioButton rb_leader= (RadioButton) findViewById(R.id.homepage_vip_unitleder);
        final RadioButton rb_badresovle= (RadioButton) findViewById(R.id.homepage_vip_badresovle);
        final RadioButton rb_shangbaobad= (RadioButton) findViewById(R.id.homepage_vip_report_public);
        final RadioButton rb_levelcommit= (RadioButton) findViewById(R.id.homepage_vip_levelcommit);
        final RadioButton rb_insteadleader= (RadioButton) findViewById(R.id.homepage_vip_insteadleader);
        RadioButton button= (RadioButton) findViewById(R.id.homepage_vip_work);

        IDstatus = user.getReportRole();
        rb_insteadleader.setVisibility(View.GONE);
        rb_check.setVisibility(View.GONE);
        rb_resolve.setVisibility(View.GONE);
        rb_leader.setVisibility(View.GONE);
        rb_badresovle.setVisibility(View.GONE);
        rb_levelcommit.setVisibility(View.GONE);
        rb_shangbaobad.setVisibility(View.GONE);
        rb_baosong.setVisibility(View.GONE);

        //现场模式权限
        int mode = this.mode;
        vip_rblayout.setVisibility(View.GONE);
        // The runnable clears its own field first, so onResume and onPause stop rescheduling it
        // once it has run. It then shows rb_baosong and switches to position 3
        // (BaoSongSubmitFragment).
        showSubmitRun = new Runnable() {
            @Override
            public void run() {
                showSubmitRun = null;
                rb_baosong.setVisibility(View.VISIBLE);
                showFragment(3);
            }
        };
        mainHandler.postDelayed(showSubmitRun,300);

    }

    /**
     * A still-pending submit step is removed and posted again with a fresh 300 ms delay; removing
     * first keeps it from being queued twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (showSubmitRun != null) {
            mainHandler.removeCallbacks(showSubmitRun);
            mainHandler.postDelayed(showSubmitRun, 300);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending step while the screen is not in front; the field stays non-null, so
        // onResume posts it again.
        if (showSubmitRun != null) {
            mainHandler.removeCallbacks(showSubmitRun);
        }
    }


    /**
     * Single entry point for switching tabs: it updates content, button state and right-drawer
     * filter together, so callers should not change them separately. pos must be 0–12, or the list
     * lookups throw.
     */
    private void showFragment(int pos) {


      // With mode 2, as set in onCreate, the start drawer is locked closed on every switch.
      if(mode!=1){
          homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                  Gravity.START);
      }

        lastFrgamentPos=pos;

        showContentFragment(pos);

        // This branch maps positions to other button indexes, e.g. pos 3 checks button 5. Because
        // userStatus is already 1 whenever showFragment is reached from this class, the else
        // branch runs and button pos is checked.
        if (userStatus != 1) {
            if (pos == 6) {
                radioButtons.get(8).setChecked(true);
            } else if (pos == 4) {
                radioButtons.get(6).setChecked(true);
            } else if (pos == 3) {
                radioButtons.get(5).setChecked(true);
            } else if (pos == 7) {
                radioButtons.get(9).setChecked(true);
            } else if (pos == 5) {
                radioButtons.get(7).setChecked(true);
            } else {
                radioButtons.get(pos).setChecked(true);
            }
        } else {
            radioButtons.get(pos).setChecked(true);
        }


        if (userStatus == 1) {

            // Positions 4, 7, 11 and 12 have no filter, so the right drawer is locked closed and
            // curFilterFragment keeps the previous filter. The other positions map as 5→4, 6→5,
            // 8→6, 9→7, 10→8, and 0–3 map to the same index; e.g. pos 9 (LevelSubmitFragment)
            // shows filter 7 (FilterLevelCommitFragment).
            if (pos == 4 || pos == 7 || pos == 11||pos==12) {
                //这四个不显示右侧滑
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.END);
            } else {

                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.END);

                if (pos == 5) {
                    showFilterFragment(4);
                } else if (pos == 6) {
                    showFilterFragment(5);
                } else if (pos == 8) {
                    showFilterFragment(6);
                } else if (pos == 9) {
                    showFilterFragment(7);
                } else if (pos == 10) {
                    showFilterFragment(8);
                } else {
                    showFilterFragment(pos);
                }
            }
        } else {
            if (pos == 0) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.END);
                showFilterFragment(0);
            } else if (pos == 3) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.END);
                showFilterFragment(1);
            }
            else if (pos == 4) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.END);
                showFilterFragment(2);
            } else if (pos == 5) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.END);
                showFilterFragment(3);
            } else if (pos == 6) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.END);
                showFilterFragment(4);
            } else {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.END);
            }
        }
    }

    /**
     * Fragments are hidden rather than removed, so each filter keeps its state across tab
     * switches; a fragment is added only the first time it is needed. Asking for the fragment
     * already shown commits an empty transaction.
     */
    private void showFilterFragment(int pos) {
        FragmentTransaction ft = fm.beginTransaction();

        newFilterFragment = filterFragments.get(pos);

        if (curFilterFragment != null) {
            if (curFilterFragment != newFilterFragment) {
                ft.hide(curFilterFragment);

                if (newFilterFragment.isAdded()) {
                    ft.show(newFilterFragment);
                } else {
                    ft.add(R.id.home_drawer_right_content, newFilterFragment);
                }

                curFilterFragment = newFilterFragment;
            }
        } else {
            ft.add(R.id.home_drawer_right_content, newFilterFragment);
            curFilterFragment = newFilterFragment;
        }

        ft.commit();
    }

    /**
     * Same hide/show/add scheme as showFilterFragment, but in the main frame; curContentPos
     * records the requested position even when the fragment is unchanged.
     */
    private void showContentFragment(int pos) {
        curContentPos = pos;

        FragmentTransaction ft = fm.beginTransaction();

        newContentFragment = fragments.get(pos);

        if (curContentFragment != null) {
            if (curContentFragment != newContentFragment) {
                ft.hide(curContentFragment);

                if (newContentFragment.isAdded()) {
                    ft.show(newContentFragment);
                } else {
                    ft.add(R.id.homepage_frame_layout, newContentFragment);
                }

                curContentFragment = newContentFragment;
            }
        } else {
            ft.add(R.id.homepage_frame_layout, newContentFragment);
            curContentFragment = newContentFragment;
        }

        ft.commit();
    }

    /**
     * Sets isClickSure before closing so the close listener keeps the new filter instead of
     * resetting it. The casts require the current filter to implement OnFilterFragmentListener and
     * the current content to implement OnReceiveFilterListener; on tabs 4, 7, 11 and 12
     * curFilterFragment is still the filter of an earlier tab.
     */
    public void sureRightFilter() {
        isClickSure = true;
        homeDrawer.closeDrawer(Gravity.END);
        ReqFilterEntity bean = ((OnFilterFragmentListener) curFilterFragment).getFilterEntity();
        ((OnReceiveFilterListener) curContentFragment).onReceiveFilter(bean);

        LogUtil.e("frist","我走了sureRightFilter");

    }

    /**
     * Closes without delivering the filter to the content, yet still counts as a confirm, so
     * onDrawerClosed does not roll the filter back.
     */
    public void closeDrawerFromEnd() {
        isClickSure = true;
        homeDrawer.closeDrawer(Gravity.END);
    }



    /**
     * Delegates to the current filter, which must implement OnFilterFragmentListener.
     */
    public void resetRightDefault() {
        ((OnFilterFragmentListener) curFilterFragment).resetDefault();
    }

    /**
     * Opens the start drawer only in mode 1; with mode 2 the call does nothing.
     */
    public void openDrawerFromStart() {
        if (mode == 1) {
            homeDrawer.openDrawer(Gravity.START);
        }
        System.out.print("");
    }

    public void openDrawerFromEnd() {
        homeDrawer.openDrawer(Gravity.END);
    }

    /**
     * 设置筛选项
     *
     * @param degreePos
     */
    public void setPublicSubmitDegree(int degreePos) {
        ((BaoSongFilterRecPublicSubmitFragment) curFilterFragment).setDegree(degreePos);
    }

    /**
     * Like the other setters here, this casts curFilterFragment to one filter type, so it must be
     * called only while that filter is current: FilterLevelCommitFragment is index 7, reached from
     * content position 9. The others are BaoSong at 3 (pos 3), FilterMrsunTest at 4 or 8 (pos 5 or
     * 10), FilterStudyCheck at 5 (pos 6), FilterBadResovle at 6 (pos 8) and FilterJitMonitor at 1
     * (pos 1).
     */
    public void setLevelSubmitDegree(int degreePos) {
        ((FilterLevelCommitFragment) curFilterFragment).setDegree(degreePos);
    }

    public void setmrsunDegree(int degreePos) {
        ((FilterMrsunTestFragment) curFilterFragment).setDegree(degreePos);
    }

    public void setBadDegree(int degreePos) {
        ((FilterBadResovleFragment) curFilterFragment).setDegree(degreePos);
    }

    public void setStudyCheckDegree(int degreePos) {
        ((FilterStudyCheckFragment) curFilterFragment).setDegree(degreePos);
    }

    public void setJitMonitorSearchTextName(String textName) {
        ((FilterJitMonitorFragment) curFilterFragment).setmSearchTextViewName(textName);
    }


    private void initDrawerLayout() {
        homeDrawer = (DrawerLayout) findViewById(R.id.home_drawer);
        homeDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Only the start drawer moves the main content, shifting it by drawer width ×
                // slide offset; a 300 px drawer at offset 0.5 shifts it 150 px. This relies on
                // each drawer view carrying a "left" or "right" tag.
                if (drawerView.getTag().equals("left")) {
                    View content = homeDrawer.getChildAt(0);
                    int offset = (int) (drawerView.getWidth() * slideOffset);
                    content.setTranslationX(offset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The keyboard is hidden whenever either drawer closes.
                hideKeyBoard(homeDrawer.getWindowToken());
                if (drawerView.getTag().equals("right")) {
                    // A right drawer closed without confirming restores the previous filter
                    // through resetLastFilter; a confirmed close only clears the flag for the next
                    // time.
                    if (!isClickSure) {
                        ((OnFilterFragmentListener) curFilterFragment).resetLastFilter();
                    } else {
                        isClickSure = false;
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void initTitle() {
        vip_rblayout = (LinearLayout) findViewById(R.id.homepage_vip_rblayout);
        novip_rblayout = (LinearLayout) findViewById(R.id.homepage_novip_rblayout);



        initVipTitle();

    }

    private void initVipTitle() {
        // The add order fixes indexes 0–12, which setTitlelistener and showFragment rely on and
        // which must line up with initVipFragment.
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_prifocus));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_jitmonitor));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_first_submiss));

        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_public_submit));

        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_report_public));

        //毅行侠
        radioButtons.add((RadioButton) findViewById(R.id.homepage_mrsun_add));
        //体验课
        radioButtons.add((RadioButton) findViewById(R.id.homepage_study_check));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_unitleder));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_badresovle));
        //分级
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_levelcommit));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_insteadleader));

        //工单查询
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_work));

        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_me));

        setTitlelistener();
    }

    /**
     * Button i gets a listener for position i; the list must already hold thirteen buttons.
     */
    private void setTitlelistener() {
        radioButtons.get(0).setOnClickListener(new MyOnClickListener(0));
        radioButtons.get(1).setOnClickListener(new MyOnClickListener(1));
        radioButtons.get(2).setOnClickListener(new MyOnClickListener(2));
        radioButtons.get(3).setOnClickListener(new MyOnClickListener(3));
        radioButtons.get(4).setOnClickListener(new MyOnClickListener(4));
        radioButtons.get(5).setOnClickListener(new MyOnClickListener(5));
        radioButtons.get(6).setOnClickListener(new MyOnClickListener(6));
        radioButtons.get(7).setOnClickListener(new MyOnClickListener(7));
        radioButtons.get(8).setOnClickListener(new MyOnClickListener(8));
        radioButtons.get(9).setOnClickListener(new MyOnClickListener(9));
        radioButtons.get(10).setOnClickListener(new MyOnClickListener(10));
        radioButtons.get(11).setOnClickListener(new MyOnClickListener(11));
        radioButtons.get(12).setOnClickListener(new MyOnClickListener(12));
    }

    /**
     * 控制点击进入页面
     */
    private class MyOnClickListener implements View.OnClickListener {

        /**
         * Serves as both the button index and the content position passed to showFragment.
         */
        private int index;

        MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            //判断上报权限
            if (index == 4|| index == 5) {
                // Positions 4 and 5 need getIfReport() == 1. Otherwise the previous tab's button
                // is checked again, undoing the tap, and a toast is shown without switching.
                if (user.getIfReport() == 1) {
                    showFragment(index);
                } else {
                    radioButtons.get(lastFrgamentPos).setChecked(true);
                    UiTipUtil.showToast(BaoSongAPPActivity.this, R.string.no_report_permissions);
                }
            } else {
                if (index == 3) {

                    // For positions 3, 6 and 8, the matching singleton fragment is asked to reload
                    // its data before the switch; any exception is swallowed, so the switch still
                    // happens.
                    try{
                        ContentPublicChangeSubmitFragment.getInstance().getPubSubmitData();
                    }catch (Exception e){

                    }

                } else if (index == 6) {
                    try{
                        MrsunTestContentChangeDateFragment.getmInstance().getPubSubmitData();
                    }catch (Exception e){

                    }

                }else if(index==8){
                    try{
                        MrsunTestBadContentFragment.getmInstance().getPubSubmitData();
                    }catch (Exception e){

                    }

                }

                showFragment(index);
            }
        }
    }

    private void initFragment() {

        fragments = new ArrayList<>();

        initVipFragment();
    }

    private void initVipFragment() {
        // The order must match radioButtons. TestFragment is added at both 5 and 10 as two
        // separate instances, each with its own state.
        fragments.add(new PriorityFocusFragment_Two());
        fragments.add(new JitMonitorFragment());
        fragments.add(new FirstPublicFragment());
        fragments.add(new BaoSongSubmitFragment());
        fragments.add(new ReportPublicFragment());

        fragments.add(new TestFragment());

        fragments.add(new StudyCheckFragment());
        fragments.add(new LeaderFragment());
        fragments.add(new BadResolveFragment());
        fragments.add(new LevelSubmitFragment());
        fragments.add(new TestFragment());
        fragments.add(new WorkFragment());
        fragments.add(new MineFragment());
    }




    private void initFilterFragment() {
        filterFragments = new ArrayList<>();

        // FilterMrsunTestFragment appears at both 4 and 8 as separate instances, serving content
        // positions 5 and 10.
        filterFragments.add(new FilterPriFocusFragment());
        filterFragments.add(new FilterJitMonitorFragment());
        filterFragments.add(new FilterFirstPublicFragment());
        filterFragments.add(new BaoSongFilterRecPublicSubmitFragment());
        filterFragments.add(new FilterMrsunTestFragment());
        filterFragments.add(new FilterStudyCheckFragment());
        filterFragments.add(new FilterBadResovleFragment());
        filterFragments.add(new FilterLevelCommitFragment());
        filterFragments.add(new FilterMrsunTestFragment());

    }

    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {

        }
    };


    /**
     * 获取外部项目提交item状态
     */
    public void getPublicSubmitTopicData() {
        // Builds request parameters only when a network connection exists; a null user returns
        // early.
        if (NetUtil.hasNetConnect(this)) {
            final UserImpl user = getBaseUser();
            if (user == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("status", String.valueOf(1));
        }

    }



}
