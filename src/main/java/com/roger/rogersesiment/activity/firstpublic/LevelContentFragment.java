/*
 * Shows one tab's list of report entries from the server, filtered by the application-wide filter
 * entity, with pull-to-refresh and paging. Every load goes through getPubSubmitData: setLoadPage
 * turns rgRefreshStatus into a page number, the request is posted as JSON, and the response
 * callback reads the same status to replace or append adapter rows and, through disLoadState, to
 * end the matching animation. rgRefreshStatus must be set before each load: lazyLoad, retry and
 * filter changes use IDLE, pull-down refresh uses REFRESHING and load-more uses PULL_DOWN. Failed
 * loads and empty first pages swap the list for StateLayout, and setRefreshLayoutVis swaps it
 * back.
 */
package com.roger.rogersesiment.activity.firstpublic;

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
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONObject;

public class LevelContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "mrsuncontentDeme";
    private View view;
    private LinearLayout ll_all;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;
    /**
     * Page counter used in the request body; setLoadPage resets it to 1 for IDLE and REFRESHING
     * and increments it for PULL_DOWN.
     */
    private int pos;
    private OpPublicSubmitPopWindow popWindow;
    /**
     * Row picked by the last image click, kept so the popup's copy and share callbacks, which run
     * later, know which entry to act on.
     */
    private ResPublicSubmitEntity.Result resPublicSubmitEntity;
    private int pageNo = 1;
    /**
     * Set from each response and read by onLoadingMore to decide whether another page is
     * requested.
     */
    private boolean hasNextPage;
    /**
     * Tells setLoadPage, disLoadState and the response callback which kind of load is running, so
     * it has to be assigned before getPubSubmitData is called.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private long level = -1;
    private LevelContentFragment mCurFragment;
    private boolean isReady;
    private String keyWords;
    private long timeId = -1;
    private long classId;
    private long topicId = -1;

    /**
     * The level is stored under "key" in the arguments bundle, and onCreate reads it back from
     * there.
     */
    public static LevelContentFragment newInstance(long level) {
        LevelContentFragment fragment = new LevelContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        // The flag starts true, so the first onCreate of an instance triggers one load and then
        // clears the flag to keep later onCreate calls from loading again.
        if (initialLoadPending) {
            getPubSubmitData();
            initialLoadPending = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad refuses to run until this is true, so no visibility-driven load starts before
        // the activity is created.
        isReady = true;
    }

    /**
     * Resets to IDLE so the next load shows the progress indicator and starts again from page 1,
     * and brings back the list if an error layout was hiding it.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
    }

    /**
     * Undoes showErrorLayout: the list comes back only when the refresh layout was GONE, and
     * otherwise nothing changes.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    boolean initialLoadPending = true; // 避免重复加载数据的标记

    @Override
    protected void lazyLoad() {
        // Both the visibility flag from the base class and isReady must hold before a load is
        // sent.
        if (!isVisible || !isReady) {
            return;
        }
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();

    }

    @Override
    protected void onInvisible() {
        //恢复初始态
        timeId = -1;
        topicId = -1;
        keyWords = "";

    }


    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment. Each
     * delayed message shows a toast and then stops the load-more animation that onLoadingMore left
     * running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // 未连接到网络的时提示没有网络
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            //没有更多内容
            if (!hasNextPage) {
                // On the last page, if the adapter holds 6 rows or fewer, the method returns false
                // right away, with no toast and no delayed message. With more rows the
                // load_no_next message shows a toast and then ends the animation.
                if (adapterContentReportPublic.getCount() <= 6) {
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);

            } else {
                // PULL_DOWN makes setLoadPage move to the next page and makes the response append
                // rows instead of replacing them.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // With no connection the refresh is ended at once, with no request and no state change.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Ends only the animation that belongs to the current status, then hides the progress
     * indicator in every case.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                disLoadProgress();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                disLoadProgress();
                break;
        }
    }

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break: it shows the progress indicator and then falls through to
            // REFRESHING, so both start again from page 1.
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
     * 请求列表数据
     */
    private void getPubSubmitData() {
        //统一判断客户端是否从session
        UserImpl user = getBaseUser();
        // With no user in the session the load is dropped and the re-login flow runs, before the
        // page number is touched.
        if (null == user) {
            renewFLogin();
            return;
        }
        setLoadPage();

        Map<String, String> map = new HashMap<>();

        // Filters are shared through the application object. When none are set, a fresh entity
        // supplies the defaults that the checks below compare against, such as -1 for time and
        // topic.
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }

        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        timeId = filterEntity.getTimeId();
        // A time id of -1 means no time filter, and the request then falls back to a 30-day
        // window. Any other id is sent as "days".
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        } else {
            map.put("days", String.valueOf(30));
        }
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        // degree is always 1, and status, taskTypeId and title are always sent as empty strings.
        map.put("degree", String.valueOf(1));
        map.put("status", "");
        map.put("taskTypeId", "");
        map.put("title", "");

        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
        // The map is serialized with Gson as a JSON body and posted with the session cookie
        // attached. The callbacks return to this fragment and update its views.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_GET_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        // A transport failure clears the list and shows error type 0, then ends
                        // whichever animation the current status started.
                        showErrorLayout(0);
                        disLoadState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disLoadState();
                        LogUtil.e(TAG, "舆情response==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            // The list is read from the "returnData" member, which arrives as a
                            // string and is parsed a second time with Gson. Any parse failure is
                            // caught below and only printed, so the adapter keeps its current
                            // rows.
                            final ResPublicSubmitEntity bean = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class);
                            disLoadState();
                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // A full page means another page may exist. For example, if PAGE_SIZE
                            // were 20, a reply with 20 rows allows load-more, while 13 rows marks
                            // the end.
                            hasNextPage = tmps != null && tmps.size() >= AppConfig.PAGE_SIZE;
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    // Refresh and first load clear the list first, and an empty
                                    // result shows error type 1 instead of a blank list.
                                    adapterContentReportPublic.clear();
                                    if (tmps == null || tmps.size() == 0) {
                                        showErrorLayout(1);
                                        return;
                                    }
                                    adapterContentReportPublic.addAll(tmps);

                                    break;
                                case PULL_DOWN:
                                    // For load-more, an empty page leaves the current rows in
                                    // place and only shows a toast.
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        return;
                                    }
                                    adapterContentReportPublic.addAll(tmps);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Hides the list and clears its rows before showing the state view, so a retry starts from an
     * empty adapter.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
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


    //初始化控件
    private void initView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        commonRefreshLayout.setDelegate(this);
        // The fragment itself is the refresh delegate, which routes pull-to-refresh to
        // onRefreshing and load-more to onLoadingMore.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));

        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);


        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResPublicSubmitEntity.Result tmp = adapterContentReportPublic.getItem(position);
                final String url = tmp.getUrl();
                // A row opens in the web view only when its url is non-empty and is not the
                // placeholder string. It is marked as watched first, by its id and position.
                if (!StringUtil.isNull(url) && !"无".equals(url)) {
                    RogerUtils.setWatch(getContext(), adapterContentReportPublic, tmp.getId(), position);
                    gotoWebViewActivity(getShareEntity(tmp));
                } else {
                    UiTipUtil.showToast(bfCxt, "没有链接");
                }
            }
        });

        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long id) {
                resPublicSubmitEntity = adapterContentReportPublic.getItem(position);
                if (resPublicSubmitEntity != null) {
                    showPopup(view);
                }
            }
        });

        // The retry action on the state view brings the list back and reloads from page 1 as an
        // IDLE load.
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getPubSubmitData();
            }
        });
    }

    private void showPopup(View view) {
        // The background is dimmed while the popup is open, and the dismiss listener below sets it
        // back to full opacity.
        backgroundAlpha(0.8f);

        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void pass() {

            }

            @Override
            public void nopass() {

            }

            @Override
            public void baolingdao() {

            }

            @Override
            public void copy() {
                // Copy and share both dismiss the popup first and then build their data from the
                // row saved at the image click.
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }
            @Override
            public void jiaoban() {
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(view);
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
     * A missing summary becomes an empty string. The share title comes from the sign content and
     * the url is passed on as it is.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {
        ShareEntity tmp = new ShareEntity();
        String summary = entity.getSummary();
        if (StringUtil.isNull(summary)) {
            summary = "";
        }
        tmp.setContent(summary);
        tmp.setTitle(entity.getSignContent());
        tmp.setUrl(entity.getUrl());
        return tmp;
    }

}
