/*
 * Builds a work tab from three parts: shortcut rows and a two-column menu grid picked from the
 * application's menu lists and the user's role, an image carousel, and red-dot counts of
 * assignments. onCreateView runs initEvent, which uses cached user info and version info to decide
 * whether the assign row may open. initView binds the views and starts a timer that calls
 * getRedNum at once and then periodically, and onResume calls it again. getRedNum sends up to four
 * POST requests. Each callback stores one count in a field and posts message 0 to mHandler, which
 * adds the fields and updates the badge and the grid adapter.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;
import com.roger.rogersesiment.activity.mine.reported.MineReportedActivity;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.AsSignActivity;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.mrsun.activity.ShuDiReportActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity;
import com.roger.rogersesiment.mrsun.adapter.MenuAdapter;
import com.roger.rogersesiment.mrsun.model.AssignRecieveCountBean;
import com.roger.rogersesiment.mrsun.model.AssignSendCountBean;
import com.roger.rogersesiment.mrsun.model.MenuItem;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.RedDotLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class WorkFragment extends MrsunFragment {

    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.rdl_assign)
    RedDotLayout rdl_assign;


    /**
     * The six rows that initMenu shows or hides by menu name and that setOnClicks routes by id.
     */
    @Bind(R.id.rl_shudi)
    RelativeLayout rlShudi;
    @Bind(R.id.rl_yuqingreport)
    RelativeLayout rlYuqingreport;
    @Bind(R.id.rl_assign)
    RelativeLayout rlAssign;
    @Bind(R.id.rl_zhiling)
    RelativeLayout rlZhiling;
    @Bind(R.id.rl_shangbao)
    RelativeLayout rlShangbao;
    @Bind(R.id.rl_myreport)
    RelativeLayout rlMyreport;

    private MenuAdapter adapter;
    /**
     * Badge totals and their parts. recieveNum and sendNum come from the assignment list endpoint,
     * and banneirecieveNum and banneisendNum from the inside-list statistics endpoint. mHandler
     * recomputes both totals from the parts on every message.
     */
    private int redTotalNum = 0;
    private int recieveNum = 0;
    private int banneiredTotalNum=0;
    private int banneirecieveNum = 0;
    private List<String> images = new ArrayList<>();
    /**
     * Static, so the value outlives a single instance and can be read through the class. onDestroy
     * zeroes sendNum.
     */
    public static int sendNum = 0;
    public static int banneisendNum = 0;
    /**
     * Stays false unless initEvent finds both the user's custId and userid in the version info
     * lists. The assign row does nothing while it is false.
     */
    private boolean isUserID = false;


    /**
     * Each listed row opens one activity through RogerUtils.SwitchActivity with null as the last
     * argument. Any other id falls to default and does nothing.
     */
    @OnClick({R.id.rl_shudi, R.id.rl_yuqingreport, R.id.rl_assign, R.id.rl_zhiling,
            R.id.rl_shangbao, R.id.rl_myreport })
        void setOnClicks(View v)
        {

            switch (v.getId()) {

                case R.id.rl_shudi:
                    RogerUtils.SwitchActivity(getContext(), ShuDiReportActivity.class, null);
                    break;
                case R.id.rl_yuqingreport:
                    RogerUtils.SwitchActivity(getContext(), BaoSongAPPActivity.class, null);
                    break;
                case R.id.rl_assign:
                    // With a matched user, CustType below 2 together with TxType 1 opens
                    // AsSignActivity. Any other combination opens SubAsSignActivity.
                    if(isUserID) {
                        if (AppConfig.CustType < 2 && RGApplication.getInstance().getUser_2().getTxType() == 1) {
                            RogerUtils.SwitchActivity(getContext(), AsSignActivity.class, null);
                        } else {
                            RogerUtils.SwitchActivity(getContext(), SubAsSignActivity.class, null);
                        }
                    }
                    break;
                case R.id.rl_zhiling:
                    RogerUtils.SwitchActivity(getContext(), OrderNotifyActivity.class, null);
                    break;
                case R.id.rl_shangbao:
                    RogerUtils.SwitchActivity(getContext(), ReportPublicActivity.class, null);
                    break;
                case R.id.rl_myreport:
                    RogerUtils.SwitchActivity(getContext(), MineReportedActivity.class, null);

                    break;

                default:
                    break;
            }
        }

    @Bind(R.id.menurecyle)
    RecyclerView menurecyle;
    /**
     * The initializer runs when the fragment is constructed, so the application's menu list must
     * already exist by then. initRcv may replace it.
     */
    List<MenuItem.MenuItemBean> menuList = RGApplication.getInstance().getMenuItemList();
    /**
     * The filtered grid entries. They are passed to the adapter when it is built and again with
     * every badge update.
     */
    ArrayList<MenuItem.MenuItemBean> menuFiltrate;
    /**
     * Set in initView, so getmIstance returns null before that point.
     */
    public static WorkFragment mIstance;

    public static WorkFragment getmIstance() {
        return mIstance;
    }



        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the periodic refresh. A cancelled Timer accepts no further tasks.
            timer.cancel();
            // Clears the counts so a later badge computation starts from zero. sendNum is static
            // and would otherwise carry over to the next instance.
            redTotalNum=0;
            recieveNum=0;
            sendNum=0;
        }

        @Override
        protected void initView(View view) {
            // Fields must be bound before backTitle is used below.
            ButterKnife.bind(this,view);
            mIstance=this;
            // Login mode 1 gets setBack_userAction on the title. Every other mode goes through
            // setGoneUser.
            if(RGApplication.getInstance().getUser_2().getLoginMode()==1){
                backTitle.setBack_userAction();
            }else {
                setGoneUser();
            }
            // A delay of 0 runs the first refresh immediately on the timer's thread. The catch
            // absorbs scheduling failures, such as a task that is already scheduled or a timer
            // that has been cancelled.
            try {
                // refresh the red-dot counts every 10 minutes
                timer.schedule(task, 0L, 600000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int setLayout()
        {
            return R.layout.fragment_work;
        }

        /**
         * Chooses a menu list, turns its two flag entries into application settings, keeps the
         * enabled entries and shows them in a two-column grid.
         */
        private void initRcv() {

            // For this one swxId the list depends on customer type: type 2 takes list 3 and any
            // other type takes list 2. Otherwise reportRole decides: 1 takes the default list, 2
            // or 4 take list 2, and 3 takes list 1. Any other role keeps what menuList already
            // held, which starts as the default list.
            if(RGApplication.getInstance().getUser_2().getSwxId()==36619L){

                if(RGApplication.getInstance().getUser_2().getCustType()==2){
                    menuList=RGApplication.getInstance().getMenuItemList3();

                }else {
                    menuList = RGApplication.getInstance().getMenuItemList2();
                }
            }else{
                if(RGApplication.getInstance().getUser_2().getReportRole()==1){
                    menuList=RGApplication.getInstance().getMenuItemList();
                }else if(RGApplication.getInstance().getUser_2().getReportRole()==2||RGApplication.getInstance().getUser_2().getReportRole()==4){
                    menuList=RGApplication.getInstance().getMenuItemList2();
                }else if(RGApplication.getInstance().getUser_2().getReportRole()==3) {
                    menuList=RGApplication.getInstance().getMenuItemList1();
                }
            }
            // A new list on each call keeps earlier entries from carrying over.
            menuFiltrate=new ArrayList<>();

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            menurecyle.setLayoutManager(gridLayoutManager);
            // Example: entries (20101,"1"), (20102,"0"), (A,"1") and (B,"0") set check to true and
            // yjbscheck to false, and leave only A in the grid. The two flag entries never reach
            // the grid, whatever their value.
            for (MenuItem.MenuItemBean menuItem : menuList) {
                if(menuItem.getId().equals("20101")){
                    if(menuItem.getValue().equals("1")){
                        RGApplication.getInstance().setCheck(true);
                    }else {
                        RGApplication.getInstance().setCheck(false);
                    }
                    continue;
                }else if(menuItem.getId().equals("20102")){
                    if(menuItem.getValue().equals("1")){
                        RGApplication.getInstance().setYjbscheck(true);
                    }else {
                        RGApplication.getInstance().setYjbscheck(false);
                    }
                    continue;
                }else{
                    if (menuItem.getValue().equals("1")){
                        menuFiltrate.add(menuItem);
                    }
                }
            }
            // A new adapter on each call. mHandler's addNum reaches whichever adapter was set
            // last.
            adapter = new MenuAdapter(getContext(), menuFiltrate);
            menurecyle.setAdapter(adapter);
        }

        @Override
        public void initDate() {
            // Steps run in this order inside one try. An exception in one step skips every later
            // step and is only printed, so a failure in initRcv leaves the title and the banner
            // unset.
            try {
                initMenu();
                initRcv();
                initTitle();
                initBanner();
                Log.i("CustType","CustType:"+ AppConfig.CustType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Always reads the default list: the local variable hides the field, so the choice made in
     * initRcv has no effect here. Rows are matched by exact menu name, and value "1" shows a row
     * while any other value hides it. A name that matches no row is ignored, a row with no entry
     * keeps its layout visibility, and for a repeated name the last entry wins.
     */
    private void initMenu() {
        List<MenuItem.MenuItemBean> menuList = RGApplication.getInstance().getMenuItemList();
        for (MenuItem.MenuItemBean menuItem : menuList) {
            if (menuItem.getMenuName().equals("属地舆情")) {
                if (menuItem.getValue().equals("1")) {
                    rlShudi.setVisibility(View.VISIBLE);
                } else {
                    rlShudi.setVisibility(View.GONE);
                }

            }else if (menuItem.getMenuName().equals("研判审核")) {
                if (menuItem.getValue().equals("1")) {
                    rlYuqingreport.setVisibility(View.VISIBLE);
                } else {
                    rlYuqingreport.setVisibility(View.GONE);
                }

            }else if (menuItem.getMenuName().equals("通报交办")) {
                if (menuItem.getValue().equals("1")) {
                    rlAssign.setVisibility(View.VISIBLE);
                } else {
                    rlAssign.setVisibility(View.GONE);
                }

            }else if (menuItem.getMenuName().equals("指令通知")) {
                if (menuItem.getValue().equals("1")) {
                    rlZhiling.setVisibility(View.VISIBLE);
                } else {
                    rlZhiling.setVisibility(View.GONE);
                }

            }else if (menuItem.getMenuName().equals("我的报送")) {
                if (menuItem.getValue().equals("1")) {
                    rlMyreport.setVisibility(View.VISIBLE);
                } else {
                    rlMyreport.setVisibility(View.GONE);
                }

            }else if (menuItem.getMenuName().equals("上报舆情")) {
                if (menuItem.getValue().equals("1")) {
                    rlShangbao.setVisibility(View.VISIBLE);
                } else {
                    rlShangbao.setVisibility(View.GONE);
                }

            }
        }
    }

    public void setGoneUser() {
            backTitle.setBack_OnuserAction();
        }
        /**
         * Hides the back and ok views and sets a fixed title text.
         */
        private void initTitle() {
            backTitle.getBackView().setVisibility(View.GONE);
            backTitle.getOkView().setVisibility(View.GONE);
            backTitle.getTitleView().setText("报送交办");
        }

    @Override
    protected void lazyLoad() {
    }


    /**
     * Loads whatever path object the banner passes, here the address strings from images, into the
     * banner's ImageView through Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }
    /**
     * Appends three image addresses to images, then configures the banner. start comes after every
     * setter so the banner begins with the loader, the images, the 1500 ms page delay and autoplay
     * already set.
     */
    private void initBanner() {
        images.add("https://camo.githubusercontent.com/72e7034bb9f3ed5e4d28c25a94adb22bb9e7cb98/687474703a2f2f6f63656835316b6b752e626b742e636c6f7564646e2e636f6d2f62616e6e65725f6578616d706c65312e706e67");
        images.add("https://camo.githubusercontent.com/fa591b0ea9768e3722fcd690cc97f987867573d9/687474703a2f2f6f63656835316b6b752e626b742e636c6f7564646e2e636f6d2f62616e6e65725f6578616d706c65332e706e67");
        images.add("https://camo.githubusercontent.com/a8a5a87e676880aa64626cbea3fba78853f1be31/687474703a2f2f6f63656835316b6b752e626b742e636c6f7564646e2e636f6d2f62616e6e65725f6578616d706c65352e706e67");

        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);

        banner.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before initEvent because initEvent changes rlAssign.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initEvent();
        return rootView;
    }

    /**
     * The assign row is made unclickable and isUserID is set false when either the version info or
     * the cached update info is missing. Otherwise both comma lists are split, and a user matches
     * only if its custId is in one list and its userid is in the other. Example: custId "3,7" and
     * userId "12,40" with a user of custId 7 and userid 40 gives true. The return leaves the
     * method at the first match. A cached object of another type fails the cast, the outer catch
     * takes it, and isUserID stays false.
     */
    private void initEvent() {
            try {
                UserInfoResultResponse userInfoResultResponse=null;
                Object cachedInfo = Hawk.get(AppConfig.UPDATAINFO);
                VersionInfo versionInfo = RGApplication.getInstance().getVersionInfo();
                if (versionInfo == null||cachedInfo==null) {
                    rlAssign.setClickable(false);
                    rlAssign.setFocusable(false);
                    isUserID=false;
                }else {
                    userInfoResultResponse = (UserInfoResultResponse) cachedInfo;
                    String[] custIdArr = versionInfo.getCustId().split(",");
                    String[] usrIDs = versionInfo.getUserId().split(",");
                    boolean isFlag = false;
                    try {
                        for (String s : custIdArr) {
                            if (s.equals(String.valueOf(userInfoResultResponse.getCustId()))) {
                                isFlag = true;
                                break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (isFlag) {
                        try {
                            for (String usrID : usrIDs) {
                                if (usrID.equals(String.valueOf(userInfoResultResponse.getUserid()))) {
                                    isUserID = true;
                                    return;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

    }


    @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The view fields are null after this. A later update in mHandler then fails inside
            // its try and is only printed.
            ButterKnife.unbind(this);
        }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts on every resume, in addition to the timer.
        getRedNum();

    }

    /**
     * Runs only when the session is not null by StringUtil.isNull. The assignment counts are
     * always requested. The inside counts are requested only for CustType below 2.
     */
    public void getRedNum(){
        if (!StringUtil.isNull(RGApplication.getInstance().getSession())) {
                getRecieveCount();
                getSendCount();
                if(AppConfig.CustType<2){
                    getBaNeiRecieveCount();
                    getBaNeiSendCount();
                }else {
                    // For other customer types the inside counts are zeroed and a message is
                    // posted directly, so the badge is recomputed without waiting for a response.
                    banneisendNum = 0;
                    banneirecieveNum = 0;
                    mHandler.sendEmptyMessage(0);
                }
        }
    }

    private void getRecieveCount() {
        // Compares the session with the literal "nll". Only a different value sends the request.
        if(!RGApplication.getInstance().getSession().equals("nll")){
            HashMap<String, String> map = new HashMap<>();
            // The JSON body {"type":"2"} asks for received items, and getSendCount sends "1" to
            // the same address. The session goes in the cookie header.
            map.put("type", "2");
            OkHttpUtils.postString().url(AppConfig.GETASSIGNMLISTFORMOBILE())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e("WorkFragment", "异常==" + e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("WorkFragment", "getRecieveCount response==" + response);
                    try {
                        // returnCode 20011 shows the exception dialog, but parsing still goes on.
                        // A response without returnCode throws, is caught below, and leaves
                        // recieveNum unchanged.
                        if(new JSONObject(response).getString("returnCode").equals("20011")){
                            UiTipUtil.showExceptionDialog(getActivity());
                        }
                        AssignRecieveCountBean bean = new Gson().fromJson(response,AssignRecieveCountBean.class);
                        List<AssignSendCountBean.ReturnData> returnDataList = bean.getReturnData();
                        int daibannum = 0;
                        int weijieshounum=0;
                        int banjiedaishennumS=0;
                        // Example: daiShou 2, daiBan 3 and banJieDaiShen 1 give recieveNum 6.
                        // Other ids are ignored, a missing id counts as 0, and a repeated id keeps
                        // its last value.
                        for(AssignSendCountBean.ReturnData returnData : returnDataList ){
                            if(returnData.getId().equals("daiShou")){
                                weijieshounum = returnData.getValue();
                            }
                            if(returnData.getId().equals("daiBan")){
                                daibannum = returnData.getValue();
                            }
                            if(returnData.getId().equals("banJieDaiShen")){
                                banjiedaishennumS = returnData.getValue();
                            }
                        }
                        int recieveTotal = daibannum + weijieshounum+banjiedaishennumS;
                        // 0 is stored too, so the badge empties once everything is handled.
                        recieveNum = recieveTotal;
                        mHandler.sendEmptyMessage(0);

                    } catch ( Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Mirrors getRecieveCount with type "1". Its first id is weiJieShou rather than daiShou, and
     * the sum goes to the static sendNum.
     */
    private void getSendCount(){
        if(!RGApplication.getInstance().getSession().equals("nll")){
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            OkHttpUtils.postString().url(AppConfig.GETASSIGNMLISTFORMOBILE())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    LogUtil.e("WorkFragment", "异常==" + e.getMessage());
                }
                @Override
                public void onResponse(String response, int id)
                {
                    try
                    {
                        if(new JSONObject(response).getString("returnCode").equals("20011")){
                            UiTipUtil.showExceptionDialog(getActivity());
                        }
                        LogUtil.d("WorkFragment", "getSendCount response==" + response);
                        AssignSendCountBean bean = new Gson().fromJson(response,AssignSendCountBean.class);
                        List<AssignSendCountBean.ReturnData> returnDataList = bean.getReturnData();
                        int daibannum = 0;
                        int weijieshounum=0;
                        int banjiedaishennumS=0;
                        for(AssignSendCountBean.ReturnData returnData : returnDataList){
                            if(returnData.getId().equals("weiJieShou")){
                                weijieshounum = returnData.getValue();
                            }
                            if(returnData.getId().equals("daiBan")){
                                daibannum = returnData.getValue();
                            }
                            if(returnData.getId().equals("banJieDaiShen")){
                                banjiedaishennumS = returnData.getValue();
                            }
                        }
                        // Example: weiJieShou 1, daiBan 2 and banJieDaiShen 1 give sendNum 4.
                        int sendTotal = daibannum + weijieshounum+banjiedaishennumS;
                        // 0 is stored too: sendNum is static, so a count kept from before would stay.
                        sendNum = sendTotal;
                        mHandler.sendEmptyMessage(0);

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Has no "nll" check, only getRedNum's null check. Entries with ids "1" and "2" are added.
     * Example: 5 and 2 give banneirecieveNum 7.
     */
    private void getBaNeiRecieveCount(){
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        OkHttpUtils.postString().url(AppConfig.GETINSIDELISTSTATISTICS())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("test", "班内处置接收数量异常==" + e.getMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("test", "班内处置接收数量==" + response);
                try {
                    if(new JSONObject(response).getString("returnCode").equals("20011")){
                        UiTipUtil.showExceptionDialog(getActivity());
                    }
                    AssignRecieveCountBean bean = new Gson().fromJson(response,AssignRecieveCountBean.class);
                    List<AssignSendCountBean.ReturnData> returnDataList = bean.getReturnData();
                    int daibannum = 0;
                    int weijieshounum=0;
                    for(AssignSendCountBean.ReturnData returnData : returnDataList ){
                        if(returnData.getId().equals("1")){
                            weijieshounum = returnData.getValue();
                        }
                        if(returnData.getId().equals("2")){
                            daibannum = returnData.getValue();
                        }
                    }
                    int recieveTotal = daibannum + weijieshounum;
                    banneirecieveNum = recieveTotal;
                    mHandler.sendEmptyMessage(0);

                } catch ( Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Same as getBaNeiRecieveCount with type "1", storing the sum in the static banneisendNum.
     */
    private void getBaNeiSendCount(){
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        OkHttpUtils.postString().url(AppConfig.GETINSIDELISTSTATISTICS())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            // A failed request is not logged and leaves banneisendNum at its previous value.
            @Override
            public void onError(Call call, Exception e, int id)
            {
            }
            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    if(new JSONObject(response).getString("returnCode").equals("20011")){
                        UiTipUtil.showExceptionDialog(getActivity());
                    }
                    AssignSendCountBean bean = new Gson().fromJson(response,AssignSendCountBean.class);
                    List<AssignSendCountBean.ReturnData> returnDataList = bean.getReturnData();
                    int daibannum = 0;
                    int weijieshounum=0;
                    for(AssignSendCountBean.ReturnData returnData : returnDataList){
                        if(returnData.getId().equals("1")){
                            weijieshounum = returnData.getValue();
                        }
                        if(returnData.getId().equals("2")){
                            daibannum = returnData.getValue();
                        }


                    }
                    int sendTotal = daibannum + weijieshounum;
                    banneisendNum = sendTotal;
                    mHandler.sendEmptyMessage(0);

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A daemon timer, whose task runs on the timer's own thread. The requests started from
     * getRedNum are asynchronous, so only the enqueueing happens there. Results come back through
     * mHandler.
     */
    private Timer timer = new Timer(true);
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            getRedNum();

        }
    };

    /**
     * The no-argument Handler is tied to the looper of the thread that constructs the fragment,
     * and every badge update happens in handleMessage. Only what 0 is handled.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg)
        {
            try
            {
                if (msg.what == 0)
                {
                    // Example: recieveNum 6 and sendNum 4 make redTotalNum 10, and the badge shows
                    // "10". A total of 0 hides and clears the badge.
                    redTotalNum = recieveNum+sendNum;
                    banneiredTotalNum = banneirecieveNum+banneisendNum;
                    if(redTotalNum>0){
                        rdl_assign.setVisibility(View.VISIBLE);
                        rdl_assign.setText(""+redTotalNum);
                    }else{
                        rdl_assign.setVisibility(View.GONE);
                        rdl_assign.clear();
                    }
                    // The grid adapter gets both totals and the filtered list. adapter is null
                    // until initRcv has run, so an earlier message fails inside the try and is
                    // only printed.
                    adapter.addNum(redTotalNum,banneiredTotalNum, menuFiltrate);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };


    /**
     * Autoplay runs only between onStart and onStop, so the carousel does not advance while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

}
