/*
 * Shows a paged list of public-submission records for the signed-in user, fetched by POST form
 * requests whose parameters come from the user, from an app-wide filter entity and from a status
 * level passed as an argument. Each trigger (first create, lazy load when visible,
 * pull-to-refresh, load-more, retry from the error view) first sets rgRefreshStatus.
 * getPubSubmitData then derives pageNo from that status, sends the request, and on response either
 * replaces or appends adapter rows and ends the matching indicator. A failed request, a false flag
 * or an empty first page swaps the list for the StateLayout, and setRefreshLayoutVis swaps it
 * back. onFilterInfo reloads through a second request path behind a wait dialog, and OperateDate
 * posts a status change and then reloads.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.model.OperateInfo;
import com.roger.rogersesiment.mrsun.view.StudyOperaPopWindow;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.StateLayout;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MrsunReadyOperaContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "mrsuncontentDeme";
    private StateLayout commonStateLayout;
    private View view;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    /**
     * One-based page to request; setLoadPage resets it to 1 for IDLE and REFRESHING and increments
     * it for PULL_DOWN before each getPubSubmitData request.
     */
    private int pageNo = 1;
    /**
     * Copied from every parsed response before its flag is checked, so even a failed page updates
     * it; onLoadingMore reads it to decide whether another page is requested.
     */
    private boolean hasNextPage;
    private AdapterContentReportPublic adapterContentReportPublic;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    /**
     * Shared between the request and its callbacks: setLoadPage, disLoadState and the response
     * switch all branch on it, so it must not change while a request is in flight.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * -1 means "not set": with level -1 no status parameter is sent, and with timeId or topicId -1
     * no days or taskId parameter is sent.
     */
    private long level = -1, timeId = -1, topicId = -1;
    private String keyWords;
    /**
     * Makes onCreate issue the first request only once per fragment instance.
     */
    private boolean initialLoadPending = true;
    private StudyOperaPopWindow popWindow;
    private LinearLayout ll_all;
    private int pos;
    private long classId;
    private MrsunReadyOperaContentFragment mCurFragment;
    /**
     * Set in onActivityCreated; lazyLoad does nothing until it is true, so no lazy request runs
     * before the activity is created.
     */
    private boolean isReady;
    /**
     * Static reference to the last instance whose onCreate ran; getInstance returns it, or null if
     * none has run yet.
     */
    private static MrsunReadyOperaContentFragment mInstance;

    // 277: no network, 278: no more data; both end the load-more state
    private Handler handler = new Handler() {
        // Messages are posted with a delay from onLoadingMore, so the toast and the end of the
        // load-more indicator arrive after the layout has entered its loading state.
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
                default:
                    break;
            }
        }
    };

    public static MrsunReadyOperaContentFragment getInstance() {
        return mInstance;
    }

    /**
     * Stores the level under "key"; onCreate reads it back, and a fragment built without arguments
     * keeps level at -1 and sends no status filter.
     */
    public static MrsunReadyOperaContentFragment newInstance(long level) {
        MrsunReadyOperaContentFragment fragment = new MrsunReadyOperaContentFragment();
        Bundle args = new Bundle();
        args.putLong("key", level);
        fragment.setArguments(args);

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
        // Used only by OperateDate; the list requests use disLoadState or the base class wait
        // dialog instead.
        waitingDialog = new WaitingDialog(getContext());
        Bundle mBundle = getArguments();
        if (mBundle != null) {
         level = mBundle.getLong("key");
        }
        if (initialLoadPending) {
            getPubSubmitData();
            initialLoadPending = false;
        }
        // Overwritten by every new instance, so getInstance always reflects the most recently
        // created fragment.
        mInstance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
    }
    /**
     * Returns to IDLE, restores the list if the error view is showing, and reloads only when the
     * shared preference "badrefresh1" holds "ok"; any other value, or the default "0", makes this
     * only reset the state.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        if (SpHelper.getInstance(getContext()).getString("badrefresh1", "0").equals("ok"))
            getPubSubmitData2();
    }

    /**
     * Differs from getPubSubmitData in three ways: it does not call setLoadPage, so it sends
     * whatever pageNo was last used, it shows the base class wait dialog instead of the refresh
     * indicators, and it also sends the filter's level id as "degree". With rgRefreshStatus set to
     * IDLE by onFilterInfo, its response replaces the adapter contents.
     */
    private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId=user.getSwxCtypeId();
            if (curCtypeId!=0){
                map.put("curCtypeId",String.valueOf(curCtypeId));
            }
            if (user.getCityId()!=0){
                map.put("curCityId",String.valueOf(user.getCityId()));
            }
            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            String depart=user.getDepart();
            if (!StringUtil.isNull(depart)){
                map.put("curDepart",depart);
            }

            ReqFilterEntity reqFilterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (reqFilterEntity == null) {
                reqFilterEntity = new ReqFilterEntity();
            }
            keyWords = reqFilterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords))
                map.put("content", keyWords);
            timeId = reqFilterEntity.getTimeId();
            if (timeId != -1) map.put("days", String.valueOf(timeId));
            topicId = reqFilterEntity.getTopicId();
            if (topicId != -1) map.put("taskId", String.valueOf(topicId));
            if (level != -1) {
                // A level of 2017 is sent as status 2; every other level other than -1 is sent
                // unchanged, for example level 3 gives status=3.
                if (level==2017){
                    map.put("status", String.valueOf(2));

                }else {
                    map.put("status", String.valueOf(level));
                }

            }
            long LevelId = reqFilterEntity.getLevelId();
            if (LevelId != -1) map.put("degree", "" + LevelId);
            map.put("includeChild", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT());
            builder.paramsNoEncrypt(map).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    showWaitDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "Exception=" + e.toString());
                    showErrorLayout(0);
                    dissMissWaitDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    dissMissWaitDialog();
                    LogUtil.e(TAG, "舆情response==" + response);
                    Gson gson = new Gson();
                    Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                    }.getType();
                    PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                    // Read before the flag check, so a failed response still updates the next-page
                    // state.
                    hasNextPage = bean.isHasNextPage();
                    if (bean.isFlag()) {
                        List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                adapterContentReportPublic.clear();
                                if (tmps == null || tmps.size() == 0) {
                                    showErrorLayout(1);
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            case PULL_DOWN:
                                if (tmps == null || tmps.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                        }
                    } else {
                        showErrorLayout(1);
                    }
                }
            });
        }
    }

    /**
     * Only acts when the refresh layout is GONE, which showErrorLayout causes; otherwise both
     * views keep their visibility.
     */
    private void setRefreshLayoutVis(){
        if(commonRefreshLayout.getVisibility() == View.GONE){
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class; both it and isReady must hold, so a hidden fragment
        // or one whose activity is not yet created skips the load.
        if(!isVisible || !isReady) {
            return;
        }
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    @Override
    protected void onInvisible() {
        // These values last only until the next request, because each request reads them again
        // from the filter entity.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading-more state; the delayed message is what
        // ends it.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            //无网络连接
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            return true;
        }
        // With no next page and six or fewer rows, returning false lets the layout skip load-more
        // with no toast; with more rows, the layout stays in load-more until the delayed "no more
        // data" message ends it.
        if (!hasNextPage) {
            if (adapterContentReportPublic.getCount() <= 6) {
                return false;
            } else {
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                return true;
            }
        }
        // PULL_DOWN makes setLoadPage increment pageNo and makes the response append rows instead
        // of replacing them; for example, after page 2 the next request asks for page 3.
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        getPubSubmitData();
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the refresh ends at once and no request is sent, so the indicator does
        // not spin.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        getPubSubmitData();
    }

    /**
     * Ends the indicator that setLoadPage started for the same status: the progress view for IDLE,
     * the pull refresh for REFRESHING and the footer for PULL_DOWN.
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
        }
    }

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break, so it shows the progress view and then falls through to
            // REFRESHING, which resets pageNo to 1.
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
     * Requires a signed-in user; without one it only calls renewFLogin and changes no page state.
     * Otherwise setLoadPage runs first so that pageNo matches rgRefreshStatus before it is written
     * into the parameters.
     */
    public void getPubSubmitData() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            // A zero ctype or city id is left out of the request instead of being sent as "0".
            long curCtypeId=user.getSwxCtypeId();
            if (curCtypeId!=0){
                map.put("curCtypeId",String.valueOf(curCtypeId));
            }
            long cityId=user.getCityId();
            if (cityId!=0){
                map.put("curCityId",String.valueOf(user.getCityId()));
            }
            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            String depart=user.getDepart();
            if (!StringUtil.isNull(depart)){
                map.put("curDepart",depart);
            }
            // Falls back to an empty ReqFilterEntity when the application holds none, so the
            // getters below still run; unset filter fields are expected to read as -1 or empty and
            // add no parameter.
            ReqFilterEntity reqFilterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (reqFilterEntity == null) {
                reqFilterEntity = new ReqFilterEntity();
            }
            keyWords = reqFilterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("content", keyWords);
            }
            timeId = reqFilterEntity.getTimeId();
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            }
            topicId = reqFilterEntity.getTopicId();
            if (topicId != -1){
                map.put("taskId", String.valueOf(topicId));
            }
            if (level != -1) {
                if (level==2017){
                    map.put("status", String.valueOf(2));
                }else {
                    map.put("status", String.valueOf(level));
                }

            }
            // Page size comes from AppConfig.PAGE_SIZE, so the server decides hasNextPage against
            // that size.
            map.put("includeChild", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT());
            builder.paramsNoEncrypt(map).build().execute(new StringCallback() {


                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "Exception=" + e.toString());
                    showErrorLayout(0);
                    disLoadState();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Runs before parsing, so the indicator ends even when the page fails or is
                    // empty.
                    disLoadState();
                    LogUtil.e(TAG, "舆情response==" + response);
                    Gson gson = new Gson();
                    Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                    }.getType();
                    PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                    hasNextPage = bean.isHasNextPage();
                    if (bean.isFlag()) {
                        List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                        // IDLE and REFRESHING clear the adapter and load the page as the whole
                        // list; an empty first page switches to the error view with type 1.
                        // PULL_DOWN appends, and an empty extra page only shows a "no more data"
                        // toast.
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                adapterContentReportPublic.clear();
                                if (tmps == null || tmps.size() == 0) {
                                    showErrorLayout(1);
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            case PULL_DOWN:
                                if (tmps == null || tmps.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                        }
                    } else {
                        // A false flag shows the same type 1 view as an empty first page, while a
                        // request failure uses type 0.
                        showErrorLayout(1);
                    }
                }
            });
        }
    }

    /**
     * Hides the list, drops its rows and shows the state view with the given type;
     * setRefreshLayoutVis or the retry callback restore the list.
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


    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // Registering this fragment as delegate is what routes pull-to-refresh to onRefreshing and
        // load-more to onLoadingMore.
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, long itemId) {
            }
        });
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int pos, long itemId) {
            }
        });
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

    /**
     * ll_all is the anchor view that showPopup passes to showShareDialog.
     */
    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    /**
     * Dims the window to 0.8 alpha while the popup is open; the dismiss listener restores 1, so
     * each dismissal path returns the background to full brightness.
     */
    private void showPopup(View view, int pos) {
        backgroundAlpha(0.8f);
        popWindow = new StudyOperaPopWindow(bfCxt);
        popWindow.setOnFocusOpListener(new StudyOperaPopWindow.FocusOpListener() {
            @Override
            public void relCopy() {
                popWindow.dismiss();
                // Both copy and share build the entity from the resPublicSubmitEntity field, and
                // getShareEntity returns a new ShareEntity regardless of its argument.
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void copy() {
                // Shows a confirmation dialog and then dismisses the popup.
                TipDialog delDialog = new TipDialog(getContext(), "是否已落实");
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                popWindow.dismiss();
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

    OperateInfo operateInfo;
    WaitingDialog waitingDialog;

    /**
     * Posts the record id and target status with the user's customer and user ids; the waiting
     * dialog covers the request. On a true flag the list is reloaded with the current
     * rgRefreshStatus, and the server message is shown whether the flag is true or false.
     */
    private void OperateDate(int pos, int statusId, long newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", newsId + "");
        map.put("toStatus", statusId + "");
        map.put("customerId", getBaseUser().getCustomerId() + "");
        map.put("userId", getBaseUser().getUserId() + "");
        PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.CHANGE_DATESTATUS());
        builder.paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                waitingDialog.showInfo("正在处理中...");

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                waitingDialog.dismiss();
                // Network failure only closes the dialog and shows a generic server-error toast;
                // the list is not reloaded.
                UiTipUtil.showToast(getContext(), "服务器异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                waitingDialog.dismiss();
                Gson gson = new Gson();
                operateInfo = gson.fromJson(response, OperateInfo.class);
                if (operateInfo.isFlag()) {
                    getPubSubmitData();

                }
                UiTipUtil.showToast(getContext(), operateInfo.getMsg());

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
     * Ignores the entity and always returns a new, empty ShareEntity.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        return new ShareEntity();
    }
}
