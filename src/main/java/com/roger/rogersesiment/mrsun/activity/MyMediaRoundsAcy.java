/*
 * Shows inspection records in three pager pages (today, last three days, last seven days), with a
 * row of range buttons, a count badge per range and a filter drawer on the right. onCreate builds
 * the pager and sends three POST requests to the AppConfig.XCTASKRECORDLIST() endpoint, one per
 * date range; each request writes only the total count from its response into its own badge. A
 * patroller id that arrives over EventBus is kept in patrollerId, and all three counts then load
 * again for that id. Button clicks and page swipes both go through setTextColor, so the
 * highlighted button follows the current page, and a pick in the drawer is passed on as a sticky
 * event.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterXunChaEntity;
import com.roger.rogersesiment.activity.publicsubmit.entity.EntityTabPublicSubmit;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.fragment.MediaRoundAllFilterFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.Media_QianTianFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.Media_todayFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.Media_yestadayFragment;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.MyMediaRoundsBean;
import com.roger.rogersesiment.mrsun.fragment.my_patrol.MyXunChaBean;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.RedDotLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the title bar's click listener, where only clickFilter does anything, and as the filter
 * fragment's ItemData callback through getDta.
 */
public class MyMediaRoundsAcy extends BaseActivity implements CommonFilterTitle.CommonFilterTitleClickListener, MediaRoundAllFilterFragment.ItemData {

    @Bind(R.id.first_public_title)
    CommonFilterTitle firstPublicTitle;
    @Bind(R.id.first_public_viewPager)
    ViewPager firstPublicViewPager;
    @Bind(R.id.bt_weijieshou)
    Button btWeijieshou;
    @Bind(R.id.rdl_receive)
    RedDotLayout rdlReceive;
    @Bind(R.id.bt_daiban)
    Button btDaiban;
    @Bind(R.id.rdl_daiban)
    RedDotLayout rdlDaiban;
    @Bind(R.id.bt_daishen)
    Button btDaishen;
    @Bind(R.id.rdl_daishen)
    RedDotLayout rdlDaishen;
    @Bind(R.id.home_drawer_right_content)
    FrameLayout homeDrawerRightContent;
    @Bind(R.id.home_drawer)
    DrawerLayout homeDrawer;

    private ViewPagerAdapter pageAdapter;
    private Context context;
    private List<String> tabNameLists = new ArrayList<>();
    /**
     * Holds the page fragments in position order. It is filled only when setViewPageAda finds a
     * network connection, and the adapter reads it by position, so it must have as many entries as
     * tabNames.
     */
    private List<Fragment> framents = new ArrayList<>();
    /**
     * tabNames and statusId are parallel arrays: index i gives tab i its name and id, and
     * tabNames.length (3) is the adapter's page count.
     */
    private String[] tabNames = {"今日", "昨日", "前日"};
    private long[] statusId = {0, 1, 2};
    private List<EntityTabPublicSubmit> tabs = new ArrayList<>();

    /**
     * -1 means no patroller has been chosen, and the request bodies then send an empty string for
     * patrollerId. Any other value is sent as text, so 15 becomes "15".
     */
    private long patrollerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediarounds);
        // Binding has to come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent can reload the counts
        // only while the activity exists.
        EventBus.getDefault().register(this);
        initView();
        context = this;
        // Every badge starts empty, and each one is filled only when the response of its own
        // request arrives.
        rdlReceive.clear();
        rdlDaiban.clear();
        rdlDaishen.clear();
        // The three fetch methods declare Exception, so they are wrapped here; a throw from the
        // first one skips the other two.
        try {
            getPubSubmitData1();
            getPubSubmitData2();
            getPubSubmitData3();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the button highlight in step with swipes. A button press that moves the pager also
        // ends up here and sets the same colours a second time.
        firstPublicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void initView() {
        btWeijieshou.setText("今日");
        btDaiban.setText("近三日");
        btDaishen.setText("近七日");
        // Page 0 is the page shown at start, so its button starts highlighted, the same way
        // setTextColor(0) does it.
        btWeijieshou.setTextColor(getResources().getColor(R.color.colorPrimary));
        firstPublicTitle.setSearchTextTip("搜索首页舆情");
        firstPublicTitle.setShowBack1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering this activity lets the title's filter action reach clickFilter, which opens
        // the drawer.
        firstPublicTitle.setFilterTitleListener(this);
        firstPublicTitle.setGone();
        firstPublicTitle.setContentName("我的巡查");
        setViewPageAda();
        // Each time the drawer opens, showFilterFragment puts a new filter fragment into the
        // drawer container.
        homeDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                showFilterFragment();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, the default bus would keep a
        // reference to this activity and keep sending events to it after destruction.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Counts today's records for the first badge: both the start and the end come from key "today"
     * of DateHelper.getTimeMap(0). Only totalItems from the response is used, so pageSize 4 limits
     * the rows returned but not the count. For example, totalItems 12 puts "12" on rdlReceive, and
     * 0 clears the badge.
     */
    public void getPubSubmitData1() throws Exception {
        final Map<String, Object> mapObject = new HashMap<String, Object>();
        HashMap<String, String> map1 = DateHelper.getTimeMap(0);
        mapObject.put("startTime", map1.get("today"));
        mapObject.put("endTime", map1.get("today"));
        mapObject.put("mediaName", "");
        mapObject.put("pageNo", 1);
        String id = patrollerId == -1 ? "" : String.valueOf(patrollerId);
        mapObject.put("patrollerId", id);
        mapObject.put("pageSize", 4);

        LogUtil.e("TAG", ">>====>>" + AppConfig.XCTASKRECORDLIST());
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKRECORDLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(mapObject))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request a dialog is shown and the badge keeps its current
                        // content, which is empty on the first load.
                        UiTipUtil.showExceptionDialog(MyMediaRoundsAcy.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyXunChaBean myXunChaBean = JSON.parseObject(response, MyXunChaBean.class);
                        int myNum = myXunChaBean.getReturnData().getTotalItems();
                        // A zero count clears the badge instead of showing "0".
                        if (myNum != 0) {
                            rdlReceive.setText(myNum + "");
                        } else {
                            rdlReceive.clear();
                        }
                    }
                });
    }

    /**
     * Second badge (近三日): the start comes from key "today2" of getTimeMap(2) and the end from
     * "today". The rest of the body is the same as in the first request, and the count goes to
     * rdlDaiban.
     */
    public void getPubSubmitData2() throws Exception {
        final Map<String, Object> mapObject = new HashMap<String, Object>();
        HashMap<String, String> map1 = DateHelper.getTimeMap(2);
        mapObject.put("startTime", map1.get("today2"));
        mapObject.put("endTime", map1.get("today"));
        mapObject.put("mediaName", "");
        mapObject.put("pageNo", 1);
        mapObject.put("pageSize", 4);
        String id = patrollerId == -1 ? "" : String.valueOf(patrollerId);
        mapObject.put("patrollerId", id);
        LogUtil.e("TAG", ">>====>>" + AppConfig.XCTASKRECORDLIST());
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKRECORDLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(mapObject))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiTipUtil.showExceptionDialog(MyMediaRoundsAcy.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyXunChaBean myXunChaBean = JSON.parseObject(response, MyXunChaBean.class);
                        int myNum = myXunChaBean.getReturnData().getTotalItems();
                        if (myNum != 0) {
                            rdlDaiban.setText(myNum + "");
                        } else {
                            rdlDaiban.clear();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread, which the badge views require. patrollerId has to be stored before
     * the three calls because each call reads it while building its body; for example, an event
     * with id 15 makes all three requests send "15".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMediaRoundsBean myEvent) {
        try {
            patrollerId = myEvent.getPatrollerId();
            getPubSubmitData1();
            getPubSubmitData2();
            getPubSubmitData3();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Third badge (近七日): the start comes from key "today6" of getTimeMap(6) and the end from "today".
     */
    public void getPubSubmitData3() throws Exception {
        final Map<String, Object> mapObject = new HashMap<String, Object>();
        HashMap<String, String> map1 = DateHelper.getTimeMap(6);
        mapObject.put("startTime", map1.get("today6"));
        mapObject.put("endTime", map1.get("today"));
        mapObject.put("mediaName", "");
        mapObject.put("pageNo", 1);
        mapObject.put("pageSize", 4);
        String id = patrollerId == -1 ? "" : String.valueOf(patrollerId);
        mapObject.put("patrollerId", id);
        LogUtil.e("TAG", ">>====>>" + AppConfig.XCTASKRECORDLIST());
        OkHttpUtils
                .postString()
                .url(AppConfig.XCTASKRECORDLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(mapObject))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiTipUtil.showExceptionDialog(MyMediaRoundsAcy.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The three responses can come back in any order, and each one touches
                        // only its own badge, so the order does not matter.
                        MyXunChaBean myXunChaBean = JSON.parseObject(response, MyXunChaBean.class);
                        int myNum = myXunChaBean.getReturnData().getTotalItems();
                        if (myNum != 0) {
                            rdlDaishen.setText(myNum + "");
                        } else {
                            rdlDaishen.clear();
                        }
                    }
                });
    }

    /**
     * With no connection, this only calls gotoSetting, which leaves the pager without an adapter
     * and framents empty.
     */
    private void setViewPageAda() {
        if (!NetUtil.hasNetConnect(this)) {
            gotoSetting();
        } else {
            Media_QianTianFragment tianFragment = new Media_QianTianFragment();
            Media_todayFragment media_todayFragment = new Media_todayFragment();
            Media_yestadayFragment yestadayFragment = new Media_yestadayFragment();
            // The order here fixes page positions: 0 today, 1 the last three days, 2 the last seven
            // days (the ranges that the buttons and badges name).
            framents.add(media_todayFragment);
            framents.add(yestadayFragment);
            framents.add(tianFragment);

            // Builds one tab entry per index of the parallel arrays; for example, index 1 gives id
            // 1 named 昨日.
            for (int i = 0; i < statusId.length; i++) {
                EntityTabPublicSubmit tmp = new EntityTabPublicSubmit();
                tmp.setId(statusId[i]);
                tmp.setName(tabNames[i]);
                tabs.add(tmp);
            }
            // ViewPager raises values below 1 to its default of 1, so one page on each side of the
            // current page is kept.
            firstPublicViewPager.setOffscreenPageLimit(0);
            // The adapter is set only after framents is filled, because getItem reads that list by
            // position.
            pageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            firstPublicViewPager.setAdapter(pageAdapter);
        }
    }

    /**
     * Each button highlights itself at once, sets the offscreen limit, and then asks requestDate
     * to move to its page: 0 for 今日, 1 for 近三日, 2 for 近七日. With three pages, a limit of 2 keeps
     * every page alive. The limit set here stays in place until another button sets it again.
     */
    @OnClick({R.id.bt_daiban, R.id.bt_daishen, R.id.bt_weijieshou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_daiban:
                setTextColor(1);
                firstPublicViewPager.setOffscreenPageLimit(1);
                // requestDate does not read the second and third arguments.
                requestDate(1, 0, "");

                break;
            case R.id.bt_daishen:
                setTextColor(2);
                firstPublicViewPager.setOffscreenPageLimit(2);
                requestDate(2, 0, "");

                break;
            case R.id.bt_weijieshou:
                setTextColor(0);
                firstPublicViewPager.setOffscreenPageLimit(1);
                requestDate(0, 0, "");
                break;
            default:
        }
    }

    @Override
    public void getDta(ItemFilterEntity itemFilterEntity) {
        homeDrawer.closeDrawer(GravityCompat.END);
        ItemFilterXunChaEntity itemFilterXunChaEntity = new ItemFilterXunChaEntity();
        itemFilterXunChaEntity.setCheck(itemFilterEntity.isCheck());
        itemFilterXunChaEntity.setId(itemFilterEntity.getId());
        itemFilterXunChaEntity.setName(itemFilterEntity.getName());
        EventBus.getDefault().postSticky(itemFilterXunChaEntity);
    }

    /**
     * clickUserInfo and clickSearch are empty, so those title actions do nothing on this screen.
     */
    @Override
    public void clickUserInfo() {

    }

    @Override
    public void clickFilter() {
        // Opening the drawer fires onDrawerOpened in the listener set in initView, which fills the
        // drawer with the filter fragment.
        homeDrawer.openDrawer(Gravity.END);
    }

    @Override
    public void clickSearch() {

    }

    /**
     * This inner adapter reads the activity's framents and tabNames directly. Being a
     * FragmentStatePagerAdapter, it may drop pages outside the offscreen range and later ask
     * getItem for them again.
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
            // The page count comes from tabNames (3), not framents, so framents must hold three
            // fragments before the pager asks for items.
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

    }

    /**
     * Highlights the button for the given page in colorPrimary and sets the other two black; for
     * example, 1 highlights btDaiban. Any other value changes nothing.
     */
    private void setTextColor(int position) {
        switch (position) {
            case 0:
                btWeijieshou.setTextColor(getResources().getColor(R.color.colorPrimary));
                btDaiban.setTextColor(getResources().getColor(R.color.black));
                btDaishen.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                btWeijieshou.setTextColor(getResources().getColor(R.color.black));
                btDaiban.setTextColor(getResources().getColor(R.color.colorPrimary));
                btDaishen.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                btWeijieshou.setTextColor(getResources().getColor(R.color.black));
                btDaiban.setTextColor(getResources().getColor(R.color.black));
                btDaishen.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
        }
    }

    /**
     * Only statusClick is used: after 500 ms the pager moves to that page, which in turn fires
     * onPageSelected. The Handler is created on the calling thread, which is the main thread for
     * clicks. Quick repeated clicks queue several moves, and because they run in order, the last
     * click decides the final page.
     */
    public void requestDate(final int statusClick, final int timeSelect, final String lxSelct) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstPublicViewPager.setCurrentItem(statusClick);
            }
        }, 500);
    }

    /**
     * Called on every drawer opening. It puts a new filter fragment into the drawer container, in place of any earlier one, with
     * this activity as its ItemData callback, which delivers the user's pick to getDta.
     */
    private void showFilterFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        MediaRoundAllFilterFragment mediaRoundAllFilterFragment = new MediaRoundAllFilterFragment();
        mediaRoundAllFilterFragment.setItemData(this);
        if (mediaRoundAllFilterFragment != null) {
            ft.replace(R.id.home_drawer_right_content, mediaRoundAllFilterFragment);
        }
        // commit only schedules the transaction, so the fragment shows up on a later pass of the
        // main thread, not right away.
        ft.commit();
    }
}
