/*
 * Shows assignment tasks in a ViewPager with five status pages. It switches between a receive-side
 * set and a send-side set of fragments, and red badges show per-status counts fetched from the
 * server. onCreate binds the views, builds both fragment lists and the adapter, then sets up the
 * title area and the filter drawer. Tapping a status button and swiping to a page both go through
 * setTextColor, so the highlighted button follows the current page. getRecieveCount and
 * getSendCount post the same request with a different type value; each fills the per-status badges
 * only while the type field matches its own side, and the type and clickSend fields decide what
 * onResume and fresh reload.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.content.Context;
import android.content.Intent;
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
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.adapter.ViewPagerAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsSignFragment;
import com.roger.rogersesiment.mrsun.fragment.AssighSearchFragment;
import com.roger.rogersesiment.mrsun.fragment.BaseReFreshFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiBanFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiShenFragment;
import com.roger.rogersesiment.mrsun.fragment.WeiJieShouFragment;
import com.roger.rogersesiment.mrsun.fragment.WorkFragment;
import com.roger.rogersesiment.mrsun.fragment.YiBanFragment;
import com.roger.rogersesiment.mrsun.fragment.YiShouFragment;
import com.roger.rogersesiment.mrsun.model.AssignRecieveCountBean;
import com.roger.rogersesiment.mrsun.model.AssignSendCountBean;
import com.roger.rogersesiment.view.RedDotLayout;
import com.roger.rogersesiment.view.RedLayout;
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
 * Implements Transmit so that each fragment given this activity through setTransmit can call
 * fresh, which reloads the counts for the side on screen.
 */
public class SubAsSignActivity extends Base2Activity implements BaseReFreshFragment.Transmit {

    @Bind(R.id.ll_recieve_title)
    LinearLayout ll_recieve_title;//接收方框
    @Bind(R.id.ll_recieve_only)
    LinearLayout ll_recieve_only;//列表页面的单一接收
    @Bind(R.id.dl_assigh)
    DrawerLayout dl_assigh;
    /**
     * 标题
     */
    @Bind(R.id.rl_recieve)
    RedDotLayout rl_recieve;

    @Bind(R.id.rl_recieve2)
    RedDotLayout rl_recieve2;

    @Bind(R.id.rl_send)
    RedDotLayout rl_send;

    @Bind(R.id.rdl_daishen)
    RedLayout rdl_daishen;

    @Bind(R.id.rdl_weijieshou)
    RedLayout rdl_weijieshou;
    @Bind(R.id.rdl_daiban)
    RedLayout rdl_daiban;

    /**
     * Set to this activity in onCreate, giving static access to the most recently created
     * instance.
     */
    public static SubAsSignActivity mInstance;
    public final String TAG = "SubAsSignActivity";
    @Bind(R.id.viewpage)
    ViewPager viewpage;


    @Bind(R.id.tv_receive)
    TextView tv_receive;

    @Bind(R.id.tv_send)
    TextView tv_send;

    @Bind(R.id.bt_all)
    Button bt_all;


    /**
     * Created once in initVpAndTab. Later side switches replace its fragments through setFragments
     * instead of building a new adapter.
     */
    ViewPagerAdapter pagerAdapter;

    private FragmentManager fm;

    private List<String> titleList;

    /**
     * Both lists hold five pages in the same order: index 0 is the side's first page, then
     * WeiJieShou, DaiBan, DaiShen and YiBan at 1 to 4. These indices match the button positions
     * used by setTextColor and requestDate.
     */
    private List<Fragment> fragmentSendList;
    private List<Fragment> fragmentReciveList;

    /**
     * Copied into titleList by initTitle and handed to the adapter as page titles.
     */
    private String[] titleArray = new String[]{"全部"};

    private int custType;

    private boolean flagChirldren;

    //1 接收方，2 发送方
    private int type = 1;

    /**
     * Holds the label of the last status button tapped and is passed along to requestDate.
     */
    private String curLx = "全部";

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
    SearchLayout priFocusTitle;//title
    @Bind(R.id.ll_subassign_title)
    LinearLayout ll_subassign_title;

    //接收方对应的页面
    DaiBanFragment daiBanFragment2;
    /**
     * Receive-side fragments are built with constructor argument 2 and send-side ones with 1.
     * YiShouFragment and AsSignFragment take no argument.
     */
    YiShouFragment yiShouFragment2;
    WeiJieShouFragment weiJieShouFragment2;
    DaiShenFragment daiShenFragment2;
    YiBanFragment yiBanFragment2;
    //发送方对应的页面
    DaiBanFragment daiBanFragment1;
    AsSignFragment asSignFragment1;
    WeiJieShouFragment weiJieShouFragment1;
    DaiShenFragment daiShenFragment1;

    YiBanFragment yiBanFragment1;

    /**
     * Set true by a tap on the send title and false by a tap on the receive title. onResume reads
     * it so that receive counts are not reloaded while the send side is shown.
     */
    private boolean clickSend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_assigh);
        // Binding must come before initData and init, because both read bound views; for example,
        // initTitle writes the rl_send badge.
        ButterKnife.bind(this);
        mInstance = this;
        // An exception during setup is printed and swallowed, so the screen still appears and the
        // page listener below is still added.
        try {
            initData();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Swiping to a page highlights the status button with the same index, just as a tap on
        // that button does.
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

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Counts are reloaded each time the screen returns. If the send side was last picked,
            // only send counts are fetched; otherwise both are. Each reply fills its per-status
            // badges only if type still matches its side.
            if (!clickSend) {
                getRecieveCount();
                getSendCount();
            } else {
                getSendCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rl_send.clear();
        Log.w("ct--", "onDestroy sub === ");
    }

    /**
     * Chooses the title layout from the user's isFlagChirldren flag. When true, it shows
     * ll_recieve_title and hides ll_recieve_only; when false, it shows ll_subassign_title and
     * hides ll_recieve_title. It then unlocks the end drawer, loads the filter fragment into it,
     * clears every badge and highlights bt_all to match page 0.
     */
    private void init() {
        Log.w("ct--", "SubAsSignActivityinit isFlagChirldren == " + getBaseUser().isFlagChirldren());
        if (getBaseUser().isFlagChirldren()) {
            ll_recieve_title.setVisibility(View.VISIBLE);
            ll_recieve_only.setVisibility(View.GONE);
        } else {
            ll_subassign_title.setVisibility(View.VISIBLE);
            ll_recieve_title.setVisibility(View.GONE);
        }
        dl_assigh.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        showFilterFragment();
        // Because init runs after initData, this clears the value initTitle copied from
        // WorkFragment.sendNum. The badge is filled again when getSendCount answers.
        rl_send.clear();
        rl_recieve.clear();
        rl_recieve2.clear();
        rdl_weijieshou.clear();
        rdl_daiban.clear();
        rdl_daishen.clear();
        bt_all.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Order matters here: titleList and both fragment lists must exist before initVpAndTab passes
     * them to the adapter. If any step throws, the error is printed and the later steps are
     * skipped.
     */
    private void initData() {
        try {
            initTitle();
            initFragment();
            initVpAndTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds ten fragment instances, five per side, and registers this activity as the Transmit of
     * each one so any of them can trigger fresh.
     */
    private void initFragment() {
        fragmentSendList = new ArrayList<>();
        asSignFragment1 = new AsSignFragment();
        asSignFragment1.setTransmit(this);
        weiJieShouFragment1 = new WeiJieShouFragment(1);
        weiJieShouFragment1.setTransmit(this);
        daiBanFragment1 = new DaiBanFragment(1);
        daiBanFragment1.setTransmit(this);
        daiShenFragment1 = new DaiShenFragment(1);
        daiShenFragment1.setTransmit(this);
        yiBanFragment1 = new YiBanFragment(1);
        yiBanFragment1.setTransmit(this);
        fragmentSendList.add(asSignFragment1);
        fragmentSendList.add(weiJieShouFragment1);
        fragmentSendList.add(daiBanFragment1);
        fragmentSendList.add(daiShenFragment1);
        fragmentSendList.add(yiBanFragment1);

        fragmentReciveList = new ArrayList<>();
        yiShouFragment2 = new YiShouFragment();
        yiShouFragment2.setTransmit(this);
        weiJieShouFragment2 = new WeiJieShouFragment(2);
        weiJieShouFragment2.setTransmit(this);
        daiBanFragment2 = new DaiBanFragment(2);//已接收的 状态传2
        daiBanFragment2.setTransmit(this);
        daiShenFragment2 = new DaiShenFragment(2);
        daiShenFragment2.setTransmit(this);
        yiBanFragment2 = new YiBanFragment(2);
        yiBanFragment2.setTransmit(this);
        fragmentReciveList.add(yiShouFragment2);
        fragmentReciveList.add(weiJieShouFragment2);
        fragmentReciveList.add(daiBanFragment2);
        fragmentReciveList.add(daiShenFragment2);
        fragmentReciveList.add(yiBanFragment2);

    }

    private void initVpAndTab() {

        // type is 1 at creation, so the receive list is installed first. The offscreen limit
        // equals the list size (5), so every page stays created as the user moves between them.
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
        pagerAdapter.notifyDataSetChanged();
    }

    private void initTitle() throws Exception {
        titleList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            titleList.add(titleArray[i]);
        }
        // WorkFragment.sendNum is a static count, read before any request is made. A value of 0 or
        // below clears the badge instead of showing 0.
        if (WorkFragment.sendNum > 0) {
            rl_send.setText("" + WorkFragment.sendNum);
        } else {
            rl_send.clear();
        }
    }

    /**
     * Only statusClick has an effect: the pager moves to that index 100 ms later, through a
     * Handler made on the calling click handler's thread. If the page actually changes,
     * onPageSelected then calls setTextColor with the same index again.
     */
    public void requestDate(String title, final int statusClick, int timeSelect, String lxSelct) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpage.setCurrentItem(statusClick);
            }
        }, 100);
    }

    @OnClick({R.id.bt_all, R.id.bt_weijieshou, R.id.bt_daishen, R.id.bt_daiban, R.id.bt_yiban, R.id.rl_publish
            , R.id.rl_recieve, R.id.rl_send, R.id.back_title_back, R.id.back_title_ok
    })
    public void onClick(View view) {
        // One handler serves every bound click and dispatches on the view id. back_title_ok has no
        // case of its own, so it falls through to default.
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            // Switches to the receive side. The title pair swaps styles, and the three status
            // badges are cleared so send-side numbers do not linger. The request goes out before
            // type is set to 1, but its reply is handled after this handler returns, so the type
            // check in the reply already sees 1.
            case R.id.rl_recieve:
                tv_receive.setBackgroundResource(R.drawable.bg_title_receive_clicked);
                tv_receive.setTextColor(Color.parseColor("#ff40c2fc"));
                tv_send.setBackgroundResource(R.drawable.bg_title_send_unclick);
                tv_send.setTextColor(Color.parseColor("#ffffffff"));
                getRecieveCount();
                clickSend = false;

                type = 1;


                rdl_daiban.clear();
                rdl_weijieshou.clear();
                rdl_daishen.clear();

                showLoadDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
                dissMissLoad();
                // The existing adapter is handed the receive-side pages in place of the send-side
                // ones.
                pagerAdapter.setFragments(fragmentReciveList);
                break;

            // Mirrors the receive case for the send side: type becomes 2 and clickSend becomes
            // true, so onResume and fresh fetch only send counts from now on.
            case R.id.rl_send:
                tv_receive.setBackgroundResource(R.drawable.bg_title_receive_unclick);
                tv_receive.setTextColor(Color.parseColor("#ffffffff"));
                tv_send.setBackgroundResource(R.drawable.bg_title_send_clicked);
                tv_send.setTextColor(Color.parseColor("#ff40c2fc"));

                rdl_daiban.clear();
                rdl_weijieshou.clear();
                rdl_daishen.clear();

                showLoadDialog();
                type = 2;
                getSendCount();
                clickSend = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
                dissMissLoad();
                pagerAdapter.setFragments(fragmentSendList);
                break;

            // Each status button highlights its own index, stores its label in curLx and moves the
            // pager to that index: yiban 4, daishen 3, daiban 2, weijieshou 1, all 0.
            case R.id.bt_yiban:
                setTextColor(4);
                curLx = "办结";
                requestDate("", 4, 0, curLx);
                break;
            case R.id.bt_daishen:
                setTextColor(3);

                curLx = "待审核";
                requestDate("", 3, 0, curLx);
                break;
            case R.id.bt_daiban:
                setTextColor(2);

                curLx = "待办";
                requestDate("", 2, 0, curLx);
                break;
            case R.id.bt_weijieshou:
                setTextColor(1);

                curLx = "待接收";
                requestDate("", 1, 0, curLx);
                break;
            case R.id.bt_all:
                setTextColor(0);

                curLx = "全部";
                requestDate("", 0, 0, curLx);
                break;
            case R.id.rl_publish:
                // The extra "index" with value 4 is read by EarlyWarningActivity.
                Intent it = new Intent(this, EarlyWarningActivity.class);
                it.putExtra("index", 4);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Paints one status button in colorPrimary and the other four black. Positions 0 to 4 map to
     * all, weijieshou, daiban, daishen and yiban, the same order as the pages; any other value
     * changes nothing.
     */
    private void setTextColor(int position) {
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
    }

    /**
     * Puts a new AssighSearchFragment into the right-hand drawer container using the platform
     * FragmentManager, unlike the support manager the pager uses. Each call replaces the previous
     * instance.
     */
    private void showFilterFragment() {
        getFragmentManager().beginTransaction().replace(R.id.assigh_drawer_right_content, new AssighSearchFragment()).commit();
    }

    /**
     * Posts a JSON body with type "2" and the session cookie, then turns the reply into badge
     * counts. For example, daiShou 2, daiBan 3 and banJieDaiShen 0 set the two badges to 2 and 3
     * and clear rdl_daishen while type is 1. The total of 5 goes on rl_recieve when
     * isFlagChirldren is true, otherwise on rl_recieve2.
     */
    private void getRecieveCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        OkHttpUtils
                .postString()
                .url(AppConfig.GETASSIGNMLISTFORMOBILE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("test", "已接收数量异常==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", "subAsActivity 已接收数量==" + response);
                        try {
                            // A returnCode of "20011" opens the exception dialog, but parsing
                            // still continues below. Any parse error or missing field throws into
                            // the catch, which prints it and leaves the badges unchanged.
                            if (new JSONObject(response).getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(SubAsSignActivity.this);
                            }
                            AssignRecieveCountBean assignRecieveCountBean = new Gson().fromJson(response, AssignRecieveCountBean.class);
                            // The receive bean yields the same ReturnData element type as the send
                            // bean, so both replies are read item by item on their id.
                            List<AssignSendCountBean.ReturnData> returnDataList = assignRecieveCountBean.getReturnData();
                            int daibannum = 0;
                            int weijieshounum = 0;
                            int banjiedaishennumS = 0;
                            for (AssignSendCountBean.ReturnData returnData : returnDataList) {
                                // Ids are matched item by item. quanBu and banJie only relabel
                                // their buttons with the server's name and add nothing to the
                                // total.
                                if (returnData.getId().equals("quanBu")) {
                                    bt_all.setText(returnData.getName());
                                }
                                if (returnData.getId().equals("daiShou")) {
                                    // Unlike quanBu, the button gets fixed text here, not the name
                                    // from the reply.
                                    bt_weijieshou.setText("待接收");
                                    weijieshounum = returnData.getValue();
                                    // The count fills or clears the badge only while the receive
                                    // side is shown (the send side's answer must not clear it).
                                    if (weijieshounum > 0) {
                                        if (type == 1) {
                                            rdl_weijieshou.setText("" + weijieshounum);
                                        }
                                    } else if (type == 1) {
                                        rdl_weijieshou.clear();
                                    }
                                }
                                if (returnData.getId().equals("daiBan")) {
                                    // bt_daiban also gets fixed text, and its badge follows the
                                    // same type check as daiShou.
                                    bt_daiban.setText("已接收");
                                    daibannum = returnData.getValue();
                                    if (daibannum > 0) {
                                        if (type == 1) {
                                            rdl_daiban.setText("" + daibannum);
                                        }
                                    } else if (type == 1) {
                                        rdl_daiban.clear();
                                    }
                                }
                                if (returnData.getId().equals("banJieDaiShen")) {
                                    bt_daishen.setText(returnData.getName());
                                    banjiedaishennumS = returnData.getValue();
                                    if (banjiedaishennumS > 0) {
                                        if (type == 1) {
                                            rdl_daishen.setText("" + banjiedaishennumS);
                                        }
                                    } else if (type == 1) {
                                        rdl_daishen.clear();
                                    }
                                }
                                if (returnData.getId().equals("banJie")) {
                                    bt_yiban.setText(returnData.getName());
                                }
                            }
                            // The total sums only the three counted statuses. It is written
                            // whatever type is, so this side's title badge stays current even
                            // while the other side is shown.
                            int recieveTotal = daibannum + weijieshounum + banjiedaishennumS;
                            if (getBaseUser().isFlagChirldren()) {
                                if (recieveTotal > 0) {
                                    rl_recieve.setText("" + recieveTotal);
                                } else {
                                    rl_recieve.clear();
                                }
                            } else {
                                if (recieveTotal > 0) {
                                    rl_recieve2.setText("" + recieveTotal);
                                } else {
                                    rl_recieve2.clear();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same request with type "1". Here the count for weijieshou comes under the id
     * weiJieShou instead of daiShou, bt_daishen gets fixed text, and per-status badges change only
     * while type is 2.
     */
    private void getSendCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        OkHttpUtils
                .postString()
                .url(AppConfig.GETASSIGNMLISTFORMOBILE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("test", "已发送数量异常==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", "已发送数量==" + response);
                        try {
                            if (new JSONObject(response).getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(SubAsSignActivity.this);
                            }
                            AssignSendCountBean assignSendCountBean = new Gson().fromJson(response, AssignSendCountBean.class);
                            List<AssignSendCountBean.ReturnData> returnDataList = assignSendCountBean.getReturnData();
                            int daibannum = 0;
                            int weijieshounum = 0;
                            int banjiedaishennumS = 0;
                            for (AssignSendCountBean.ReturnData returnData : returnDataList) {
                                if (returnData.getId().equals("quanBu")) {
                                    bt_all.setText(returnData.getName());
                                }
                                if (returnData.getId().equals("weiJieShou")) {
                                    bt_weijieshou.setText("待接收");
                                    weijieshounum = returnData.getValue();
                                    // As on the receive side, the per-status badge is set or
                                    // cleared only while type is 2, so a send reply cannot
                                    // overwrite receive numbers on screen.
                                    if (weijieshounum > 0) {
                                        if (type == 2) {
                                            rdl_weijieshou.setText("" + weijieshounum);
                                        }
                                    } else if (type == 2) {
                                        rdl_weijieshou.clear();
                                    }
                                }
                                if (returnData.getId().equals("daiBan")) {
                                    bt_daiban.setText("已接收");
                                    daibannum = returnData.getValue();
                                    if (daibannum > 0) {
                                        if (type == 2) {
                                            rdl_daiban.setText("" + daibannum);
                                        }
                                    } else if (type == 2) {
                                        rdl_daiban.clear();
                                    }
                                }
                                if (returnData.getId().equals("banJieDaiShen")) {
                                    bt_daishen.setText("已反馈");
                                    banjiedaishennumS = returnData.getValue();
                                    if (banjiedaishennumS > 0) {
                                        if (type == 2) {
                                            rdl_daishen.setText("" + banjiedaishennumS);
                                        }
                                    } else if (type == 2) {
                                        rdl_daishen.clear();
                                    }
                                }
                                if (returnData.getId().equals("banJie")) {
                                    bt_yiban.setText(returnData.getName());
                                }
                            }


                            // Both branches write rl_send, so a total such as 1 + 0 + 4 = 5 lands
                            // on the same badge whatever isFlagChirldren is; a total of 0 clears
                            // it.
                            int sendTotal = daibannum + weijieshounum + banjiedaishennumS;
                            if (getBaseUser().isFlagChirldren()) {
                                if (sendTotal > 0) {
                                    rl_send.setText("" + sendTotal);
                                } else {
                                    rl_send.clear();
                                }
                            } else {
                                if (sendTotal > 0) {
                                    rl_send.setText("" + sendTotal);
                                } else {
                                    rl_send.clear();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hides the soft keyboard for the window holding v. v needs a window token, so it must be
     * attached to a window.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Opens the end-side drawer, which init unlocked and filled with the filter fragment.
     */
    public void openRightLayout() {
        dl_assigh.openDrawer(Gravity.END);
    }

    /**
     * Called by the fragments through Transmit. Only the counts for the side chosen by type are
     * reloaded.
     */
    @Override
    public void fresh() {
        if (type == 2) {
            getSendCount();
        } else {
            getRecieveCount();
        }
    }
}
