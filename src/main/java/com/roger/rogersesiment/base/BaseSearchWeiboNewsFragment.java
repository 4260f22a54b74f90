/*
 * Base fragment that shows a paged list loaded by an HTTP POST, with pull-to-refresh and
 * load-more. Subclasses supply the adapter, context, request parameters, URL, result type and
 * item-click handling. A refresh-layout callback, onSearchData or the error view's retry sets
 * rgRefreshStatus and then calls getData. getData uses setLoadPage to pick pageNo, posts the
 * parameters and parses the reply with Gson into a PageNew. disLoadState then stops whichever
 * indicator was started, and the results either replace or extend the adapter's items.
 * rgRefreshStatus, pageNo and hasNextPage are the state shared by these steps.
 */
package com.roger.rogersesiment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*************************************************************
 * 类描述：热门返回的类 微博，新闻
 *************************************************************/

public abstract class BaseSearchWeiboNewsFragment<T> extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "base搜索微博新闻";
    /**
     * Root view inflated in onCreateView; initView and findView both read it, so it must be set
     * before they run.
     */
    private View view;
    public LinearLayout ll_all;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    /**
     * Becomes true once onActivityCreated runs; lazyLoad does nothing until this and isVisible are
     * both true.
     */
    private boolean isReady;
    /**
     * Refreshed from getCurContext at each getData call and used for toasts when the response
     * arrives.
     */
    private Context curContext;
    private BaseRecyclerAdapter<T> baseRecyclerAdapter;
    /**
     * 是否还有下一页？
     */
    private boolean hasNextPage;
    /**
     * Page requested by the next getData call, starting at 1; setLoadPage resets or increments it
     * before each request.
     */
    private int pageNo = 1;

    /**
     * Kind of load in progress: IDLE for a first load or search, REFRESHING for pull-to-refresh
     * and PULL_DOWN for load-more. It decides the page number, which indicator is stopped and
     * whether results replace or extend the list.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // getRecyclerAdapter is called here, so a subclass must be able to build its adapter by
        // the time the view is created.
        initView();
        findView();
        return view;
    }

    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        // Registering this fragment as delegate routes pull gestures to onRefreshing and
        // onLoadingMore.
        commonRefreshLayout.setDelegate(this);

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(bfCxt, true);
        commonRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));


        // This single adapter instance is kept and is cleared and refilled on every load.
        baseRecyclerAdapter = getRecyclerAdapter();


        commonRecyclerView.setAdapter(baseRecyclerAdapter);

        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                onItemClickData(position);
            }
        });

        // Retry from the error view shows the list again and reloads page 1 as an IDLE load, which
        // also shows the progress dialog.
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

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected abstract void onItemClickData(int position);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isReady is set before lazyLoad so its readiness check can pass once the fragment is
        // visible.
        isReady = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.i(TAG, "lazyLoad");
        if (!isVisible || !isReady) {
            return;
        }

        LogUtil.ii(TAG, "lazyLoad");
        // 在这里实现Fragment数据的缓加载


    }

    protected void onSearchData() {
        LogUtil.ee(TAG, "onSearchData");
        // Setting IDLE makes setLoadPage show the progress dialog and restart from page 1, so a
        // new search replaces earlier results.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        getData();
    }


    //上拉加载更多 刷新控件
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onLoadingMore");
        // Always returns true. With no network, or when the last reply reported no next page, the
        // load-more indicator is stopped later by the handler after loadDelayTime rather than
        // here.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
            if (!hasNextPage) {
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN makes setLoadPage increment pageNo and makes the response handler
                // append results instead of replacing them.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getData();
            }
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onRefreshing");
        // Without a network the refresh indicator is ended at once and the status is left
        // unchanged.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getData();
        }
    }

    /**
     * Each response path calls this, so the indicator that was started is always stopped:
     * load-more, refresh or the progress dialog.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                break;
            case IDLE:
                //disloadProgress 对话框
                disLoadProgress();
                break;
        }
    }

    /**
     * For example, after the first load pageNo is 1. Two load-more pulls request pages 2 and 3,
     * and a refresh goes back to 1. The page is incremented before the request, so a failed or
     * empty load-more still moves it on.
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case PULL_DOWN:
                pageNo++;
                break;
            case REFRESHING:
                pageNo = 1;
                break;
            case IDLE:
                //loading对话框
                showLoadProgress();
                //因为第一次，所以和下一个case处理同样的逻辑
                pageNo = 1;
                break;
        }
    }

    protected abstract Context getCurContext();

    protected abstract Map<String, String> getMap();

    protected abstract String getUrl();

    protected abstract Type getType();

    private void getData() {
        LogUtil.ee(TAG, "getData");
        curContext = getCurContext();
        //有没有网络
        if (!NetUtil.hasNetConnect(curContext)) {
            UiTipUtil.showToast(curContext, R.string.check_phone_net);
            return;
        } else {
            setLoadPage();
            Map<String, String> map = getMap();
            // The paging values are added to the map from getMap; put replaces any earlier pageNo
            // or pageSize under the same keys.
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.e(TAG, "map==" + getUrl() + map.toString());
            OkHttpUtils.post().url(getUrl())
                    .params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.i(TAG, "Exception==" + e.toString());
                    // A failed request, even during load-more, ends the indicator and switches to
                    // the error view with type 0. That also clears the list.
                    disLoadState();
                    showErrorLayout(0);

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e(TAG, "response==" + response);
                    Gson gson = new Gson();
                    PageNew<List<T>> pageNew = null;
                    try {
                        // getType must describe the whole PageNew wrapper. A parse exception is
                        // logged and leaves pageNew null, which is handled like a request error.
                        pageNew = gson.fromJson(response, getType());
                    } catch (JsonParseException e) {
                        LogUtil.i(TAG, "Exception==" + e.toString());
                    }
                    if (pageNew == null) {
                        disLoadState();
                        showErrorLayout(0);
                        return;
                    }
                    // hasNextPage is updated before flag is checked, so an unsuccessful reply
                    // still updates it.
                    hasNextPage = pageNew.isHasNextPage();
                    LogUtil.d(TAG, "hasNextPage==" + hasNextPage);
                    disLoadState();
                    //成功
                    if (pageNew.isFlag()) {
                        List<T> tmps = pageNew.getResult();
                        //这里不管是下拉加载还是刷新，都是设置数据
                        switch (rgRefreshStatus) {
                            // A first load or refresh replaces the list; an empty page shows the
                            // error view with type 1.
                            case IDLE:
                            case REFRESHING:
                                //因为添加，所以先清空适配器
                                baseRecyclerAdapter.clear();
                                //分页查询数据不一定有

                                if (tmps != null && tmps.size() != 0) {
                                    baseRecyclerAdapter.addAll(tmps);
                                } else {
                                    showErrorLayout(1);
                                }
                                break;
                            case PULL_DOWN:
                                // An empty load-more page keeps the current items and only shows a
                                // toast.
                                if (tmps != null && tmps.size() != 0) {
                                    baseRecyclerAdapter.addAll(tmps);
                                } else {
                                    UiTipUtil.showToast(curContext, R.string.no_more_data);
                                }
                                break;
                        }
                    } else {//失败，无数据，或失败进入错误页面
                        // A reply with flag false shows its message and then the type 1 error
                        // view.
                        showErrorMsg(pageNew.getMsg());
                        showErrorLayout(1);
                    }
                }
            });
        }
    }

    /**
     * Hides the list and clears the adapter, so any loaded items are discarded; the StateLayout
     * retry callback makes the list visible again.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        baseRecyclerAdapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 消息队列相关
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both messages come from onLoadingMore; each shows its own toast and then ends the
            // load-more indicator.
            switch (msg.what) {
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    //因为自动加载更多控件
                    //结束加载更多
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    //因为自动加载更多控件
                    //结束加载更多
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };
}
