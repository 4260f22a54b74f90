/*
 * Shows a paginated list screen configured by a subclass, with a right-side drawer that hosts a
 * filter fragment. The request map comes from getMap once in onCreate and is kept in a field.
 * Filter values written by onReceiveFilter and the pageNo and pageSize entries written by getData
 * therefore stay in it for every later request. The title's right view opens the drawer, each
 * opening builds a new filter fragment seeded from stored selections, and the fragment reports
 * back through sucess, fail or onReceiveFilter. rgRefreshStatus steers paging, indicator handling
 * and whether results replace or extend the list.
 */
package com.roger.rogersesiment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.home.filter.BaoSongFilterMinePublicSubmitFragment;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标准刷新基类
 *
 */
public abstract class BaseRefreshActivity<T> extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OnReceiveFilterListener ,BaoSongFilterMinePublicSubmitFragment.OnClickFilter {

    /**
     * Static, so it holds the tag of the most recently created instance of any subclass; onCreate
     * overwrites it with getMtag.
     */
    private static String TAG = "base刷新";
    private BGARefreshLayout commonRefreshLayout;
    private StateLayout commonStateLayout;
    private RecyclerView commonRecyclerView;
    private BaseRecyclerAdapter<T> baseRecyclerAdapter;
    private boolean hasNextPage;//是否有下一页
    /**
     * Page sent by the next getData call; setLoadPage sets it to 1 for an initial load or a
     * refresh and adds one for load-more.
     */
    private int pageNo;
    private DrawerLayout home_drawer;
    private FrameLayout home_drawer_right_content;
    /**
     * Chooses between reset and append in onResponse and picks the indicator that disLoadState
     * ends. The retry callback and onReceiveFilter set it back to IDLE; otherwise it keeps its
     * last value.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Together with the next three fields, these hold the selections last reported through sucess.
     * showFilterFragment passes them to each new fragment, so the drawer reopens with them. They
     * start at 0 and with empty keywords.
     */
    private int curlevelClickPos = 0;
    private int curTimeClickPos = 0;
    private int curAssignClickPos = 0;
    private String curKeyWords = "";
    //context
    protected Context mContext;

    //抽象
    protected abstract String getMtag();//用于打印的tag

    protected abstract String getMtitle();//顶部title

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected abstract Type getType();

    protected abstract void onItemClickData(int position);

    protected abstract Map<String, String> getMap();

    protected abstract String getUrl();

    protected abstract int rightShow();

    protected abstract String getrightName();

    protected abstract View.OnClickListener getRightListener();

    /**
     * Request parameters. The field is null until onCreate assigns it, and it is then changed in
     * place by onReceiveFilter and getData rather than rebuilt.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_common_back_recycler);
        mContext = this;
        try {
            TAG = getMtag();
            initView();
            // Assigned after initView and before the first getData, which writes the page keys
            // into it.
            map = getMap();
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        BackTitle titleView = (BackTitle) findViewById(R.id.common_back_recycler_titleView);
        titleView.setTitleName(getMtitle());
        titleView.setBackListener(this);
        titleView.getOkView();
        titleView.settv_rightName(getrightName());
        titleView.settv_rightShow(rightShow());
        // A click on the right title view only opens the drawer at the END edge; the filter
        // fragment is built once the drawer has opened.
        titleView.settv_rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_drawer.openDrawer(Gravity.END);

            }
        });
        home_drawer = (DrawerLayout) findViewById(R.id.home_drawer);
        home_drawer_right_content = (FrameLayout) findViewById(R.id.home_drawer_right_content);
        // Only onDrawerOpened does any work: each opening replaces the drawer content with a new
        // filter fragment.
        home_drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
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
        commonStateLayout = (StateLayout) findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) findViewById(R.id.common_recyclerView);

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        baseRecyclerAdapter = getRecyclerAdapter();
        commonRecyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, long id) {
                onItemClickData(pos);
            }
        });
        // Retry from the error page: show the list again, then force IDLE so setLoadPage calls
        // showLoadProgress and restarts at page 1, then request.
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getData();
            }
        });
    }


    //筛选fragment
    @Override
    public void sucess(String keyWords, int baosongren, int jibie, int time) {

        //执行搜索或筛选 baosongren 包送人 jibie 级别 time 时间
        curlevelClickPos = jibie;
        // These values only seed the next filter fragment; the request map and the list are left
        // as they are, and no request is sent.
        curTimeClickPos = time;
        curAssignClickPos = baosongren;
        this.curKeyWords = keyWords;
        home_drawer.closeDrawer(Gravity.END);
    }

    @Override
    public void fail() {
        // Closes the drawer and nothing else; the stored selections and the map keep their values.
        home_drawer.closeDrawer(Gravity.END);
    }

    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        // Each key is written on every call, with an empty string for no choice, so a cleared
        // filter overwrites the earlier value instead of leaving it in map. The fields cross over:
        // levelId goes to degree, and the value from getDegreeId goes to status.
        try {

            home_drawer.closeDrawer(Gravity.END);

            long degreeId = bean.getLevelId();
            // -1 marks no selection; e.g. levelId 3 becomes degree "3", and -1 becomes "".
            if (degreeId == -1) {
                map.put("degree", "");
            } else {
                map.put("degree", "" + degreeId);
            }
            long statusId = bean.getDegreeId();
            if (statusId == -1) {
                map.put("status", "");
            } else {
                map.put("status", "" + statusId);
            }
            long timeId = bean.getTimeId();
            if (timeId == -1) {
                map.put("days", "");
            } else {
                map.put("days", String.valueOf(timeId ));
            }
            String keyWords = bean.getKeyWords();
            // An empty keyword is sent as an empty string, so an earlier keyWords entry is
            // replaced rather than kept.
            if (!StringUtil.isNull(keyWords)) {
                map.put("keyWords", keyWords);

            } else {
                map.put("keyWords", "");
            }
            long assginsId = bean.getAssgins();
            // Choice 1 fills createUserId and choice 2 fills unCreateUserId with the current user
            // id from getUser_2; any other value clears both.
            if (assginsId == 1) {
                //传自己 另一个传空
                map.put("createUserId", "" + RGApplication.getInstance().getUser_2().getUserId());
                map.put("unCreateUserId", "");
            } else if (assginsId == 2) {
                //传别人 另一个传空

                map.put("createUserId", "");
                map.put("unCreateUserId", "" + RGApplication.getInstance().getUser_2().getUserId());
            } else {
                //都为空
                map.put("createUserId", "");
                map.put("unCreateUserId", "");
            }
            // Hides any error page, then forces IDLE so setLoadPage shows progress and restarts at
            // page 1, and reloads with the new filter.
            commonStateLayout.setVisibility(View.GONE);
            commonRefreshLayout.setVisibility(View.VISIBLE);
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early with a toast when there is no connection, or calls renewALogin when
     * getBaseUser is null, with status and pageNo unchanged. Otherwise the request runs
     * asynchronously with the current filter entries.
     */
    public void getData() {
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            return;
        }
        if (getBaseUser() == null) {
            renewALogin();
            return;
        }
        setLoadPage();

        // pageNo and pageSize replace their previous values in the shared map each time, while the
        // filter keys stay as last set.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        Log.e("test", "我的报送请求数据:" + getUrl() + map.toString());
        // The map is serialized by Gson as the JSON body, and the session from RGApplication goes
        // into the cookie header.
        OkHttpUtils.postString()
                .url(getUrl())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i(TAG, "Exception==" + e.toString());
                        disLoadState();
                        showErrorLayout(0);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "response==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            ResPublicSubmitEntity bean = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class);
                            disLoadState();
                            // Code 20011 only adds the exception dialog; returnData is still
                            // processed afterwards.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(BaseRefreshActivity.this);
                            }
                            List<ResPublicSubmitEntity.Result> tmps = bean == null ? null : bean.getResult();
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    // Initial load, refresh and a newly applied filter replace the
                                    // list; an empty first page shows error type 1 instead.
                                    baseRecyclerAdapter.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        return;
                                    }
                                    baseRecyclerAdapter.addAll(tmps);
                                    break;
                                case PULL_DOWN:
                                    // An empty later page keeps the existing items and only shows
                                    // a no-more-data toast.
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(mContext, R.string.no_more_data);
                                        return;
                                    }
                                    baseRecyclerAdapter.addAll(tmps);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            disLoadState();
                            showErrorLayout(0);
                        }

                    }
                });
    }

    //展示异常页面
    private void showErrorLayout(int errType) {
        // Hides the list, empties the adapter and shows the state layout with the given type; the
        // retry callback and onReceiveFilter both reverse this.
        commonRefreshLayout.setVisibility(View.GONE);
        baseRecyclerAdapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onRefreshing");
        // Without a connection this ends the refresh indicator at once. Otherwise the reload
        // starts from page 1 and keeps the filter entries already in map.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        getData();
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onLoadingMore");

        // With a connection, every load-more requests the next page, without checking hasNextPage,
        // and an empty page is reported in onResponse. Without a connection, a delayed message
        // ends the indicator. Returns true in both cases.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getData();
        }
        return true;
    }

    //277:无网络 278:没有更多数据,延迟结束加载更多
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(mContext, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(mContext, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    //停止加载
    private void disLoadState() {
        // Ends the indicator that belongs to the status: for IDLE it hides the progress shown by
        // setLoadPage, for REFRESHING it ends pull-to-refresh, and for PULL_DOWN it ends
        // load-more.
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                break;
        }
    }

    //设置请求页面信息
    private void setLoadPage() {
        // IDLE has no break, so it shows progress and then also sets pageNo to 1. REFRESHING only
        // resets the page, and PULL_DOWN moves to the next page, e.g. from 2 to 3.
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }

    /**
     * Puts a new filter fragment into the drawer content on each call, in place of any earlier one,
     * and seeds it with the stored positions and keywords. Both of its listeners point back to this
     * activity.
     */
    private void showFilterFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaoSongFilterMinePublicSubmitFragment baoSongFilterRecPublicSubmitFragment = new BaoSongFilterMinePublicSubmitFragment();
        // All listeners and seed values are set before the transaction commits, so the fragment
        // has them when it is added to the drawer.
        baoSongFilterRecPublicSubmitFragment.setOnReceiveFilterListener(this);
        baoSongFilterRecPublicSubmitFragment.setOnClickFilter(this);
        baoSongFilterRecPublicSubmitFragment.setCurAssignClickPos(curAssignClickPos);
        baoSongFilterRecPublicSubmitFragment.setCurDegreeClickPos(curlevelClickPos);
        baoSongFilterRecPublicSubmitFragment.setCurTimeClickPos(curTimeClickPos);
        baoSongFilterRecPublicSubmitFragment.setCurKeyWords(curKeyWords);
        if (baoSongFilterRecPublicSubmitFragment != null) {

            ft.replace(R.id.home_drawer_right_content, baoSongFilterRecPublicSubmitFragment);

        }
        ft.commit();
    }
}
