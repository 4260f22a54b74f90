/*
 * Shows a paged, pull-to-refresh list of report entries for one status value and lets the user act
 * on each entry. Every load goes through getPubSubmitData, which reads the application-wide filter
 * entity, adds the status passed to newInstance and the current page, posts them to the report
 * list URL and fills the adapter according to rgRefreshStatus. Callers must set rgRefreshStatus
 * before calling it, because setLoadPage and disLoadState both read it. Tapping an entry's image
 * opens a popup whose actions call updateReportList, sometimes after a remark or score dialog, and
 * then patch or remove the row at the remembered position. EventBus events change the status of
 * the last selected entry in the same way.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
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
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.activity.ReportDetailActivity;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh layout delegate so that a pull to refresh and a scroll to load more both
 * end in getPubSubmitData, with different rgRefreshStatus values.
 */
public class ContentPublicChangeSubmitFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "内容舆情报送";
    /**
     * 总布局
     */
    private View view;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private AdapterContentReportPublic adapterContentReportPublic;

    private ReqFilterEntity entity;
    /**
     * Page requested by the next load; setLoadPage resets it to 1 or increments it before each
     * request.
     */
    private int pageNo = 1;
    private boolean hasNextPage;
    /**
     * Drives page numbering, which progress indicator is closed and whether a response replaces or
     * extends the list.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    private StateLayout commonStateLayout;

    /**
     * Status filter from the fragment arguments; -1 sends an empty status, so entries of every
     * status are listed and rows are updated in place rather than removed after an action.
     */
    private long level = -1;
    private long classId;
    private long timeId = 90;
    private long mEdiaId = -1;
    private long topicId = -1;

    private long assigs = -1;
    private String keyWords;
    private LinearLayout ll_all;

    /**
     * Entry and row position of the last tap, read later by popup actions, dialogs and
     * handleEvent; they must be set before any of those run.
     */
    private ResPublicSubmitEntity.Result resPublicSubmitEntity;
    private int curPosition;

    /**
     * Remark typed in the reject dialog, kept here so updateReportList can send it as
     * handleRemark.
     */
    private String nopassOrigin = "";
    /**
     * Static reference to the most recently created instance, set in onCreate and returned by
     * getInstance.
     */
    public static ContentPublicChangeSubmitFragment minstance;
    private OpPublicSubmitPopWindow popWindow;

    /**
     * Set in onActivityCreated; lazyLoad does nothing until it is true.
     */
    private boolean isReady;
    /**
     * Makes onCreate start the first load only once for this instance.
     */
    private boolean pendingInitialLoad = true;
    private int pos;
    private ContentPublicChangeSubmitFragment mCurFragment;

    /**
     * Stores levelId under "key"; onCreate copies it into level, and without arguments level stays
     * -1.
     */
    public static ContentPublicChangeSubmitFragment newInstance(long levelId) {
        ContentPublicChangeSubmitFragment fragment = new ContentPublicChangeSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key", levelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ContentPublicChangeSubmitFragment getInstance() {
        return minstance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG,"onAttach");
    }

    /**
     * Creates the wait dialog before the first load, because getPubSubmitData shows it while
     * isfristLoding is true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        waitingDialog = new WaitingDialog(getContext()); //初始化加载框
        LogUtil.e("lazy", "onCreate" + pendingInitialLoad);
        minstance = this;
        // The first request starts here, before onCreateView has built the list; the reply is
        // delivered asynchronously.
        if (pendingInitialLoad) {
            getPubSubmitData();
            pendingInitialLoad = false;
        }
        // The isRegistered check avoids a second registration, since onCreateView registers too.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        // Registers again after onDestroyView has unregistered, when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        findView();


        return view;
    }

    @Override//activity.oncreate之后会触发，
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the host activity as created so lazyLoad may fetch data.
        isReady = true;
        LogUtil.e("lazy", "我走了onActivityCreated");
    }

    /**
     * Reloads page 1 with the current filter, showing the list again if the error layout was
     * visible.
     */
    public void onFilterInfo() { //筛选框的数据
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        LogUtil.e("lazy", "onFilterInfo" + SpHelper.getInstance(getContext()).getString("refresh0", "0"));
        getPubSubmitData();
    }

    /**
     * @description:判断显示列表数据
     */
    private void setRefreshLayoutVis() {
        // Only swaps when the list is hidden, which showErrorLayout does; otherwise nothing
        // changes.
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    //当fragment可见时触发
    @Override
    protected void lazyLoad() {
        // Runs only when the fragment is visible and onActivityCreated has run; either missing
        // skips the load.
        if (!isVisible || !isReady) {//界面未准备好时不加载
            return;
        }
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
        LogUtil.e("lazy", "我走了lazyLoad() ");
    }

    //fragment不可见时候触发，重置筛选条件
    @Override
    protected void onInvisible() {
        // These fields are overwritten from the shared filter entity on the next getPubSubmitData,
        // so the request itself follows that entity.
        timeId = 90;
        topicId = -1;
        keyWords = "";
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {//在BGARefreshLayout中滑动触发这个
        // Without a network no request is sent and the page number is untouched; the delayed
        // message later makes the handler end the load-more indicator.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            // PULL_DOWN makes setLoadPage advance the page and the response append rows instead of
            // replacing them.
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
        }
        // Returning true keeps the layout in its loading-more state until disLoadState or the
        // handler ends it.
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {//在BGARefreshLayout中下拉触发这个
        // Offline refreshes close the indicator at once so the layout does not stay stuck.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * @description:关闭获取数据的等待框
     */
    private void disLoadState() {
        // Each status opened its own indicator when the load started, so only the matching one is
        // closed here.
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

    /**
     * @description:对页码的判断
     */
    private void setLoadPage() {
        // IDLE has no break: it shows the progress bar and then falls through to reset pageNo to 1
        // like REFRESHING. PULL_DOWN advances the page, so with pageNo 2 the next request asks for
        // page 3.
        switch (rgRefreshStatus) {
            case IDLE://第一次加载
                showLoadProgress();
            case REFRESHING://重新加载
                pageNo = 1;
                Log.w("ct--", "setLoadPage =====================");
                break;
            case PULL_DOWN://下拉加载
                pageNo += 1;
                break;
        }
    }
    /**
     * @description:获取接口
     */

    private WaitingDialog waitingDialog;
    private boolean isfristLoding = true;
    public void getPubSubmitData(){ //异步获取报送列表数据

        // The wait dialog appears only until one load succeeds; a failed load leaves isfristLoding
        // true, so the next load shows it again.
        if (isfristLoding){ //如果是进来第一次就进行弹窗,第二次点击tab再切换进来的时候就不会进行弹窗
            waitingDialog.showInfo("正在加载中");
        }

        final UserImpl user = getBaseUser();
        // Without a logged-in user the method returns before setLoadPage, so pageNo and the list
        // stay as they were.
        if (user == null) {
            renewFLogin();
            return;
        }
        setLoadPage();
        Map<String, String> map = new HashMap<>();
        // Filter values come from the application-wide entity, so any screen that sets it changes
        // the next request; a missing entity is replaced by a new default one.
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();

        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        // Keywords are sent only when StringUtil.isNull reports them non-empty; otherwise the key
        // is left out.
        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        assigs = filterEntity.getAssgins();//接单状态
        // For the filter ids, -1 means no filter: assignStatus, mediaType and degree are then sent
        // as empty strings and taskId is omitted.
        if (assigs != -1) { //筛选弹窗中接单状态的选择属性
            map.put("assignStatus", "" + assigs);
        } else {
            map.put("assignStatus", "");
        }

        timeId = filterEntity.getTimeId();//获取时间筛选item的ID
        // An unset time filter falls back to 30 days, so timeId -1 sends days "30" while timeId 90
        // sends "90".
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        } else {
            map.put("days", "30");
        }
        mEdiaId = filterEntity.getMmediaId(); // 获取媒体类型的id
        if (mEdiaId != -1) {
            map.put("mediaType", String.valueOf(mEdiaId));
        } else {
            map.put("mediaType", "");
        }

        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        long degreeId = filterEntity.getLevelId();
        if (degreeId == -1) {
            map.put("degree", ""); // 程度
        } else {
            map.put("degree", "" + degreeId); // 程度类型
        }
        // Both branches give the same value: -1 becomes an empty status and any other level its
        // decimal text, such as level 4 giving "4".
        if(level==-1){
            map.put("status", ""); // 报送状态
        }else{
            map.put("status", level == -1 ? "" : "" + level); // 报送状态
        }


        map.put("taskTypeId", "");
        map.put("isAgg", "1");
        map.put("title", "");//标题名称
        map.put("isContent", "1"); // 内容舆情传值1，
        map.put("shareDataFlag", "true");
        // Page number and page size go last, after setLoadPage has updated pageNo.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        // Posts the map as a JSON body with the session cookie, and the reply is handled in the
        // callback below.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_GET_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "Exception=" + e.toString());
                        // A transport failure closes the active indicator and replaces the list
                        // with error state 0.
                        disLoadState();
                        showErrorLayout(0);
                        if (isfristLoding) {
                            waitingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "舆情response4323==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code "20011" shows the exception dialog, but parsing of returnData
                            // still goes on afterwards.
                            if (jsonObject.getString("returnCode").equals("20011")) {//用户登录信息过期
                                UiTipUtil.showExceptionDialog(getActivity());
                            }
                            Gson gson = new Gson();
                            ResPublicSubmitEntity bean = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class); //响应的数据内容
                            disLoadState();//关闭等待框

                            List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                            // The response is interpreted with the status that was current when it
                            // arrives, which is the one set before the request unless another load
                            // changed it meanwhile.
                            switch (rgRefreshStatus) {
                                case IDLE:
                                case REFRESHING:
                                    adapterContentReportPublic.clear(); // 清空adapter
                                    // A first load or refresh with no rows clears the list and
                                    // shows error state 1 instead of an empty list.
                                    if (tmps == null || tmps.size() == 0) {
                                        showErrorLayout(1);
                                    } else {
                                        adapterContentReportPublic.addAll(tmps);
                                        adapterContentReportPublic.setLevel(level);
                                    }

                                    break;
                                case PULL_DOWN:
                                    // An empty extra page leaves the existing rows and only tells
                                    // the user there is no more data.
                                    if (tmps == null || tmps.size() == 0) {
                                        UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                    } else {
                                        adapterContentReportPublic.addAll(tmps);
                                        adapterContentReportPublic.setLevel(level);
                                    }
                                    break;
                            }
                            // Only a successful parse ends the first-load phase, so later loads no
                            // longer show the wait dialog.
                            if (isfristLoding){
                                waitingDialog.dismiss();
                                isfristLoding =false;
                            }
                        } catch (Exception e) {
                            // Any parse or mapping failure, including a missing returnData, closes
                            // the indicators and leaves the list as it was.
                            e.printStackTrace();
                            disLoadState();
                            if (isfristLoding) {
                                waitingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Hides and clears the list and shows the state layout with the given error type; its retry
     * callback in initView reverses this.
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

    protected static final int MSG_WHAT = 0;

    /**
     * Handles the delayed messages sent by onLoadingMore; both cases show a toast and end the
     * load-more indicator.
     */
    private Handler handler = new Handler() {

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

    /**
     * @description:初始化界面数据
     */
    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);

        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);
        // The fragment itself receives the refresh and load-more callbacks.
        commonRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(bfCxt, true);
        commonRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);
        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override//设置item的点击事件
            public void onItemClick(int position, long itemId) {
                // Position and entry are stored before opening the detail screen, so later events
                // and actions refer to this row.
                curPosition = position;
                resPublicSubmitEntity = adapterContentReportPublic.getItem(position);
                ResPublicSubmitEntity.Result tmp = adapterContentReportPublic.getItem(position);
                Intent intent = new Intent(getContext(), ReportDetailActivity.class);
                intent.putExtra("item",tmp);
                startActivity(intent);
            }
        });
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // The popup is shown only when the adapter returned an entry for the position.
                resPublicSubmitEntity = adapterContentReportPublic.getItem(position);
                curPosition = position;
                if (resPublicSubmitEntity != null)
                    showPopup(view, position);
            }
        });

        // Retry from the error layout restores the list and reloads from page 1 as a first load.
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
     * Runs on the main thread because it changes adapter rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        try {
            String content = carrier.getEventType();
            // Event "1" sends an approval ("6") for the last selected entry, but only when that
            // entry has status 5 or 4 and the user's report role is 2; otherwise event "1" does
            // nothing.
            if (content.equals("1") && resPublicSubmitEntity.getStatus() == 5 && RGApplication.getInstance().getUser_2().getReportRole() == 2 ||
                    content.equals("1") && resPublicSubmitEntity.getStatus() == 4 && RGApplication.getInstance().getUser_2().getReportRole() == 2) {
                updateReportList(resPublicSubmitEntity, "6", curPosition, 0);
            } else if (content.equals("4")) {
                // Events "4", "6" and "7" change only the local copy of the selected entry and
                // redraw its row; nothing is sent to the server.
                resPublicSubmitEntity.setStatus(4);
                adapterContentReportPublic.updateItem(curPosition);
            } else if (content.equals("6")) {
                resPublicSubmitEntity.setStatus(6);
                adapterContentReportPublic.updateItem(curPosition);

            } else if (content.equals("7")) {
                resPublicSubmitEntity.setStatus(7);
                adapterContentReportPublic.updateItem(curPosition);

            }
        } catch (Exception e) {
            // With no entry selected yet, resPublicSubmitEntity is null and the resulting
            // exception is caught and printed here.
            e.printStackTrace();
        }
    }

    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    //设置弹框
    private void showPopup(View view, final int position) {
        // The window is dimmed to 0.8 while the popup is open, and the dismiss listener restores
        // it to 1.
        backgroundAlpha(0.8f);//设置背景透明度
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        if (getBaseUser().isFlagChirldren()) { //孩子身份
            popWindow.setLyoutBootomVisi(View.VISIBLE);
        } else {
            popWindow.setLyoutBootomVisi(View.GONE);
        }


        // This check runs last, so the bottom section ends up visible only for report role 2,
        // whatever the child-flag branch set.
        if (RGApplication.getInstance().getUser_2().getReportRole() == 2) {
            popWindow.setLyoutBootomVisi(View.VISIBLE);
            // Status -1 or 5 adds no status-specific control, 6, 4 and 7 each show one; other
            // values also add none.
            if (resPublicSubmitEntity.getStatus() == -1||resPublicSubmitEntity.getStatus() == 5) {
            } else if (resPublicSubmitEntity.getStatus() == 6) { //审核通过
                popWindow.setPassVisi();
            } else if (resPublicSubmitEntity.getStatus() == 4) { //审核未通过
                popWindow.setnoPassVisi();
            }else if (resPublicSubmitEntity.getStatus() ==7){ //已报领导
                popWindow.setlingdaoVisi();
            }
        } else {

            popWindow.setLyoutBootomVisi(View.GONE);

        }

        // Each action first closes the popup; pass sends status "6" at once, while reject and the
        // level-7 action first ask for a remark or score.
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
                UiTipUtil.showToast(bfCxt, "复制成功");
            }

            @Override
            public void share() {
                popWindow.dismiss();

                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void jiaoban() {
                popWindow.dismiss();
                // An empty summary is filled with the title before the entry is passed on.
                if (StringUtil.isNull(resPublicSubmitEntity.getSummary())) {
                    resPublicSubmitEntity.setSummary(resPublicSubmitEntity.getTitle());
                }
                Intent intent = new Intent(getActivity(), EarlyWarningActivity.class);
                intent.putExtra("item", resPublicSubmitEntity);
                intent.putExtra("report", true);//上报标记
                startActivity(intent);

            }

            @Override
            public void pass() {
                popWindow.dismiss();
                updateReportList(resPublicSubmitEntity, "6",position,0);//审核通过

            }

            @Override
            public void nopass() {
                popWindow.dismiss();

                // Rejection first opens the remark and score dialog, which then calls
                // updateReportList with "4".
                talkDialog(resPublicSubmitEntity, "4", position);
            }

            @Override
            public void baolingdao() {
                popWindow.dismiss();
                showScoreDialog(position);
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

    //报送列表状态处理
    private void updateReportList(ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position, int score) {
        // Sends the new status for one entry and, on success, updates the row at position. Status
        // "4" also sends the stored remark and the score, "7" sends the score, and "6" sends only
        // id and status.
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", resPublicSubmitEntity.getId() + "");
        map.put("status", status);
        if(status.equals("4")){//点击审核未通过效果
            map.put("handleRemark", nopassOrigin);
            map.put("score", score + "");

        }else if (status.equals("6")){//点击审核通过效果

        }else if (status.equals("7") ){

            map.put("score", score + "");
        }
        Log.e("test","updateReportList"+AppConfig.UPDATE_REPORT_LIST()+new Gson().toJson(map));
        OkHttpUtils.postString()
                .url(AppConfig.UPDATE_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("updateReportList", "updateReportList response==" + response);
                        disLoadProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");
                            // Any code other than "100" shows the server message and leaves the
                            // list untouched.
                            if (!returnCode.equals("100")) {
                                Toast.makeText(getContext(), returnMsg, Toast.LENGTH_SHORT).show();
                                return;
                            }else {

                                Toast.makeText(getContext(),"操作成功!" , Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // With every status listed, the row stays and shows its new status;
                        // statuses 6 and 7 remove and re-insert the entry at the same position,
                        // while 4 redraws it in place.
                        if (level==-1){
                            if (status.equals("6")) {
                                resPublicSubmitEntity.setStatus(6);
                                adapterContentReportPublic.removeItem(position);
                                adapterContentReportPublic.addItem(position, resPublicSubmitEntity);
                            } else if (status.equals("4")) {
                                resPublicSubmitEntity.setStatus(4);
                                adapterContentReportPublic.updateItem(position);
                            }
                            if(status.equals("7")){
                                resPublicSubmitEntity.setStatus(7);
                                adapterContentReportPublic.removeItem(position);
                                adapterContentReportPublic.addItem(position, resPublicSubmitEntity);
                            }
                        }else{
                            // With a single status listed, the changed entry is removed from the
                            // list.
                            adapterContentReportPublic.removeItem(position);
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in onCreate and onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a share entity from an entry; a missing summary becomes an empty string, and if a
     * getter fails the partly filled entity is still returned.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {
        ShareEntity tmp = new ShareEntity();
        try {
            String summary = entity.getSummary();
            // Replaces a summary that StringUtil.isNull rejects with an empty string, so the
            // content is never null.
            if (StringUtil.isNull(summary)) {
                summary = "";
            }
            tmp.setContent(summary);
            tmp.setTitle(entity.getTitle());
            tmp.setUrl(entity.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Reject score picked in talkDialog; as a field it keeps the last choice for later dialogs and
     * starts at 0.
     */
    int bhscore = 0;
    private void talkDialog(final ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        // The dialog is shown before setContentView, and the window is then set to full width at
        // the bottom with a transparent background and no padding.
        builder.show();
        builder.setContentView(R.layout.dialog_relyscore);
        Window window = builder.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ---去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // ---设置透明背景,显示出沉浸式对话框效果
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // 解决问题：不显示软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always visible input state lets the
        // keyboard open for the remark field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 使输入法在对话框显示时弹出

        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        final RadioGroup radiogroup = (RadioGroup) window.findViewById(R.id.radiogroup);
        final RadioButton b1 = (RadioButton) window.findViewById(R.id.rd1);
        final RadioButton b2 = (RadioButton) window.findViewById(R.id.rd2);
        final RadioButton b3 = (RadioButton) window.findViewById(R.id.rd3);
        final RadioButton b4 = (RadioButton) window.findViewById(R.id.rd4);
        final RadioButton b5 = (RadioButton) window.findViewById(R.id.rd5);
        bt_publish.setText("确认");
        bt_publish.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The remark is stored in nopassOrigin before the request, because
                // updateReportList reads it from that field.
                nopassOrigin = ed_reply.getText().toString();
                updateReportList(resPublicSubmitEntity, "4", position,bhscore);
                builder.dismiss();

            }
        });

        ImageView img_add = (ImageView) window.findViewById(R.id.img_add); //隐藏添加按钮
        // The add image in the shared dialog layout is hidden because this dialog does not use it.
        img_add.setVisibility(View.GONE);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button to a score: rd1 0, rd2 -2, rd3 -3, rd4 -5 and rd5 -10;
                // checking rd4 sends score -5.
                if (i == b1.getId()) {
                    bhscore = 0;
                }
                if (i == b2.getId()) {
                    bhscore = -2;
                }
                if (i == b3.getId()) {
                    bhscore = -3;
                }
                if (i == b4.getId()) {
                    bhscore = -5;
                }
                if (i == b5.getId()) {
                    bhscore = -10;
                }
            }
        });
    }
    /**
     * Score picked in showScoreDialog; it starts at 1 and keeps the last choice across dialogs.
     */
    int caiyScore=1;
    public void showScoreDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择分数");
        // Labels and scores share indexes: choosing "5分" gives which 3 and itemscore[3] 5.
        final String[] items = {"1分", "2分", "3分","5分", "10分"};
        final int[] itemscore = {1, 2, 3,5,10};
        // No item is preselected, so confirming without a choice sends the current caiyScore, 1 on
        // first use.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                caiyScore=itemscore[which] ;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends status "7" with the chosen score for the entry stored by the last tap, not
                // one passed in.
                updateReportList(resPublicSubmitEntity, "7", position,caiyScore);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
