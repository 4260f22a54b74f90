/*
 * Shows paged search results, fetched by a JSON POST, in a refreshable list; the subclass supplies
 * the request parameters, URL, adapter, context and item-click handling. A first load
 * (onSearchData or the error view's retry), a pull-to-refresh and a load-more each set
 * rgRefreshStatus and then call getData. getData picks the page number from that status, posts the
 * request, converts the returned news items, and then replaces or appends the adapter's contents.
 * The fields rgRefreshStatus, pageNo and hasNextPage carry state between requests, and every view
 * getData touches is bound in onCreateView, which must come first.
 */
package com.roger.rogersesiment.base;

import android.annotation.SuppressLint;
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
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNews;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNewsRoot;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public abstract class BaseSearchWeiboNewsFragment1<T> extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {


    private static final String TAG = "base搜索微博新闻";

    /**
     * Public so subclasses can reach the root container after findView has bound it.
     */
    public LinearLayout ll_all;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;

    /**
     * Created once by the subclass in initView; showErrorLayout and first-page results clear it,
     * and load-more results append to it.
     */
    private BaseRecyclerAdapter<T> baseRecyclerAdapter;

    /**
     * One-based page index sent as "pageNo": reset to 1 for a first load or refresh, raised by one
     * for load-more, and lowered back when a load-more response cannot be parsed.
     */
    private int pageNo = 1;

    /**
     * Starts false, so a load-more before any full page has arrived only shows the no-more-data
     * toast.
     */
    private boolean hasNextPage;

    /**
     * Set in onActivityCreated so lazyLoad knows the views exist.
     */
    private boolean isReady;

    private View view;

    private Context curContext;
    /**
     * Mode of the latest request: it decides which indicator disLoadState closes and whether
     * results replace or extend the list.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    T t;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler,
                container, false);
        // initView must run first because it binds the views that the adapter, refresh delegate
        // and retry callback rely on.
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


        //控件设置
        commonRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));

        baseRecyclerAdapter = getRecyclerAdapter();
        commonRecyclerView.setAdapter(baseRecyclerAdapter);


        // Clicks are forwarded by position only; the subclass looks the item up itself.
        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                onItemClickData(position);
            }
        });

        // The retry on the error view restores the list, switches back to IDLE and reloads, so the
        // reload counts as a first load from page 1.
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        isReady = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        LogUtil.i(TAG, "lazyLoad");
        // Both the visibility flag and isReady must be true; even then only a log line is written,
        // so fetching starts from onSearchData, the retry callback or a gesture.
        if (!isVisible || !isReady) {
            return;
        }
        LogUtil.ii(TAG, "lazyLoad");
    }

    /**
     * Entry point for subclasses to run a new search: IDLE makes setLoadPage show the progress
     * view and restart at page 1.
     */
    protected void onSearchData() {
        LogUtil.ee(TAG, "onSearchData");
        rgRefreshStatus = RgRefreshStatus.IDLE;
        getData();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:// 无网络
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;

                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onLoadingMore");

        // No request is sent without a network; the footer is closed later through the delayed
        // message.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
            if (!hasNextPage) {
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN is the load-more mode here: setLoadPage raises pageNo and the results
                // are appended.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getData();
            }
        }
        // Returning true tells the refresh layout that a load-more is under way; every branch
        // above ends it either through the handler or through disLoadState.
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onRefreshing");
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getData();
        }
    }

    /**
     * Each mode closes its own indicator: IDLE the progress view from setLoadPage, REFRESHING the
     * pull-down header, PULL_DOWN the load-more footer.
     */
    private void disLoadState() {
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
            default:
                break;
        }
    }

    private void setLoadPage() {

        switch (rgRefreshStatus) {
            case IDLE:
                // With no break, IDLE falls through after showing progress, so a first load also
                // resets pageNo to 1.
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo += 1;
                break;
            default:
                break;
        }
    }

    private void getData() {
        LogUtil.ee(TAG, "getData");
        curContext = getCurContext();
        if (!NetUtil.hasNetConnect(curContext)) {
            UiTipUtil.showToast(curContext, R.string.check_phone_net);
            return;
        }

        setLoadPage();
        // pageNo and pageSize are put into whatever map getMap returns, overwriting any such keys.
        // For example, a third load-more after a first load sends "pageNo":"4".
        Map<String, String> map = getMap();

        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.ALL_SEARCH_PAGE_SIZE));
        LogUtil.e(TAG, "map==" + getUrl() + LogUtils.paramsConvertUrl(map));
        // The whole map is sent by Gson as one JSON object body, with the application's session
        // string as the cookie header.
        OkHttpUtils
                .postString()
                .url(getUrl())
                .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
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
                        LogUtil.d(TAG, "hasNextPage==" + hasNextPage);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (Exception e) {
                            disLoadState();
                            // On unparseable JSON a load-more undoes its pageNo increment, so the
                            // next attempt asks for the same page; other modes replace the list
                            // with error view 0.
                            if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                pageNo -= 1;
                            } else {
                                showErrorLayout(0);
                            }
                            return;
                        }
                        try {
                            String jsonResult = jsonObject.getString("returnData");
                            String returnCode = jsonObject.getString("returnCode");
                            // A returnCode of 20011 only adds a dialog; the returnData is still
                            // parsed below.
                            if (returnCode.equals("20011")) {
                                UiTipUtil.showExceptionDialog(getActivity());
                            }
                            // A missing returnData or returnCode field, or a null parse result,
                            // throws and ends up in the catch at the bottom, which is handled like
                            // unparseable JSON.
                            JitmonitorContentNewsRoot jitmonitorContentNewsRoot = new Gson().fromJson(jsonResult, JitmonitorContentNewsRoot.class);
                            long total = jitmonitorContentNewsRoot.getTotalRows();
                            // The loading indicator is closed here once returnData has parsed. If
                            // totalRows is 0, a first load or refresh shows the empty view.
                            disLoadState();
                            if (total != 0) {
                                List<JitmonitorContentNews> jitmonitorContentNewsList = jitmonitorContentNewsRoot.getResult();
                                List<ResJitTopicNewsEntity1.Data> listData = new ArrayList<ResJitTopicNewsEntity1.Data>();
                                // Each news item is copied field by field (id, total, author,
                                // content, pageTime, title, url, websiteName) into a
                                // ResJitTopicNewsEntity1.Data.
                                for (JitmonitorContentNews jit : jitmonitorContentNewsList) {
                                    ResJitTopicNewsEntity1.Data data = new ResJitTopicNewsEntity1.Data();
                                    data.setId(jit.getId());
                                    data.setTotal(jit.getTotal());
                                    data.setAuthor(jit.getAuthor());
                                    data.setContent(jit.getContent());
                                    data.setPageTime(jit.getPageTime());
                                    data.setTitle(jit.getTitle());
                                    data.setUrl(jit.getUrl());
                                    data.setWebsiteName(jit.getWebsiteName());
                                    listData.add(data);
                                }

                                if (listData != null && listData.size() > 0) {
                                    // A full page suggests more may follow. For example, with a
                                    // page size of 10, receiving 10 items allows another
                                    // load-more, while 7 items ends paging.
                                    if (listData.size() == AppConfig.ALL_SEARCH_PAGE_SIZE) {
                                        hasNextPage = true;
                                    } else {
                                        hasNextPage = false;
                                    }
                                    // The list holds ResJitTopicNewsEntity1.Data whatever T is, so
                                    // the subclass's adapter must accept that type.
                                    List<T> tmps = (List<T>) listData;
                                    switch (rgRefreshStatus) {
                                        case IDLE:
                                        case REFRESHING:
                                            // A first load or refresh replaces the whole list with
                                            // page 1.
                                            baseRecyclerAdapter.clear();
                                            if (tmps.size() == 0) {
                                                showErrorLayout(1);
                                            } else {
                                                baseRecyclerAdapter.addAll(tmps);
                                            }
                                            break;
                                        case PULL_DOWN:
                                            if (tmps.size() == 0) {
                                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            } else {
                                                baseRecyclerAdapter.addAll(tmps);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // A nonzero total with an empty result list still ends paging;
                                    // a load-more shows a toast and keeps the list, other modes
                                    // show empty view 1.
                                    hasNextPage = false;
                                    if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    } else {
                                        showErrorLayout(1);
                                    }
                                }
                            } else {
                                // With no rows, a load-more keeps the current list untouched (its
                                // footer is already closed above).
                                hasNextPage = false;
                                if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN) {
                                    showErrorLayout(1);
                                }
                            }
                        } catch (Exception e) {
                            disLoadState();
                            if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                pageNo -= 1;
                            } else {
                                showErrorLayout(0);
                            }
                        }

                    }
                });
    }

    /**
     * Error type 0 is used for failed requests and 1 for empty results; the list is hidden and
     * emptied until the retry callback restores it.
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
     * Extra request parameters; getData adds the paging keys to the returned map on every request.
     */
    protected abstract Map<String, String> getMap();

    protected abstract void onItemClickData(int position);

    /**
     * Called once from initView; its items are the converted Data objects built in getData.
     */
    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected abstract Type getType();

    protected abstract String getUrl();

    /**
     * Used in getData for the network check and the no-network toast.
     */
    protected abstract Context getCurContext();

}
