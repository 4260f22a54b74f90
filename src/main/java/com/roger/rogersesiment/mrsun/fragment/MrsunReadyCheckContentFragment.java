/*
 * Shows a paged, pull-to-refresh list of public submissions for one status, which is passed in
 * through the fragment arguments, and a popup of per-item actions. getPubSubmitData builds POST
 * parameters from the logged-in user, the application-wide filter entity, the status and pageNo,
 * then parses the paged JSON reply into the adapter. rgRefreshStatus is shared state: the trigger
 * sets it (lazyLoad, onRefreshing, onLoadingMore, reCall). setLoadPage then reads it to pick the
 * page, disLoadState reads it to end the matching indicator, and the response handler reads it to
 * replace or append rows. Failed, empty or unflagged replies swap the list for the StateLayout
 * through showErrorLayout.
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
import com.roger.rogersesiment.mrsun.activity.TreeActivity;
import com.roger.rogersesiment.mrsun.model.OperateInfo;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.mrsun.view.BadReadyPopWindow;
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

public class MrsunReadyCheckContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Log tag for every LogUtil call in this fragment.
     */
    private static final String TAG = "mrsuncontentDeme";
    /**
     * Static pointer to the most recently created instance, assigned in onCreate; getInstance
     * returns null until some instance has run onCreate.
     */
    private static MrsunReadyCheckContentFragment mInstance;
    private MrsunReadyCheckContentFragment mCurFragment;
    private LinearLayout ll_all;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private StateLayout commonStateLayout;
    private AdapterContentReportPublic adapterContentReportPublic;
    private BadReadyPopWindow popWindow;/*================弹出 确认popWindow =====*/
    private ResPublicSubmitEntity resPublicSubmitEntity;/*====点击的实体==============*/
    private int pos;/*=======点击item 位置=====*/
    /**
     * One-based page number sent as pageNo. setLoadPage resets it to 1 for IDLE and REFRESHING and
     * adds one for PULL_DOWN, so a first load followed by two load-mores requests pages 1, 2 and
     * 3.
     */
    private int pageNo = 1;
    /**
     * Copied from every parsed reply, before its flag is checked; onLoadingMore uses it to decide
     * whether another page exists.
     */
    private boolean hasNextPage;
    /**
     * Records what started the current request, so the reply knows whether to replace or append
     * and which indicator to stop.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Becomes true in onActivityCreated; lazyLoad does nothing until then.
     */
    private boolean isReady;
    /**
     * Keeps onCreate from starting the first request more than once for this instance.
     */
    private boolean firstLoad = true;
    private String keyWords;
    /**
     * Status filter sent as "status"; -1 means no status parameter. It is replaced by the "key"
     * argument written by newInstance.
     */
    private long levelId = -1;
    /**
     * timeId and topicId are re-read from the filter entity on every request; -1 leaves "days" or
     * "taskId" out of the request.
     */
    private long timeId = -1;
    private long topicId = -1;
    private long classId;
    private View view;
    WaitingDialog waitingDialog;
    OperateInfo operateInfo;//*=======是否操作成功 信息=================*
    /**
     * Receives the delayed messages queued by onLoadingMore; both cases show a toast and then stop
     * the load-more animation that the refresh layout started.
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
/**======================================== 常用交互 ==========*/

    public static MrsunReadyCheckContentFragment getInstance() {
        // Returns the instance last assigned in onCreate, not necessarily the one currently
        // visible.
        return mInstance;
    }

    /**
     * Stores the status under "key"; onCreate reads it back into levelId.
     */
    public static MrsunReadyCheckContentFragment newInstance(long levelId) {
        MrsunReadyCheckContentFragment fragment = new MrsunReadyCheckContentFragment();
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
        // Created here because OperateDate shows it while a status change is in flight.
        waitingDialog = new WaitingDialog(getContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so a bundle without "key" sends
            // status "0" rather than omitting it.
            levelId = bundle.getLong("key");
        }
        mInstance = this;
        // The first request starts here, before onCreateView has built the views; its callbacks
        // use commonRefreshLayout and the adapter only when the reply arrives.
        if (firstLoad) {
            getPubSubmitData();
            firstLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and findView both look up children of this view, so it must be inflated first.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the activity as created so lazyLoad may start requests.
        isReady = true;
    }

    /**
     * Re-queries with the current global filter, resetting to IDLE so the reply replaces the list.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // The request only runs when the SharedPreferences value "testrefresh1" equals "ok"; with
        // the default "0" the call just restores list visibility.
        if (SpHelper.getInstance(getContext()).getString("testrefresh1", "0").equals("ok")) {
            getPubSubmitData2();
        }

    }

    /**
     * A variant of getPubSubmitData used by onFilterInfo. It leaves pageNo unchanged, shows the
     * waiting overlay instead of the refresh indicators, maps status 66 specially, adds "degree",
     * and warns of an empty PULL_DOWN page with a toast.
     */
    private void getPubSubmitData2() {
        final UserImpl user = getBaseUser();
        // Without a logged-in user no request is made; renewFLogin handles re-login.
        if (user == null) {
            renewFLogin();
        } else {
            Map<String, String> map = new HashMap<>();

            map.put("txType", String.valueOf(user.getTxType()));

             // City and company-type ids are sent only when non-zero, so 0 acts as "not set".
             long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0) {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }

             if (user.getCityId() != 0) {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }
            map.put("curCustType", String.valueOf(user.getCustType()));//当前客户类型

            map.put("custType", String.valueOf(user.getCustType()));//客户类型

            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));

            String depart = user.getDepart();
            if (!StringUtil.isNull(depart)) {
                map.put("curDepart", depart);//当前用户部门
            }


            // The filter shared through RGApplication; a fresh ReqFilterEntity stands in when none
            // has been stored, giving the entity's default values.
            ReqFilterEntity entity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (entity == null) {
                entity = new ReqFilterEntity();
            }
            keyWords = entity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("content", keyWords);
            }

            timeId = entity.getTimeId();
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            }

            topicId = entity.getTopicId();
            if (topicId != -1) {
                map.put("taskId", String.valueOf(topicId));
            }
            if (levelId != -1) {
                // Status 66 is sent as entry 0 of CommonMap.getBaoLingDaoMap(); any other value is
                // sent as its number, for example levelId 3 gives status "3".
                if (levelId == 66) {
                    map.put("status", CommonMap.getBaoLingDaoMap().get(0));
                } else {
                    map.put("status", String.valueOf(levelId));
                }
            }



             // The filter entity's own level, sent as "degree"; it is separate from the levelId
             // field, which feeds "status".
             long LevelId = entity.getLevelId();
            if(LevelId != -1){
            map.put("degree", LevelId+"");
            }

            map.put("includeChild", "1");//是否包含子集 为1则查想请求状态下的子集

            // No setLoadPage call precedes this, so the page is whatever the last request left,
            // such as 3 after two load-mores.
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

            LogUtil.d(TAG, "请求对象==" + map.toString());
            String url = AppConfig.URL_GET_PUBLIC_SUBMIT();
            OkHttpUtils
                    .post()
                    .url(url)
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // Blocks the screen with the waiting overlay, because this path never
                            // calls disLoadState.
                            showWaitDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            // Error type 0 marks a transport failure, as opposed to type 1 for
                            // empty or rejected data.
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
                            // hasNextPage is updated even when the flag is false.
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag()) {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                switch (rgRefreshStatus) {
                                    case IDLE:
                                    case REFRESHING:
                                        // IDLE and REFRESHING replace the rows; an empty page also
                                        // swaps in the state layout.
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0) {
                                            showErrorLayout(1);
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        if (tmps == null || tmps.size() == 0) {
                                            // An empty appended page keeps the existing rows and
                                            // only shows a toast.
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        }
                                        adapterContentReportPublic.addAll(tmps);

                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A reply whose flag is false hides the list and shows error type
                                // 1.
                                showErrorLayout(1);
                            }
                        }
                    });
        }
    }


    /**
     * 列表被隐藏时恢复显示列表并隐藏状态布局
     */
    private void setRefreshLayoutVis() {
        // Acts only when an earlier showErrorLayout hid the list; otherwise it leaves visibility
        // as it is.
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void lazyLoad() {
        // Loads page 1 only when the base fragment reports this page visible and onActivityCreated
        // has run.
        if (isVisible && isReady) {
            rgRefreshStatus = RgRefreshStatus.IDLE;
            setRefreshLayoutVis();
            getPubSubmitData();
        }
    }

    @Override
    protected void onInvisible() {
        // Clears the cached filter values when the page is hidden; the next request reads them
        // again from the filter entity.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a network connection, a toast shows now and the handler ends the load-more
        // animation after loadDelayTime; the method still returns true.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            if (!hasNextPage) {
                // With no next page and at most six rows, it returns false and queues no message,
                // so nothing later calls endLoadingMore.
                if (adapterContentReportPublic.getCount() <= 6) {
                    return false;
                }
                // With no next page and more than six rows, a "no more data" toast and
                // endLoadingMore follow after loadDelayTime.
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN makes setLoadPage advance pageNo, and disLoadState later ends the
                // load-more animation when the reply arrives.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the pull-to-refresh animation is stopped at once and no request is sent.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**======================================== restfull 操作==========*/

    private void disLoadState() {
        // Stops whichever indicator the current trigger started: the progress view for IDLE, the
        // header for REFRESHING, the footer for PULL_DOWN.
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
        // IDLE has no break, so it shows the progress view and then falls into REFRESHING, which
        // resets pageNo to 1.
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

    public void remo() {

    }

    /**
     * Main list request, used by every load path and by OperateDate. It adjusts pageNo for the
     * current rgRefreshStatus, posts the filters, and merges the reply into the adapter.
     */
    public void getPubSubmitData() {
        final UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
        } else {
            // Must run before pageNo is put into the map, so the request carries the adjusted
            // page.
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));

            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0) {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }
            long cityId = user.getCityId();
            if (cityId != 0) {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }

            map.put("curCustType", String.valueOf(user.getCustType()));//当前客户类型

            map.put("custType", String.valueOf(user.getCustType()));//客户类型

            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));
            String depart = user.getDepart();
            if (!StringUtil.isNull(depart)) {
                map.put("curDepart", depart);//当前用户部门
            }
            ReqFilterEntity entity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (entity == null) {
                entity = new ReqFilterEntity();
            }
            keyWords = entity.getKeyWords();
            if (!StringUtil.isNull(keyWords)) {
                map.put("content", keyWords);
            }

            timeId = entity.getTimeId();
            if (timeId != -1) {
                map.put("days", String.valueOf(timeId));
            }

            topicId = entity.getTopicId();
            if (topicId != -1) {
                map.put("taskId", String.valueOf(topicId));
            }
            // Unlike getPubSubmitData2, the status is sent as given, with no special case for 66.
            if (levelId != -1) {
                map.put("status", String.valueOf(levelId));
            }

            map.put("includeChild", "1");//是否包含子集 为1则查想请求状态下的子集

             map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

            LogUtil.d(TAG, "请求对象==" + map.toString());
            String url=AppConfig.URL_GET_PUBLIC_SUBMIT();
            OkHttpUtils
                    .post()
                    .url(url)
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            showErrorLayout(0);

                            disLoadState();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // The indicator matching rgRefreshStatus is stopped before the reply
                            // is parsed.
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
                                        // Clearing has no break and falls into the PULL_DOWN case,
                                        // so every successful reply shares the same empty check
                                        // and addAll.
                                        adapterContentReportPublic.clear();
                                    case PULL_DOWN:
                                        if (tmps == null || tmps.size() == 0) {
                                            // An empty appended page keeps the current rows and
                                            // shows a toast. An empty first page calls
                                            // showErrorLayout(1), which hides the list and clears
                                            // the adapter before addAll runs.
                                            if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                            } else {
                                                showErrorLayout(1);
                                            }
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

  /**======================================== stack 操作==========*/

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

  /**======================================== 列表 构造器==========*/

    /**
     * 显示错误类型
     *
     * @param errType
     */
    private void showErrorLayout(int errType) {
        // Hides the list and clears the adapter before showing the StateLayout, so a later retry
        // starts from an empty list. errType 0 is used for failed requests and 1 for empty or
        // unflagged replies.
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * 根据界面元素id获取到界面元素
     */
    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        //设置代理
        commonRefreshLayout.setDelegate(this);
        //设置刷新样式
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        //设置布局管理者
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        //设置适配器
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
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // The StateLayout's retry restores the list and resets to IDLE, so setLoadPage
                // reloads page 1 with the progress view.
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getPubSubmitData();
            }
        });
    }

    public void findView() {

        // Anchor view passed to showShareDialog when the popup's share action runs.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);

    }

    private void showPopup(View view, final int pos) {
        // Dims the window to 0.8 alpha while the popup is open; the dismiss listener restores it
        // to 1.
        backgroundAlpha(0.8f);
        popWindow = new BadReadyPopWindow(bfCxt);
        popWindow.setOnFocusOpListener(new BadReadyPopWindow.FocusOpListener() {
            @Override
            public void report() {

                Bundle mbundle = new Bundle();

                // Opens TreeActivity with an empty bundle, then closes the popup.
                RogerUtils.SwitchActivity(getContext(),TreeActivity.class,mbundle);
                popWindow.dismiss();

            }
            @Override
            public void noport() {
                //这里做一个弹框
                TipDialog delDialog = new TipDialog(getContext(), "是否不处理");
                 // The confirm listener of this dialog has an empty body, and the popup is
                 // dismissed right after the dialog is shown.
                 delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {

                     }
                 });
                 popWindow.dismiss();
            }

            @Override
            public void copy() {
                // Copy and share both build their ShareEntity from the resPublicSubmitEntity
                // field, not from the pos argument.
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }
        });
        // 弹窗关闭时恢复背景透明度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        popWindow.showPopupWindow(view);
    }

    /**
     * Posts a status change for one item (id, toStatus, customerId, userId) with the waiting
     * dialog shown. On a true flag it reloads through getPubSubmitData, where setLoadPage picks
     * the page from whatever rgRefreshStatus is current. The server message is shown as a toast in
     * either case.
     */
    private void OperateDate(final int pos, int statusId, long newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + newsId);
        map.put("toStatus", "" + statusId);
        map.put("customerId", "" + getBaseUser().getCustomerId());
        map.put("userId", "" + getBaseUser().getUserId());
        String url=AppConfig.CHANGE_DATESTATUS();
        OkHttpUtils
                .post()
                .url(url)
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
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
                        // The list reloads only on a true flag, but the server message is shown as
                        // a toast whether or not the change succeeded.
                        if (operateInfo.isFlag()) {
                            //操作成功后刷新列表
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

    private ShareEntity getShareEntity(ResPublicSubmitEntity resPublicSubmitEntity) {
        return new ShareEntity();
    }

}
