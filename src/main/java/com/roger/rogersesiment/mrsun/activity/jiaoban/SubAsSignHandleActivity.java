/*
 * Shows an assignment screen with a send side and a receive side, each a four-page ViewPager of
 * status fragments, plus filter buttons, red-dot count badges and a right-hand filter drawer.
 * onCreate binds the views, builds both fragment lists, starts on the receive side and keeps the
 * button highlight in step with page swipes. Counts for both sides come from two POSTs to the same
 * statistics URL; their callbacks write button labels and badges, filling per-status badges only
 * when the field type matches the side that made the request. onResume and the fragments' fresh
 * callback repeat both requests, and tapping rl_send or rl_recieve swaps the adapter's fragment
 * list and the value of type.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningHandleActivity;
import com.roger.rogersesiment.mrsun.adapter.ViewPagerAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsSignHandleFragment;
import com.roger.rogersesiment.mrsun.fragment.AssighSearchFragment;
import com.roger.rogersesiment.mrsun.fragment.BaseReFreshHandleFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiBanHandleFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiShenFragment;
import com.roger.rogersesiment.mrsun.fragment.WeiJieShouHandleFragment;
import com.roger.rogersesiment.mrsun.fragment.WorkFragment;
import com.roger.rogersesiment.mrsun.fragment.YiBanHandleFragment;
import com.roger.rogersesiment.mrsun.fragment.YiShouHandleFragment;
import com.roger.rogersesiment.mrsun.model.AssignRecieveCountBean;
import com.roger.rogersesiment.mrsun.model.AssignSendCountBean;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.RedDotLayout;
import com.roger.rogersesiment.view.SearchLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Implementing Transmit lets each status fragment call fresh() on this activity to re-query both
 * counts after it changes data.
 */
public class SubAsSignHandleActivity extends BaseActivity implements BaseReFreshHandleFragment.Transmit{
    public final String TAG = "SubAsSignHandleActivity";

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static SubAsSignHandleActivity mInstance;


    @Bind(R.id.ll_recieve_title)
    LinearLayout ll_recieve_title;
    @Bind(R.id.ll_recieve_only)
    LinearLayout ll_recieve_only;
    @Bind(R.id.dl_assigh)
    DrawerLayout dl_assigh;
    @Bind(R.id.rl_recieve)
    RedDotLayout rl_recieve;
    @Bind(R.id.rl_recieve2)
    RedDotLayout rl_recieve2;
    @Bind(R.id.rl_send)
    RedDotLayout rl_send;
    @Bind(R.id.rdl_daishen)
    RedDotLayout rdl_daishen;

    @Bind(R.id.rdl_weijieshou)
    RedDotLayout rdl_weijieshou;
    @Bind(R.id.rdl_daiban)
    RedDotLayout rdl_daiban;
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.tv_receive)
    TextView tv_receive;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.bt_all)
    Button bt_all;
    @Bind(R.id.bt_weijieshou)
    Button bt_weijieshou;
    @Bind(R.id.bt_daiban)
    Button bt_daiban;
    @Bind(R.id.bt_daishen)
    Button bt_daishen;
    @Bind(R.id.bt_yiban)
    Button bt_yiban;

    @Bind(R.id.tv_publish)
    TextView tvPublish;
    @Bind(R.id.rl_publish)
    RelativeLayout rlPublish;
    @Bind(R.id.pri_focus_title)
    SearchLayout priFocusTitle;

    ViewPagerAdapter pagerAdapter;

    /**
     * The suffix 1 marks fragments in the send list and 2 those in the receive list; the int
     * constructor argument carries the same 1 or 2.
     */
    AsSignHandleFragment asSignFragment1;
    WeiJieShouHandleFragment weiJieShouFragment1, weiJieShouFragment2;
    YiBanHandleFragment yiBanFragment1, yiBanFragment2;
    DaiBanHandleFragment daiBanFragment1, daiBanFragment2;
    DaiShenFragment daiShenFragment1, daiShenFragment2;
    YiShouHandleFragment yiShouFragment2;


    //在onCreate方法中调用的方法
    private void initData() {
        initTitle();
        initFragment();
        initVpAndTab();
    }

    private FragmentManager fm;

    private List<Fragment> fragmentSendList;
    private List<Fragment> fragmentReciveList;

    private List<String> titleList;
    private String[] titleArray = new String[]{"全部"};

    /**
     * Both lists use the same page order, so a page index means the same status on either side: 0
     * is the first fragment, 1 the WeiJieShou, 2 the DaiBan and 3 the YiBan fragment.
     */
    private void initFragment() {

        fragmentSendList = new ArrayList<>();
         asSignFragment1 = new AsSignHandleFragment();
        asSignFragment1.setTransmit(this);

        weiJieShouFragment1 = new WeiJieShouHandleFragment(1);
        weiJieShouFragment1.setTransmit(this);

        daiBanFragment1 = new DaiBanHandleFragment(1);
        daiBanFragment1.setTransmit(this);

        yiBanFragment1 = new YiBanHandleFragment(1);
        yiBanFragment1.setTransmit(this);

        fragmentSendList.add(asSignFragment1);
        fragmentSendList.add(weiJieShouFragment1);
        fragmentSendList.add(daiBanFragment1);
        fragmentSendList.add(yiBanFragment1);

        fragmentReciveList = new ArrayList<>();
        yiShouFragment2 = new YiShouHandleFragment();
        yiShouFragment2.setTransmit(this);
        weiJieShouFragment2 = new WeiJieShouHandleFragment(2);
        weiJieShouFragment2.setTransmit(this);

        daiBanFragment2 = new DaiBanHandleFragment(2);
        daiBanFragment2.setTransmit(this);

        yiBanFragment2 = new YiBanHandleFragment(2);
        yiBanFragment2.setTransmit(this);

        fragmentReciveList.add(yiShouFragment2);
        fragmentReciveList.add(weiJieShouFragment2);
        fragmentReciveList.add(daiBanFragment2);
        fragmentReciveList.add(yiBanFragment2);
    }

    /**
     * 1 means the receive side is shown and 2 the send side; starts at 1, so the first adapter
     * gets the receive list. The count callbacks read it to decide whether to fill per-status
     * badges.
     */
    private int type = 1;

    /**
     * Setting the offscreen limit to the list size, 4 here, keeps every page alive, so swiping or
     * swapping sides does not recreate fragments.
     */
    private void initVpAndTab() {
        //中间vp
        if (type == 2) {

            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentSendList, titleList);

            viewpage.setAdapter(pagerAdapter);
            viewpage.setOffscreenPageLimit(fragmentSendList.size());
            LogUtil.e(TAG, "进入了发送方");
        } else {

            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentReciveList, titleList);

            viewpage.setAdapter(pagerAdapter);
            viewpage.setOffscreenPageLimit(fragmentReciveList.size());
            LogUtil.e(TAG, "进入了接收方方");
        }

        // The adapter is new at this point, so this only forces the ViewPager to query it again.
        pagerAdapter.notifyDataSetChanged();


    }

    private boolean flagChirldren;

    /**
     * Copies titleArray into titleList, then seeds the send badge from the static
     * WorkFragment.sendNum: for example 3 shows "3", while 0 or a negative value clears the badge.
     */
    private void initTitle() {
        titleList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            titleList.add(titleArray[i]);
        }

        if (WorkFragment.sendNum > 0) {
            rl_send.setText(WorkFragment.sendNum + "");
        } else {
            rl_send.clear();
        }
    }

    private int custType;
    //延迟切换到对应的页面

    public void requestDate(String title, int statusClick, int timeSelect, String lxSelct) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                viewpage.setCurrentItem(statusClick);

            }
        }, 100);

    }

    /**
     * Label of the last filter button pressed, written by onClick.
     */
    private String curLx = "全部";

    /**
     * Runs after initData. The title layout is chosen by isFlagChirldren, and the same flag later
     * picks rl_recieve or rl_recieve2 for the receive total, so the badge updated is the one
     * inside the visible layout.
     */
    private void init() {

        rlPublish.setVisibility(View.VISIBLE);
        if (getBaseUser().isFlagChirldren()) {
            ll_recieve_title.setVisibility(View.VISIBLE);
            ll_recieve_only.setVisibility(View.GONE);
        } else {
            ll_recieve_only.setVisibility(View.VISIBLE);
            ll_recieve_title.setVisibility(View.GONE);
        }

        // Unlocking the end drawer allows it to be swiped open as well as opened through
        // openRightLayout.
        dl_assigh.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);

        showFilterFragment();
        // Every badge starts empty; counts appear only once the requests started in onResume
        // return.
        rl_send.clear();
        rl_recieve.clear();
        rl_recieve2.clear();
        rdl_weijieshou.clear();
        rdl_daiban.clear();
        rdl_daishen.clear();

        bt_all.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private boolean clickSend = false;

    /**
     * One handler for every clickable view; it branches on the view ID and does nothing for IDs
     * without a case.
     */
    @OnClick({R.id.back_title_ok, R.id.back_title_back, R.id.bt_all, R.id.bt_daiban, R.id.bt_weijieshou, R.id.rl_publish, R.id.rl_recieve, R.id.rl_send, R.id.bt_daishen, R.id.bt_yiban})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches to the send side: restyles both tab titles, clears the three per-status
            // badges so receive-side numbers do not linger, and sets type to 2 so the send
            // response may refill them.
            case R.id.rl_send:
                tv_receive.setBackgroundResource(R.drawable.bg_title_receive_unclick);
                tv_receive.setTextColor(Color.WHITE);
                tv_send.setBackgroundResource(R.drawable.bg_title_send_clicked);
                tv_send.setTextColor(Color.parseColor("#5abb54"));
                rdl_daiban.clear();
                rdl_weijieshou.clear();
                rdl_daishen.clear();

                showLoadDialog();
                type = 2;
                getSendCount();
                clickSend = true;


                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 200);

                dissMissLoad();

                // Hands the send fragments to the existing adapter instead of building a new one.
                pagerAdapter.setFragments(fragmentSendList);
                break;
            // Mirror of the send branch for the receive side; type becomes 1, so only the receive
            // response fills the per-status badges.
            case R.id.rl_recieve:

                tv_receive.setBackgroundResource(R.drawable.bg_title_receive_clicked);
                tv_receive.setTextColor(Color.parseColor("#5abb54"));
                tv_send.setBackgroundResource(R.drawable.bg_title_send_unclick);
                tv_send.setTextColor(Color.WHITE);

                getRecieveCount();

                clickSend = false;
                type = 1;

                rdl_daiban.clear();
                rdl_weijieshou.clear();
                rdl_daishen.clear();

                showLoadDialog();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 200);

                dissMissLoad();
                pagerAdapter.setFragments(fragmentReciveList);
                break;
            case R.id.back_title_ok:
                break;
            case R.id.back_title_back:
                finish();
                break;
            // Each filter button pairs a page index with a label: bt_all 0, bt_weijieshou 1,
            // bt_daiban 2, bt_daishen 3 and bt_yiban 4.
            case R.id.bt_all:
                setTextColor(0);
                curLx = "全部";
                requestDate("", 0, 0, curLx);
                break;
            case R.id.bt_daiban:
                setTextColor(2);
                curLx = "待办";
                requestDate("", 2, 0, curLx);
                break;
            case R.id.bt_daishen:
                setTextColor(3);
                curLx = "待审核";
                requestDate("", 3, 0, curLx);
                break;
            case R.id.bt_weijieshou:
                setTextColor(1);
                curLx = "待接收";
                requestDate("", 1, 0, curLx);
                break;
            case R.id.bt_yiban:
                setTextColor(4);
                curLx = "办结";
                requestDate("", 4, 0, curLx);
                break;

            // Opens EarlyWarningHandleActivity with no extra data.
            case R.id.rl_publish:
                //预警发布;
                RogerUtils.SwitchActivity(this, EarlyWarningHandleActivity.class, null);
                break;

        }
    }

    /**
     * Colors the button for the given page with colorPrimary and the others black. Only 0 to 3
     * have a case; any other value leaves every color as it was.
     */
    private void setTextColor(int posttion) {
        switch (posttion) {
            case 0:
                bt_all.setTextColor(getResources().getColor(R.color.colorPrimary));
                bt_daiban.setTextColor(getResources().getColor(R.color.black));
                bt_yiban.setTextColor(getResources().getColor(R.color.black));
                bt_daishen.setTextColor(getResources().getColor(R.color.black));
                bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                bt_weijieshou.setTextColor(getResources().getColor(R.color.colorPrimary));
                bt_all.setTextColor(getResources().getColor(R.color.black));
                bt_daiban.setTextColor(getResources().getColor(R.color.black));
                bt_yiban.setTextColor(getResources().getColor(R.color.black));
                bt_daishen.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                bt_daiban.setTextColor(getResources().getColor(R.color.colorPrimary));
                bt_yiban.setTextColor(getResources().getColor(R.color.black));
                bt_daishen.setTextColor(getResources().getColor(R.color.black));
                bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                bt_all.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                bt_yiban.setTextColor(getResources().getColor(R.color.colorPrimary));
                bt_daishen.setTextColor(getResources().getColor(R.color.black));
                bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                bt_all.setTextColor(getResources().getColor(R.color.black));
                bt_daiban.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    //右侧筛选栏
    private void showFilterFragment() {
        getFragmentManager().beginTransaction().replace(R.id.assigh_drawer_right_content, new AssighSearchFragment()).commit();
    }


    /**
     * setContentView must come before ButterKnife.bind, because bind finds views in the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_handleassigh);
        ButterKnife.bind(this);
        mInstance = this;

        // An exception from initData or init is printed and swallowed, so the activity still
        // opens, possibly with the pager or drawer only partly set up.
        try {

            initData();
            init();
        } catch (Exception o_O) {
            o_O.printStackTrace();
        }

        // Keeps the highlighted filter button in step with the page, whether the page changed by
        // swipe or through requestDate.
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


    /**
     * Re-queries both counts every time the screen becomes visible, including the first time, so
     * the badges cleared in init get filled.
     */
    @Override
    protected void onResume() {
        super.onResume();


        try {
            //获取发送方和接收方数量
            getRecieveCount();
            getSendCount();
        } catch (Exception o_O) {
            o_O.printStackTrace();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        rl_send.clear();


    }

    //我发送的
    private void getSendCount() {
        HashMap<String, String> parmas = new HashMap<>();
        String type = "1";
        parmas.put("type", type);
        Log.e("test", AppConfig.GETINSIDELISTSTATISTICS()+new Gson().toJson(parmas));
        // Posts JSON with the session cookie from RGApplication; the request is asynchronous and
        // its result is handled only in the callback below.
        OkHttpUtils.postString().url(AppConfig.GETINSIDELISTSTATISTICS()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(parmas)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, final Exception e, int id) {
                // A failed request is only logged; badges keep their previous values.
                Log.e("test", "已发送数量异常:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("test", "已发送数量响应:" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A returnCode of "20011" shows the exception dialog, but parsing continues
                    // below. A response without returnCode throws, and the catch at the end
                    // ignores the whole response.
                    if (jsonObject.getString("returnCode").equals("20011")) {
                        UiTipUtil.showExceptionDialog(SubAsSignHandleActivity.this);
                    }
                    Gson gson = new Gson();
                    AssignSendCountBean countBean = gson.fromJson(response, AssignSendCountBean.class);

                    // Each entry has an id, a display name and an integer value; a null list
                    // throws in the loop and is caught below.
                    List<AssignSendCountBean.ReturnData> returnDatas = countBean.getReturnData();
                    int daibannum = 0, weijieshounum = 0, banjiedaishennumS=0;
                    for (AssignSendCountBean.ReturnData returnData : returnDatas) {
                        if (returnData.getId().equals("quanBu")) {
                            bt_all.setText(returnData.getName());
                        }

                        if (returnData.getId().equals("1")) {
                            bt_weijieshou.setText(returnData.getName());
                            weijieshounum = returnData.getValue();
                            // A positive count fills the badge only while the send side is shown,
                            // but a zero count clears the badge whichever side is shown.
                            if (weijieshounum > 0) {
                                if (SubAsSignHandleActivity.this.type == 2)
                                    rdl_weijieshou.setText(weijieshounum + "");
                            }else {
                                rdl_weijieshou.clear();
                            }
                        }
                        // The banJieDaiShen entry is read only while type is 2, so on the receive
                        // side its value is not added to the send total.
                        if (returnData.getId().equals("banJieDaiShen") && SubAsSignHandleActivity.this.type == 2) {
                            bt_daishen.setText(returnData.getName());
                            banjiedaishennumS = returnData.getValue();
                            if (banjiedaishennumS > 0) {
                                if (SubAsSignHandleActivity.this.type == 2)
                                    rdl_daishen.setText(banjiedaishennumS + "");
                            }else {
                                rdl_daishen.clear();
                            }
                        }

                        if (returnData.getId().equals("2")) {
                            bt_daiban.setText(returnData.getName());
                            daibannum = returnData.getValue();
                            if (daibannum > 0) {
                                if (SubAsSignHandleActivity.this.type == 2)
                                    rdl_daiban.setText(daibannum + "");
                            }else {
                                rdl_daiban.clear();
                            }
                        }
                        if (returnData.getId().equals("3")) {
                            bt_yiban.setText(returnData.getName());
                        }
                    }
                    // Send total is the sum of ids 1, 2 and banJieDaiShen. For example, with
                    // values 2, 3 and 0 it is 5 and rl_send shows "5"; a total of 0 clears the
                    // badge.
                    int a = daibannum + weijieshounum+banjiedaishennumS;
                    if (getBaseUser().isFlagChirldren()) {
                        if (a > 0) {
                            rl_send.setText(a + "");
                        } else {
                            rl_send.clear();
                        }
                    } else {
                        if (a > 0) {
                            rl_send.setText(a + "");
                        } else {
                            rl_send.clear();
                        }
                    }

                } catch (Exception o_O) {
                    o_O.printStackTrace();
                }
            }
        });
    }

    //我接收的
    private void getRecieveCount() {
        HashMap<String, String> parmas = new HashMap<>();
        String type = "2";
        parmas.put("type", type);
        OkHttpUtils.postString().url(AppConfig.GETINSIDELISTSTATISTICS()).addHeader("cookie", RGApplication.getInstance().getSession()).content(new Gson().toJson(parmas)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, final Exception e, int id) {
                Log.e("test", "已接收数量异常:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("test", "已接收数量响应:" + response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("returnCode").equals("20011")) {
                        UiTipUtil.showExceptionDialog(SubAsSignHandleActivity.this);
                    }
                    Gson gson = new Gson();
                    AssignRecieveCountBean countBean = gson.fromJson(response, AssignRecieveCountBean.class);

                    // The receive bean's list is read through AssignSendCountBean.ReturnData, so
                    // both responses are handled as the same entry shape.
                    List<AssignSendCountBean.ReturnData> returnDatas = countBean.getReturnData();
                    int daibannum = 0, weijieshounum = 0, banjiedaishennumS=0;
                    for (AssignSendCountBean.ReturnData returnData : returnDatas) {
                        if (returnData.getId().equals("quanBu")) {
                            bt_all.setText(returnData.getName());
                        }

                        if (returnData.getId().equals("1")) {
                            bt_weijieshou.setText(returnData.getName());
                            weijieshounum = returnData.getValue();
                            if (weijieshounum > 0) {
                                if (SubAsSignHandleActivity.this.type == 1)
                                    rdl_weijieshou.setText(weijieshounum + "");
                            }else {
                                rdl_weijieshou.clear();
                            }
                        }
                        if (returnData.getId().equals("2")) {
                            bt_daiban.setText(returnData.getName());
                            daibannum = returnData.getValue();
                            if (daibannum > 0) {
                                if (SubAsSignHandleActivity.this.type == 1)
                                    rdl_daiban.setText(daibannum + "");
                            }else {
                                rdl_daiban.clear();
                            }
                        }
                        // Unlike the send callback, banJieDaiShen is read on either side, so it
                        // always counts toward the receive total.
                        if (returnData.getId().equals("banJieDaiShen")) {
                            bt_daishen.setText(returnData.getName());
                            banjiedaishennumS = returnData.getValue();
                            if (banjiedaishennumS > 0) {
                                if (SubAsSignHandleActivity.this.type == 1)
                                    rdl_daishen.setText(banjiedaishennumS + "");
                            }else {
                                rdl_daishen.clear();
                            }
                        }

                        if (returnData.getId().equals("3")) {
                            bt_yiban.setText(returnData.getName());
                        }
                    }
                    // The receive total goes to rl_recieve when isFlagChirldren is true and to
                    // rl_recieve2 otherwise, which is the badge inside the layout that init made
                    // visible.
                    int a = daibannum + weijieshounum+banjiedaishennumS;
                    if (getBaseUser().isFlagChirldren()) {
                        if (a > 0) {
                            rl_recieve.setText(a + "");
                        } else {
                            rl_recieve.clear();
                        }
                    } else {
                        if (a > 0) {
                            rl_recieve2.setText(a + "");
                        } else {
                            rl_recieve2.clear();
                        }
                    }

                } catch (Exception o_O) {
                    o_O.printStackTrace();
                }
            }
        });
    }



    /**
     * Called by fragments through Transmit; re-queries both sides because an action on one side
     * can change counts on the other.
     */
    @Override
    public void fresh() {
        try {

            //获取发送方和接收方数量
            getRecieveCount();
            getSendCount();
        } catch (Exception o_O) {
            o_O.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds v; the flags value 0 means no extra hide
     * conditions.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


    }

    //侧边栏;
    public void openRightLayout() {
        dl_assigh.openDrawer(Gravity.END);
    }

}
