/*
 * Shows one briefing's detail screen from the Jblist.Result passed in the intent: title, date and
 * status badge, then two JSON POST requests, one for detail items and one for replies. The detail
 * response feeds two list adapters that share a deduplicated tag list. Row clicks on recyclerView1
 * scroll userscrollview to the matching part of recyclerView2, using item heights that the second
 * adapter reports back through a callback. The pass and reject buttons post a new status and
 * adjust the buttons and badge on success. A Handler plays a timed pull-to-refresh header sequence
 * started by the scroll view.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.listener.ClickListItemListener;
import com.roger.rogersesiment.mrsun.adapter.ListAdapterJbDetail;
import com.roger.rogersesiment.mrsun.adapter.ListAdapterJbDetail1;
import com.roger.rogersesiment.mrsun.adapter.ListAdapterReport;
import com.roger.rogersesiment.mrsun.model.Jblist;
import com.roger.rogersesiment.mrsun.model.JblistDetail;
import com.roger.rogersesiment.mrsun.model.JblistReport;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.util.TimeUtil;
import com.roger.rogersesiment.mrsun.view.MyDialog;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.mrsun.view.UserDefineScrollView1;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Description: 简报详情
 */

public class JBListDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.layoutback)
    LinearLayout layoutback;
    @Bind(R.id.llayoutbootom)
    LinearLayout llayoutbootom;
    @Bind(R.id.recyclerView1)
    MyListView recyclerView1;
    @Bind(R.id.recyclerView2)
    MyListView recyclerView2;
    @Bind(R.id.recyclerView3)
    MyListView recyclerView3;
    @Bind(R.id.llyoutdetail)
    LinearLayout llyoutdetail;
    @Bind(R.id.txtitle)
    TextView txtitle;
    @Bind(R.id.txtdate)
    TextView txtdate;
    /**
     * The briefing passed by the caller under the "jblist" extra. Its status, id, title and
     * createTime drive the whole screen, and initView dereferences it right away, so onCreate
     * requires this extra.
     */
    Jblist.Result jblist;
    @Bind(R.id.toprightimg)
    ImageView toprightimg;
    @Bind(R.id.laoutpass)
    LinearLayout laoutpass;
    @Bind(R.id.laoutbhui)
    LinearLayout laoutbhui;
    /**
     * Taken in onCreate and handed to the second detail adapter; it is read only inside the detail
     * response callback.
     */
    WindowManager windowManager;
    @Bind(R.id.userscrollview)
    UserDefineScrollView1 userscrollview;
    @Bind(R.id.imagetop)
    ImageView imagetop;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    @Bind(R.id.probar)
    ProgressBar probar;
    @Bind(R.id.layouttop)
    LinearLayout layouttop;
    @Bind(R.id.llyoutpartent)
    LinearLayout llyoutpartent;

    /**
     * The reject-reason dialog; showDialog creates a new one on every call.
     */
    MyDialog dialog;
    private EditText edittext;
    @Bind(R.id.viewline2)
    View viewline2;
    @Bind(R.id.listlayout1)
    LinearLayout listlayout1;
    @Bind(R.id.viewline3)
    View viewline3;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.iv_normal_refresh_header_arrow)
    ImageView mHeaderArrowIv;
    @Bind(R.id.iv_normal_refresh_header_chrysanthemum)
    ImageView mHeaderChrysanthemumIv;
    @Bind(R.id.tv_normal_refresh_header_status)
    TextView mHeaderStatusTv;
    @Bind(R.id.layout_refresh)
    LinearLayout layoutRefresh;
    /**
     * Frame animation of the spinner image, taken from its drawable in initAnimation; the header
     * state methods start and stop it.
     */
    private AnimationDrawable mHeaderChrysanthemumAd;
    /**
     * Header status texts: pull down to refresh, release to update, and loading.
     */
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "加载中...";
    /**
     * Arrow flips built by initAnimation. mUpAnim turns from 0 to -180 degrees for the release
     * state, and mDownAnim turns it back; both keep their end pose through setFillAfter.
     */
    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acy_jblistdetail);
        // Binding must follow setContentView so the binder can find the views, and must precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        jblist = (Jblist.Result) getIntent().getSerializableExtra("jblist");
        initView();
        // Running this after initView is enough, because initView only registers the refresh
        // listener; the header methods that need these animations run later, when that listener
        // fires.
        initAnimation();
        windowManager = getWindowManager();
    }

    private void initView() {
        // Per the status codes noted in editReport, status 1 (drafting) and status 3 (approved)
        // hide the bottom bar, and every other status shows it.
        if (jblist.getStatus() == 3 || jblist.getStatus() == 1) {
            llayoutbootom.setVisibility(View.GONE);
        } else {
            llayoutbootom.setVisibility(View.VISIBLE);
        }
        userscrollview.setOnScrollY(new UserDefineScrollView1.OnScrollY() {
            @Override
            public void getYvalue(float y) {
            }
        });
        LinearLayout llyoutpartent = (LinearLayout) findViewById(R.id.llyoutpartent);
        llyoutpartent.setLongClickable(true);
        // Status 4 shows the badge with the background the layout gives it, and status 3 shows it
        // with the ydgao image. Other statuses leave the badge's visibility as the layout sets it.
        if (jblist.getStatus() == 4) {
            toprightimg.setVisibility(View.VISIBLE);
        } else if (jblist.getStatus() == 3) {
            toprightimg.setVisibility(View.VISIBLE);
            toprightimg.setBackgroundResource(R.mipmap.ydgao);
        }
        txtitle.setText(jblist.getTitle());
        txtdate.setText(TimeUtil.longToDate(jblist.getCreateTime()));
        commonRefreshLayout.setDelegate(this);
        // The second argument of BGANormalRefreshViewHolder enables load-more in that library;
        // onLoadingMore below answers it.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        // The two requests are independent and may finish in either order; each one fills only its
        // own list.
        getJbDetailData();
        getreportReplyList();
        layoutback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the scroll-to-top image only while the scroll view reports that it is at the
        // bottom.
        userscrollview.registerOnScrollViewScrollToBottom(new UserDefineScrollView1.OnScrollBottomListener() {
            @Override
            public void srollToBottom(boolean onBottom) {
                if (onBottom) {
                    imagetop.setVisibility(View.VISIBLE);
                } else {
                    imagetop.setVisibility(View.GONE);
                }
            }
        });
        // The scroll view's own pull gesture drives a scripted header sequence: the pull-down
        // state now, then messages 20, 30 and 40 on the handler. Nothing in this sequence reloads
        // data.
        userscrollview.setRefreshListener(new UserDefineScrollView1.RefreshListener() {
            @Override
            public void onRefresh() {
                changeToPullDown();
                handler.sendEmptyMessage(20);
            }
        });
    }

    /**
     * Refreshing state. Clearing the arrow's animation drops the rotation held by setFillAfter;
     * then the spinner frames start.
     */
    public void changeToRefreshing() {
        mHeaderStatusTv.setText(mRefreshingText);
        mHeaderArrowIv.clearAnimation();
        mHeaderArrowIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumAd.start();
    }

    /**
     * Ends the sequence: a duration of 0 makes mDownAnim snap the arrow back upright at once, and
     * then the whole header is hidden.
     */
    public void onEndRefreshing() {
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumAd.stop();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mDownAnim.setDuration(0);
        mHeaderArrowIv.startAnimation(mDownAnim);
        layoutRefresh.setVisibility(View.GONE);
    }

    /**
     * Shows the header and turns the arrow back upright over 150 ms; the spinner is stopped in
     * case it was running.
     */
    public void changeToPullDown() {
        layoutRefresh.setVisibility(View.VISIBLE);
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumAd.stop();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mDownAnim.setDuration(150);
        mHeaderArrowIv.startAnimation(mDownAnim);
    }

    /**
     * Release state: mUpAnim turns the arrow to -180 degrees, and fill-after keeps it there until
     * the next state.
     */
    public void changeToReleaseRefresh() {
        layoutRefresh.setVisibility(View.VISIBLE);
        mHeaderStatusTv.setText(mReleaseRefreshText);
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumAd.stop();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mHeaderArrowIv.startAnimation(mUpAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Posts usid, reportId and empty tagId and title as a JSON body with the stored session
     * cookie, showing probar until either callback runs. A network error shows error layout type
     * 0, and a missing or empty result list shows type 1.
     */
    private void getJbDetailData() {
        probar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("usid", RGApplication.getInstance().getUser_2().getUserId() + "");
        map.put("reportId", jblist.getId() + "");
        map.put("tagId", "");
        map.put("title", "");
        OkHttpUtils
                .postString()
                .url(AppConfig.GETJBLISTDETAIL())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getJbsession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        probar.setVisibility(View.GONE);
                        showNewsErrorLayout(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        probar.setVisibility(View.GONE);
                        Log.i("test", "简报详情数据:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonResult = jsonObject.getString("returnData");
                            String returnCode = jsonObject.getString("returnCode");
                            // A returnCode of 20011 opens UiTipUtil's exception dialog, but
                            // parsing still continues afterwards.
                            if (returnCode.equals("20011")) {
                                UiTipUtil.showExceptionDialog(JBListDetailActivity.this);
                            }
                            JblistDetail jblistDetail = new Gson().fromJson(jsonResult, JblistDetail.class);
                            List<JblistDetail.Result> listData = jblistDetail.getResult();
                            if (listData == null || listData.size() == 0) {
                                showNewsErrorLayout(1);
                            } else {
                                // Collects every item's tag name in order and numbers only the
                                // items whose title StringUtil.isNull does not flag; the rest get
                                // 0. For titles [a, none, b] the numbers are 1, 0, 2. serialNum
                                // and tagNameList are fields that are not reset, so a repeated
                                // call would continue from their previous contents.
                                for (int i = 0; i < listData.size(); i++) {
                                    tagNameList.add(listData.get(i).getTagName());
                                    if (!StringUtil.isNull(listData.get(i).getTitle())) {
                                        serialNum = serialNum + 1;
                                        listData.get(i).setOrderNum(serialNum);
                                    } else {
                                        listData.get(i).setOrderNum(0);
                                    }
                                }
                                // Removes later duplicates while keeping the first occurrence and
                                // the order. Scanning j downward keeps indexes valid after each
                                // removal. [A,B,A,C,B] becomes [A,B,C,B] at i=0, then [A,B,C] at
                                // i=1.
                                for (int i = 0; i < tagNameList.size() - 1; i++) {
                                    for (int j = tagNameList.size() - 1; j > i; j--) {
                                        if (tagNameList.get(j).equals(tagNameList.get(i))) {
                                            tagNameList.remove(j);
                                        }
                                    }
                                }
                                // sizeMap starts empty and is handed to the first adapter.
                                HashMap<Integer, Integer> sizeMap = new HashMap<>();
                                adapterJbdetail = new ListAdapterJbDetail(JBListDetailActivity.this, tagNameList, listData, false, sizeMap);
                                recyclerView1.setAdapter(adapterJbdetail);
                                // Measured right after setAdapter, this value is the base scroll
                                // offset that clickItem adds to.
                                final int height = getPullLvHeight(recyclerView1);
                                // Both adapters receive the same tagNameList and listData
                                // instances, so group and item positions line up between them.
                                adapterJbdetai2 = new ListAdapterJbDetail1(JBListDetailActivity.this, tagNameList, listData, true, windowManager);
                                recyclerView2.setAdapter(adapterJbdetai2);
                                heightMap = getHeight(recyclerView2);
                                Log.i("test", "tagNameListafter==" + tagNameList.size());
                                // Wiring the clicks last ensures both adapters exist before their
                                // listeners are set.
                                clickItem(listData, height);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Connects the two adapters: the second one reports each group's item heights, and the first
     * one turns a row click into a scroll of userscrollview.
     */
    private void clickItem(final List<JblistDetail.Result> listData, final int height) {
        adapterJbdetai2.setCallBackMap(new ListAdapterJbDetail1.callBackMap() {
            @Override
            public void back(HashMap<Integer, Integer> map, int position) {
                // Stores one group's heights, then rebuilds hashMapfilter as running totals over
                // groups 0, 1, 2 and so on, keyed by a flat item index. For group 0 {0:100, 1:50}
                // and group 1 {0:80}, the result is {0:100, 1:150, 2:230}. Groups and items are
                // read by index from 0 to size-1, so the keys in both maps must run contiguously
                // from 0.
                detailHeightMap.put(position, map);
                int temp = 0;
                int l = 0;
                for (int k = 0; k < detailHeightMap.size(); k++) {
                    HashMap<Integer, Integer> hashMap = detailHeightMap.get(k);
                    for (int g = 0; g < hashMap.size(); g++) {
                        temp = temp + hashMap.get(g);
                        hashMapfilter.put(l, temp);
                        l = l + 1;
                    }
                }
            }
        });
        adapterJbdetail.setClickListItemListener(new ClickListItemListener() {
            @Override
            public void clickItem(int grouppostion, int postion) {
                // Positions from 2 up to the map size look up the running height of the item two
                // places earlier. For any other position, yHeight2 keeps the value from the
                // previous click.
                if (postion <= hashMapfilter.size() && postion >= 2) {
                    yHeight2 = hashMapfilter.get(postion - 2);
                }
                // Position 1 scrolls to the base offset. Any other position adds the looked-up
                // height plus one tag header per group up to and including grouppostion. With
                // height 600, a looked-up 150, tagNameHeight 135 and group 1, that is 600 + 150 +
                // 270 = 1020.
                if (postion == 1) {
                    userscrollview.scrollTo(0, height);
                } else {
                    userscrollview.scrollTo(0, height + yHeight2 + tagNameHeight * (grouppostion + 1));
                }
            }
        });

    }

    /**
     * Sets tagNameHeight, the per-header term of that scroll formula, to 45 dp in pixels. The map
     * it returns is new and empty.
     */
    public HashMap<Integer, Integer> getHeight(ListView listView) {
        HashMap<Integer, Integer> map = new HashMap<>();
        tagNameHeight = RogerUtils.dp2px(this, 45);
        return map;
    }

    //listview高度
    private int getPullLvHeight(ListView pull) {
        // measure(0, 0) passes UNSPECIFIED specs, so each freshly inflated row reports its natural
        // height.
        int totalHeight = 0;
        ListAdapter adapter = pull.getAdapter();
        int len = adapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, pull);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // The returned value is only layouttop's measured height plus listlayout1's, and that same
        // sum is also written into the list's layout params.
        listlayout1.measure(0, 0);
        int viewheight = listlayout1.getMeasuredHeight();
        layouttop.measure(0, 0);
        int height = layouttop.getMeasuredHeight();
        ViewGroup.LayoutParams params = pull.getLayoutParams();
        params.height = height + viewheight;
        return params.height;
    }

    /**
     * Posts reportId and an empty reply to load the reply list into recyclerView3; an empty result
     * leaves the current adapter in place. It runs once at start and again after a successful
     * reject, so the new reply appears.
     */
    private void getreportReplyList() {
        Map<String, String> map = new HashMap<>();
        map.put("reportId", jblist.getId() + "");
        map.put("reply", "");
        OkHttpUtils
                .postString()
                .url(AppConfig.GETJBLISTDETAILREPALY())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getJbsession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNewsErrorLayout(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "新闻 YQJC_URL==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonResult = jsonObject.getString("returnData");
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(JBListDetailActivity.this);
                            }
                            JblistReport jblistReport = new Gson().fromJson(jsonResult, JblistReport.class);
                            Log.i("test", "jblistReport==" + jblistReport);
                            List<JblistReport.Result> listData = jblistReport.getResult();
                            Log.i("test", "listData==" + listData.size());
                            if (listData != null && listData.size() != 0) {
                                ListAdapterReport mAdapter = new ListAdapterReport(JBListDetailActivity.this, listData);
                                recyclerView3.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shared handler for the three clickable views. Pass is refused with a toast ("cannot review
     * while drafting") when the status is 1 and otherwise posts status 3 with no reply. Reject
     * opens the reason dialog.
     */
    @OnClick({R.id.laoutpass, R.id.laoutbhui, R.id.imagetop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.laoutpass: {
                // editReport never changes jblist, so this check always sees the status the screen
                // opened with.
                if (jblist.getStatus() == 1) {
                    Toast.makeText(this, "编制中不能审核!", Toast.LENGTH_SHORT).show();
                } else {
                    editReport(3, "");
                }
                break;
            }
            case R.id.laoutbhui: {
                showDialog();
                break;
            }
            case R.id.imagetop: {
                userscrollview.fullScroll(View.FOCUS_UP);//滚动到顶部
                break;
            }
        }
    }

    /**
     * Posts the new status and reply for this report. Only a returnCode of "100" changes the UI.
     * Status 3 hides the bottom bar and the badge and disables pass. Status 4 reloads the replies,
     * shows the bhui1 badge and re-enables pass. A request error shows error layout type 0.
     */
    private void editReport(final long status, String reply) {
        Map<String, String> map = new HashMap<>();
        map.put("usid", RGApplication.getInstance().getUser_2().getUserId() + "");
        map.put("reportId", jblist.getId() + "");
        map.put("reply", reply);
        //reportStatus 1 编制中，3 审核通过，4 驳回
        map.put("reportStatus", status + "");
        OkHttpUtils
                .postString()
                .url(AppConfig.EDITREPORT())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getJbsession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNewsErrorLayout(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", "新闻 YQJC_URL==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonResult = jsonObject.getString("returnCode");
                            // This check reads returnCode again and does not stop the success
                            // branch below.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(JBListDetailActivity.this);
                            }
                            if (jsonResult.equals("100")) {
                                if (status == 3) {
                                    Toast.makeText(JBListDetailActivity.this, "审核成功!", Toast.LENGTH_SHORT).show();
                                    toprightimg.setBackgroundResource(R.mipmap.ydgao);
                                    llayoutbootom.setVisibility(View.GONE);
                                    toprightimg.setVisibility(View.GONE);
                                    laoutpass.setBackgroundResource(R.color.gray);
                                    laoutpass.setClickable(false);
                                    laoutbhui.setBackgroundResource(R.color.liji_material_red_500);
                                    laoutbhui.setClickable(true);
                                } else if (status == 4) {
                                    Toast.makeText(JBListDetailActivity.this, "驳回成功!", Toast.LENGTH_SHORT).show();
                                    getreportReplyList();
                                    toprightimg.setBackgroundResource(R.mipmap.bhui1);
                                    toprightimg.setVisibility(View.VISIBLE);
                                    laoutpass.setBackgroundResource(R.color.green_5abb54);
                                    laoutpass.setClickable(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * commonStateLayout is made visible here and is never hidden again in this class; errType is 0
     * for request failures and 1 for an empty detail list.
     */
    private void showNewsErrorLayout(int errType) {
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Message 1001 is handled after show() returns and toggles the soft keyboard so the reason can
     * be typed. Confirm trims the text into the field text, posts status 4 with it and closes the
     * dialog; cancel only closes it.
     */
    public void showDialog() {
        dialog = new MyDialog(this);
        dialog.show();
        edittext = dialog.getEdit();
        handler.sendEmptyMessage(1001);
        dialog.setbtnfabuClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                text = edittext.getText().toString().trim();
                editReport(4, text);
                dialog.dismiss();
            }
        });
        dialog.setquxiaoClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Left empty; the header animation in this class is driven by the handler from
     * userscrollview's listener.
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Returns false, so this activity starts no load-more.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Unique tag names in first-seen order, shared by both adapters.
     */
    List<String> tagNameList = new ArrayList<>();
    private ListAdapterJbDetail adapterJbdetail;
    private ListAdapterJbDetail1 adapterJbdetai2;
    HashMap<Integer, Integer> heightMap;
    String text = "";
    /**
     * Counter for the order numbers of titled items; it is not reset between loads.
     */
    public int serialNum = 0;
    /**
     * Item heights per group as reported by the second adapter, mapping group position to a map of
     * item index to height.
     */
    HashMap<Integer, HashMap<Integer, Integer>> detailHeightMap = new HashMap<>();
    /**
     * Running totals of those heights, flattened across all groups and keyed by item index.
     */
    HashMap<Integer, Integer> hashMapfilter = new HashMap<>();
    int tagNameHeight = 0;
    /**
     * The last offset looked up by a click; it is kept when a click's position falls outside the
     * lookup range.
     */
    private int yHeight2;

    /**
     * Created with the activity, so it uses the looper of the thread that constructs it. Message
     * 1001 toggles the keyboard. Messages 20, 30 and 40 step the scripted refresh: release state,
     * then refreshing after 300 ms, then the end after 3000 ms. Returning false lets
     * Handler.handleMessage run too.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001: {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                }
                case 20: {
                    changeToReleaseRefresh();
                    handler.sendEmptyMessageDelayed(30, 300);
                    break;
                }
                case 30: {
                    changeToRefreshing();
                    handler.sendEmptyMessageDelayed(40, 3000);
                    break;
                }
                case 40: {
                    onEndRefreshing();
                    break;
                }
            }
            return false;
        }
    });

    /**
     * Both rotations pivot on the arrow's centre (0.5 of its own size), and mDownAnim gets its
     * duration from the state methods (150 or 0 ms). The cast requires the spinner image's
     * drawable to be an AnimationDrawable; otherwise it throws ClassCastException.
     */
    private void initAnimation() {
        mUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mUpAnim.setDuration(150);
        mUpAnim.setFillAfter(true);

        mDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mDownAnim.setFillAfter(true);

        mHeaderChrysanthemumAd = (AnimationDrawable) mHeaderChrysanthemumIv.getDrawable();
    }


}
