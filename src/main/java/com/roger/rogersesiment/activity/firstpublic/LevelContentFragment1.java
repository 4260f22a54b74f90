/*
 * Shows a paged, pull-to-refresh list of report items for one level and fills it from two server
 * queries. getPubSubmitData posts a JSON body built from the shared filter and advances or resets
 * pageNo according to rgRefreshStatus. getPubSubmitData2 posts form parameters from the logged-in
 * user, the filter and the level, and always asks for page 1. Both responses go through the same
 * branch: IDLE or REFRESHING replace the adapter contents, PULL_DOWN appends to them. An empty or
 * refused result swaps the list for the StateLayout, and the StateLayout's retry callback swaps it
 * back and reloads.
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
import com.google.gson.reflect.TypeToken;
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
import com.roger.rogersesiment.common.CommonMap;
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
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 按等级筛选的列表内容Fragment
 */

public class LevelContentFragment1 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Log tag shared by every log call in this fragment.
     */
    private static final String TAG = "mrsuncontentDeme";
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private View view;
    /**
     * 1-based page index sent as "pageNo". setLoadPage resets it to 1 or increments it before each
     * getPubSubmitData request, and getPubSubmitData2 forces it to 1.
     */
    private int pageNo = 1;
    /**
     * Tells a request which indicator to close afterwards and whether the response replaces or
     * appends; it is set before every fetch.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;
    // 分页相关数据
    private boolean hasNextPage;
    /**
     * Set only in onActivityCreated, so lazyLoad does nothing until the view hierarchy exists.
     */
    private boolean isReady;
    private LinearLayout ll_all;
    /**
     * Level from the "key" argument; -1 means no argument was read, so getPubSubmitData2 sends no
     * "status".
     */
    private long level = -1;
    /**
     * Stores the level under "key", which onCreate reads back, so the fragment keeps its level
     * across recreation.
     */
    public static  LevelContentFragment1 newInstance(long levelId) {
        LevelContentFragment1 fragment = new LevelContentFragment1();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }
    public void findView() {
        // The root layout is kept as the anchor view handed to showShareDialog.
        ll_all=(LinearLayout)view.findViewById(R.id.ll_all);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG, "onAttach");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle, level stays -1.
        Bundle bundle = getArguments();
        if (bundle != null)
            level = bundle.getLong("key");
        // firstLoad starts true and is cleared here, so this path fetches at most once per
        // instance; later loads come from lazyLoad, refresh, load-more and retry.
        if (firstLoad) {
            getPubSubmitData();
            firstLoad = false;
        }
    }

    boolean firstLoad = true;

    @Nullable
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

    public void onFilterInfo() {
        // Runs when the filter changes: the status is reset to IDLE so the response replaces the
        // list, and the list layout is shown again in case an error layout was up.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // Fetches only when the shared preference "levelrefresh1" holds "ok"; with the default "0"
        // the call only restores the layout.
        if(SpHelper.getInstance(getContext()).getString("levelrefresh1","0").equals("ok")){
            getPubSubmitData2();
        }
    }

    private void setRefreshLayoutVis() {
        // Undoes showErrorLayout: the refresh list comes back and the state layout hides. If the
        // list is already visible, nothing changes.
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; both flags must be true, so a fragment that becomes
        // visible before its activity is created does not load yet.
        if (isVisible && isReady) {
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    @Override
    protected void onInvisible() {
        // Clears the cached filter values when the page is hidden. Each request reads them fresh
        // from the application's filter entity, so the next fetch repopulates them.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
            // With no network, a toast shows now, and after loadDelayTime the handler shows it
            // again and closes the load-more footer.
            if (!NetUtil.hasNetConnect(bfCxt)) {
                UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            } else {
                if (!hasNextPage) {
                    // With no next page and six or fewer rows, it returns false without posting a
                    // message, so no "no more data" toast appears for a short list.
                    if(adapterContentReportPublic.getCount()<=6){
                        return false;
                    }
                    handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                } else {
                    // Load-more uses PULL_DOWN, which setLoadPage turns into pageNo++. For
                    // example, page 1 becomes page 2, and the response is appended.
                    rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                    getPubSubmitData();
                }
            }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // The refresh header is closed at once here because no request will arrive to close
            // it.
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    private void disLoadState() {
        // Closes whichever indicator the current request opened. It runs on both success and
        // error, so each status must end its own indicator or the header or footer stays spinning.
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
            default:
                break;
        }
    }

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break: it shows the progress view and falls through to REFRESHING, so a
            // first load and a refresh both restart at page 1.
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

    private long timeId = -1;
    private long topicId = -1;
    private String keyWords;

    // 拉取数据显示
    private void getPubSubmitData() {
        UserImpl user = getBaseUser();
        // With no stored user, renewFLogin runs and no request or page change happens.
        if (user == null) {
            renewFLogin();
        } else {
            setLoadPage();

            Map<String, String> map = new HashMap<>();
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null) {
                filterEntity = new ReqFilterEntity();
            }
            //关键词
            keyWords = filterEntity.getKeyWords();
            // An empty keyword is left out of the body rather than sent blank.
            if (!StringUtil.isNull(keyWords))
                map.put("keyWords", keyWords);
            timeId = filterEntity.getTimeId();
            // A timeId of -1 means no time filter was chosen, and 30 days is sent instead. For
            // example, timeId -1, topicId 5 and pageNo 2 give days "30", taskId "5" and pageNo
            // "2".
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            } else {
                map.put("days", String.valueOf(30));
            }
            topicId = filterEntity.getTopicId();
            if (topicId != -1) {
                map.put("taskId", String.valueOf(topicId));
            }
            // This request always sends degree 1 and blank status, taskTypeId and title, whatever
            // the level or filter holds.
            map.put("degree", String.valueOf(1));
            map.put("status", "");
            map.put("taskTypeId", "");
            map.put("title", "");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
            // The map is serialised with Gson as a JSON body, and the application's session string
            // is sent in the cookie header.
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
                            // Error type 0 is the connection-failure view. It hides the list and
                            // clears the adapter before disLoadState closes the indicator.
                            showErrorLayout(0);// 连接超时
                            disLoadState();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The indicator is closed before parsing, so it ends even if the body
                            // yields no items.
                            disLoadState();
                            LogUtil.e(TAG, "舆情response==" + response);
                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                            }.getType();
                            PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                            // hasNextPage is taken from every response, including ones whose flag
                            // is false.
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // This status is the one at response time. It decides whether the
                                // page replaces the list or is appended to it.
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        // 下拉刷新数据为空显示空界面,默认不会，新加的无数据可以显示空界面
                                        adapterContentReportPublic.clear();
                                        // The adapter is cleared before this check, so an empty
                                        // first page or refresh leaves no old rows. Error type 1
                                        // then shows the empty view.
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        // 点击时已经展示加载动画，但后台没有数据的情况
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            break;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                }
                            } else {
                                // A false flag shows the same type 1 view as an empty result.
                                showErrorLayout(1);// 拒绝
                            }
                        }
                    });
        }
    }

    // 拉取数据显示2
    private void getPubSubmitData2() {
        // This request does not call setLoadPage; it always asks for page 1.
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, String> map = new HashMap<>();
            // These parameters come from the logged-in user rather than the filter. Customer type
            // and id are each sent under two names.
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId = user.getSwxCtypeId();
            // A zero customer-type id or city id is treated as unset and omitted.
            if (0 != curCtypeId) map.put("curCtypeId", String.valueOf(curCtypeId));
            if (0 != user.getCityId())
                map.put("curCityId", String.valueOf(user.getCityId()));

            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));

            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            String depart = user.getDepart();
            if (!StringUtil.isNull(depart))
                map.put("curDepart", depart);
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null) {
                filterEntity = new ReqFilterEntity();
            }
            //关键词
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords))
                map.put("content", keyWords);
            timeId = filterEntity.getTimeId();
            // Unlike getPubSubmitData, this request sends no "days" when no time filter is set;
            // there is no 30-day default.
            if (timeId != -1)
                map.put("days", String.valueOf(timeId));
            topicId = filterEntity.getTopicId();
            if (topicId != -1)
                map.put("taskId", String.valueOf(topicId));

            // Level 100 sends the first entry of CommonMap.getBaoLingDaoMap() as "status"; any
            // other level except -1 sends its own number.
            if (level != -1) {
                if (level == 100) {
                    map.put("status", CommonMap.getBaoLingDaoMap().get(0));
                } else {
                    map.put("status", String.valueOf(level));
                }
            }
            // Here "degree" comes from the filter's level id and is omitted when that id is -1,
            // instead of being fixed at 1.
            long LevelId = filterEntity.getLevelId();
            if (LevelId != -1) {
                map.put("degree", LevelId + "");
            }
            map.put("includeChild", "1");
            pageNo = 1;
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            // The parameters are sent as an unencrypted form post to the public-submit URL, with
            // no cookie header.
            OkHttpUtils
                    .post()
                    .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // A wait dialog replaces the refresh indicators for this request, and
                            // both onError and onResponse dismiss it.
                            showWaitDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            showErrorLayout(0);// 连接超时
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
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // onFilterInfo sets IDLE before calling this request, so this
                                // branch normally clears the list and shows page 1, matching the
                                // pageNo of 1 sent above.
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        // 下拉刷新数据为空显示空界面,默认不会，新加的无数据可以显示空界面
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                            break;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        // 点击时已经展示加载动画，但后台没有数据的情况
                                        if (tmps == null || tmps.size() == 0) {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            break;
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                }
                            } else {
                                showErrorLayout(1);// 拒绝
                            }
                        }
                    });
        }
    }

    /**
     * errType selects the StateLayout view: 0 after a failed call, 1 after an empty or refused
     * result. The adapter is cleared too, so no stale rows show when the list returns.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }


    /**
     * Delayed messages from onLoadingMore arrive here after loadDelayTime. Each shows a toast and
     * closes the load-more footer. The Handler is bound to the looper of the thread that creates
     * the fragment.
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

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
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
        // 界面相关变量初始化
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // The fragment is registered as the delegate, so pull-down calls onRefreshing and pull-up
        // calls onLoadingMore.
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
        // Item clicks and item image clicks are registered with empty bodies, so tapping a row has
        // no effect.
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
            }
        });
        // The retry action on the error view shows the list again, resets to IDLE and reloads page
        // 1 through getPubSubmitData.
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

    private int pos;
    /**
     * Returns a new ShareEntity without reading the given entity, so share and copy receive an
     * empty one.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity  entity){
        return new ShareEntity();
    }

    private OpPublicSubmitPopWindow popWindow;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    private void showPopup(View view) {
        // The background is dimmed to 0.8 alpha while the popup is shown, and the dismiss listener
        // sets it back to 1.
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void nopass() {
            }

            @Override
            public void pass() {
            }

            @Override
            public void baolingdao() {
            }

            @Override
            public void share() {
                // The popup is dismissed before the share dialog opens, which also restores the
                // background alpha. The dialog is anchored on ll_all.
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity),ll_all);
            }

            @Override
            public void copy() {
                // Copy follows the same order as share: the popup is dismissed first, then the
                // content built by getShareEntity is copied.
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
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
}
