/*
 * Shows a paged list of report entries in a RecyclerView inside a BGARefreshLayout, fetching each
 * page over HTTP with OkHttpUtils and parsing the JSON with Gson into PageNew. The first load,
 * lazy loads, pull-to-refresh, load-more and the error-view retry all go through getPubSubmitData.
 * That method picks the page number from rgRefreshStatus, builds a filter map from the
 * application-wide filter entity, and on response reads the same status to close the matching
 * animation and either replace or append adapter rows. onFilterInfo can instead call
 * getPubSubmitData2, which posts form parameters built from the logged-in user, the filter and the
 * level argument to another URL. Failures hide the list and show the StateLayout.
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

public class MrsunTestContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Log tag used for every LogUtil call in this class.
     */
    private static final String TAG = "mrsuncontentDeme";
    /**
     * 说明 ：用于刷新的布局
     */
    private BGARefreshLayout commonRefreshLayout;
    /**
     * Root view inflated in onCreateView; initView and findView look up their children from it, so
     * it must be assigned before either runs.
     */
    private View view;

    private RecyclerView commonRecyclerView;
    private StateLayout commonStateLayout;
    /**
     * Rows are cleared and refilled on IDLE or REFRESHING success, appended on PULL_DOWN success,
     * and cleared again by showErrorLayout.
     */
    private AdapterContentReportPublic adapterContentReportPublic;//适配器

    private MrsunTestContentFragment mCurFragment;
    /**
     * Filled from the "key" argument in onCreate. In getPubSubmitData2, -1 sends no status, 100
     * sends the first entry of CommonMap.getBaoLingDaoMap(), and any other value is sent as the
     * status number.
     */
    private long level = -1;   //到达的页面的key
    /**
     * Overwritten from every parsed response in both fetch methods, before the success flag is
     * checked; onLoadingMore reads it to decide between fetching and reporting the end.
     */
    private boolean hasNextPage = false;//是否有下一页
    private int pos = 0;//加载更 多的位置
    /**
     * Set to 1 by setLoadPage for IDLE and REFRESHING and incremented for PULL_DOWN;
     * getPubSubmitData2 sends the current value without changing it.
     */
    private int pageNo = 1; //当前数据加载的页数

    /**
     * Set before each fetch and read twice: by setLoadPage when the request is built, and by the
     * response callback, which sees whatever value the field holds when the reply arrives.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    //默认为空闲状态
    private boolean isReady;   //用于懒加载的完全初始化完毕的标志

    /**
     * The three filter fields are reassigned from the filter entity on every fetch and reset by
     * onInvisible.
     */
    private long timeId = -1;//筛选的时间id
    private long topicId = -1;//筛选的主题id
    private String keyWords;//筛选的关键字

    private OpPublicSubmitPopWindow popWindow;
    private LinearLayout ll_all;
    /**
     * Only passed to getShareEntity, which does not read its argument.
     */
    private ResPublicSubmitEntity resPublicSubmitEntity;


    /**
     * Stores levelId under "key"; onCreate reads it back into level.
     */
    public static MrsunTestContentFragment newInstance(long levelId) {
        MrsunTestContentFragment fragment = new MrsunTestContentFragment();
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
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so level stays -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }

        // onCreate runs before onCreateView, so this first IDLE request is sent before the list
        // views are inflated; its reply arrives asynchronously through the callback.
        if (firstLoad) {
            getPubSubmitData();    //获取数据
            firstLoad = false;
        }
    }

    /**
     * Instance field, so each new fragment instance starts at true and loads once in its own
     * onCreate.
     */
    boolean firstLoad = true;//用于保证进入是只加载一次
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the state layout, refresh layout, recycler view and ll_all that
        // initView and findView look up.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);

        // initView wires the adapter and listeners; findView only fetches the share anchor.
        initView();  //初始化数据
        findView();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad needs this flag as well as isVisible, so data is not requested from lazyLoad
        // before the activity has been created.
        isReady = true;//所有的布局加载完毕
    }


    /**
     * Public entry point used after filters change: resets to IDLE and shows the list again. It
     * fetches only when the "studyrefresh3" preference equals "ok". With the default "0" nothing
     * is requested.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        //判断是从哪里保存的内容
        if (SpHelper.getInstance(getContext()).getString("studyrefresh3", "0").equals("ok")) {
            // getPubSubmitData2 does not call setLoadPage, so pageNo is not reset and no load
            // progress is shown; its own wait dialog is used instead.
            getPubSubmitData2();
        }
    }

    /**
     * 说明 ：设置refreshLayout状态
     */
    private void setRefreshLayoutVis() {
        // The refresh layout is GONE only after showErrorLayout, so this undoes an error view and
        // otherwise does nothing.
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isReady) {
            return;
        }
        //保证界面可见以及所有的布局加载完毕之后才加载数据
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
    }

    @Override
    protected void onInvisible() {
        // Cleared when the fragment becomes invisible; the next fetch reassigns all three from the
        // filter entity.
        timeId = -1;
        topicId = -1;
        keyWords = "";//筛选的关键字
    }

    /**
     * 说明 ：上拉加载的时候
     *
     * @param refreshLayout
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {

        if (!NetUtil.hasNetConnect(bfCxt)) {//无网络情况
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);//提示的网络出现问题
            handler.sendEmptyMessageDelayed(CHECK_NET, 500);
        } else {  //有网络情况
            if (!hasNextPage) {//加载到底
                if (adapterContentReportPublic.getCount() <= 6) {//底部上拉位置
                    return false;//决定是否显示加载更多
                } else {
                    //没有更多数据
                    handler.sendEmptyMessageDelayed(NO_DATA, 500);
                }
            } else {//还有下一页
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getPubSubmitData();
            }
        }
        return true;
    }

    /**
     * Message codes for the handler below; only their distinctness matters.
     */
    private static final int CHECK_NET = 277;
    private static final int NO_DATA = 278;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * delayed messages run there. Both cases end the load-more view that onLoadingMore left open
     * by returning true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_NET:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();//得在网络请求完成之后调用
                    break;
                case NO_DATA:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();//得在网络请求完成之后调用
                    break;
            }
        }
    };

    /**
     * 说明 ：下拉刷新的时候
     *
     * @param refreshLayout
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);//提示的网络出现问题
            refreshLayout.endRefreshing();//得在网络请求完成之后调用
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Closes the animation that matches the current status; IDLE has no refresh animation, so only
     * the load progress is dismissed. Called by both callbacks of getPubSubmitData, never by
     * getPubSubmitData2.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();    //数据加载成功之后的操作
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();//得在网络请求完成之后调用
                disLoadProgress();    //数据加载成功之后的操作
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();//得在网络请求完成之后调用
                disLoadProgress();     //数据加载成功之后的操作
                break;
        }
    }

    /**
     * IDLE has no break and falls into REFRESHING, so it both shows the progress and resets pageNo
     * to 1. Example: after two load-mores pageNo is 3; a pull-to-refresh sets it back to 1, and
     * the next load-more makes it 2.
     */
    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case IDLE:
                showLoadProgress();    //开始进行数据加载
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                //当数据加载到底的时候
                ++pageNo;
                break;
        }
    }

    /**
     * 说明 ： 提交数据列表信息
     */
    private void getPubSubmitData() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }

        setLoadPage();
        Map<String, String> map = new HashMap<>();

        //配置筛选条件
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        // A missing application filter is replaced by a fresh ReqFilterEntity, so the getters
        // below do not run on null.
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }

        //筛选的关键字
        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        //筛选的时间id，未筛选时默认30天
        timeId = filterEntity.getTimeId();
        // No time filter (-1) still sends "days" as "30"; a timeId of 7 sends "7".
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        } else {
            map.put("days", String.valueOf(30));
        }

        //筛选的主题id
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }
        // degree is always "1" here, and status, taskTypeId and title are sent as empty strings,
        // unlike getPubSubmitData2, which derives degree and status from the filter and level.
        map.put("degree", String.valueOf(1));
        map.put("status", "");
        map.put("taskTypeId", "");

        map.put("title", "");

        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

        LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
        // The map is serialized to JSON and posted as the body, with the application session sent
        // in a cookie header.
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
                                 showErrorLayout(0);
                                 disLoadState();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 // Ends the refresh or load-more view before parsing, so the
                                 // animation closes even when the server reports failure.
                                 disLoadState();

                                 LogUtil.e(TAG, "舆情response==" + response);
                                 //处理整个Json字符串  利用 TypeToken解析
                                 Gson gson = new Gson();
                                 Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {}.getType();
                                 PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);

                                 // Taken before the flag check, so a failed reply still updates
                                 // the load-more decision.
                                 hasNextPage = bean.isHasNextPage();
                                 if (bean.isFlag()) {//成功
                                     List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                     // IDLE and REFRESHING replace the list, and an empty page
                                     // shows error type 1. PULL_DOWN appends, and an empty page
                                     // only shows the no-more-data toast, leaving the existing
                                     // rows.
                                     switch (rgRefreshStatus) {
                                         case IDLE:
                                         case REFRESHING:
                                             //当下拉刷新的时候加载的条目为空显示错误界面
                                             adapterContentReportPublic.clear();
                                             if (tmps == null || tmps.size() == 0) {
                                                 showErrorLayout(1);
                                             }
                                             adapterContentReportPublic.addAll(tmps);
                                             break;
                                         case PULL_DOWN:
                                             if (tmps == null || tmps.size() == 0) {
                                                 //没有更多数据
                                                 UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                             }
                                             adapterContentReportPublic.addAll(tmps);
                                             break;
                                     }
                                 } else {
                                     //当前请求失败
                                     showErrorLayout(1);
                                 }
                             }
                         }
                );
    }

    /**
     * 说明 ： 提交数据列表信息 筛选数据
     */
    private void getPubSubmitData2() {
        UserImpl user = getBaseUser();
        if (user == null) {
            renewFLogin();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("txType", user.getTxType() + "");

        long curCtypeId = user.getSwxCtypeId();
        // Zero ids are treated as absent and left out of the request.
        if (curCtypeId != 0) {
            map.put("curCtypeId", curCtypeId + "");
        }
        if (user.getCityId() != 0) {
            map.put("curCityId", user.getCityId() + "");
        }
        map.put("curCustType", user.getCustType() + "");
        map.put("custType", user.getCustType() + "");
        map.put("customerId", user.getCustomerId() + "");
        map.put("curCustId", user.getCustomerId() + "");

        String depart = user.getDepart();
        if (!StringUtil.isNull(depart)) {
            map.put("curDepart", depart);
        }

        //筛选的关键字
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }

        keyWords = filterEntity.getKeyWords();
        if (!StringUtil.isNull(keyWords)) {
            // Here the keyword is sent as "content", whereas getPubSubmitData sends it as
            // "keyWords".
            map.put("content", keyWords);
        }

        //筛选的时间id
        timeId = filterEntity.getTimeId();
        // Unlike getPubSubmitData, no default of 30 days is sent when the time filter is -1.
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }

        //筛选的主题id
        topicId = filterEntity.getTopicId();
        if (topicId != -1) {
            map.put("taskId", String.valueOf(topicId));
        }

        //状态
        if (level != -1) {
            if (level == 100) {
                //包领导
                map.put("status", CommonMap.getBaoLingDaoMap().get(0));
            } else {
                map.put("status", String.valueOf(level));
            }
        }

        //筛选的级的id
        long LevelId = filterEntity.getLevelId();
        // The filter's level becomes "degree" only when set, instead of the fixed "1" of
        // getPubSubmitData.
        if (LevelId != -1) {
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
                .execute(new StringCallback() {

                             @Override
                             public void onBefore(Request request, int id) {
                                 // The dialog opens before the request goes out and is closed by
                                 // whichever of onError or onResponse runs.
                                 showWaitDialog();
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtil.e(TAG, "Exception=" + e.toString());
                                 showErrorLayout(0);
                                 dissMissWaitDialog();//关闭进度条的显示
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 dissMissWaitDialog();//关闭进度条的显示

                                 LogUtil.e(TAG, "舆情response==" + response);
                                 //处理整个Json字符串  利用 TypeToken解析
                                 Gson gson = new Gson();
                                 Type type = new TypeToken<PageNew<List<ResPublicSubmitEntity.Result>>>() {}.getType();
                                 PageNew<List<ResPublicSubmitEntity.Result>> bean = gson.fromJson(response, type);

                                 hasNextPage = bean.isHasNextPage();

                                 if (bean.isFlag()) {//成功
                                     List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                                     // onFilterInfo sets IDLE before calling this method, so on
                                     // that path the list is replaced, not appended.
                                     switch (rgRefreshStatus) {
                                         case IDLE:
                                         case REFRESHING:
                                             //当下拉刷新的时候加载的条目为空显示错误界面
                                             adapterContentReportPublic.clear();
                                             if (tmps == null || tmps.size() == 0) {
                                                 showErrorLayout(1);
                                             }
                                             adapterContentReportPublic.addAll(tmps);
                                             break;
                                         case PULL_DOWN:
                                             if (tmps == null || tmps.size() == 0) {
                                                 //没有更多数据
                                                 UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                             }
                                             adapterContentReportPublic.addAll(tmps);
                                             break;
                                     }
                                 } else {
                                     //当前请求失败
                                     showErrorLayout(1);
                                 }
                             }
                         }
                );
    }


    /**
     * 说明 ： 展示错误视图
     * 　@param errType
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterContentReportPublic.clear();//将数组中的数据清空
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    //fragment的相关生命周期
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
     * Setting the delegate to this fragment is what routes pull-to-refresh and load-more to
     * onRefreshing and onLoadingMore. A new adapter is created on every onCreateView.
     */
    private void initView() {
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        //给BGARefreshLayout的两个滑动方向的刷新布局设置代理
        commonRefreshLayout.setDelegate(this);
        //设置Fragment中BGARefreshLayout 的刷新Holder
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        //设置布局管理器
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));

        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);

        //recyclerview的点击事件测试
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
        //设置当错误时 重试监听事件
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // Retry from the error view: restores the list, switches to IDLE and reloads from
                // page 1.
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                //重新获取数据
                getPubSubmitData();
            }
        });


    }

    /**
     * ll_all is the anchor view passed to showShareDialog from the popup's share action.
     */
    public void findView() {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);

    }

    //====================================以下为 打开 弹出框 页面====================================

    /**
     * 展示 弹出菜单 的方法
     */
    private void showPopup(View view) {
        // Dims the background to 0.8 while the popup is open; the dismiss listener restores it to
        // 1. Copy and share are the only callbacks with bodies, and both dismiss the popup before
        // acting.
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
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
            public void copy() {
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void baolingdao() {

            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // popWindow消失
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
     * Returns a newly constructed ShareEntity and does not read entity.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity entity){
        return new ShareEntity();
    }



}
