/*
 * Hosts the assignment screen: a ViewPager of list fragments under a row of filter buttons, with
 * one of two layouts chosen by AppConfig.CustType (below 2 or not). onCreate binds the views, sets
 * up the title bar and header, builds the fragment lists and the adapter, then listens for page
 * changes. On each page change it highlights the matching button and copies the time and type
 * filters from the selected fragment's static instance. Button taps highlight a button and switch
 * pages through requestDate after a 500 ms delay. onResume, and any message reaching mHandler,
 * fetch counts from the server and write them into button labels and red-dot badges.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.ViewPagerAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsSignFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiBanFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiShenFragment;
import com.roger.rogersesiment.mrsun.fragment.WeiJieShouFragment;
import com.roger.rogersesiment.mrsun.fragment.YiBanFragment;
import com.roger.rogersesiment.mrsun.fragment.YiShouFragment;
import com.roger.rogersesiment.mrsun.model.AssignRecieveCountBean;
import com.roger.rogersesiment.mrsun.model.AssignSendCountBean;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.RedDotLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

// 我的通报交办模块
public class AsSignHandleActivity extends Base2Activity {
    /**
     * The generated view binder fills these fields during ButterKnife.bind in onCreate, which is
     * why they are package-visible rather than private.
     */
    @Bind(R.id.titleView)
    BackTitle backTitle;
    @Bind(R.id.viewpage)
    ViewPager viewPager;
    @Bind(R.id.bt_all)
    Button bt_all;
    @Bind(R.id.bt_daiban)
    Button bt_daiban;
    @Bind(R.id.bt_yiban)
    Button bt_yiban;
    @Bind(R.id.bt_recieve)
    Button bt_recieve;
    @Bind(R.id.bt_send)
    Button bt_send;
    @Bind(R.id.bt_daishen)
    Button bt_daishen;
    @Bind(R.id.bt_weijieshou)
    Button bt_weijieshou;
    @Bind(R.id.ll_asign_head1)
    LinearLayout ll_asign_head1;
    @Bind(R.id.ll_asign_head2)
    LinearLayout ll_asign_head2;

    @Bind(R.id.rdl_receive)
    RedDotLayout rdl_receive;
    @Bind(R.id.rdl_daiban)
    RedDotLayout rdl_daiban;
    @Bind(R.id.rdl_daishen)
    RedDotLayout rdl_daishen;

    /**
     * Read from the base user in onCreate. When true, bt_send is shown and the receive-side pager
     * gets a second page.
     */
    private boolean flagChirldren;
    /**
     * Copied from AppConfig.CustType. Every layout and click branch tests custType < 2, and the
     * log line in onCreate labels 0 and 1 as national and provincial levels.
     */
    private int custType;

    /**
     * initTitle copies this array into titleList, which goes to the pager adapter.
     */
    private String[] titleArray = {"全部"};
    private String[] titleBanJieArray = {"不限", "待办结", "已办结"};
    private String[] lxBanJieArray = {"全部", "待办", "办结"};
    private String[] titleJieShouArray = {"不限", "待收到", "已收到"};
    private String[] lxJieShouArray = {"全部", "待收", "已收"};
    private List<String> titleList;
    /**
     * fragmentSendList backs the pager when custType < 2, with five pages whose indices 0–4 match
     * the cases in setTextColor. fragmentReciveList backs it otherwise, with one or two pages.
     */
    private List<Fragment> fragmentSendList;
    private List<Fragment> fragmentReciveList;

    ViewPagerAdapter pagerAdapter;

    /**
     * Index of the page last selected. It is written only in onPageSelected, because requestDate's
     * parameter of the same name shadows this field.
     */
    private int statusClick = 0;//第几个fragment
    private int timeSelect = 0;//时间选择
    /**
     * Type label of the current filter. Button taps set it, and onPageSelected may overwrite it
     * with the selected fragment's own value.
     */
    private String curLx = "全部";//当前类型

    /**
     * Set in onCreate, so getmInstance returns the most recently created instance of this
     * activity.
     */
    public static AsSignHandleActivity mInstance;
    public static AsSignHandleActivity getmInstance() {
        return mInstance;
    }


    // 定时刷新交办数量
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message refreshes the counts and then queues another message (what 100) five
            // seconds later. Once something sends the first message, the refresh repeats until
            // pending messages are removed from mHandler.
            getRecieveCount();
            mHandler.sendEmptyMessageDelayed(100, 5000);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigh);
        // Binding must follow setContentView so the required views exist, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);
        mInstance = this;
        // flagChirldren and custType are set first because initView and initDate both branch on
        // them.
        flagChirldren = getBaseUser().isFlagChirldren();
        custType = AppConfig.CustType;
        LogUtil.d("custType","0国家1省级2市州3区县4街道5输定网站6独立单位,custtype为："+custType);
        // Any exception while setting up views or pages is only printed. The activity then stays
        // open with a header or pager that may be only partly set up.
        try {
            initView();
            initDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For custType < 2, only pages 0, 2 and 4 read their time and type filters from a
                // fragment's static instance; on pages 1 and 3 timeSelect and curLx keep their
                // previous values. Example: swiping to page 2 copies DaiBanFragment's
                // getTimeSelect and getLxSelect into timeSelect and curLx.
                if (custType < 2) {
                    if (position == 0) {
                        timeSelect = AsSignFragment.getmInstance().getTimeSelect();
                        curLx = AsSignFragment.getmInstance().getLxSelect();
                    } else if (position == 2) {
                        timeSelect = DaiBanFragment.getmInstance().getTimeSelect();
                        curLx = DaiBanFragment.getmInstance().getLxSelect();
                    } else if (position == 4) {
                        timeSelect = YiBanFragment.getmInstance().getTimeSelect();
                        curLx = YiBanFragment.getmInstance().getLxSelect();
                    }
                } else {
                    // Here page 0 is the YiShouFragment list. Page 1, which exists only when
                    // flagChirldren added it, is AsSignFragment.
                    if (position == 0) {//已收
                        timeSelect = YiShouFragment.getmInstance().getTimeSelect();
                        curLx = YiShouFragment.getmInstance().getLxSelect();
                    } else if (position == 1) {
                        timeSelect = AsSignFragment.getmInstance().getTimeSelect();
                        curLx = AsSignFragment.getmInstance().getLxSelect();
                    }
                }

                // Highlighting and recording the page here means a swipe and a button tap end in
                // the same state.
                setTextColor(position);
                statusClick = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the chosen type and time, then moves the pager to the given page after 500 ms.
     * setCurrentItem fires onPageSelected only when the page actually changes. When it does, curLx
     * and timeSelect set here can be replaced on pages 0, 2 and 4 by that fragment's values.
     */
    public void requestDate(String title, final int statusClick, int timeSelect, String lxSelct) {
        curLx = lxSelct;
        this.timeSelect = timeSelect;

        // new Handler() attaches to the calling thread's looper; the callers here are click
        // handlers, so the delayed page switch runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(statusClick);
            }
        }, 500);
    }

    /**
     * The order matters: titleList and both fragment lists must exist before initVpAndTab hands
     * them to the adapter.
     */
    private void initDate() {
        initTitle();
        initFragment();
        initVpAndTab();
    }

    /**
     * Picks the fragment list by custType. The offscreen limit equals the list size so no page is
     * destroyed when swiped away; with five send-side pages the limit is 5.
     */
    private void initVpAndTab() {
        if (custType < 2) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentSendList, titleList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(fragmentSendList.size());
        } else {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentReciveList, titleList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(fragmentReciveList.size());
        }
    }


    private void initTitle() {
        titleList = new ArrayList<String>();
        for (int i = 0; i < titleArray.length; i++) {
            titleList.add(titleArray[i]);
        }
    }

    /**
     * Builds both lists whatever custType is, though only one reaches the adapter. The send-side
     * order (0 AsSign, 1 WeiJieShou, 2 DaiBan, 3 DaiShen, 4 YiBan) must match the indices used in
     * onClick, setTextColor and onPageSelected.
     */
    private void initFragment() {
        fragmentSendList = new ArrayList<Fragment>();
        fragmentSendList.add(new AsSignFragment());
        fragmentSendList.add(new WeiJieShouFragment(1));
        fragmentSendList.add(new DaiBanFragment(1));
        fragmentSendList.add(new DaiShenFragment(1));
        fragmentSendList.add(new YiBanFragment(1));

        fragmentReciveList = new ArrayList<Fragment>();
        // With flagChirldren, the receive side gets a second page at index 1, which bt_send opens;
        // without it, only page 0 exists and bt_send is hidden in initView.
        if (flagChirldren) {
            fragmentReciveList.add(new YiShouFragment());
            fragmentReciveList.add(new AsSignFragment());

        } else {
            fragmentReciveList.add(new YiShouFragment());
        }

    }

    /**
     * Refreshes the badge counts each time the screen comes back to the foreground. An exception
     * while building the request is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            getRecieveCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows ll_asign_head1 for custType < 2 and ll_asign_head2 otherwise. It highlights bt_all or
     * bt_recieve, matching the pager's starting page 0.
     */
    private void initView() {
        if (custType < 2) {
            ll_asign_head1.setVisibility(View.VISIBLE);
            bt_all.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ll_asign_head2.setVisibility(View.VISIBLE);
            bt_recieve.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Both branches hide the ok view and the right text, so the "发布" label is set but not
        // shown. flagChirldren only decides whether bt_send is visible.
        if (flagChirldren) {
            backTitle.getOkView().setVisibility(View.GONE);
            backTitle.getTv_right().setVisibility(View.GONE);
            backTitle.getTv_right().setText("发布");
            bt_send.setVisibility(View.VISIBLE);
        } else {
            bt_send.setVisibility(View.GONE);
            backTitle.getOkView().setVisibility(View.GONE);
            backTitle.getTv_right().setVisibility(View.GONE);
        }
        backTitle.getTitleView().setText("通报交办");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backTitle.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AsSignHandleActivity.this, EarlyWarningActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // EarlyWarningActivity is started in a new task with the extra "index" set to 1.
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * The same tap maps to pages by custType, and a button from the other header falls to default
     * and does nothing. Example: with custType 0, bt_daishen highlights index 3, sets curLx to
     * "办结待审" and moves to page 3 after 500 ms.
     */
    @OnClick({R.id.bt_all, R.id.bt_daiban, R.id.bt_yiban, R.id.bt_recieve, R.id.bt_send, R.id.bt_daishen, R.id.bt_weijieshou})
    public void onClick(View view) {
        if (custType < 2) {
            switch (view.getId()) {
                case R.id.bt_all:
                    setTextColor(0);
                    curLx = "全部";
                    requestDate("", 0, 0, curLx);
                    break;
                case R.id.bt_weijieshou:
                    setTextColor(1);
                    curLx = "未接收";
                    requestDate("", 1, 0, curLx);
                    break;
                case R.id.bt_daiban:
                    setTextColor(2);
                    curLx = "已接收";
                    requestDate("", 2, 0, curLx);
                    break;
                case R.id.bt_daishen:
                    setTextColor(3);
                    curLx = "办结待审";
                    requestDate("", 3, 0, curLx);
                    break;
                case R.id.bt_yiban:
                    setTextColor(4);
                    curLx = "办结";
                    requestDate("", 4, 0, curLx);
                    break;
                default:
                    break;
            }
        } else {
            // For custType 2 and above, bt_send targets page 1. That page exists only when
            // flagChirldren added a second fragment, the same case in which bt_send is made
            // visible.
            switch (view.getId()) {
                case R.id.bt_recieve:
                    setTextColor(0);
                    curLx = "已收";
                    requestDate("", 0, 0, curLx);
                    break;
                case R.id.bt_send:
                    setTextColor(1);
                    curLx = "全部";
                    requestDate("", 1, 0, curLx);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Paints the button for position in colorPrimary and the other buttons in its row black.
     * position must be a page index of the active header; any other value changes nothing.
     */
    private void setTextColor(int position) {
        if (custType < 2) {
            switch (position) {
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
                    bt_daishen.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                    bt_all.setTextColor(getResources().getColor(R.color.black));
                    bt_daiban.setTextColor(getResources().getColor(R.color.black));
                    bt_yiban.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 4:
                    bt_yiban.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_daishen.setTextColor(getResources().getColor(R.color.black));
                    bt_weijieshou.setTextColor(getResources().getColor(R.color.black));

                    bt_all.setTextColor(getResources().getColor(R.color.black));
                    bt_daiban.setTextColor(getResources().getColor(R.color.black));
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    bt_recieve.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_send.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 1:
                    bt_send.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_recieve.setTextColor(getResources().getColor(R.color.black));
                    break;
                default:
                    break;
            }
        }
    }



    private void getRecieveCount() {
        // Gson turns this map into the request body {"type":"1"}.
        final HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");



        // Posts the JSON body with the session cookie as the "cookie" header to the
        // assignment-count URL. The response callback then writes into the bound buttons and
        // badges.
        OkHttpUtils
                .postString()
                .url(AppConfig.GETASSIGNMLISTFORMOBILE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(
                        new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and labels and badges keep their
                        // previous values.
                        LogUtil.e("test", "异常==" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("test", "response==" + AppConfig.GETASSIGNMLISTFORMOBILE());
                        LogUtil.d("test", "response==" + response);
                        try {
                            JSONObject j = new JSONObject(response);
                            // returnCode "20011" opens the exception dialog, but parsing still
                            // continues. A response without returnCode throws here and skips every
                            // update below.
                            if (j.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(AsSignHandleActivity.this);
                            }
                            // Gson parses the same response again into the count bean. If
                            // returnData is absent the list is null, the loop throws, and the
                            // catch below swallows it.
                            AssignRecieveCountBean assignRecieveCountBean = new Gson().fromJson(response, AssignRecieveCountBean.class);
                            List<AssignSendCountBean.ReturnData> returnDataList = assignRecieveCountBean.getReturnData();
                            int daibannum = 0, weijieshounum = 0, banjiedaishennumS = 0;
                            // Entries are matched by id, and unknown ids are ignored. Names become
                            // button labels and values drive the badges. Example: weiJieShou with
                            // value 3 labels bt_weijieshou and shows "3" on rdl_receive, while
                            // value 0 clears that badge. quanBu and banJie update only the labels.
                            for (AssignSendCountBean.ReturnData r : returnDataList) {
                                if (r.getId().equals("quanBu")) {
                                    bt_all.setText(r.getName());


                                }
                                if (r.getId().equals("weiJieShou")) {
                                    bt_weijieshou.setText(r.getName());
                                    weijieshounum = r.getValue();
                                    if (weijieshounum > 0) {
                                        rdl_receive.setText(weijieshounum + "");
                                    } else {
                                        rdl_receive.clear();
                                    }

                                }
                                if (r.getId().equals("daiBan")) {
                                    bt_daiban.setText(r.getName());
                                    daibannum = r.getValue();
                                    if (daibannum > 0) {
                                        rdl_daiban.setText(daibannum + "");
                                    } else {
                                        rdl_daiban.clear();
                                    }

                                }
                                if (r.getId().equals("banJieDaiShen")) {
                                    bt_daishen.setText(r.getName());
                                    banjiedaishennumS = r.getValue();
                                    if (banjiedaishennumS > 0) {
                                        rdl_daishen.setText(banjiedaishennumS + "");
                                    } else {
                                        rdl_daishen.clear();
                                    }

                                }
                                if (r.getId().equals("banJie")) {
                                    bt_yiban.setText(r.getName());
                                }
                            }
                            int totalNum = daibannum + weijieshounum + banjiedaishennumS;

                        } catch (Exception e) {
                            // A parse error stops the loop where it happens; updates from entries
                            // already handled stay on screen.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
