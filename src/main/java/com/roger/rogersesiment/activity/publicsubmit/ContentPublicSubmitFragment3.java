/*
 * Shows a paged list of submitted content reports filtered by the application-wide filter entity,
 * and lets the user review, share, copy or hand over each report. getPubSubmitData builds a JSON
 * request from that filter, the page number and the status passed in through newInstance. The
 * shared fields rgRefreshStatus and pageNo decide both which page is sent and how the response
 * changes the list (replace or append). Tapping an item's image opens one of six popups, chosen
 * from the report's status and the user's custType. Each review action goes through
 * updateReportList, which posts the new status and patches or removes the row locally once the
 * server confirms it.
 */
package com.roger.rogersesiment.activity.publicsubmit;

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
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReporthreeWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportwoWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportyjbs1Window;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportyjbsWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CkReportListener;
import com.roger.rogersesiment.activity.jitmonitor.view.CkReportyjbsListener;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:内容舆情报送页面<br>
 */
public class ContentPublicSubmitFragment3 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    protected static final int MSG_WHAT = 0;
    private static final String TAG = "内容舆情报送";
    /**
     * Root of the inflated lay_common_recycler layout; initView and findView look up every child
     * view from it, so they must run after inflation.
     */
    private View view;


    /**
     * The state layout and the refresh layout take turns being visible: showErrorLayout shows the
     * first, and setRefreshLayoutVis and reCall switch back to the second.
     */
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;

    private AdapterContentReportPublic adapterContentReportPublic;

    /**
     * 1-based page index. setLoadPage resets it to 1 for IDLE and REFRESHING and increments it for
     * PULL_DOWN, always before the request map reads it.
     */
    private int pageNo = 1;
    /**
     * Set from each response: true only when the page came back with at least PAGE_SIZE items.
     * onLoadingMore checks it before asking for another page.
     */
    private boolean hasNextPage;
    /**
     * Tells setLoadPage, disLoadState and onResponse which load is in flight, so they pick the
     * page number, the indicator to stop, and whether to replace or append rows.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * Row whose image was tapped last. Every popup callback reads this field rather than a
     * captured value, so a later tap replaces the row that later actions apply to.
     */
    private ResPublicSubmitEntity.Result resPublicSubmitEntity;

    private LinearLayout ll_all;
    /**
     * Holds the plain copy/share popup so its own callbacks can dismiss it.
     */
    private OpPublicSubmitPopWindow popWindow;

    /**
     * Set only in onActivityCreated; lazyLoad does nothing while it is false.
     */
    private boolean isReady;
    /**
     * Makes onCreate fire the first request at most once per instance.
     */
    private boolean isFirstLoad = true;
    /**
     * Sent as the "status" request field and checked in updateReportList. It stays -1 unless the
     * arguments carry "key", e.g. newInstance(2) sends status "2".
     */
    private long level = -1;

    /**
     * Copies of the last filter values sent. onInvisible resets them, and getPubSubmitData
     * overwrites them again from the filter entity.
     */
    private long timeId = -1;
    private long topicId = -1;
    private String keyWords;

    private int pos;

    /**
     * Stores levels under "key" in the arguments bundle; onCreate reads it back into level.
     */
    public static ContentPublicSubmitFragment3 newInstance(long levels) {
        ContentPublicSubmitFragment3 fragment = new ContentPublicSubmitFragment3();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levels);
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
        // Arguments are missing when the fragment was created without newInstance; level then
        // keeps its default of -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }

        LogUtil.e("contentPublicSubmitFragment", "" + isFirstLoad);
        // The first request is started here, before onCreateView has built the adapter and layouts
        // that its callbacks use.
        if (isFirstLoad) {
            getPubSubmitData();

            isFirstLoad = false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container attaches the view itself.
        view = inflater.inflate(R.layout.lay_common_recycler,
                container, false);

        initView();
        findView();


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
        LogUtil.e("lazy", "我走了onActivityCreated");
    }

    /**
     * Prepares a reload after the filter changes: the IDLE status makes the next getPubSubmitData
     * show the progress dialog and start from page 1. It only swaps the layouts back and does not
     * send a request itself.
     */
    public void onFilterInfo() {

        rgRefreshStatus = RgRefreshStatus.IDLE;


        setRefreshLayoutVis();
    }


    /**
     * Brings the list back only when it is hidden; if the refresh layout is already visible,
     * nothing changes.
     */
    private void setRefreshLayoutVis() {

        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void lazyLoad() {

        // isVisible comes from BaseFragment and isReady from onActivityCreated, so a call before
        // the activity is created is ignored. A successful pass reloads page 1 as an IDLE load.
        if (isVisible && isReady) {


            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
            LogUtil.e("lazy", "我走了lazyLoad() ");
        }


    }

    @Override
    protected void onInvisible() {
        // Only the cached copies are cleared. The request never reads them first, because
        // getPubSubmitData reassigns all three from the filter entity.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }


    // 277: 网络错误, 278: 没有更多数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both delayed messages end the load-more spinner after showing a toast. That spinner
            // was started when onLoadingMore returned true without sending a request.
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

    /**
     * 向下加载更多
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // With no connection it returns true, so the spinner starts, and the delayed
        // load_error_net message stops it again after RgConstants.loadDelayTime.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            // With no next page and at most 6 rows, it returns false, so the layout never enters
            // its load-more state. With 7 or more rows, it shows the spinner and the delayed
            // load_no_next message closes it.
            if (!hasNextPage) {
                if (adapterContentReportPublic.getCount() <= 6) {
                    return false;
                }

                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN is the status used for load-more here: setLoadPage then moves pageNo
                // to the next page, and onResponse appends instead of replacing.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a connection the pull-to-refresh indicator is closed at once, and the list stays
        // as it was.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            // REFRESHING resets pageNo to 1 without the progress dialog, because the layout's own
            // header already shows progress.
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * 设置加载的状态
     */
    private void disLoadState() {
        // Must run before rows change or an error shows, so the indicator that matches the current
        // status (dialog, header or footer) is always closed, whether the request succeeded or
        // failed.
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

    /**
     * IDLE has no break, so it falls through: an IDLE load shows the progress dialog and also
     * resets pageNo to 1, just like REFRESHING.
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
            default:
                break;
        }
    }

    /**
     * 获取报送的列表的方法
     */
    private void getPubSubmitData() {
        // Without a stored user, the fragment sends nothing and calls renewFLogin.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            // Runs before the map is built, so "pageNo" below already holds the new page, e.g. 3
            // after two load-more calls following a refresh.
            setLoadPage();


            Map<String, String> map = new HashMap<String, String>();

            // The filter lives on the application object, so other screens can change it. An empty
            // ReqFilterEntity is used when none has been set.
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null) {
                filterEntity = new ReqFilterEntity();
            }

            // keyWords is sent only when StringUtil.isNull rejects it as empty.
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("keyWords", keyWords);
            }

            // A timeId of -1 means no time filter was chosen; "days" is then sent as 30, so it is
            // always present in the request.
            timeId = filterEntity.getTimeId();
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            } else {
                map.put("days", String.valueOf(30));
            }

            // "taskId" is left out of the request entirely when topicId is -1.
            topicId = filterEntity.getTopicId();
            if (topicId != -1) {
                map.put("taskId", String.valueOf(topicId));
            }


            // "degree" is always 1, and "taskTypeId" and "title" are always empty strings, no
            // matter what the filter holds.
            map.put("degree", String.valueOf(1));


            // level is concatenated as a string, so the default -1 goes out as "-1".
            map.put("status", level + "");
            map.put("taskTypeId", "");
            map.put("title", "");


            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

            LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
            // Gson turns the string map into one flat JSON object, which is posted with the
            // application session as the cookie header. The URL in the log line above is a
            // different getter from the one posted to here.
            OkHttpUtils.postString()
                    .url(AppConfig.URL_GET_REPORT_LIST())
                    .addHeader("cookie", RGApplication.getInstance().getSession())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure closes the current indicator and replaces the
                            // list with error type 0, even during a load-more.
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            disLoadState();

                            showErrorLayout(0);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e(TAG, "舆情response==" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Gson gson = new Gson();
                                // The list payload is a JSON string under "returnData". A missing
                                // key, bad JSON or a null bean throws, and the catch below handles
                                // all of these like a network error.
                                ResPublicSubmitEntity bean = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class);

                                // Called before the list changes, so the indicator closes even if
                                // one of the later steps throws.
                                disLoadState();

                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // A full page of PAGE_SIZE or more items means there may be more
                                // to fetch; a short, empty or null page closes paging.
                                hasNextPage = tmps != null && tmps.size() >= AppConfig.PAGE_SIZE;

                                // rgRefreshStatus is read when the response arrives, not when the
                                // request is sent, so a pull-down or refresh in between changes
                                // how this response is applied.
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        // A first load or refresh throws away all current rows. An
                                        // empty result then shows the "no data" state (type 1)
                                        // instead of an empty list.
                                        adapterContentReportPublic.clear();

                                        if (tmps != null && tmps.size() != 0) {

                                            adapterContentReportPublic.addAll(tmps);
                                        } else {
                                            showErrorLayout(1);
                                        }
                                        break;
                                    case PULL_DOWN:
                                        // An empty next page only shows a toast; the rows already
                                        // loaded stay, and pageNo stays at the page just asked
                                        // for.
                                        if (tmps != null && tmps.size() != 0) {
                                            adapterContentReportPublic.addAll(tmps);
                                        } else {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        }
                                        break;
                                    default:
                                        break;
                                }

                            } catch (Exception e) {
                                // Any exception while parsing or filling the adapter ends up here:
                                // the indicator is closed and the error state replaces the list.
                                e.printStackTrace();
                                disLoadState();
                                showErrorLayout(0);
                            }

                        }
                    });
        }
    }

    /**
     * 展示错误的页面 errType = 1展示没有数据 = 0 展示网络或者其他色报错页面
     *
     * @param errType
     */
    private void showErrorLayout(int errType) {
        // Hides the list and also empties the adapter, so after a retry through reCall the list is
        // rebuilt from page 1.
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

    private void initView() {

        // These lookups run during onCreateView; every method that touches the list or layouts
        // needs them first.
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        // 设置Delegate
        commonRefreshLayout.setDelegate(this);
        // 设置RefreshViewHolder
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        // One vertical list; the adapter is created and attached here, and the click listeners
        // below are set on it.
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));


        // This is the only adapter instance. Load results, local status changes and the click
        // listeners all use this one object.
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);

        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
// 点击跳转到WebView界面
                ResPublicSubmitEntity.Result tmp =adapterContentReportPublic.getItem(position);
                // An item opens in the web view only when its URL is non-empty and not equal to
                // the string "无"; otherwise only a toast is shown.
                String url = tmp.getUrl();

                // RogerUtils.setWatch is given this fragment's context, the adapter, the row id
                // and the row position, before the web view is opened with a ShareEntity built
                // from the row.
                if (!StringUtil.isNull(url) && !"无".equals(url)) {
                    RogerUtils.setWatch(ContentPublicSubmitFragment3.this.getContext(),adapterContentReportPublic,tmp.getId(),position);
                    gotoWebViewActivity(getShareEntity(tmp));
                } else {
                    UiTipUtil.showToast(bfCxt, "没有链接");
                }

            }
        });

        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // The tapped row is saved into the shared field, and every popup callback reads it
                // from there. A null row means nothing is shown.
                resPublicSubmitEntity = adapterContentReportPublic.getItem(position);

                if (resPublicSubmitEntity != null) {
                    // When isCheck is false, every row gets the plain copy/share popup. When it is
                    // true, custType and the row's status pick the popup, as the branches below
                    // show.
                    if (RGApplication.getInstance().isCheck()) {//判断是否 需要弹出审核窗体
                        // custType 1 path: status 5 opens CheckReportWindow, 4 opens
                        // CheckReportwoWindow, 6 opens CheckReporthreeWindow, and any other status
                        // gets the plain popup. No handover window is ever offered on this path.
                        if (getBaseUser().getCustType() == 1) {
                            if (resPublicSubmitEntity.getStatus() == 5) {
                                showCheckPopup(position, view, getBaseUser().getCustType());
                            } else if (resPublicSubmitEntity.getStatus() == 4) {
                                showCheckhegePopup(position, view, getBaseUser().getCustType());
                            } else if (resPublicSubmitEntity.getStatus() == 6) {
                                showbohuiCheckPopup(position, view, getBaseUser().getCustType());
                            } else {
                                showPopup(view);
                            }
                        } else if (resPublicSubmitEntity.getStatus() == 2) {

                            // Statuses 1, 2 and 3 share one rule: when isYjbscheck is on and the
                            // row's taskId differs from the user's customerId, the handover window
                            // replaces the usual review popup. For example, status 2 with a
                            // different taskId opens CheckReportyjbsWindow, not CheckReportWindow.
                            if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                showCheckyjbsPopup(view, position, getBaseUser().getCustType());
                            } else {
                                showCheckPopup(position, view, getBaseUser().getCustType());
                            }

                        } else if (resPublicSubmitEntity.getStatus() == 1) {

                            if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                showCheckyjbsPopup(view, position, getBaseUser().getCustType());
                            } else {
                                showCheckhegePopup(position, view, getBaseUser().getCustType());
                            }

                        } else if (resPublicSubmitEntity.getStatus() == 3) {

                            if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                showCheckyjbsPopup(view, position, getBaseUser().getCustType());
                            } else {
                                showbohuiCheckPopup(position, view, getBaseUser().getCustType());
                            }

                        } else {
                            // Any other status, for users whose custType is not 1, uses the second
                            // handover window under the same taskId check, and otherwise falls
                            // back to the plain popup.
                            if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                showCheckyjbsPopup1(view, position, getBaseUser().getCustType());
                            } else {
                                showPopup(view);
                            }
                        }
                    } else {
                        showPopup(view);
                    }
                }
            }
        });


        // Retry from the error state: the list is swapped back in and page 1 is loaded again as
        // IDLE, with the progress dialog.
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

    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }


    /**
     * Every popup follows the same steps: dim the background, attach callbacks, restore the alpha
     * to 1 in the dismiss listener, then show it anchored to the tapped view.
     */
    private void showPopup(View view) {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                popWindow.dismiss();
                // Copy and share each build a fresh ShareEntity from the shared selected row;
                // share also uses ll_all as the dialog's anchor view.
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

            @Override
            public void pass() {
            }

            @Override
            public void nopass() {
            }

            @Override
            public void baolingdao() {
            }
        });

        // Without this listener the background would stay at 0.8 alpha after the popup closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        popWindow.showPopupWindow(view);

    }

    /**
     * Review popup for the status 4 and status 1 cases. qualified sends "6" if custType is 1 and
     * "3" otherwise; turndown sends "4" or "1" in the same way.
     */
    private void showCheckhegePopup(final int position, View view,int custType) {
        backgroundAlpha(0.8f);
        final CheckReportwoWindow checkPopWindow = new CheckReportwoWindow(bfCxt);
        checkPopWindow.setOnCheckReportListener(new CkReportListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            //合格
            @Override
            public void qualified() {

                // The status code sent depends only on the custType passed in when the popup was
                // opened. updateReportList checks custType again later, from the current user.
                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "6", position);
                }else{
                    updateReportList(resPublicSubmitEntity, "3", position);
                }

                checkPopWindow.dismiss();
            }

            //不合格
            @Override
            public void turndown() {
                // custType 1 sends "4" here, and other users send "1". updateReportList then sets
                // that same status on the local row.
                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "4", position);

                }else{
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }
        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }

    /**
     * Review popup for the status 6 and status 3 cases. Its callbacks send the same status codes
     * as the other review popups; only the window class differs.
     */
    private void showbohuiCheckPopup(final int position, View view,int custtype) {
        backgroundAlpha(0.8f);
        final CheckReporthreeWindow checkPopWindow = new CheckReporthreeWindow(bfCxt);
        checkPopWindow.setOnCheckReportListener(new CkReportListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            //合格
            @Override
            public void qualified() {

                if (custtype == 1){
                    updateReportList(resPublicSubmitEntity, "6", position);
                }else{
                    updateReportList(resPublicSubmitEntity, "3", position);
                }

                checkPopWindow.dismiss();
            }

            //不合格
            @Override
            public void turndown() {
                if (custtype == 1){
                    updateReportList(resPublicSubmitEntity, "4", position);

                }else{
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }
        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);

    }


    /**
     * Review popup for custType 1 rows with status 5, and for other users' status 2 rows when no
     * handover applies.
     */
    private void showCheckPopup(final int position, View view,int custType) {
        backgroundAlpha(0.8f);
        final CheckReportWindow checkPopWindow = new CheckReportWindow(bfCxt);
        checkPopWindow.setOnCheckReportListener(new CkReportListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void qualified() {

                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "6", position);
                }else{
                    updateReportList(resPublicSubmitEntity, "3", position);
                }

                checkPopWindow.dismiss();
            }

            @Override
            public void turndown() {
                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "4", position);

                }else{
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }
        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }

    /**
     * Handover version of the review popup: it offers the same four actions plus yjbs, which sends
     * "999". It is opened for statuses 1 to 3 when the row's taskId differs from the user's
     * customerId.
     */
    private void showCheckyjbsPopup(View view, final int position,int custType) {
        backgroundAlpha(0.8f);
        final CheckReportyjbsWindow checkPopWindow = new CheckReportyjbsWindow(bfCxt);
        checkPopWindow.setOnCheckReportListener(new CkReportyjbsListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            //合格
            @Override
            public void qualified() {
                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "6", position);
                }else{
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();
            }

            //不合格
            @Override
            public void turndown() {
                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "4", position);

                }else{
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }

            //移交报送
            @Override
            public void yjbs() {

                // "999" does not depend on custType. After a confirmed success, updateReportList
                // sets a local status of 5 only for users whose custType is not 1.
                updateReportList(resPublicSubmitEntity, "999", position);
                checkPopWindow.dismiss();
            }


        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }


    /**
     * Same callbacks as showCheckyjbsPopup, but it uses CheckReportyjbs1Window. It is opened only
     * for other users' rows whose status is not 1, 2 or 3.
     */
    private void showCheckyjbsPopup1(View view, final int position,int custType) {
        backgroundAlpha(0.8f);
        final CheckReportyjbs1Window checkPopWindow = new CheckReportyjbs1Window(bfCxt);
        checkPopWindow.setOnCheckReportListener(new CkReportyjbsListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            //合格
            @Override
            public void qualified() {
                if (custType ==1){
                    updateReportList(resPublicSubmitEntity, "6", position);
                }else{
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();
            }

            //不合格
            @Override
            public void turndown() {
                if (custType == 1){
                    updateReportList(resPublicSubmitEntity, "4", position);

                }else{
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }
            //移交报送
            @Override
            public void yjbs() {

                updateReportList(resPublicSubmitEntity, "999", position);
                checkPopWindow.dismiss();
            }


        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }


    /**
     * 审核 OR 报送
     */
    private void updateReportList(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {

        // Opens the progress dialog right away. Both callbacks close it before doing anything
        // else, so it never stays open after an error.
        showLoadProgress();

        // Sent as plain query parameters on a GET, with user and customer ids from getUser_2().
        // The "id" is the row's id and "toStatus" is the code chosen by the popup.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", RGApplication.getInstance().getUser_2().getUserId() + "");
        map.put("id", resPublicSubmitEntity.getId() + "");
        map.put("toStatus", status);
        map.put("customerId", RGApplication.getInstance().getUser_2().getCustomerId() + "");

        LogUtil.d("updateReportList", "updateReportList response==" + AppConfig.UPDATE_REPORT_LIST() + map.toString());
        // The list is changed only after the server answers; nothing is updated optimistically
        // before the request.
        OkHttpUtils.get()
                .url(AppConfig.UPDATE_REPORT_LIST())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("updateReportList", "异常==" + e.getMessage());
                        // On a transport error the dialog closes and nothing else happens: no
                        // toast, and the row keeps its old status.
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);
                        disLoadProgress();

                        // If "msg" or "flag" is missing or the body is not JSON, msg stays empty
                        // and flag stays false. An empty toast is still shown, and the row is left
                        // as it was.
                        String msg = "";
                        boolean flag = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            msg = jsonObject.getString("msg");
                            flag = jsonObject.getBoolean("flag");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        // 更新列表中该条数据的状态
                        if (flag) {
                            // Only the default list (level -1) keeps the row and updates its
                            // status. A list opened with any other level removes the row at that
                            // position instead.
                            if (level == -1) {
                                // custType is read again here from the current user. A "6" result
                                // re-inserts the row at the same position, a "4" result refreshes
                                // it in place, and other codes leave the row unchanged.
                                if (getBaseUser().getCustType() == 1){
                                    if (status.equals("6")){
                                        resPublicSubmitEntity.setStatus(6);
                                        // For a custType 1 user, status 6 is applied by removing
                                        // the row and adding the same object back at the same
                                        // index, not by updateItem.
                                        adapterContentReportPublic.removeItem(position);
                                        adapterContentReportPublic.addItem(position, resPublicSubmitEntity);
                                    }else if (status.equals("4")) {
                                        resPublicSubmitEntity.setStatus(4);
                                        adapterContentReportPublic.updateItem(position);
                                    }
                                }else {
                                    if (status.equals("3")) {
                                        resPublicSubmitEntity.setStatus(3);
                                        adapterContentReportPublic.removeItem(position);
                                        adapterContentReportPublic.addItem(position, resPublicSubmitEntity);

                                    } else if (status.equals("1")) {
                                        resPublicSubmitEntity.setStatus(1);
                                        adapterContentReportPublic.updateItem(position);

                                    }else if (status.equals("999")) {
                                        // After a handover ("999"), the row is shown with status
                                        // 5, not 999. For a custType 1 user a "999" result falls
                                        // through every branch, so no local change is made.
                                        resPublicSubmitEntity.setStatus(5);
                                        adapterContentReportPublic.updateItem(position);

                                    }
                                }
                            } else {

                                // position was captured when the popup opened. If the list was
                                // reloaded in the meantime, this index may now point at a
                                // different row.
                                adapterContentReportPublic.removeItem(position);

                            }
                        }
                    }
                });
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
     * Builds a fresh ShareEntity each time it is called. A null or empty summary becomes an empty
     * string, while the title (taken from signContent) and the URL are copied unchanged.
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
