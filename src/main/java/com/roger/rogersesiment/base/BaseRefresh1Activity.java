/*
 * Shows one paginated list screen, with the title, adapter, request URL, parameter map and
 * item-click handling all supplied by a subclass. onCreate builds the views and calls getData.
 * getData posts the subclass map plus pageNo and pageSize as JSON, with the session cookie, and
 * fills the adapter from the response. The shared rgRefreshStatus field decides the path:
 * setLoadPage picks the page number before the request, disLoadState ends the matching indicator
 * after it, and onResponse either replaces or appends items. Pull-to-refresh, load-more and the
 * retry callback of the state layout each set that status and then call getData.
 */
package com.roger.rogersesiment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.mine.ordernotify.ResOrderNotifyEntity;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity1;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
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
 * 标准刷新基类(无筛选条件)
 *
 */
public abstract class BaseRefresh1Activity<T> extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    /**
     * Static, so it holds the tag of the most recently created instance of any subclass; onCreate
     * overwrites it with getMtag.
     */
    private static String TAG = "base刷新";
    private BGARefreshLayout commonRefreshLayout;
    private StateLayout commonStateLayout;
    private RecyclerView commonRecyclerView;
    private BaseRecyclerAdapter<T> baseRecyclerAdapter;
    /**
     * Set from each response: true when the returned result list held at least one item, false
     * when it was null or empty. onLoadingMore reads it to decide whether to request another page.
     */
    private boolean hasNextPage;//是否有下一页
    /**
     * Page sent by the next getData call; setLoadPage sets it to 1 for an initial load or a
     * refresh and adds one for load-more.
     */
    private int pageNo;

    /**
     * Chooses between reset and append in onResponse and picks which indicator disLoadState ends.
     * After a request it keeps its last value, and only the retry callback sets it back to IDLE.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    //context
    protected Context mContext;
    //抽象
    protected abstract String getMtag();//用于打印的tag

    protected abstract String getMtitle();//顶部title

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected abstract Type getType();
    protected abstract void onItemClickData(int position);

    protected abstract Map<String,String> getMap();

    protected abstract String getUrl();


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_common_back_recycler);
        mContext=this;
        // Any exception from the subclass hooks, from view setup or from starting the request is
        // printed and caught here, so it does not propagate out of onCreate.
        try {
            TAG = getMtag();

            initView();

            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        BackTitle titleView = (BackTitle) findViewById(R.id.common_back_recycler_titleView);
        titleView.setTitleName(getMtitle());
        titleView.setBackListener(this);


        commonStateLayout= (StateLayout) findViewById(R.id.common_stateLayout);

        commonRefreshLayout= (BGARefreshLayout) findViewById(R.id.common_refreshLayout);
        commonRecyclerView= (RecyclerView) findViewById(R.id.common_recyclerView);

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is taken from the subclass once and kept; every later clear and addAll acts
        // on this instance.
        baseRecyclerAdapter=getRecyclerAdapter();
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
                rgRefreshStatus=RgRefreshStatus.IDLE;
                getData();
            }
        });
    }

    /**
     * Returns early with a toast when there is no connection, or calls renewALogin when
     * getBaseUser is null; in both cases status and pageNo stay unchanged. Otherwise the request
     * runs asynchronously and the results arrive in the callback below.
     */
    public void getData(){
        if (!NetUtil.hasNetConnect(mContext)){
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            return;
        }
        if (getBaseUser()==null){
            renewALogin();
            return;
        }
        // Must run before pageNo is written into the map, because it computes pageNo from
        // rgRefreshStatus; e.g. status PULL_DOWN with pageNo 1 sends pageNo 2.
        setLoadPage();
        // getMap is called on every request, and pageNo and pageSize are put into whatever map it
        // returns, replacing any earlier values under those keys.
        final Map<String,String> map=getMap();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.e(TAG,"map=="+getUrl()+map.toString());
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
                        LogUtil.i(TAG,"Exception=="+e.toString());
                        disLoadState();
                        showErrorLayout(0);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "response=="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            ResPublicSubmitEntity1 bean = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity1.class);
                            // Ends the indicator for the current rgRefreshStatus before the list
                            // is changed.
                            disLoadState();
                            // Code 20011 only adds the exception dialog; returnData is still
                            // processed afterwards.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(BaseRefresh1Activity.this);
                            }
                            List<ResOrderNotifyEntity> tmps=bean==null?null:bean.getResult();
                            // E.g. a 20-item page and a 3-item page both set this to true; only an
                            // empty or missing result sets it to false. The end of the list is
                            // therefore known only after a request returns nothing.
                            hasNextPage=tmps!=null&&tmps.size()>0;
                            switch (rgRefreshStatus){
                                case IDLE:
                                case REFRESHING:
                                    // Initial load and refresh replace the list; an empty first
                                    // page leaves it cleared and shows error type 1 instead.
                                    baseRecyclerAdapter.clear();
                                    if (tmps==null||tmps.size()==0) {
                                        showErrorLayout(1);
                                        return;
                                    }
                                    baseRecyclerAdapter.addAll(tmps);
                                    break;
                                case PULL_DOWN:
                                    // An empty later page keeps the existing items and only shows
                                    // a no-more-data toast.
                                    if (tmps==null||tmps.size()==0) {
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
        // retry callback set in initView reverses this.
        commonRefreshLayout.setVisibility(View.GONE);
        baseRecyclerAdapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onRefreshing");
        if (!NetUtil.hasNetConnect(mContext)){
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }
        rgRefreshStatus=RgRefreshStatus.REFRESHING;
        getData();
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onLoadingMore");
        if (!NetUtil.hasNetConnect(mContext)){
            UiTipUtil.showToast(mContext, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            return true;
        }else{
            LogUtil.i(TAG,"hasNextPage=="+hasNextPage);
            // When there is no next page, nothing is requested and rgRefreshStatus is left
            // unchanged.
            if(!hasNextPage){
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            }else{
                rgRefreshStatus=RgRefreshStatus.PULL_DOWN;
                getData();
            }
            return true;
        }
    }
    //277:无网络 278:没有更多数据,延迟结束加载更多
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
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
    private void disLoadState(){
        switch (rgRefreshStatus){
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
    private void setLoadPage(){
        // IDLE has no break, so it shows progress and then also sets pageNo to 1. REFRESHING only
        // resets the page, and PULL_DOWN moves to the next page, e.g. from 2 to 3.
        switch (rgRefreshStatus){
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo=1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }
}
