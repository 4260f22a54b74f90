package com.roger.rogersesiment.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.firstpublic.FirstPublicFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestContentChangeDateFragment;
import com.roger.rogersesiment.activity.firstpublic.MrsunTestallContentFragment;
import com.roger.rogersesiment.activity.firstpublic.radapter.MrsunTestBadContentFragment;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.FilterBadResovleFragment;
import com.roger.rogersesiment.activity.home.filter.FilterFirstPublicFragment;
import com.roger.rogersesiment.activity.home.filter.FilterJitMonitorFragment;
import com.roger.rogersesiment.activity.home.filter.FilterLevelCommitFragment;
import com.roger.rogersesiment.activity.home.filter.FilterMrsunTestFragment;
import com.roger.rogersesiment.activity.home.filter.FilterPriFocus_TwoFragment;
import com.roger.rogersesiment.activity.home.filter.FilterRecPublicSubmitFragment;
import com.roger.rogersesiment.activity.home.filter.FilterStudyCheckFragment;
import com.roger.rogersesiment.activity.home.filter.OnFilterFragmentListener;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.mine.MineFragment;
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;
import com.roger.rogersesiment.activity.priorityfocus.PriorityFocusFragment_Two;
import com.roger.rogersesiment.activity.publicsubmit.ContentPublicChangeSubmitFragment;
import com.roger.rogersesiment.activity.publicsubmit.PublicSubmitFragment;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicFragment;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.mrsun.activity.AllNetSearchFragment;
import com.roger.rogersesiment.mrsun.activity.YjzbFragment;
import com.roger.rogersesiment.mrsun.fragment.BadResolveFragment;
import com.roger.rogersesiment.mrsun.fragment.LeaderFragment;
import com.roger.rogersesiment.mrsun.fragment.LevelSubmitFragment;
import com.roger.rogersesiment.mrsun.fragment.StudyCheckFragment;
import com.roger.rogersesiment.mrsun.fragment.TestFragment;
import com.roger.rogersesiment.mrsun.fragment.WorkFragment;
import com.roger.rogersesiment.mrsun.service.TraceServiceImpl;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.RippleLayout;
import com.roger.rogersesiment.vesion_2.Login.bean.ModeBean;
import com.roger.rogersesiment.vesion_2.Login.response.CheckUpdaResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.PublicOpinionDetectionFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.NotifyDialogActivity;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class HomePageAPPActivity extends BaseActivity {

    private static final String TAG = "主页";

    /**
     * Created only in initNotify, which onCreate calls when the login mode is not 0; sendNotify
     * needs it together with random and builder.
     */
    private NotificationManager mNotificationManager;

    /**
     * Tab buttons in the order initVipTitle adds them; index i is meant to match fragments.get(i),
     * so checkStatus can check radioButtons.get(pos) for the page at pos. Holds 15 entries once
     * initTitle has run.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();

    /**
     * Content pages, 15 entries created once in initVipFragment; showContentFragment adds each to
     * homepage_frame_layout on first use and afterwards only hides or shows it, so every page
     * keeps its state.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Filter panels for the right drawer, 9 entries indexed by the filter position that
     * checkStatus derives from the content position; indices 4 and 8 are two separate
     * FilterMrsunTestFragment instances.
     */
    private ArrayList<Fragment> filterFragments;

    private Fragment newFilterFragment;

    /**
     * Panel now in the right drawer; sureRightFilter, resetRightDefault, the set*Degree methods
     * and onDrawerClosed all act on it, so it has to be the panel for the page on screen. Null
     * until the first showFilterFragment.
     */
    private Fragment curFilterFragment;

    /**
     * Support FragmentManager, set in onCreate before any transaction is built.
     */
    private FragmentManager fm;

    /**
     * Page now visible in homepage_frame_layout; the next switch hides it. Null until the first
     * showContentFragment.
     */
    private Fragment curContentFragment;

    private Fragment newContentFragment;

    private DrawerLayout homeDrawer;

    /**
     * Login mode copied from the base user in onCreate; it decides which tabs
     * initRadioGoneOrVisiable shows, the start page, and whether the left drawer may open.
     */
    private int mode;

    /**
     * Stays -1 until onCreate finds a logged-in user and sets it to 1; checkStatus and the tab
     * click listener branch on it.
     */
    private int userStatus = -1;

    /**
     * Position last passed to showContentFragment.
     */
    private int curContentPos = 0;

    /**
     * Last position showFragment actually displayed; a refused switch returns here. Starts at 0,
     * the first content page.
     */
    private int lastPos;

    /**
     * Last position requested from showFragment, stored before the session checks, so it can name
     * a page that was refused; the click listener re-checks this tab when a report page is
     * refused.
     */
    private int lastFrgamentPos = 0;

    /**
     * Set just before the right drawer is closed on purpose so onDrawerClosed keeps the chosen
     * filter; onDrawerClosed clears it again. False means the drawer was dismissed and the panel
     * rolls back.
     */
    private boolean isClickSure = false;

    private int IDstatus;
    private UserImpl user;
    /**
     * Container of one tab row, hidden in login mode 1. initTitle finds it, so initTitle has to
     * run before initRadioGoneOrVisiable.
     */
    private LinearLayout vip_rblayout;
    private LinearLayout novip_rblayout;

    /**
     * Set in onDestroy so that delayed page switches posted earlier do nothing afterwards.
     */
    private boolean destroyed = false;


    /**
     * Request codes for runtime permissions; REQUEST_CODE_ASK_CALL_PHONE links requestPermission
     * to the matching case in onRequestPermissionsResult.
     */
    public interface RequestPermissionType {
        int REQUEST_CODE_ASK_CALL_PHONE = 100;
    }

    /**
     * Gives sendNotify a fresh notification id per call, so a new notice appears beside earlier
     * ones instead of replacing them, unless the same id is drawn twice.
     */
    private Random random;
    /**
     * Shared builder set up once in initNotify; sendNotify only changes its text and tap intent
     * before each build.
     */
    private android.support.v4.app.NotificationCompat.Builder builder;


    /**
     * Builds the screen for the stored user, or hands over to renewALogin when there is none.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Fills homepageVipAllSearch and homepageVipJianbao; initRadioGoneOrVisiable reads both,
        // so binding has to come first.
        ButterKnife.bind(this);

        //常驻手机管家
        try {
            // Any exception from starting the background service is printed and screen setup
            // carries on.
            DaemonEnv.initialize(this, TraceServiceImpl.class, 360000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        user = getBaseUser();
        // Without a stored user nothing below runs: no tabs, pages, panels or drawer listener are
        // set up and userStatus stays -1.
        if (user == null) {
            renewALogin();
        } else {

            initStateBarHeight();
            // GetCityFromXml runs on its own thread, off the main thread.
            new Thread(new GetCityFromXml(this)).start();
            if (user.getLoginMode() != 0) {

                new Thread(getTopicRun).start();
            }

            userStatus = 1;

            fm = getSupportFragmentManager();
            // After a restore the manager re-creates the old fragments, while initFragment and
            // initFilterFragment build new instances; removing the restored ones first keeps two
            // copies from stacking in the same containers.
            if (savedInstanceState != null && fm.getFragments() != null) {
                FragmentTransaction restored = fm.beginTransaction();
                for (Fragment f : fm.getFragments()) {
                    if (f != null) restored.remove(f);
                }
                restored.commit();
            }
            mode = getBaseUser().getLoginMode();

            // Order matters from here: showFragment and checkStatus use homeDrawer,
            // filterFragments, radioButtons and fragments, and initRadioGoneOrVisiable reads
            // vip_rblayout and in mode 0 calls showFragment at once, so each of these has to exist
            // before it.
            initDrawerLayout();

            initFilterFragment();

            initTitle();
            initFragment();
            initRadioGoneOrVisiable();

            // The notification manager and builder exist only after this call, so sendNotify
            // depends on the same login-mode check.
            if (user.getLoginMode() != 0) initNotify();


            RGApplication.getInstance().setLoginSuccess(true);

            // Shows page 0 at once; for the modes with their own start page,
            // initRadioGoneOrVisiable's 300 ms post replaces it when it runs.
            showFragment(0);


            // Push-client binding runs 10 000 ms after creation, on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindGeTui();
                }
            }, 10000);

        }

    }

    Runnable getTopicRun = new Runnable() {
        @Override
        public void run() {
        }
    };

    /*判断系统消息推送通知*/
    private void notifySystemMessage() {
        // The request runs from the shared thread pool with the jitmonitor session as cookie. A
        // reply opens NotifyDialogActivity only when returnCode is "1001" and returnData is an
        // object; a missing returnData makes getJSONObject throw, the catch absorbs it, and
        // nothing opens.
        LocalThreadPools.getInstance(this).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = new HashMap<>();
                headers.put("cookie", RGApplication.getInstance().getJitmonitorSession());
                OkHttpUtils.post()
                        .url(AppConfig.NofityNewUrl())
                        .headers(headers)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a short toast; nothing is retried.
                        ToastUtils.showShort("通知检查失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            Log.e("TAG", "HomePager--------->>>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("returnCode").equals("1001") &&  jsonObject.getJSONObject("returnData") != null ) {
                                // The reply is parsed a second time with Gson just to recheck the
                                // code; the shown content still comes from the org.json object.
                                final CheckUpdaResponse updaResponse = new Gson().fromJson(response, CheckUpdaResponse.class);
                                if (updaResponse != null && updaResponse.getReturnCode().equals("1001")) {
                                    startActivity(new Intent(HomePageAPPActivity.this, NotifyDialogActivity.class).putExtra("content", jsonObject.getJSONObject("returnData").optString("content")));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Posts the stored push client id and the current local time as JSON to AppConfig.GETGETUI(),
     * with the center session as cookie. A missing gtId preference is sent as "00". The reply and
     * any error are only logged, so a failed binding shows nothing on screen.
     */
    private void bindGeTui() {
        Map<String, String> map = new HashMap<>();
        String gtId = SpHelper.getInstance(this).getString("gtId", "00");
        map.put("clientId", gtId);
        Date d = new Date();
        // Pattern gives 24-hour time with seconds, in the device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
        map.put("authDate", date);

        Gson gson = new Gson();
        String jsonObj = gson.toJson(map);
        Log.i("test", "clientId:" + gtId);
        try {
            OkHttpUtils.postString().url(AppConfig.GETGETUI()).content(jsonObj).addHeader("cookie", RGApplication.getInstance().getCenterSession()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Log.i("test", "Exception:" + e.getMessage() + "   :");
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("test", "responseresponseresponse:" + response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prepares the shared builder: closes on tap, default sound, fixed title. setWhen runs only
     * here, so every later notice built from it carries this moment as its time.
     */
    private void initNotify() {
        random = new Random();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap
                .ic_logo);
        //点击通知后关闭
        builder.setAutoCancel(true);
        // 将通知的时间设置为现在
        builder.setWhen(System.currentTimeMillis());
        //设置默认声音
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setContentTitle("指令通知");

    }

    /**
     * Needs initNotify to have run; title becomes the body text under the fixed heading, and a tap
     * opens OrderNotifyActivity.
     */
    private void sendNotify(String title, String time, String context) {
        // 点击后的意图
        // 指定跳哪个活动
        Intent openintent = new Intent(this, OrderNotifyActivity.class);
        // Request code 0 with no flags means repeated calls get back the same PendingIntent for
        // OrderNotifyActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openintent, 0);
        builder.setContentText(title);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // 以随机ID发送通知
        mNotificationManager.notify(random.nextInt(), notification);
    }


    /**
     * Hides the tabs no mode uses, then sets the visibility of homepage_vip_work,
     * homepageVipAllSearch and homepageVipJianbao by login mode and picks the start page. Start
     * pages other than 0 go through a 300 ms post, so they land after onCreate's own
     * showFragment(0); modes with no case, such as 5, keep page 0 and leave those three tabs as
     * the layout set them.
     */
    private void initRadioGoneOrVisiable() {
        RadioButton rb_resolve = (RadioButton) findViewById(R.id.homepage_mrsun_add);
        RadioButton rb_check = (RadioButton) findViewById(R.id.homepage_study_check);
        RadioButton rb_baosong = (RadioButton) findViewById(R.id.homepage_vip_public_submit);
        RadioButton rb_leader = (RadioButton) findViewById(R.id.homepage_vip_unitleder);
        RadioButton rb_badresovle = (RadioButton) findViewById(R.id.homepage_vip_badresovle);
        RadioButton rb_shangbaobad = (RadioButton) findViewById(R.id.homepage_vip_report_public);
        RadioButton rb_levelcommit = (RadioButton) findViewById(R.id.homepage_vip_levelcommit);
        RadioButton rb_insteadleader = (RadioButton) findViewById(R.id.homepage_vip_insteadleader);
        RadioButton homepage_vip_work = (RadioButton) findViewById(R.id.homepage_vip_work);

        IDstatus = user.getReportRole();
        rb_insteadleader.setVisibility(View.GONE);
        rb_check.setVisibility(View.GONE);
        rb_resolve.setVisibility(View.GONE);
        rb_leader.setVisibility(View.GONE);
        rb_badresovle.setVisibility(View.GONE);
        rb_levelcommit.setVisibility(View.GONE);
        rb_shangbaobad.setVisibility(View.GONE);
        rb_baosong.setVisibility(View.GONE);
        // Start page by mode: 0 goes to position 0, 1 and 6 to 11, 2 to 4 to position 1, 7 to 13.
        // showFragment still applies its session rules, so position 1 can end in the refusal
        // dialog with page 0 left on screen.
        switch (mode) {
            case 0:
                homepage_vip_work.setVisibility(View.GONE);
                // homepageVipAllSearch is hidden in every mode handled here.
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.GONE);
                showFragment(0);
                break;
            case 1:
                // Mode 1 also hides that whole tab row; this is the one mode where
                // openDrawerFromStart opens the left drawer.
                vip_rblayout.setVisibility(View.GONE);
                homepage_vip_work.setVisibility(View.VISIBLE);
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(11);
                    }
                }, 300);

                break;
            case 2:
                homepage_vip_work.setVisibility(View.VISIBLE);
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(1);
                    }
                }, 300);
                break;
            case 3:
                homepage_vip_work.setVisibility(View.GONE);
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(1);
                    }
                }, 300);
                break;
            case 4:
                homepage_vip_work.setVisibility(View.VISIBLE);
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(1);
                    }
                }, 300);
                break;
            case 6:
                homepage_vip_work.setVisibility(View.VISIBLE);
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(11);
                    }
                }, 300);
                break;

            case 7:
                homepage_vip_work.setVisibility(View.GONE);
                homepageVipAllSearch.setVisibility(View.GONE);
                homepageVipJianbao.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(13);
                    }
                }, 300);
                break;

        }


    }

    /**
     * Keeps the fake status bar view only on API 19 and removes it from the layout on every other
     * level.
     */
    private void initStateBarHeight() {
        View view = findViewById(R.id.fake_status_bar);
        if (Build.VERSION.SDK_INT != 19) {
            view.setVisibility(View.GONE);
        }

    }

    @Bind(R.id.homepage_vip_all_search)
    RippleLayout homepageVipAllSearch;
    @Bind(R.id.homepage_vip_jianbao)
    RippleLayout homepageVipJianbao;
    /**
     * 自动计算切换
     *
     * @param pos 要显示的内容页位置
     */
    private void showFragment(int pos) {
        // Delayed posts from onCreate and initRadioGoneOrVisiable can arrive after the activity is
        // gone; the flag makes them do nothing then.
        if (destroyed) return;
        // Outside login mode 1 the left drawer is locked shut on every switch, so no swipe can
        // open it.
        if (mode != 1) {
            homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
        }
        // Stored before the checks, so it names the request even when the switch is refused.
        lastFrgamentPos = pos;
        // For ModeBean modes 1, 5, 6 and 7, position 1 is always refused, and position 11 is
        // refused when the general session is null by StringUtil.isNull or equals "nll". A refusal
        // shows the dialog, re-shows lastPos and re-checks its tab: with lastPos 0,
        // showFragment(1) in ModeBean mode 6 leaves page 0 visible and tab 0 checked.
        if (ModeBean.getMode() == 1 || ModeBean.getMode() == 6 || ModeBean.getMode() == 5 || ModeBean.getMode() == 7) {
            if (pos == 1) {
                showNormalDialog("权限未开通，请联系客服");
                showContentFragment(lastPos);
                checkStatus(lastPos);
            } else {

                if (RGApplication.getInstance().getJitmonitorSession().trim().length() == 0 && pos == 1) {
                    showNormalDialog("权限未开通，请联系客服");
                    showContentFragment(lastPos);
                    checkStatus(lastPos);
                } else if (pos == 1 && RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
                    showNormalDialog("权限未开通，请联系客服");
                    showContentFragment(lastPos);
                    checkStatus(lastPos);
                } else {
                    Log.w("ct--", "homepageAPP getSession isNull == " + StringUtil.isNull(RGApplication.getInstance().getSession()));
                    if (pos == 11 && StringUtil.isNull(RGApplication.getInstance().getSession())) {
                        showNormalDialog("权限未开通，请联系客服）");
                        showContentFragment(lastPos);
                        checkStatus(lastPos);
                    } else if (pos == 11 && RGApplication.getInstance().getSession().equals("nll")) {
                        showNormalDialog("权限未开通，请联系客服）");
                        showContentFragment(lastPos);
                        checkStatus(lastPos);
                    } else {
                        // Only an allowed switch moves lastPos, so a later refusal returns to the
                        // last page actually shown.
                        showContentFragment(pos);
                        checkStatus(pos);
                        lastPos = pos;
                    }
                }
            }
        } else {

            // Other ModeBean modes refuse position 1 only when the jitmonitor session is blank
            // after trimming or equals "nll"; position 11 follows the same session rule as above.
            if (RGApplication.getInstance().getJitmonitorSession().trim().length() == 0 && pos == 1) {
                showNormalDialog("权限未开通，请联系客服");
                showContentFragment(lastPos);
                checkStatus(lastPos);
            } else if (pos == 1 && RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
                showNormalDialog("权限未开通，请联系客服");
                showContentFragment(lastPos);
                checkStatus(lastPos);
            } else {
                Log.w("ct--", "homepageAPP getSession isNull == " + StringUtil.isNull(RGApplication.getInstance().getSession()));
                if (pos == 11 && StringUtil.isNull(RGApplication.getInstance().getSession())) {
                    showNormalDialog("权限未开通，请联系客服）");
                    showContentFragment(lastPos);
                    checkStatus(lastPos);
                } else if (pos == 11 && RGApplication.getInstance().getSession().equals("nll")) {
                    showNormalDialog("权限未开通，请联系客服）");
                    showContentFragment(lastPos);
                    checkStatus(lastPos);
                } else {
                    showContentFragment(pos);
                    checkStatus(pos);
                    lastPos = pos;
                }
            }
        }

    }

    /**
     * Checks the tab for pos and prepares the right drawer for that page. With userStatus 1 the
     * tab index equals pos; otherwise positions 3 to 7 map to tabs 5 to 9, two higher, and the
     * rest keep their index.
     */
    private void checkStatus(int pos) {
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

        // The right drawer is locked closed for pages 1, 4, 7 and 11 to 14; the others unlock it
        // and show a panel. Pages 0, 2 and 3 use the panel of the same index, and 5→4, 6→5, 8→6,
        // 9→7, 10→8; for example page 9 gets FilterLevelCommitFragment, the type
        // setLevelSubmitDegree casts to.
        if (userStatus == 1) {
            if (pos == 4 || pos == 7 || pos == 11 || pos == 12 || pos == 13 || pos == 14) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
            } else {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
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
                } else if (pos == 1) {
                    // Locked again right after the unlock above, and curFilterFragment keeps
                    // whichever panel was shown before.
                    homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
                } else {
                    showFilterFragment(pos);
                }
            }
        } else {
            // Other status: pages 0, 3, 4, 5 and 6 unlock the drawer with panels 0, 1, 2, 3 and 4;
            // every other page locks it.
            if (pos == 0) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                showFilterFragment(0);
            } else if (pos == 3) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                showFilterFragment(1);
            } else if (pos == 4) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                showFilterFragment(2);
            } else if (pos == 5) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                showFilterFragment(3);
            } else if (pos == 6) {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                showFilterFragment(4);
            } else {
                homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
            }
        }





    }

    /**
     * Swaps the right-drawer panel by hiding the current one and showing or first adding the new
     * one, so each panel keeps its state between pages. Asking for the panel already shown commits
     * an empty transaction; pos must lie in 0 to 8.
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

        // commitAllowingStateLoss lets delayed switches run even after the instance state was
        // saved, at the cost that this change can be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Same hide-and-show scheme for the page area: the first visit adds the fragment to
     * homepage_frame_layout, later visits only show it; pos must lie in 0 to 14.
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

        ft.commitAllowingStateLoss();
    }

    /**
     * Confirms the right-drawer filter. The flag is set before closeDrawer because onDrawerClosed
     * fires later, when the close finishes, and would otherwise roll the panel back.
     */
    public void sureRightFilter() {

        isClickSure = true;
        homeDrawer.closeDrawer(GravityCompat.END);

        // The current filter panel must implement OnFilterFragmentListener; a page that takes no
        // filter (重点关注) gets none.
        ReqFilterEntity bean = ((OnFilterFragmentListener) curFilterFragment).getFilterEntity();
        if (curContentFragment instanceof OnReceiveFilterListener) {
            ((OnReceiveFilterListener) curContentFragment).onReceiveFilter(bean);
        }

        LogUtil.e("frist", "我走了sureRightFilter");
    }

    /**
     * Closes the filter drawer but keeps the panel's current choices, since the flag stops the
     * roll-back in onDrawerClosed; the page is not sent a new filter.
     */
    public void closeDrawerFromEnd() {
        isClickSure = true;
        homeDrawer.closeDrawer(GravityCompat.END);
    }

    /**
     * Resets whichever panel is current; it must implement OnFilterFragmentListener or the cast
     * throws ClassCastException.
     */
    public void resetRightDefault() {
        ((OnFilterFragmentListener) curFilterFragment).resetDefault();
    }

    /**
     * The left drawer opens only in login mode 1; in other modes the call shows nothing, and
     * showFragment keeps that drawer locked there anyway.
     */
    public void openDrawerFromStart() {
        if (mode == 1) {
            homeDrawer.openDrawer(GravityCompat.START);
        }
        System.out.print("");
    }

    /**
     * Opens the filter drawer even when checkStatus locked it closed, since
     * LOCK_MODE_LOCKED_CLOSED blocks only the user's swipe, not a call from code.
     */
    public void openDrawerFromEnd() {

        homeDrawer.openDrawer(GravityCompat.END);
    }

    /**
     * Passes a degree to the current panel, which must be a FilterRecPublicSubmitFragment, as on
     * page 3; with any other panel the cast throws ClassCastException.
     */
    public void setPublicSubmitDegree(int degreePos) {
        ((FilterRecPublicSubmitFragment) curFilterFragment).setDegree(degreePos);
    }

    /**
     * Same rule for FilterLevelCommitFragment, the panel of page 9.
     */
    public void setLevelSubmitDegree(int degreePos) {
        ((FilterLevelCommitFragment) curFilterFragment).setDegree(degreePos);
    }

    /**
     * Same rule for FilterMrsunTestFragment, the panel type for pages 5 and 10.
     */
    public void setmrsunDegree(int degreePos) {
        ((FilterMrsunTestFragment) curFilterFragment).setDegree(degreePos);
    }


    /**
     * Same rule for FilterBadResovleFragment, the panel of page 8.
     */
    public void setBadDegree(int degreePos) {
        ((FilterBadResovleFragment) curFilterFragment).setDegree(degreePos);
    }

    /**
     * Same rule for FilterStudyCheckFragment, the panel of page 6.
     */
    public void setStudyCheckDegree(int degreePos) {
        ((FilterStudyCheckFragment) curFilterFragment).setDegree(degreePos);
    }

    /**
     * Same rule for FilterJitMonitorFragment, filter index 1; the text goes to its search text
     * setter.
     */
    public void setJitMonitorSearchTextName(String textName) {
        ((FilterJitMonitorFragment) curFilterFragment).setmSearchTextViewName(textName);
    }

    /**
     * Finds the drawer and installs one listener for both sides; the two drawers are told apart by
     * their view tags "left" and "right".
     */
    private void initDrawerLayout() {
        homeDrawer = (DrawerLayout) findViewById(R.id.home_drawer);
        homeDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // Moves the main content along with the left drawer instead of letting the drawer
                // cover it: a 300 px wide drawer at slide offset 0.5 shifts child 0 by 150 px.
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
                // Closing either drawer hides the soft keyboard using the drawer layout's window
                // token.
                hideKeyBoard(homeDrawer.getWindowToken());
                //点击filter的确定按钮关闭时保留筛选，否则恢复上次的筛选

                if (drawerView.getTag().equals("right")) {
                    if (!isClickSure) {
                        ((OnFilterFragmentListener) curFilterFragment).resetLastFilter();
                    } else {
                        // Clearing the flag here makes the next plain dismissal roll back again.
                        isClickSure = false;
                    }
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }



    /**
     * Looks up both tab-row containers, then builds the tab list and its click listeners.
     */
    private void initTitle() {
        vip_rblayout = (LinearLayout) findViewById(R.id.homepage_vip_rblayout);
        novip_rblayout = (LinearLayout) findViewById(R.id.homepage_novip_rblayout);
        initVipTitle();
    }

    /**
     * The order here defines the position numbers and has to stay in step with initVipFragment,
     * since position i selects both radioButtons.get(i) and fragments.get(i); for example position
     * 11 is homepage_vip_work with WorkFragment.
     */
    private void initVipTitle() {
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_prifocus));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_jitmonitor));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_first_submiss));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_public_submit));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_report_public));

        radioButtons.add((RadioButton) findViewById(R.id.homepage_mrsun_add));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_study_check));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_unitleder));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_badresovle));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_levelcommit));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_insteadleader));

        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_work));

        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_me));
        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_jianbao));


        radioButtons.add((RadioButton) findViewById(R.id.homepage_vip_all_search));

        setTitlelistener();
    }

    /**
     * Each tab gets a listener holding its own index, so a click on tab i asks for position i,
     * subject to the remapping in MyOnClickListener.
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
        radioButtons.get(13).setOnClickListener(new MyOnClickListener(13));

        radioButtons.get(14).setOnClickListener(new MyOnClickListener(14));

    }

    /**
     * 初始化内容
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        initVipFragment();

    }

    /**
     * Index order must match initVipTitle; positions 5 and 10 hold two separate TestFragment
     * instances.
     */
    private void initVipFragment() {
        fragments.add(new PriorityFocusFragment_Two());
        fragments.add(new PublicOpinionDetectionFragment());// 舆情监控
        fragments.add(new FirstPublicFragment());
        fragments.add(new PublicSubmitFragment());
        fragments.add(new ReportPublicFragment());// 舆情上报

        fragments.add(new TestFragment());
        fragments.add(new StudyCheckFragment());
        fragments.add(new LeaderFragment());
        fragments.add(new BadResolveFragment());
        fragments.add(new LevelSubmitFragment());
        fragments.add(new TestFragment());

        fragments.add(new WorkFragment()); // 工作台
        fragments.add(new MineFragment());
        fragments.add(new YjzbFragment());
        fragments.add(new AllNetSearchFragment());// 全网搜索
    }

    /**
     * Indices 0 to 8 are filter positions, not content positions; checkStatus maps one to the
     * other.
     */
    private void initFilterFragment() {
        filterFragments = new ArrayList<>();
        filterFragments.add(new FilterPriFocus_TwoFragment());
        filterFragments.add(new FilterJitMonitorFragment());
        filterFragments.add(new FilterFirstPublicFragment());
        filterFragments.add(new FilterRecPublicSubmitFragment());
        filterFragments.add(new FilterMrsunTestFragment());


        filterFragments.add(new FilterStudyCheckFragment());
        filterFragments.add(new FilterBadResovleFragment());
        filterFragments.add(new FilterLevelCommitFragment());
        filterFragments.add(new FilterMrsunTestFragment());
    }






    //=======================权限管理==========================

    //回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call-phone request is handled here: a grant places the call at once, while a
        // refusal or an empty result, which a cancelled dialog returns, shows a toast. Other codes
        // go to the superclass.
        switch (requestCode) {
            case RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //拿到电话权限后拨打电话
                    RogerUtils.MakingCalls(this, "10000000000");
                } else {
                    Toast.makeText(this, "请启用拨打电话权限", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Below API 23 permissions come with installation, so the call is placed directly; from 23 on,
     * a missing grant opens the system dialog and the call waits for onRequestPermissionsResult.
     */
    private void requestPermission() {
        //判断当前Activity是否已经获得了该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (i != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE);
            } else {
                //拿到电话权限后拨打电话
                RogerUtils.MakingCalls(this, "10000000000");
            }
        } else {
            RogerUtils.MakingCalls(this, "10000000000");
        }
    }





    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Back closes an open drawer first, the start side before the end side; with both closed it
     * sends the user to the launcher instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        if (homeDrawer.isDrawerOpen(GravityCompat.START)) {
            homeDrawer.closeDrawer(GravityCompat.START);
        } else if (homeDrawer.isDrawerOpen(GravityCompat.END)) {
            homeDrawer.closeDrawer(GravityCompat.END);
        } else {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The flag stops any pending showFragment post; the activity is also passed to
     * AppManager.finishActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        AppManager.getAppManager().finishActivity(this);
    }


    public void getPublicSubmitTopicData(){
        if(NetUtil.hasNetConnect(this)){
            UserImpl user = getBaseUser();
            if(user == null)return;
            Map<String, String> params = new HashMap<>();
            params.put("customerId", String.valueOf(user.getCustomerId()));
            params.put("status", String.valueOf(1));
        }
    }

    // 点击定位到哪个fragment的监听器
    private class MyOnClickListener implements View.OnClickListener {

        /**
         * Position this tab asks for, fixed at construction.
         */
        private int index;

        MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // 两组 RadioGroup 互不相斥：点中的之外都取消选中
            for (RadioButton b : radioButtons) {
                b.setChecked(b == v);
            }


            // With userStatus 1, positions 4 and 5 need getIfReport() == 1; otherwise the tab of
            // the last requested position is checked again and a toast explains. Positions 3, 6
            // and 8 first ask their page to reload through its static instance; any exception
            // there is swallowed so the switch still happens.
            if (userStatus == 1) {
                if (index == 4 || index == 5) {
                    if (user.getIfReport() == 1) {
                        showFragment(index);
                    } else {
                        radioButtons.get(lastFrgamentPos).setChecked(true);
                        UiTipUtil.showToast(HomePageAPPActivity.this, R.string.no_report_permissions);
                    }
                } else {
                    if(index ==3){
                        try {
                            ContentPublicChangeSubmitFragment.getInstance().getPubSubmitData();
                        } catch (Exception e) {
                        }
                    }else if (index == 6) {
                        try {
                            MrsunTestContentChangeDateFragment.getmInstance().getPubSubmitData();
                        } catch (Exception e) {
                        }
                    }else if (index == 8) {
                        try {
                            MrsunTestBadContentFragment.getmInstance().getPubSubmitData();
                        } catch (Exception e) {
                        }
                    }
                    showFragment(index);
                }
            } else {
                // Other status: tab 0 reloads first; tabs 3 and 4 switch no page but restore the
                // previous tab and start the call-permission flow; tabs 5 to 9 map to positions 3
                // to 7, with reloads for 5, 6 and 7, and the rest keep their index.
                if (index == 0) {
                    LogUtil.e("Home", "haha");
                    try {
                        ContentPublicChangeSubmitFragment.getInstance().getPubSubmitData();
                    } catch (Exception e) {
                        LogUtil.e("Home", "我走了异常");
                    }
                }
                if (index == 3 || index == 4) {
                    radioButtons.get(lastFrgamentPos).setChecked(true);
                    try {
                        // Any exception from the permission request or the call becomes a toast.
                        requestPermission();
                    }catch (Exception e){
                        UiTipUtil.showToast(HomePageAPPActivity.this,"请到权限管理里打开拨打电话的权限");
                    }
                } else {
                	if(index == 5){
                		showFragment(3);
                		try {
                			MrsunTestallContentFragment.getmInstacne().getPubSubmitData();
                		} catch (Exception e) {
                			LogUtil.e("Home", "我走了异常");
                		}
                	}else if (index == 6) {
                		showFragment(4);
                    	try {
                        	MrsunTestContentChangeDateFragment.getmInstance().getPubSubmitData();
                    	} catch (Exception e) {
                        	LogUtil.e("Home", "我走了异常");
                    	}
                	}else if(index == 7){
                		showFragment(5);
                		try {
                        	MrsunTestBadContentFragment.getmInstance().getPubSubmitData();
                    	} catch (Exception e) {
                        	LogUtil.e("Home", "我走了异常");
                    	}
                	}else if (index == 8) {
                    	showFragment(6);
                    }else if (index == 9) {
                    	showFragment(7);
                	} else {
                    	showFragment(index);
                	}
                }
            }
        }
    }

    /**
     * Shows a titled message with one button whose handler is empty, so pressing it only dismisses
     * the dialog.
     */
    private void showNormalDialog(String content) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(content);
        normalDialog.setPositiveButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

}
