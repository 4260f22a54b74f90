/*
 * Shows a paged list of report items in a pull-to-refresh RecyclerView, loaded by POSTing a JSON
 * filter to the report-list endpoint. Each load path (onCreate, lazyLoad, onFilterInfo, pull
 * refresh, load more and the StateLayout retry) first sets rgRefreshStatus and then calls
 * getPubSubmitData. That method derives pageNo from the status, builds the request map from the
 * application-wide filter entity plus the level passed in the arguments, and sends the request.
 * The response callback reads the same status to stop the matching spinner and then either
 * replaces or appends adapter items. A failed request, or an empty first page, swaps the refresh
 * layout for the StateLayout, while taps open LeaderDetailActivity or an OpPublicSubmitPopWindow
 * of actions for the item.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
     * 领导看报
     **/

    public class LeaderReportFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    protected static final int MSG_WHAT = 0;
    private final static String TAG="内容舆情报送";
    private View view;
    private StateLayout commonStateLayout;
    private RecyclerView commonRecyclerView;
    private BGARefreshLayout commonRefreshLayout;
    private AdapterContentReportPublic adapterContentReportPublic;
    private int pos;
    private OpPublicSubmitPopWindow popWindow;
    /**
     * Page to request next; it is set to 1 by IDLE and REFRESHING and incremented by PULL_DOWN in
     * setLoadPage, before the request is built.
     */
    private int pageNo = 1;
    /**
     * Item whose image was last tapped; the popup handlers read it when they forward, copy or
     * share.
     */
    private ResPublicSubmitEntity.Result resPublicSubmitEntity;
    /**
     * Request body of the most recent getPubSubmitData call, rebuilt as a new HashMap on each
     * call.
     */
    public static Map<String, String> map;
    private WaitingDialog waitingDialog;
    /**
     * Set in onCreate, so getInstance returns the fragment created most recently.
     */
    public static LeaderReportFragment minstance;
    private ReqFilterEntity entity;

    /**
     * Chooses both the page handling in setLoadPage and how the response is merged and which
     * spinner is stopped, so it must be set before each getPubSubmitData call.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    //预警分类ID
    private long classId;
    /**
     * 用于判断是否为第一次加载，不是的话，就会加载数据
     **/
    private boolean needsInitialLoad = true;
    /**
     * Sent as "status"; newInstance overwrites it from the "key" argument, and -1 becomes an empty
     * string in the request.
     */
    private long level=-1;  //默认全部
    private long timeId=90; //默认90天
    private long topicId=-1;//默认全部
    private String keyWords;
    private  boolean hasNextPage;
    private LinearLayout ll_all;

    private LeaderReportFragment mCurFragment;

    /**
     * Stores levelId under "key"; onCreate reads it back into level, for example newInstance(2)
     * sends "status":"2".
     */
    public static LeaderReportFragment newInstance(long levelId) {
        LeaderReportFragment fragment = new LeaderReportFragment();
        Bundle args = new Bundle();
        args.putLong("key", levelId);
        fragment.setArguments(args);
        return fragment;
    }

    public static LeaderReportFragment getInstance() {
        return minstance;
    }

    /**
     * 界面初始化
     **/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.ee(TAG, "onAttach");
    }

        /**
         * Set in onActivityCreated; lazyLoad does nothing until it is true, so the views exist
         * before a visibility-driven reload.
         */
        private boolean isReady;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


            // Fragments built without newInstance have no arguments and keep the default level of
            // -1.
            Bundle bundle = getArguments();
            if (null!=bundle){

                level=bundle.getLong("key");
            }


            waitingDialog=new WaitingDialog(getContext());
            LogUtil.e("lazy", "onCreate"+ needsInitialLoad);
            minstance = this;
            // The flag starts true on a new instance and is cleared here, so this initial fetch
            // runs once per instance; later loads come from lazyLoad, filters or the refresh
            // gestures.
            if (needsInitialLoad) {
                getPubSubmitData();
                needsInitialLoad = false;
            }
        }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up inside this inflated layout, so initView and findView must run after
        // it.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
        LogUtil.e("lazy","我走了onActivityCreated");
    }

    /**
     * Reloads page 1 with the current filter entity, showing the refresh layout again if an
     * earlier error had hidden it.
     */
    public void onFilterInfo() {

        rgRefreshStatus=RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        LogUtil.e("lazy", "onFilterInfo"+ SpHelper.getInstance(getContext()).getString("refresh0","0"));
      getPubSubmitData();

    }

    /**
     * Undoes showErrorLayout; it only acts when the refresh layout is GONE.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility()==View.GONE){
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }




    /**
     * 只有visible且ready了，才会执行lazyLoad()
     * ready在onActivityCreated执行后设置为true
     **/
        @Override
        protected void lazyLoad() {
            if (isVisible && isReady) {
                rgRefreshStatus=RgRefreshStatus.IDLE;
                setRefreshLayoutVis();
                getPubSubmitData();
                LogUtil.e("lazy", "我走了lazyLoad() ");
            }
        }

        @Override
        protected void onInvisible() {

            // These defaults are replaced from the filter entity on the next getPubSubmitData
            // call.
            timeId=90;
            topicId=-1;
            keyWords="";
        }

        @Override
        public boolean onLoadingMore(BGARefreshLayout refreshLayout) {

            // Without a network, the load-more spinner is stopped through the handler after
            // RgConstants.loadDelayTime rather than at once.
            if (!NetUtil.hasNetConnect(bfCxt)) {
                UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
            } else {
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }

            // Returning true keeps the refresh layout in its loading-more state until
            // endLoadingMore is called from disLoadState or the handler.
            return true;
        }

        @Override
        public void onRefreshing(BGARefreshLayout refreshLayout) {


            // With no network the refresh indicator is ended at once and no request is sent.
            if (!NetUtil.hasNetConnect(bfCxt)) {
                UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                refreshLayout.endRefreshing();
            } else {
                rgRefreshStatus = RgRefreshStatus.REFRESHING;
                getPubSubmitData();
            }
        }

        /**
         * Stops only the indicator that setLoadPage started for the current status: the progress
         * dialog for IDLE, the header for REFRESHING and the footer for PULL_DOWN.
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
                // IDLE shows the progress dialog and then falls through to REFRESHING, so both
                // reset pageNo to 1.
                case IDLE:// 进入页面
                    showLoadProgress();
                case REFRESHING:// 下拉刷新
                    pageNo = 1;
                    break;
                case PULL_DOWN:// 上拉加载
                    // For example, after page 1 has loaded, a pull-up asks for page 2; the
                    // response either appends items or, when empty, shows "no more data".
                    pageNo++;
                    break;
            }

        }

        public void getPubSubmitData() {
            UserImpl user = getBaseUser();

            // Without a logged-in user the re-login flow runs, and no page change or request is
            // made.
            if (null == user) {
                renewFLogin();
            } else {
                setLoadPage();
                map = new HashMap<>();
                // The shared filter entity set elsewhere in the app; a null entity is replaced by
                // a default one, so each filter getter returns that default's values.
                ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
                if (filterEntity == null) {
                    filterEntity = new ReqFilterEntity();
                }
                // The fields are reassigned here on every call, so any values set by onInvisible
                // last only until the next fetch.
                keyWords = filterEntity.getKeyWords();
                if (!StringUtil.isNull(keyWords)) {
                    map.put("keyWords", keyWords);
                }
                timeId = filterEntity.getTimeId();
                // A timeId of -1 sends "days" as an empty string and any other value is sent as
                // is, for example 90 becomes "days":"90".
                if (timeId != -1) {
                    map.put("days", String.valueOf(timeId));
                } else {
                    map.put("days", "");
                }
                topicId = filterEntity.getTopicId();
                // "taskId" is left out of the map entirely when topicId is -1, unlike "days" and
                // "degree", which are sent empty.
                if (topicId != -1) {
                    map.put("taskId", String.valueOf(topicId));
                }
                long degreeId = filterEntity.getLevelId();
                if (degreeId == -1) {
                    map.put("degree", "");
                } else {
                    map.put("degree", "" + degreeId);
                }
                if (level == -1) {
                    map.put("status", "");
                } else {
                    map.put("status", "" + level);
                }
                // Fixed request fields; pageSize comes from AppConfig.PAGE_SIZE, so each page
                // holds at most that many items.
                map.put("taskTypeId", "");
                map.put("isAgg", "1");
                map.put("title", "");
                map.put("isContent", "1");
                map.put("pageNo", String.valueOf(pageNo));
                map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
                LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT() + map.toString());
                // The session cookie goes in the header and the map is sent as a JSON string body;
                // the StringCallback below receives the raw response text.
                OkHttpUtils.postString().url(AppConfig.URL_GET_REPORT_LIST())
                        .addHeader("cookie", RGApplication.getInstance().getSession())
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                        .execute(new StringCallback() {


                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.e(TAG, "Exception=" + e.toString());
                                // The spinner is stopped before the error layout replaces the
                                // list, whatever the status was.
                                disLoadState();
                                showErrorLayout(0);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.e(TAG, "舆情response4323==" + response);

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A returnCode of "20011" shows the exception dialog, but
                                    // parsing of returnData still goes on below.
                                    if (jsonObject.getString("returnCode").equals("20011")) {
                                        UiTipUtil.showExceptionDialog(getActivity());
                                    }
                                    Gson gson = new Gson();
                                    ResPublicSubmitEntity bean = gson.fromJson(
                                            jsonObject.getString("returnData"), ResPublicSubmitEntity.class);
                                    // Called before the result is examined, so the indicator stops
                                    // on empty results too.
                                    disLoadState();
                                    List<ResPublicSubmitEntity.Result> tmps=bean.getResult();

                                    // The status is read when the response arrives, not when the
                                    // request was sent.
                                    switch (rgRefreshStatus) {
                                        case IDLE:// 进入页面
                                        case REFRESHING:// 下拉刷新
                                            adapterContentReportPublic.clear();
                                            // A null or empty first page hides the list and shows
                                            // StateLayout error type 1, while load-more instead
                                            // keeps the existing items and shows a toast.
                                            if (tmps == null
                                                    || tmps.size() == 0) {
                                                showErrorLayout(1);
                                            } else {
                                                adapterContentReportPublic.addAll(tmps);
                                                // The adapter is given the current level after each
                                                // add.
                                                adapterContentReportPublic.setLevel(level);
                                            }
                                            break;
                                        case PULL_DOWN:// 上拉加载
                                            if (tmps == null
                                                    || tmps.size() == 0) {
                                                UiTipUtil.showToast(bfCxt,
                                                        R.string.no_more_data);
                                            } else {

                                                adapterContentReportPublic.addAll(tmps);
                                                adapterContentReportPublic.setLevel(level);
                                            }
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    disLoadState();
                                    showErrorLayout(0);
                                }
                            }
                        });
            }
        }


        /**
         * Hides the list, empties the adapter and shows the StateLayout with the given type; in
         * this fragment 0 is used for request or parse failures and 1 for an empty first page.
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

    /**
     * Delays the end of the load-more footer; only the load_error_net and load_no_next codes are
     * handled.
     */
    @SuppressLint("HandlerLeak")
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
         * Wires the refresh layout to this fragment as its delegate, so onRefreshing and
         * onLoadingMore are called back here.
         */
        private void initView() {
            commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
            commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
            commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

            commonRefreshLayout.setDelegate(this);
            commonRefreshLayout
                    .setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
            commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));

            adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
            commonRecyclerView.setAdapter(adapterContentReportPublic);

            adapterContentReportPublic.setOnItemClickListener(
                    new BaseRecyclerAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(int position, long id) {
                            ResPublicSubmitEntity.Result tmp=adapterContentReportPublic.getItem(position);
                            String url=tmp.getUrl();

                            // The selected item is passed under the "item" extra, which requires
                            // ResPublicSubmitEntity.Result to be Serializable or Parcelable.
                            ResPublicSubmitEntity.Result item = adapterContentReportPublic.getItem(position);
                            Intent intent = new Intent(getActivity(), LeaderDetailActivity.class);
                            // 通过Intent对象暂存我们的键值对
                            intent.putExtra("item", item);
                            // 开启Activity
                            startActivity(intent);

                        }
                    });
            adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {

                @Override
                public void onClick(View v, int position, long id) {
                    // The item is stored in a field so that the popup callbacks, which run later,
                    // act on this row.
                    resPublicSubmitEntity=adapterContentReportPublic.getItem(position);
                    if(resPublicSubmitEntity!=null){
                        showPopup(v);
                    }
                }
            });

            // Retry from the error view restores the list and reloads from page 1 in IDLE mode.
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
        ll_all = view.findViewById(R.id.ll_all);
    }

    /**
     * Dims the screen while the popup is open; the dismiss listener restores full alpha.
     */
    private void showPopup(View v) {
            backgroundAlpha(0.8f);
            popWindow = new OpPublicSubmitPopWindow(bfCxt);
            if (RGApplication.getInstance().getUser_2().isFlagChirldren()) {
                popWindow.setLyoutBootomVisi(View.VISIBLE);
            } else {
                popWindow.setLyoutBootomVisi(View.GONE);
            }
            // This call runs last, so the bottom row of the popup ends up hidden either way.
            popWindow.setLyoutBootomVisi(View.GONE);
            popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {

                @Override
                public void jiaoban() {
                popWindow.dismiss();
                Intent intent =new Intent(getActivity(), EarlyWarningActivity.class);
                // Opens EarlyWarningActivity with the selected item and the "report" flag set to
                // true.
                intent.putExtra("item",resPublicSubmitEntity);
                intent.putExtra("report",true);
                startActivity(intent);
                }


                @Override
                public void copy() {
                    popWindow.dismiss();
                    copyPublic(getShareEntity(resPublicSubmitEntity));
                    UiTipUtil.showToast(bfCxt, "复制成功");
                }

                @Override
                public void share() {
                popWindow.dismiss();

                // ll_all is the anchor view that showShareDialog receives.
                showShareDialog(getShareEntity(resPublicSubmitEntity),ll_all);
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
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popWindow.showPopupWindow(v);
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
     * Copies the summary, title and URL into a ShareEntity, using "" for a null summary; if an
     * exception is thrown, the partly filled entity is returned instead.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity){
            ShareEntity tmp=new ShareEntity();

            try {

                    String contentex=entity.getSummary();
                    if(StringUtil.isNull(contentex)){
                        contentex="";
                    }
                    tmp.setContent(contentex);
                    tmp.setTitle(entity.getTitle());
                    tmp.setUrl(entity.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tmp;
        }
    }
