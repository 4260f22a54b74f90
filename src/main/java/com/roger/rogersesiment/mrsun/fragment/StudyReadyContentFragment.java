/*
 * Loads a paged list of submitted items for one status level from the server and shows it in a
 * pull-to-refresh RecyclerView, switching to an error or empty state view when a request fails or
 * returns nothing. Each request is built from the logged-in user, the application-wide filter
 * entity and the level passed to newInstance. The shared field rgRefreshStatus is set before every
 * request. It decides which page is asked for, which loading indicator is ended, and whether
 * results replace or extend the list. Lifecycle, visibility, filter, refresh and load-more
 * callbacks all lead into the same request path, and OperateDate posts a status change for an item
 * and then reloads the list.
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
import com.roger.rogersesiment.mrsun.model.OperateInfo;
import com.roger.rogersesiment.mrsun.view.StudyCheckPopWindow;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.StateLayout;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Registered as the refresh layout's delegate in initView, so pull-down calls onRefreshing and
 * pull-up calls onLoadingMore, and each of these starts a request with a different
 * rgRefreshStatus.
 */
public class StudyReadyContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "mrsuncontentDeme";
    private StudyReadyContentFragment mCurFragment;
    private View view;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;

    /**
     * The 1-based page number sent as pageNo. setLoadPage resets or increments it before a
     * getPubSubmitData request, and getPubSubmitData2 sets it back to 1 itself.
     */
    private int pageNo = 1;
    /**
     * Copied from every response, including ones whose flag is false. onLoadingMore reads it to
     * decide whether another page may be requested.
     */
    private boolean hasNextPage;
    private AdapterContentReportPublic adapterContentReportPublic;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    /**
     * Set before each request and read again when the response arrives, by setLoadPage,
     * disLoadState and both response handlers. The value at response time decides whether the
     * adapter is cleared or appended to.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Starts true for each new instance, so the request in onCreate runs once for that instance.
     */
    private boolean firstLoad = true;

    /**
     * A value of -1 means no status parameter is sent, 100 sends an entry from
     * CommonMap.getBaoLingDaoMap(), and any other value is sent as its number. It stays -1 when
     * the fragment has no arguments.
     */
    private long level = -1;
    private long classId;
    private String keyWords;
    /**
     * Both use -1 to mean the filter is not applied. Each request overwrites them from the filter
     * entity, so their values between requests only mirror the last request.
     */
    private long timeId = -1;
    private long topicId = -1;
    /**
     * Becomes true in onActivityCreated. lazyLoad does nothing until then, which keeps it from
     * requesting data before the views and adapter exist.
     */
    private boolean isReady;
    private StudyCheckPopWindow popWindow;
    private int pos;

    /**
     * Receives the delayed messages posted by onLoadingMore. Both handled cases show a toast and
     * end the load-more state, so the footer stays visible for RgConstants.loadDelayTime before it
     * closes.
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
                default:
                    break;
            }
        }
    };
    private LinearLayout ll_all;
    private OperateInfo operateInfo;
    WaitingDialog waitingDialog;

    /**
     * The level is stored under "key" and read back in onCreate, so the value survives the
     * framework recreating the fragment from its arguments.
     */
    public static StudyReadyContentFragment newInstance(long levelId) {
        StudyReadyContentFragment fragment = new StudyReadyContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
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
        waitingDialog = new WaitingDialog(getContext());
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        // The first request is issued here, before onCreateView. Its response is handled later on
        // the callback, and only then is the adapter touched.
        if (firstLoad) {
            getPubSubmitData();
            firstLoad=false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before any response is handled, because it creates
        // adapterContentReportPublic and the layouts that the callbacks use.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views exist by this point, so lazyLoad may now load data.
        isReady = true;
    }

    /**
     * Called from outside to reload after a filter change. It resets the status to IDLE so the
     * response replaces the list, and it brings back the list if the error view is showing.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // The reload happens only when the shared preference "studyrefresh1" holds "ok". With the
        // default "0" or any other value, only the visibility reset takes effect.
        if (SpHelper.getInstance(getContext()).getString("studyrefresh1", "0").equals("ok")) {
            getPubSubmitData2();
        }

    }

    /**
     * Reloads after a filter change. Unlike getPubSubmitData it does not call setLoadPage; it sets
     * pageNo to 1 itself. It shows a wait dialog instead of the refresh indicators.
     */
    private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            // A zero id counts as unset and the parameter is left out. The city id below follows
            // the same rule.
            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0)
                map.put("curCtypeId", String.valueOf(curCtypeId));
            if (user.getCityId() != 0)
                map.put("curCityId", String.valueOf(user.getCityId()));
            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            String depart = user.getDepart();
            if (!StringUtil.isNull(depart))
                map.put("curDepart", depart);
            // A missing application filter is replaced by a fresh ReqFilterEntity, so the request
            // is built from its default values.
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null)
                filterEntity = new ReqFilterEntity();
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords))
                map.put("content", keyWords);
            timeId = filterEntity.getTimeId();
            if (timeId != -1L)
                map.put("days", String.valueOf(timeId));
            topicId = filterEntity.getTopicId();
            if (topicId != -1L) {

                map.put("taskId", String.valueOf(topicId));
            }
            if (level != -1L) {
                // Level 100 is not sent as a number. The status comes from the first entry of the
                // CommonMap table.
                if (level == 100) {
                    map.put("status", CommonMap.getBaoLingDaoMap().get(0));
                } else {
                    map.put("status", String.valueOf(level));
                }
            }
            // Of the two request builders, only this one sends the filter's level as "degree", and
            // only when it is not -1.
            long LevelId = filterEntity.getLevelId();
            if (LevelId != -1L) {
                map.put("degree", "" + LevelId);
            }
            map.put("includeChild", "1");
            pageNo = 1;
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT()).paramsNoEncrypt(map)
                    .build().execute(new StringCallback() {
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
                    // Taken from the response before the flag is checked, so a failed response
                    // still updates what onLoadingMore sees.
                    hasNextPage = bean.isHasNextPage();
                    if (bean.isFlag()) {
                        List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                        // onFilterInfo set the status to IDLE, so this reload normally clears and
                        // replaces the list. If a refresh or load-more started in between, that
                        // later status is used here.
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                adapterContentReportPublic.clear();
                                if (tmps == null || tmps.size() == 0) {
                                    showErrorLayout(1);
                                    return;
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            case PULL_DOWN:
                                if (tmps == null || tmps.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    return;
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            default:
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
     * Reverses showErrorLayout. It changes nothing when the list is already visible.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment and isReady from onActivityCreated. Both must be true,
        // so a hidden fragment or one without views issues no request.
        if (!isVisible || !isReady) {
            return;
        }
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    @Override
    protected void onInvisible() {
        // Clears the filter copies when the fragment is hidden. The next request reads them again
        // from the filter entity.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a network the request is skipped, and the delayed message ends the load-more
        // state after the toast.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (!hasNextPage) {
                // Returning false tells BGARefreshLayout not to enter its loading-more state. For
                // example, with 5 items and no next page, the pull is ignored quietly. With 7
                // items, the "no more data" message is posted instead.
                if (adapterContentReportPublic.getCount() <= 6) {
                    return false;
                }
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN makes setLoadPage increment pageNo, and makes the response append to
                // the list instead of replacing it.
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
            // The refresh header is closed at once because no request will end it.
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Ends the indicator that matches the status of the request that just finished: the header for
     * REFRESHING, the footer for PULL_DOWN, and only the progress view for IDLE.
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
            default:
                break;

        }
    }

    /**
     * Worked example: the first IDLE load shows progress and, with no break, falls through to set
     * pageNo to 1. Two load-mores then send pages 2 and 3, and a pull-to-refresh sends page 1
     * again.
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
     * The main request path used by lazyLoad, refresh, load-more, the state layout retry and
     * OperateDate. The status must be set before the call, because setLoadPage reads it first.
     */
    private void getPubSubmitData() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            // Runs before the parameters are built, so the pageNo put into the map below is
            // already the value for this request.
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0)
                map.put("curCtypeId", String.valueOf(curCtypeId));
            long cityId = user.getCityId();
            if (cityId != 0)
                map.put("curCityId", String.valueOf(user.getCityId()));
            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            String depart = user.getDepart();
            if (!StringUtil.isNull(depart))
                map.put("curDepart", depart);
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null)
                filterEntity = new ReqFilterEntity();
            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords))
                map.put("content", keyWords);
            timeId = filterEntity.getTimeId();
            if (timeId != -1L)
                map.put("days", String.valueOf(timeId));
            topicId = filterEntity.getTopicId();
            if (topicId != -1L) {

                map.put("taskId", String.valueOf(topicId));
            }
            if (level != -1L) {
                if (level == 100) {
                    map.put("status", CommonMap.getBaoLingDaoMap().get(0));
                } else {
                    map.put("status", String.valueOf(level));
                }
            }
            map.put("includeChild", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            OkHttpUtils.post().url(AppConfig.URL_GET_PUBLIC_SUBMIT()).paramsNoEncrypt(map)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "Exception=" + e.toString());
                    showErrorLayout(0);
                    disLoadState();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Runs first so the indicator is always ended, even when the branches below
                    // return early.
                    disLoadState();
                    LogUtil.e(TAG, "舆情response==" + response);

                    Gson gson = new Gson();
                    Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {
                    }.getType();
                    PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                    hasNextPage = bean.isHasNextPage();
                    if (bean.isFlag()) {
                        List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                // The list is cleared before the empty check. An empty first page
                                // or refresh therefore leaves no old rows behind, and
                                // showErrorLayout shows the no-data state.
                                adapterContentReportPublic.clear();
                                if (tmps == null || tmps.size() == 0) {
                                    showErrorLayout(1);
                                    return;
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            case PULL_DOWN:
                                // An empty extra page leaves the current rows in place and only
                                // shows a toast, because PULL_DOWN never clears the adapter.
                                if (tmps == null || tmps.size() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    return;
                                }
                                adapterContentReportPublic.addAll(tmps);
                                break;
                            default:
                                break;

                        }
                    } else {
                        // When the server's flag is false, the list is hidden with error type 1,
                        // whatever rgRefreshStatus is.
                        showErrorLayout(1);
                    }
                }
            });
        }
    }

    /**
     * 隐藏列表并显示错误布局
     *
     * @param errType 错误类型 ： 0连接服务器错误 ，1 没有数据
     */
    private void showErrorLayout(int errType) {
        // The adapter is cleared here as well, so the list is empty when setRefreshLayoutVis or
        // reCall shows it again.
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
        commonRefreshLayout.setDelegate(this);
        // The second argument enables load-more on the refresh layout, which is what makes it call
        // onLoadingMore.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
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
        // The retry action of the error view swaps back to the list and reloads from page 1 as an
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

    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    /**
     * show the custom popupwwindow
     */
    private void showPopup(View view, final int pos) {
        backgroundAlpha(0.8f);
        popWindow = new StudyCheckPopWindow(bfCxt);
        popWindow.setOnFocusOpListener(new StudyCheckPopWindow.FocusOpListener() {
            @Override
            public void relCopy() {
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void relShare() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void report() {
                popWindow.dismiss();

                TipDialog delDialog = new TipDialog(getContext(), "是否合格");
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OperateDate(pos, 5, getNewsId(resPublicSubmitEntity));
                    }
                });
            }

            @Override
            public void copy() {
                popWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext(), "是否设为待规范");
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OperateDate(pos, 1, getNewsId(resPublicSubmitEntity));
                    }
                });
            }

            @Override
            public void share() {
                popWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext(), "是否报领导");
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OperateDate(pos, 6, getNewsId(resPublicSubmitEntity));
                    }
                });
            }
        });

        // restore the background when the popupWindow closes
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(view);
    }

    private long getNewsId(ResPublicSubmitEntity resPublicSubmitEntity) {
        return 0;
    }

    /**
     * Posts a status change for one item to CHANGE_DATESTATUS. Both branches show the waiting
     * dialog before sending and close it on error or response. On success they reload the list
     * through getPubSubmitData with whatever rgRefreshStatus is current.
     */
    private void OperateDate(int pos, int statusId, long newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + newsId);
        map.put("toStatus", "" + statusId);
        map.put("customerId", "" + getBaseUser().getCustomerId());
        map.put("userId", "" + getBaseUser().getUserId());
        map.put("isNotice", "1");
        // Status 1 sends the first map, which includes isNotice=1, through paramsNoEncrypt. Any
        // other status sends map1, which has no isNotice, through params.
        if (statusId == 1) {
            OkHttpUtils.post().url(AppConfig.CHANGE_DATESTATUS()).paramsNoEncrypt(map)
                    .build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    waitingDialog.showInfo("正在处理中...");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    waitingDialog.dismiss();
                    UiTipUtil.showToast(getContext(), "服务器异常，请稍后再试");
                }

                @Override
                public void onResponse(String response, int id) {
                    waitingDialog.dismiss();

                    // The server's message is shown whether or not flag is true. Only a true flag
                    // triggers the reload.
                    operateInfo = new Gson().fromJson(response, OperateInfo.class);
                    if (operateInfo.isFlag()) {
                        getPubSubmitData();
                    }
                    UiTipUtil.showToast(getContext(), operateInfo.getMsg());
                }
            });
        } else {
            // map1 repeats the id, status, customer and user fields but leaves out isNotice.
            Map<String, String> map1 = new HashMap<>();
            map1.put("id", "" + newsId);
            map1.put("toStatus", "" + statusId);
            map1.put("customerId", "" + getBaseUser().getCustomerId());
            map1.put("userId", "" + getBaseUser().getUserId());
            OkHttpUtils.post().url(AppConfig.CHANGE_DATESTATUS()).params(map1)
                    .build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    waitingDialog.showInfo("正在处理中...");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    waitingDialog.dismiss();
                    UiTipUtil.showToast(getContext(), "服务器异常，请稍后再试");
                }

                @Override
                public void onResponse(String response, int id) {
                    waitingDialog.dismiss();

                    operateInfo = new Gson().fromJson(response, OperateInfo.class);
                    if (operateInfo.isFlag()) {
                        getPubSubmitData();
                    }
                    UiTipUtil.showToast(getContext(), operateInfo.getMsg());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private ShareEntity getShareEntity(ResPublicSubmitEntity entity) {
        return new ShareEntity();
    }
}
