/*
 * Shows a three-tab pager of lists and keeps a red-dot count on each tab button. onCreate binds
 * the views, puts the three list fragments into a ViewPager when a network connection exists, and
 * fires three POST requests to the same endpoint that differ only in the scope value; their
 * totalItems feed myNum, All and uNum. Each response redraws all three dots through getRedMum,
 * which the fragments can also call through the MediaNum interface they are handed. An
 * UndateNumBean event on the default EventBus reruns the three requests. Tab buttons, swipes and
 * requestDate all move the pager, and setTextColor keeps the highlighted button in step.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.mrsun.fragment.patrol.MediaRound_ALLFragment;
import com.roger.rogersesiment.mrsun.fragment.patrol.MediaRound_MyFragment;
import com.roger.rogersesiment.mrsun.fragment.patrol.MediaRound_UnclaimedFragment;
import com.roger.rogersesiment.mrsun.fragment.patrol.UndateNumBean;
import com.roger.rogersesiment.mrsun.response.ALLXunChaResponse;
import com.roger.rogersesiment.mrsun.view.MediaNum;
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

public class MediaRoundsAcy extends BaseActivity implements MediaNum {
    private List<String> tabNameLists = new ArrayList<>();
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
    @Bind(R.id.ll_asign_head1)
    LinearLayout llAsignHead1;
    /**
     * Tab labels in page order; their count also sets the adapter's page count, so framents must
     * hold the same number of fragments.
     */
    private String[] tabNames = {"我的", "全部", "未认领"};
    /**
     * ViewPager的适配器
     */
    private ViewPagerAdapter pageAdapter;
    /**
     * 页面集合
     */
    private List<Fragment> framents = new ArrayList<>();
    /**
     * Kept as fields so setViewPageAda can hand each one this activity as its MediaNum before
     * adding it to framents.
     */
    private MediaRound_MyFragment myFragment;
    private MediaRound_ALLFragment allFragment;
    private MediaRound_UnclaimedFragment unclaimedFragment;
    /**
     * Latest totalItems for scope 2, 0 and 1 respectively; all start at 0, and a count that has
     * not come back yet reaches getRedMum as 0, which clears that dot.
     */
    private int uNum;
    private int All;
    private int myNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediapatrol);
        ButterKnife.bind(this);
        initView();
        // Dots start empty and fill in as each request returns.
        rdlReceive.clear();
        rdlDaiban.clear();
        rdlDaishen.clear();
        // The three requests run at the same time and their callbacks may arrive in any order,
        // each redrawing all three dots from the fields as they stand at that moment.
        initTotalUnclaimed();
        initTotalAll();
        initTotalMy();
        firstPublicViewPager.setOffscreenPageLimit(0);
        // Keeps the button highlight in step with swipes, since a swipe does not go through
        // onViewClicked.
        firstPublicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setTextColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Requests the first page of size 4 with scope 1 only to read returnData.totalItems; the body
     * is the map serialized by Gson and the session is sent as a cookie header. A failed request
     * is ignored and leaves myNum unchanged.
     */
    private void initTotalMy() {
        Map<String, Object> map = new HashMap<>();
        map.put("scope", 1);
        map.put("pageNo", 1);
        map.put("pageSize", 4);
        OkHttpUtils.postString().url(AppConfig.XCTASKAPPLIST())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "initTotalMy==========" + response);
                        // parseObject gives null for an empty body, and a null result leaves every
                        // count untouched.
                        ALLXunChaResponse myXunChaResponse = JSON.parseObject(response, ALLXunChaResponse.class);
                        if (myXunChaResponse != null) {
                            // Stored before getRedMum so the redraw shows it; e.g. totalItems 7
                            // sets myNum to 7 and the receive dot reads 7, while All and uNum
                            // still at 0 clear their dots.
                            myNum = myXunChaResponse.getReturnData().getTotalItems();
                            getRedMum(myNum, All, uNum);
                            rdlReceive.setText("" + myXunChaResponse.getReturnData().getTotalItems());
                        }
                    }
                });
    }

    /**
     * Same request with scope 0; its total lands in All and in the rdlDaiban dot.
     */
    private void initTotalAll() {
        Map<String, Object> map = new HashMap<>();
        map.put("scope", 0);
        map.put("pageNo", 1);
        map.put("pageSize", 4);
        OkHttpUtils.postString().url(AppConfig.XCTASKAPPLIST())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "initTotalAll==========" + response);
                        ALLXunChaResponse myXunChaResponse = JSON.parseObject(response, ALLXunChaResponse.class);
                        if (myXunChaResponse != null) {
                            getRedMum(myNum, All, uNum);
                            rdlDaiban.setText("" + myXunChaResponse.getReturnData().getTotalItems());
                            All = myXunChaResponse.getReturnData().getTotalItems();
                        }
                    }
                });
    }

    /**
     * Same request with scope 2; its total lands in uNum and in the rdlDaishen dot.
     */
    private void initTotalUnclaimed() {
        Map<String, Object> map = new HashMap<>();
        map.put("scope", 2);
        map.put("pageNo", 1);
        map.put("pageSize", 4);
        OkHttpUtils.postString().url(AppConfig.XCTASKAPPLIST())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "initTotl==========" + response);
                        ALLXunChaResponse myXunChaResponse = JSON.parseObject(response, ALLXunChaResponse.class);
                        if (myXunChaResponse != null) {
                            rdlDaishen.setText("" + myXunChaResponse.getReturnData().getTotalItems());
                            uNum = myXunChaResponse.getReturnData().getTotalItems();
                            getRedMum(myNum, All, uNum);
                        }
                    }
                });
    }


    /**
     * Registers on the default EventBus here and onDestroy unregisters, so UndateNumBean events
     * arrive only between the two. Also labels the tab buttons from tabNames, highlights the first
     * one to match page 0, and sets up the title bar.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        btWeijieshou.setText(tabNames[0]);
        btDaiban.setText(tabNames[1]);
        btDaishen.setText(tabNames[2]);
        btWeijieshou.setTextColor(getResources().getColor(R.color.colorPrimary));
        firstPublicTitle.setSearchTextTip("搜索首页舆情");
        // The title bar's back control closes this screen.
        firstPublicTitle.setShowBack1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        firstPublicTitle.setGone();
        firstPublicTitle.setContentName("媒体巡查");
        firstPublicTitle.sethideSearch();
        setViewPageAda();
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(UndateNumBean message) {
        // Re-fetches all three counts on the main thread; the fields keep their old values until
        // each new response arrives.
        initTotalUnclaimed();
        initTotalAll();
        initTotalMy();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setViewPageAda() {
        // Without a connection gotoSetting runs instead, and the fragments and adapter are never
        // created, so the pager stays empty and button taps only change the highlight.
        if (!NetUtil.hasNetConnect(MediaRoundsAcy.this)) {
            gotoSetting();
        } else {
            myFragment = new MediaRound_MyFragment();
            allFragment = new MediaRound_ALLFragment();
            unclaimedFragment = new MediaRound_UnclaimedFragment();
            myFragment.setMediaNum(this);
            allFragment.setMediaNum(this);
            unclaimedFragment.setMediaNum(this);
            // The order here is page order: 0 my, 1 all, 2 unclaimed, matching tabNames and the
            // button ids handled in onViewClicked.
            framents.add(myFragment);
            framents.add(allFragment);
            framents.add(unclaimedFragment);
            // FragmentStatePagerAdapter may drop the state of pages out of range, but getItem
            // hands back the same instance from framents each time rather than building a new one.
            pageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            firstPublicViewPager.setAdapter(pageAdapter);
        }

    }

    @OnClick({R.id.bt_weijieshou, R.id.bt_daiban, R.id.bt_daishen})
    public void onViewClicked(View view) {
        // Each button selects its page index and highlights itself. The offscreen limit rises to 2
        // on the last tab, e.g. tapping the third button keeps pages 0 and 1 attached alongside
        // page 2.
        switch (view.getId()) {
            case R.id.bt_weijieshou:
                setTextColor(0);
                firstPublicViewPager.setCurrentItem(0);
                firstPublicViewPager.setOffscreenPageLimit(1);
                break;
            case R.id.bt_daiban:
                setTextColor(1);
                firstPublicViewPager.setCurrentItem(1);
                firstPublicViewPager.setOffscreenPageLimit(1);
                break;
            case R.id.bt_daishen:
                setTextColor(2);
                firstPublicViewPager.setCurrentItem(2);
                firstPublicViewPager.setOffscreenPageLimit(2);
                break;
        }

    }

    @Override
    public void getRedMum(int myNum, int All, int uNum) {
        if (myNum != 0) {
            rdlReceive.setText(myNum + "");
        }else {
            rdlReceive.clear();
        }
        if (All != 0) {
            rdlDaiban.setText(All + "");
        }else {
            rdlDaiban.clear();
        }
        if (uNum != 0) {
            rdlDaishen.setText(uNum + "");
        }else {
            rdlDaishen.clear();
        }
    }

    @Override
    public int getMyNum() {
        return myNum;
    }

    @Override
    public int getAll() {
        return All;
    }

    @Override
    public int getuMum() {
        return uNum;
    }

    /**
     * Takes page indexes 0 to 2; any other value leaves the colors unchanged.
     */
    private void setTextColor(int i) {
        switch (i) {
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
        }
    }

    /**
     * ViewPager的适配器
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * A position from 0 to getCount() minus 1 indexes framents directly.
         */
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
     * 延迟500毫秒后切换到指定页面
     */
    public void requestDate(final int statusClick, int timeSelect, String lxSelct) {
        // new Handler() binds to the calling thread's looper, so the caller needs a thread with
        // one, such as the main thread; after 500 ms the pager moves to page statusClick.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstPublicViewPager.setCurrentItem(statusClick);
            }
        }, 500);
    }

}
