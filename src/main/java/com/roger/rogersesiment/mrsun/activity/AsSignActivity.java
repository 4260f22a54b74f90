/*
 * Hosts a ViewPager of assignment list fragments and keeps a row of tab buttons, their highlight
 * color and three red count badges in step with the page shown. custType decides the layout: below
 * 2 it uses five sending-side fragments and header row 1, otherwise one or two receiving-side
 * fragments (depending on flagChirldren) and header row 2. Button clicks go through requestDate,
 * which stores the filter and switches page 500 ms later. onPageSelected then reads the shown
 * fragment's time and type filters back and recolors the buttons. Badge counts are fetched by
 * getRecieveCount on resume, through the Transmit callback fresh(), and by mHandler's repeating
 * message.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.roger.rogersesiment.mrsun.fragment.BaseReFreshFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiBanFragment;
import com.roger.rogersesiment.mrsun.fragment.DaiShenFragment;
import com.roger.rogersesiment.mrsun.fragment.WeiJieShouFragment;
import com.roger.rogersesiment.mrsun.fragment.YiBanFragment;
import com.roger.rogersesiment.mrsun.fragment.YiShouFragment;
import com.roger.rogersesiment.mrsun.model.AssignRecieveCountBean;
import com.roger.rogersesiment.mrsun.model.AssignSendCountBean;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.RedLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 通报交办
 */
public class AsSignActivity extends Base2Activity implements BaseReFreshFragment.Transmit {
    /**
     * Static handle assigned in onCreate to the most recently created instance and returned by
     * getmInstance; it is null before the first onCreate.
     */
    public static AsSignActivity mInstance = null;
    /**
     * Copied into titleList by initTitle; the adapter receives that list as its page titles.
     */
    private String[] titleArray = {"全部"};
    private String[] titleBanJieArray = {"不限", "待办结", "已办结"};//不同菜单对应不同的属性筛选
    private String[] lxBanJieArray = {"全部", "待办", "办结"};//不同菜单对应不同的属性筛选
    private String[] titleJieShouArray = {"不限", "待收到", "已收到"};//不同菜单对应不同的属性筛选
    private String[] lxJieShouArray = {"全部", "待收", "已收"};//不同菜单对应不同的属性筛选
    private List<Fragment> fragmentSendList;//发件箱界面集合
    private List<Fragment> fragmentReciveList;//收件箱界面集合
    private List<String> titleList;//标题列表
    ViewPagerAdapter pagerAdapter;
    @Bind(R.id.titleView)
    BackTitle backTitle;
    @Bind(R.id.viewpage)
    ViewPager viewPager;
    @Bind(R.id.bt_all)
    Button bt_all;
    @Bind(R.id.bt_daiban)
    Button bt_daiban;
    @Bind(R.id.bt_daishen)
    Button bt_daishen;
    @Bind(R.id.bt_recieve)
    Button bt_recieve;
    @Bind(R.id.bt_send)
    Button bt_send;
    @Bind(R.id.bt_weijieshou)
    Button bt_weijieshou;
    @Bind(R.id.bt_yiban)
    Button bt_yiban;
    @Bind(R.id.ll_asign_head1)
    LinearLayout ll_asign_head1;
    @Bind(R.id.ll_asign_head2)
    LinearLayout ll_asign_head2;
    @Bind(R.id.rdl_receive)
    RedLayout rdl_receive;//收件箱小红点
    @Bind(R.id.rdl_daiban)
    RedLayout rdl_daiban;//发件箱待办小红点
    @Bind(R.id.rdl_daishen)
    RedLayout rdl_daishen;//发件箱待审小红点
    /**
     * Copied from the logged-in user in onCreate; it decides whether the receive list gets a
     * second page and whether the publish controls are visible.
     */
    private boolean flagChirldren;//是否有下级，可发布通报
    /**
     * Read from AppConfig once in onCreate; every branch in this class treats values below 2 as
     * the send layout and anything else as the receive layout.
     */
    private int custType;//用户级别
    /**
     * Mirrors the selected page index; only onPageSelected writes it, not requestDate.
     */
    private int statusClick = 0;//点击哪个按钮
    /**
     * Current time filter and type label, overwritten by requestDate and then by the filters read
     * back from the fragment in onPageSelected.
     */
    private int timeSelect = 0;//时间筛选
    private String curLx = "全部";//当前类型属性

    public static AsSignActivity getmInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigh);
        ButterKnife.bind(this);
        mInstance = this;
        // Both user values must be read before initView and initDate, which branch on them.
        flagChirldren = getBaseUser().isFlagChirldren();
        custType = AppConfig.CustType;
        LogUtil.d("custType","0国家1省级2市州3区县4街道5输定网站6独立单位,custtype为："+custType);
        // initView must run first because it only touches bound views. An exception from either
        // call is printed and swallowed, so onCreate still goes on to attach the page listener.
        try {
        initView();
        initDate();} catch (Exception e){
            e.printStackTrace();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当前按钮选中的时间选择和属性值
                if (custType < 2) {
                    if (position == 0) {// 全部
                        // Reads the fragment class's static instance rather than the adapter's
                        // object. It relies on that fragment having been created, which the
                        // offscreen limit set in initVpAndTab keeps true once the pages are built.
                        timeSelect = AsSignFragment.getmInstance().getTimeSelect();
                        curLx = AsSignFragment.getmInstance().getLxSelect();
                    } else if (position == 2) {// 待办
                        timeSelect = DaiBanFragment.getmInstance().getTimeSelect();
                        curLx = DaiBanFragment.getmInstance().getLxSelect();
                    } else if (position == 4) {// 办结
                        timeSelect = YiBanFragment.getmInstance().getTimeSelect();
                        curLx = YiBanFragment.getmInstance().getLxSelect();
                    }
                } else {
                    if (position == 0) {// 已收
                        timeSelect = YiShouFragment.getmInstance().getTimeSelect();
                        curLx = YiShouFragment.getmInstance().getLxSelect();
                    } else if (position == 1) {// 全部
                        timeSelect = AsSignFragment.getmInstance().getTimeSelect();
                        curLx = AsSignFragment.getmInstance().getLxSelect();
                    }
                }
                // Recolors first, then records the index, so swipes and button clicks end in the
                // same highlighted state.
                setTextColor(position);
                statusClick = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 记录筛选条件并切换到对应页面
     */
    public void requestDate(String title, int statusClick, int timeSelect, String lxSelct) {
        // The statusClick parameter shadows the field; only the page index is used here, and the
        // field changes later in onPageSelected. For example, bt_daiban in send mode stores "待办"
        // and 0, then 500 ms later shows page 2. Its listener then replaces both values with
        // DaiBanFragment's filters.
        this.curLx = lxSelct;
        this.timeSelect = timeSelect;
        // Creates a Handler on the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread. Each call queues its own delayed switch; two quick
        // calls both run, and the later page wins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(statusClick);
            }
        }, 500);

    }

    private void initDate() {
        // Titles and both fragment lists must exist before initVpAndTab builds the adapter from
        // them.
        initTitle();//初始化标题
        initFragment();//初始化fragment
        initVpAndTab();//初始化vp和tab


    }

    private void initVpAndTab() {
        // Only one of the two fragment lists is handed to the adapter. An offscreen limit equal to
        // the list size (5 for send, 1 or 2 for receive) keeps every page's fragment alive instead
        // of destroying distant ones.
        if (custType < 2) {//发件箱
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentSendList, titleList);//有标题的
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(fragmentSendList.size());
        } else {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentReciveList, titleList);//有标题的
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(fragmentReciveList.size());
        }
    }

    private void initTitle() {
        titleList = new ArrayList<>();
            // Rebuilds the list from scratch on each call and logs the array length once per
            // element.
            for (int i = 0; i < titleArray.length; i++) {
                Log.w("ct--", "initTitle titleArray length == " + titleArray.length);
                titleList.add(titleArray[i]);
            }
    }

    private void initFragment() {//标题对应的fragment
        // The order of adds fixes the page indexes used by onClick, setTextColor and
        // onPageSelected. Each send-side fragment gets this activity as its Transmit, so it can
        // call fresh().
        fragmentSendList = new ArrayList<>();//初始化发件箱fragment集合
        AsSignFragment asSignFragment = new AsSignFragment();
        asSignFragment.setTransmit(this);
        fragmentSendList.add(asSignFragment);//全部
        WeiJieShouFragment weiJieShouFragment=new WeiJieShouFragment(1);
        weiJieShouFragment.setTransmit(this);
        fragmentSendList.add(weiJieShouFragment);//未接收
        DaiBanFragment daiBanFragment = new DaiBanFragment(1);
        daiBanFragment.setTransmit(this);
        fragmentSendList.add(daiBanFragment);//待办
        DaiShenFragment daiShenFragment = new DaiShenFragment(1);
        daiShenFragment.setTransmit(this);
        fragmentSendList.add(daiShenFragment);//待审
        YiBanFragment yiBanFragment = new YiBanFragment(1);
        yiBanFragment.setTransmit(this);
        fragmentSendList.add(yiBanFragment);//办结


        // Built whatever custType is, though only one list reaches the adapter. These fragments
        // are created without setTransmit. With flagChirldren false the list holds one page, so
        // position 1 never exists in receive mode.
        fragmentReciveList = new ArrayList<>();
        if (flagChirldren) {
            fragmentReciveList.add(new YiShouFragment());//已收
            fragmentReciveList.add(new AsSignFragment());//全部

        } else {//没有下级，只有收
            fragmentReciveList.add(new YiShouFragment());//已收
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the badges every time the screen becomes visible. Errors thrown before the
        // request is sent are printed and ignored.
        super.onResume();
        try {
            getRecieveCount();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initView() {
        // Shows exactly one header row and highlights its first button, matching page 0, which the
        // ViewPager shows first.
        if (custType < 2) {//发件箱
            ll_asign_head1.setVisibility(View.VISIBLE);//全部，待办，办结
            bt_all.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ll_asign_head2.setVisibility(View.VISIBLE);//已收，全部
            bt_recieve.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Users with subordinates get the title's ok view labelled "发布" and the bt_send tab.
        // Without subordinates both are hidden, matching the single-page receive list.
        if (flagChirldren) {
            backTitle.getOkView().setVisibility(View.VISIBLE);
            backTitle.getTv_right().setVisibility(View.VISIBLE);
            backTitle.getTv_right().setText("发布");
            bt_send.setVisibility(View.VISIBLE);
        } else {//没有下级，只有收
            bt_send.setVisibility(View.GONE);
            backTitle.getOkView().setVisibility(View.GONE);
            backTitle.getTv_right().setVisibility(View.GONE);
        }

        backTitle.getTitleView().setText("通报交办");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens EarlyWarningActivity in a new task and passes index 2 as an extra.
        backTitle.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AsSignActivity.this, EarlyWarningActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("index", 2));
            }
        });
    }

    /**
     * Maps each button to a page index, highlights it immediately and defers the page switch to
     * requestDate. Buttons from the other header row match no case in the active branch and do
     * nothing. For example, bt_daishen in send mode yields index 3 and "办结待审".
     */
    @OnClick({R.id.bt_all, R.id.bt_daiban, R.id.bt_recieve, R.id.bt_yiban, R.id.bt_daishen, R.id.bt_send, R.id.bt_weijieshou})
    public void onClick(View v) {
        if (custType < 2) {
            switch (v.getId()) {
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
                case R.id.bt_yiban:
                    setTextColor(4);
                    curLx = "办结";
                    requestDate("", 4, 0, curLx);
                    break;
                case R.id.bt_daishen:
                    setTextColor(3);
                    curLx = "办结待审";
                    requestDate("", 3, 0, curLx);
                    break;
                case R.id.bt_weijieshou:
                    setTextColor(1);
                    curLx = "未接收";
                    requestDate("", 1, 0, curLx);
                    break;
            }
        } else {
            switch (v.getId()) {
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

            }
        }
    }

    /**
     * Highlights the button for the given page in colorPrimary and sets the rest of the same row
     * to black. An index that matches no case, such as 5 or 2 in receive mode, changes nothing.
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
                case 2:
                    bt_daiban.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_yiban.setTextColor(getResources().getColor(R.color.black));
                    bt_daishen.setTextColor(getResources().getColor(R.color.black));
                    bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                    bt_all.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 4:
                    bt_yiban.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_daishen.setTextColor(getResources().getColor(R.color.black));
                    bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                    bt_all.setTextColor(getResources().getColor(R.color.black));
                    bt_daiban.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 3:
                    bt_daishen.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_weijieshou.setTextColor(getResources().getColor(R.color.black));
                    bt_all.setTextColor(getResources().getColor(R.color.black));
                    bt_daiban.setTextColor(getResources().getColor(R.color.black));
                    bt_yiban.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 1:
                    bt_weijieshou.setTextColor(getResources().getColor(R.color.colorPrimary));
                    bt_all.setTextColor(getResources().getColor(R.color.black));
                    bt_daiban.setTextColor(getResources().getColor(R.color.black));
                    bt_yiban.setTextColor(getResources().getColor(R.color.black));
                    bt_daishen.setTextColor(getResources().getColor(R.color.black));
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
            }
        }
    }

    /**
     * Created when the activity is constructed, so it runs on the main thread. Once a first
     * message arrives, each handling fetches the counts and queues message 100 again 5000 ms
     * later, so polling repeats every 5 s until the messages are removed.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getRecieveCount();
            mHandler.sendEmptyMessageDelayed(100,5000);
        }
    };
    /**
     * 获取已接收数量，待提交（我的发布），办结待审
     */
    private void getRecieveCount() {
        // Posts the JSON body {"type":"1"} with the session cookie. The response arrives
        // asynchronously through the callback below.
        HashMap<String, String> para=new HashMap<>();
        para.put("type","1");
        OkHttpUtils.postString().url(AppConfig.GETASSIGNMLISTFORMOBILE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(para))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failures are only logged, so the badges keep their previous values.
                Log.e("test", "已接收数量异常==" + e);
            }
            @Override
            public void onResponse(String s, int i) {
                Log.e("test", "AsActivity  已接收数量==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A returnCode of "20011" shows the exception dialog, but parsing of the same
                    // response continues afterwards.
                    if(jsonObject.getString("returnCode").equals("20011")){
                        UiTipUtil.showExceptionDialog(AsSignActivity.this);
                    }
                    AssignRecieveCountBean recieveCountBean = new Gson().fromJson(s, AssignRecieveCountBean.class);
                    List<AssignSendCountBean.ReturnData> returnDataList = recieveCountBean.getReturnData();
                    int daibannum = 0;
                    int weijieshounum = 0;
                    int banjiedaishennumS = 0;
                    // Each entry is matched by id, and one entry can match at most one branch.
                    // "quanBu" and "banJie" relabel their buttons with the server name. The other
                    // three set fixed labels and drive a badge: a value of 3 shows "3", while 0 or
                    // less clears it. An id absent from the response leaves that badge unchanged.
                    for (AssignSendCountBean.ReturnData returnData : returnDataList) {
                        //全部
                        if (returnData.getId().equals("quanBu")) {
                            bt_all.setText(returnData.getName());
                        }
                        //待接收
                        if (returnData.getId().equals("weiJieShou")) {
                            // The rdl_receive badge carries the weiJieShou count, although the
                            // button beside it is bt_weijieshou.
                            bt_weijieshou.setText("待接收");
                            weijieshounum = returnData.getValue();
                            if (weijieshounum > 0) {
                                rdl_receive.setText(weijieshounum + "");
                            } else {
                                rdl_receive.clear();
                            }
                        }
                        //待办
                        if (returnData.getId().equals("daiBan")) {
                            bt_daiban.setText("已接收");
                            daibannum = returnData.getValue();
                            if (daibannum > 0) {
                                rdl_daiban.setText(daibannum + "");
                            } else {
                                rdl_daiban.clear();
                            }
                        }
                        //办结待审
                        if (returnData.getId().equals("banJieDaiShen")) {
                            bt_daishen.setText("已反馈");
                            banjiedaishennumS = returnData.getValue();
                            if (banjiedaishennumS > 0) {
                                rdl_daishen.setText(banjiedaishennumS + "");
                            } else {
                                rdl_daishen.clear();
                            }
                        }
                        //已办结
                        if (returnData.getId().equals("banJie")) {
                            bt_yiban.setText(returnData.getName());
                        }

                    }
                    int total = daibannum + weijieshounum + banjiedaishennumS;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Transmit callback from the send-side fragments; it re-fetches the counts the same way
     * onResume does.
     */
    @Override
    public void fresh() {
        getRecieveCount();
    }
}
