/*
 * Shows a paged, pull-to-refresh list of submitted report entries fetched from the public-submit
 * endpoint, filtered by the status level passed in the arguments and by the shared filter held in
 * RGApplication. getPubSubmitData serves first load, refresh, load-more and retry: setLoadPage
 * picks the page from rgRefreshStatus, and disLoadState closes the matching indicator when the
 * reply arrives. getPubSubmitData2 is a separate filtered reload used by onFilterInfo; it always
 * resets to page 1 and shows a waiting dialog instead. Replies are parsed with Gson into PageNew,
 * update hasNextPage and then either replace or append adapter rows, or switch to the StateLayout
 * error view. A popup and a status-change request reload the list after a successful operation.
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
import com.roger.rogersesiment.mrsun.view.StudyOkPopWindow;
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
 * Acts as the BGARefreshLayout delegate, so the layout calls onRefreshing for pull-down and
 * onLoadingMore for load-more.
 */
public class StudyOkContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate
{
    private static final String TAG = "mrsuncontentDeme";

    private View view;
    private BGARefreshLayout commonRefreshLayout;
    private StateLayout commonStateLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;
    private StudyOkContentFragment mCurFragment;
    //请求所需数据
    private int pageNo = 1;
    /**
     * Decides how the next reply is applied: IDLE and REFRESHING replace the rows and use page 1,
     * PULL_DOWN appends and advances the page.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    /**
     * Set from every parsed reply, even one whose flag is false; onLoadingMore reads it to decide
     * whether to request another page.
     */
    private boolean hasNextPage;
    private boolean firstLoad = true; //首次自动进来加载数据
    /**
     * Becomes true only in onActivityCreated; lazyLoad does nothing until then.
     */
    private boolean isReady = false;

    /**
     * Status filter from the arguments; -1 leaves the status parameter out, and getPubSubmitData2
     * sends the CommonMap lookup instead of the raw number when it is 100.
     */
    private long level = -1;
    /**
     * Overwritten from the filter entity on each fetch and reset to -1 by onInvisible; -1 leaves
     * the parameter out.
     */
    private long timeId = -1;
    private long topicId = -1;
    private String keyWords;
    private long classId;

    /**
     * Last page of rows received by getPubSubmitData; getPubSubmitData2 uses a local list of the
     * same name and leaves this field untouched.
     */
    private List<ResPublicSubmitEntity.Result> tmps;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    private int pos;
    private StudyOkPopWindow popWindow;

    private LinearLayout ll_all;
    /**
     * Created in onCreate and shown only while OperateDate's request is running.
     */
    WaitingDialog waitingDialog;
    OperateInfo operateInfo;

    // 277: 无网络, 278: 没有更多数据
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Both cases call endLoadingMore to close the footer that onLoadingMore left open by
            // returning true; they arrive after RgConstants.loadDelayTime so the footer is briefly
            // visible first.
            switch (msg.what)
            {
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

    public StudyOkContentFragment()
    {

    }

    /**
     * Stores the status level under "key"; onCreate reads it back, so the level survives fragment
     * recreation through the arguments bundle.
     */
    public static StudyOkContentFragment newInstance(long levelId)
    {
        StudyOkContentFragment fragment = new StudyOkContentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        LogUtil.ee(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        waitingDialog = new WaitingDialog(getContext());
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            level = bundle.getLong("key");
        }
        // firstLoad is true only on the first onCreate of this instance, so the automatic request
        // fires once here, before onCreateView has built the views.
        if (firstLoad)
        { //首次默认触发刷新
            getPubSubmitData();
            firstLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
    }

    /**
     * Called from outside after the filter changes; it shows the list area again and reloads page
     * 1 only when the shared-preferences flag "studyrefresh2" holds "ok".
     */
    public void onFilterInfo()
    {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        // The default "0" means a missing flag never triggers the reload.
        String logFlag = SpHelper.getInstance(getContext()).getString("studyrefresh2", "0");
        if (logFlag.equals("ok"))
        {
            pageNo = 1;
            getPubSubmitData2();
        }
    }

    /**
     * 获取企业上报列表,按筛选条件
     */
    private void getPubSubmitData2()
    {
        // With no logged-in user no request is made; renewFLogin handles the missing session.
        UserImpl user = getBaseUser();
        if (user == null)
        {
            renewFLogin();
        } else
        {
            // User identity is sent twice under different keys (curCustType/custType and
            // customerId/curCustId); ctype and city are added only when non-zero, depart only when
            // StringUtil.isNull rejects it.
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0)
            {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }
            if (user.getCityId() != 0)
            {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }

            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));

            String depart = user.getDepart();
            if (!StringUtil.isNull(depart))
            {
                map.put("curDepart", depart);
            }

            // A fresh ReqFilterEntity stands in when no filter is stored, so the getters below
            // still run without a null check.
            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null)
                filterEntity = new ReqFilterEntity();

            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords))
            {
                map.put("content", keyWords);
            }

            timeId = filterEntity.getTimeId();
            if (timeId != -1)
            {
                map.put("days", String.valueOf(timeId));
            }

            topicId = filterEntity.getTopicId();
            if (topicId != -1)
            {
                map.put("taskId", String.valueOf(topicId));
            }
            if (level != -1)
            {
                // Level 100 is sent as the first entry of CommonMap.getBaoLingDaoMap(); any other
                // level other than -1 is sent as its number, for example level 3 gives status "3".
                if (level == 100)
                {
                    map.put("status", CommonMap.getBaoLingDaoMap().get(0));
                } else
                {
                    map.put("status", String.valueOf(level));
                }
            }
            // Only this filtered path sends the degree parameter; getPubSubmitData never reads
            // getLevelId.
            long LevelId = filterEntity.getLevelId();
            if (LevelId != -1)
            {
                map.put("degree", "" + LevelId);
            }
            map.put("includeChild", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            OkHttpUtils
                    .post()
                    .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onBefore(Request request, int id)
                        {
                            // This path signals progress with the waiting dialog rather than the
                            // refresh layout's indicators, and each callback closes it with
                            // dissMissWaitDialog.
                            showWaitDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            showErrorLayout(0);
                            dissMissWaitDialog();
                        }

                        @Override
                        public void onResponse(String response, int id)
                        {
                            dissMissWaitDialog();
                            LogUtil.e(TAG, "舆情response==" + response);

                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>()
                            {
                            }.getType();
                            PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                            // hasNextPage is taken before the flag check, so a failed reply can
                            // still change whether load-more proceeds.
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag())
                            {
                                List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                // rgRefreshStatus was set to IDLE by onFilterInfo, so in practice
                                // this reply replaces the rows; pageNo is not changed on this path
                                // beyond the reset in onFilterInfo.
                                switch (rgRefreshStatus)
                                {
                                    case IDLE:
                                    case REFRESHING:
                                        // Clearing before the empty check means an empty page
                                        // leaves no stale rows; showErrorLayout then hides the
                                        // list area, and addAll still runs with the empty or null
                                        // list.
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0)
                                        {
                                            showErrorLayout(1);
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        if (tmps == null || tmps.size() == 0)
                                        {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        }
                                        // An empty load-more page only shows a toast and keeps the
                                        // rows already on screen.
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                }

                            } else
                            {
                                showErrorLayout(1);
                            }

                        }
                    });
        }
    }

    /**
     * 筛选后，重新加载数据
     */
    private void setRefreshLayoutVis()
    {
        // Undoes showErrorLayout: the list area comes back and the state view is hidden, but only
        // when the refresh layout had been set to GONE.
        if (commonRefreshLayout.getVisibility() == View.GONE)
        {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad()
    {
        // Loads only when the fragment is visible (isVisible from BaseFragment) and
        // onActivityCreated has run; each pass reloads page 1 through the IDLE status.
        if (!isVisible || !isReady)
        {
            return;
        }
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    @Override
    protected void onInvisible()
    {
        // These three values are reassigned from the filter entity at the start of every fetch, so
        // resetting them here does not change the next request.
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout)
    {
        // Returning true keeps the load-more footer open; the delayed handler message later closes
        // it and shows the matching toast.
        if (!NetUtil.hasNetConnect(bfCxt))
        {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            return true;
        }
        if (!hasNextPage)
        {
            // With no next page and at most 6 rows, returning false tells the layout not to enter
            // the loading-more state, so no toast appears for a short list.
            if (adapterContentReportPublic.getCount() <= 6)
            {
                return false;
            }
            //获取全部舆情显示"没有更多数据了"
            handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            return true;
        }
        // PULL_DOWN makes setLoadPage advance pageNo and makes the reply append rather than
        // replace.
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        getPubSubmitData();
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout)
    {
        // Without a connection the pull-down indicator is closed at once, and no request is sent.
        if (!NetUtil.hasNetConnect(bfCxt))
        {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
            return;
        }
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        getPubSubmitData();
    }

    /**
     * 关闭状态
     */
    private void disLoadState()
    {
        // Closes the indicator that matches the status that started the request; IDLE only hides
        // the default loading progress.
        switch (rgRefreshStatus)
        {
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

    /**
     * 按刷新状态设置页码
     */
    private void setLoadPage()
    {
        switch (rgRefreshStatus)
        {
            // IDLE has no break, so it falls through to REFRESHING: the loading progress is shown
            // and pageNo is reset to 1.
            case IDLE:
                showLoadProgress();//显示默认正在加载数据
            case REFRESHING: //下拉刷新
                pageNo = 1;
                break;
            case PULL_DOWN:
                // Load-more advances one page from the last requested one, for example pageNo 3
                // becomes 4 and pageNo=4 is sent.
                pageNo++;
                break;
        }
    }

    /**
     * 获取企业上报列表,无筛选条件
     */
    private void getPubSubmitData()
    {
        UserImpl user = getBaseUser();
        if (user == null)
        {
            renewFLogin();
        } else
        {
            // Must run before the map is built because it sets the pageNo put into the request
            // below.
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            map.put("txType", String.valueOf(user.getTxType()));
            long curCtypeId = user.getSwxCtypeId();
            if (curCtypeId != 0)
            {
                map.put("curCtypeId", String.valueOf(curCtypeId));
            }
            long cityId = user.getCityId();
            if (cityId != 0)
            {
                map.put("curCityId", String.valueOf(user.getCityId()));
            }

            map.put("curCustType", String.valueOf(user.getCustType()));
            map.put("custType", String.valueOf(user.getCustType()));
            map.put("customerId", String.valueOf(user.getCustomerId()));
            map.put("curCustId", String.valueOf(user.getCustomerId()));

            String depart = user.getDepart();
            if (!StringUtil.isNull(depart))
            {
                map.put("curDepart", depart);
            }

            ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
            if (filterEntity == null)
            {
                filterEntity = new ReqFilterEntity();
            }

            keyWords = filterEntity.getKeyWords();
            if (!StringUtil.isNull(keyWords))
            {
                map.put("content", keyWords);
            }

            timeId = filterEntity.getTimeId();
            if (timeId != -1)
            {
                map.put("days", String.valueOf(timeId));
            }

            topicId = filterEntity.getTopicId();
            if (topicId != -1)
            {
                map.put("taskId", String.valueOf(topicId));
            }
            if (level != -1)
            {
                // Unlike getPubSubmitData2, level 100 is sent as the raw number here, and no
                // degree parameter is sent.
                map.put("status", String.valueOf(level));
            }
            map.put("includeChild", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
            LogUtil.d(TAG, "请求对象==" + map.toString());
            OkHttpUtils
                    .post()
                    .url(AppConfig.URL_GET_PUBLIC_SUBMIT())
                    .paramsNoEncrypt(map)
                    .build()
                    .execute(new StringCallback()
                    {
                        // Nothing is shown here; setLoadPage has already shown the progress for
                        // IDLE, and the refresh layout shows its own indicator for the other
                        // statuses.
                        @Override
                        public void onBefore(Request request, int id)
                        {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            LogUtil.e(TAG, "Exception=" + e.toString());
                            // A transport failure clears the rows and shows the network error
                            // view; disLoadState then closes whichever indicator is open.
                            showErrorLayout(0);
                            disLoadState();
                        }

                        @Override
                        public void onResponse(String response, int id)
                        {
                            // Indicators are closed before parsing, so they are already closed if
                            // the parse throws.
                            disLoadState();
                            LogUtil.e(TAG, "舆情response==" + response);
                            Gson gson = new Gson();
                            Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>()
                            {
                            }.getType();
                            PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);
                            hasNextPage = bean.isHasNextPage();
                            if (bean.isFlag())
                            {
                                // The reply is stored in the field before it is applied, so tmps
                                // always holds the last page received on this path.
                                tmps = bean.getResult();
                                switch (rgRefreshStatus)
                                {
                                    case IDLE:
                                    case REFRESHING:
                                        adapterContentReportPublic.clear();
                                        if (tmps == null || tmps.size() == 0)
                                        {
                                            showErrorLayout(1);
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                    case PULL_DOWN:
                                        if (tmps == null || tmps.size() == 0)
                                        {
                                            UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                        }
                                        adapterContentReportPublic.addAll(tmps);
                                        break;
                                }

                            } else
                            {
                                showErrorLayout(1);
                            }

                        }
                    });
        }
    }

    /**
     * @param errType 0 网络出错,1 没有上报
     */
    private void showErrorLayout(int errType)
    {
        // errType 0 shows the network error and 1 the empty state; the adapter is cleared in both
        // cases, so a failed load-more also drops the rows already loaded.
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        // Runs inside onCreateView after the layout is inflated, so the views and the adapter
        // exist only from then on.
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        commonRefreshLayout.setDelegate(this);
        // The second argument true enables the load-more footer, which is what makes the layout
        // call onLoadingMore.
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, long itemId)
            {
            }
        });
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick()
        {
            @Override
            public void onClick(View view, int position, long itemId)
            {

            }
        });


        // The state view's retry hides itself, shows the list area and reloads page 1 through the
        // IDLE status.
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener()
        {
            @Override
            public void reCall()
            {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getPubSubmitData(); //重新执行请求
            }
        });
    }

    public void findView()
    {
        // ll_all is the view passed to showShareDialog as its anchor in the popup's share action.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    //pop 触发
    private void showPopup(View view, int pos)
    {
        // Dims the window to 0.8 while the popup is open; the dismiss listener below restores it
        // to 1.
        backgroundAlpha(0.8f);          //设置屏幕背景颜色的透明度
        popWindow = new StudyOkPopWindow(bfCxt);
        popWindow.setOnFocusOpListener(new StudyOkPopWindow.FocusOpListener()
        {
            @Override
            public void relShare()
            {
                popWindow.dismiss();
                // The share entity is built from the resPublicSubmitEntity field rather than from
                // the pos argument.
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void relCopy()
            {
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void copy()
            {
                popWindow.dismiss();
                // The confirmation dialog's button listener is empty, so confirming only closes
                // the dialog.
                TipDialog delDialog = new TipDialog(StudyOkContentFragment.this.getContext(), "是否上报领导");
                delDialog.showDelDialog(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                backgroundAlpha(1f);
            }
        });
        //显示PopupWindow
        popWindow.showPopupWindow(view);
    }

    /**
     * Posts the new status toStatus for the row with newsId; the pos argument is not read.
     */
    private void OperateDate(int pos, int statusId, long newsId)
    {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + newsId);
        map.put("toStatus", "" + statusId);
        map.put("customerId", "" + getBaseUser().getCustomerId());
        map.put("userId", "" + getBaseUser().getUserId());

        OkHttpUtils
                .post()
                .url(AppConfig.CHANGE_DATESTATUS())
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onBefore(Request request, int id)
                    {
                        super.onBefore(request, id);
                        waitingDialog.showInfo("正在处理中...");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        waitingDialog.dismiss();
                        UiTipUtil.showToast(StudyOkContentFragment.this.getContext(), "服务器异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        waitingDialog.dismiss();
                        operateInfo = new Gson().fromJson(response, OperateInfo.class);
                        // On success the list is reloaded with whatever rgRefreshStatus was last
                        // set, so after a load-more setLoadPage advances pageNo again; the
                        // server's message is shown in every case.
                        if (operateInfo.isFlag())
                        {
                            getPubSubmitData();//刷新界面
                        }
                        UiTipUtil.showToast(StudyOkContentFragment.this.getContext(), operateInfo.getMsg());
                    }
                });

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * 获取对象
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity)
    {
        // Returns a new empty ShareEntity whatever entity is passed, so share and copy get no
        // field values from the row.
        return new ShareEntity();
    }
}
