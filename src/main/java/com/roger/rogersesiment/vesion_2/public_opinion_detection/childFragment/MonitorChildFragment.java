/*
 * Shows a paged list of monitored items for the index passed in the fragment arguments. Pages load
 * through MonitorChilPresenter, which reads its query parameters from this view's getters and
 * reports back through keyWordListSuccess or keyWordListFailure. Pull-to-refresh, the state
 * layout's retry and sticky FilterBean events each clear the list and restart at page 1, while
 * load-more advances pageNo and appends. rgRefreshStatus records which of these started the
 * current request, so the result handler ends the right animation and decides whether an empty
 * page shows the error layout. Tapping an item opens it in WebViewActivity, and its operation
 * button opens a popup to copy, share, report, add a warning or delete.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.WebViewActivity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.view.JitNewOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpMonitorChildPopWindow;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.vesion_2.presenter.MonitorChilPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.MonitorChildAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.FilterBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.AddWarningResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.MonitorChilListResponse;
import com.roger.rogersesiment.vesion_2.report.ReportActivity;
import com.roger.rogersesiment.vesion_2.view.MonitorChilView;
import com.roger.rogersesiment.view.LoadProgressDialog;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitorChildFragment extends BaseFragment implements MonitorChilView, BGARefreshLayout.BGARefreshLayoutDelegate, StateLayout.OnStateLayoutCallListener {
    @Bind(R.id.monitor_rvChildList)
    RecyclerView monitorRvChildList;//监测二级子页面
    @Bind(R.id.common_refreshLayout)
    BGARefreshLayout commonRefreshLayout;//刷新
    @Bind(R.id.ll_all)
    ConstraintLayout llAll;//根布局
    @Bind(R.id.common_stateLayout)
    StateLayout priFocusStateLayout;//状态布局
    private View view;
    private OpMonitorChildPopWindow newsOpPopWindow;//二步操作弹窗
    private MonitorChildAdapter adapter;//二级子菜单adapter
    private MonitorChilPresenter presenter;//监测二级子菜单presenter
    private Context context;//上下文
    /**
     * Backing list shared by reference with the adapter. It is only cleared and appended to and
     * never reassigned after initEvent, so notifyDataSetChanged is enough to keep the adapter in
     * step.
     */
    private List<MonitorChilListResponse.ReturnDataBean.ResultBean> list;//list数据源
    /**
     * Set to REFRESHING by pull-to-refresh and reCall and to PULL_DOWN by load-more. It starts as
     * IDLE for the first load.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;//刷新布局
    /**
     * Read from the "index" argument in init and sent with every list, delete and warning request.
     */
    private int indexNumber = -1;//按钮index数值
    private LoadProgressDialog dialog;//进度条弹窗
    /**
     * 1-based page number; reset to 1 before any full reload and rolled back by keyWordListFailure
     * when a load-more page fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filter values from the latest FilterBean; they stay null until one arrives and reach the
     * presenter through the getters below.
     */
    private String days;
    private String pageTimeStart;
    private String pageTimeEnd;
    private String property;
    private String isAgg;
    private String sourceType;

    /**
     * Order matters here: views are bound before init uses commonRefreshLayout, init creates the
     * presenter, initEvent creates the list and adapter before click attaches listeners to that
     * adapter, and eventData then requests page 1.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_monitor_child, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        initEvent();
        click();
        eventData();
        return view;
    }

    /**
     * Walks from the last character back to the first and returns false at the first non-digit.
     * For example, "123" passes all three checks and returns true once i drops to -1, while "12a"
     * fails at once on 'a'. An empty string returns true, and str must not be null.
     */
    public boolean isNumeric(String str) {
        int i = str.length();
        do {
            if (--i < 0) {
                return true;
            }
        }
        while (Character.isDigit(str.charAt(i)));
        return false;
    }

    /**
     * When both time flags are set, the explicit start and end are used and days becomes empty;
     * otherwise only days changes, and start and end keep any earlier values. Merge, attribute and
     * source are always taken, then the list is emptied and page 1 is requested.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//注册sticky为true的粘性事件
    public void onGetStickyEvent(FilterBean message) {
        if (message.isStartTimeFlag() && message.isEntTimeFlag()) {
            pageTimeStart = message.getStartTime();
            pageTimeEnd = message.getEndTime();
            days = "";
        } else {
            days = message.getDays();
        }
        isAgg = message.getIsMerge();
        property = message.getInfoAttr();
        sourceType = message.getSource();
        Log.e("TAG", "====MonitorChildFragment----" + days + "===" + pageTimeStart + "====" + pageTimeEnd + "===" + isAgg + "====" + property + "====" + sourceType);
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        presenter.requestList();
    }

    /**
     * Requests page 1 while rgRefreshStatus is still IDLE, so an empty first page shows the error
     * layout.
     */
    private void eventData() {
        presenter.requestList();
        priFocusStateLayout.setOnStateCallListener(this);
    }

    /**
     * getArguments() must be non-null and should hold the "index" int. The dialog can be cancelled
     * with back but not by touching outside it.
     */
    private void init() {
        context = view.getContext();
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        presenter = new MonitorChilPresenter(this);//二级子菜单presenter
        indexNumber = getArguments().getInt("index");//定义indexNumber
        Log.w("ct--", "MonitorChildFragment init indexNumber == " + indexNumber);
        dialog = new LoadProgressDialog(view.getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化数据
     */
    private void initEvent() {
        list = new ArrayList<>();
        adapter = new MonitorChildAdapter(list, context);
        monitorRvChildList.setLayoutManager(new LinearLayoutManager(context));
        monitorRvChildList.setAdapter(adapter);
    }

    /**
     * 点击事件
     */
    private void click() {
        // The row's operation button opens the popup for that row's position.
        adapter.setOnItemImageViewClick(new MonitorChildAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                showNewsPopup1(view, position);
            }
        });
        adapter.setOnItemViewClick(new MonitorChildAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // Builds a ShareEntity from the tapped row, with the <ROGER> and </ROGER>
                    // markers removed from site name, title and content, and opens WebViewActivity
                    // with it under "key_bean". Any exception, such as a null field on the row, is
                    // only printed and the tap does nothing.
                    MonitorChilListResponse.ReturnDataBean.ResultBean returnDataBean = list.get(position);
                    ShareEntity bean = new ShareEntity();
                    bean.setWebsiteName(returnDataBean.getWebsiteName().replace("<ROGER>", "").replace("</ROGER>", ""));
                    bean.setUrl(returnDataBean.getUrl());
                    bean.setTitle(returnDataBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                    bean.setPublishTime(returnDataBean.getPageTime());
                    bean.setContent(returnDataBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, WebViewActivity.class);
                    bundle.putSerializable("key_bean", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示空数据或网络错误
     */
    private void showErrorLayout(int errType) {
        priFocusStateLayout.showError(errType);
    }

    /**
     * 二级操作弹窗
     *
     * @param view     自定view
     * @param position 位置
     */
    private void showNewsPopup1(View view, int position) {
        // Dims the window to 0.8 alpha while the popup is shown; the dismiss listener restores it
        // to 1. A new popup is built on each call, and every action acts on list.get(position) for
        // the position captured here.
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpMonitorChildPopWindow(bfCxt);
        newsOpPopWindow.setOnJitOpListener(new JitNewOpListener() {
            @Override
            public void copyLink() {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getUrl());
                cm.setPrimaryClip(mClipData);
                UiTipUtil.showToast(context, "复制成功");
                newsOpPopWindow.dismiss();
            }

            @Override
            public void JoinEarlyWarning() {
                newsOpPopWindow.dismiss();
                // The popup closes first; joinEarly then posts on a worker thread and reports by
                // toast.
                joinEarly(position);
            }

            @Override
            public void copyPublicOpinion() {
                newsOpPopWindow.dismiss();
                // Copies the row through copyPublic with markers stripped from content and title;
                // the success toast shows right after that call returns.
                ShareEntity shareEntity = new ShareEntity();
                MonitorChilListResponse.ReturnDataBean.ResultBean shareEntity1 = list.get(position);
                shareEntity.setContent(shareEntity1.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setPublishTime(shareEntity1.getPageTime());
                shareEntity.setTitle(shareEntity1.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setUrl(shareEntity1.getUrl());
                shareEntity.setWebsiteName(shareEntity1.getWebsiteName());
                copyPublic(shareEntity);
                UiTipUtil.showToast(context, "复制成功");
            }

            @Override
            public void publicOpinionSubmit() {
                //上传舆情
                String url = list.get(position).getUrl();
                Intent intent = new Intent(getContext(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("id", String.valueOf(list.get(position).getId()));
                bundle.putString("source", list.get(position).getWebsiteName());
                bundle.putString("title", list.get(position).getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                bundle.putString("data", list.get(position).getPageTime());
                bundle.putString("msg", list.get(position).getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                intent.putExtras(bundle);
                startActivity(intent);
                newsOpPopWindow.dismiss();
            }

            @Override
            public void share() {
                MonitorChilListResponse.ReturnDataBean.ResultBean shareEntity1 = list.get(position);
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setContent(shareEntity1.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setPublishTime(shareEntity1.getPageTime());
                shareEntity.setTitle(shareEntity1.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setUrl(shareEntity1.getUrl());
                shareEntity.setWebsiteName(shareEntity1.getWebsiteName());
                // The share dialog is anchored on the root layout llAll.
                showShareDialog(shareEntity, llAll);
                newsOpPopWindow.dismiss();
            }

            @Override
            public void delete() {
                editData(position);
                newsOpPopWindow.dismiss();
            }
        });
        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        newsOpPopWindow.showPopupWindow(view);
    }

    /**
     * 删除舆情
     *
     * @param position 位置
     */
    private void editData(int position) {
        // Runs on a LocalThreadPools worker and posts a JSON body with index, all 0, deleted 1 and
        // the row id under "ids", along with the session cookie. Only return code 1001 clears the
        // list and reloads page 1. Any other code only shows the server's message, and a transport
        // error shows a fixed toast.
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> DataAll = new HashMap<>();
                DataAll.put("index", indexNumber);
                DataAll.put("all", 0);
                DataAll.put("deleted", 1);
                DataAll.put("ids", list.get(position).getId());
                OkHttpUtils
                        .postString()
                        .url(AppConfig.EDITDATA())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(DataAll))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("删除舆情失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("TAG", "child===asdasdasd==>>>" + response);
                                AddWarningResponse addWarningResponse = JSON.parseObject(response, AddWarningResponse.class);
                                if (addWarningResponse.getReturnCode().equals("1001")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                    if (list != null) {
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    pageNo = 1;
                                    presenter.requestList();

                                } else if (addWarningResponse.getReturnCode().equals("2011")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                } else {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * 加入预警
     *
     * @param position 位置
     */
    private void joinEarly(int position) {
        // Posts id, type 2, forceFlag 1 and index as JSON with the session cookie. Every return
        // code, matched or not, only shows the server's message, and the list is never reloaded.
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> DataAll = new HashMap<>();
                DataAll.put("id", list.get(position).getId());
                DataAll.put("type", 2);
                DataAll.put("forceFlag", 1);
                DataAll.put("index", indexNumber);
                OkHttpUtils
                        .postString()
                        .url(AppConfig.AAWARNING())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(DataAll))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("添加预警失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                AddWarningResponse addWarningResponse = JSON.parseObject(response, AddWarningResponse.class);
                                if (addWarningResponse.getReturnCode().equals("1001")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                } else if (addWarningResponse.getReturnCode().equals("2011")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                } else {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * 获取分享的所有数据
     */
    private ShareEntity getNewsShareEntity(ResJitTopicNewsEntity1.Data newsEntity) {
        // Strips the markers from content and title and cuts content to its first 200 characters,
        // so a 350-character body keeps characters 0 to 199. Content that StringUtil.isNull
        // reports as empty becomes "". The result then passes through ReplaceUtil.replaceAll. An
        // exception leaves the entity holding only the fields set before it.
        ShareEntity tmp = new ShareEntity();
        try {
            String contentcc = newsEntity.getContent().replace("<ROGER>", "").replace("</ROGER>", "");
            tmp.setTitle(newsEntity.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
            tmp.setUrl(newsEntity.getUrl());
            tmp.setPublishTime("" + newsEntity.getPageTime());

            if (!StringUtil.isNull(contentcc)) {
                if (contentcc.length() > 200) {
                    contentcc = contentcc.substring(0, 200);
                }
            } else {
                contentcc = "";
            }
            tmp.setContent(ReplaceUtil.replaceAll(contentcc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Unbinding nulls the bound views, which is why the result handlers check commonRefreshLayout
     * for null. The EventBus registration made in onCreateView is removed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {
        showLoadProgress();
    }

    /**
     * Shows the dialog and closes it after 1000 ms through a Handler on the calling thread's
     * looper, even if the request is still running; hintProgress can close it sooner.
     */
    @Override
    protected void showLoadProgress() {
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) dialog.dismiss();
            }
        }, 1000);
    }

    @Override
    public void hintProgress() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * The presenter reads the current query through these getters, so each requestList call uses
     * whatever pageNo, index and filter values they hold at that moment.
     */
    @Override
    public int getIndex() {
        return indexNumber;
    }

    @Override
    public int pageNo() {
        return pageNo;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    @Override
    public String getDays() {
        return days;
    }

    @Override
    public String pageTimeStart() {
        return pageTimeStart;
    }

    @Override
    public String pageTimeEnd() {
        return pageTimeEnd;
    }

    @Override
    public String property() {
        return property;
    }

    @Override
    public String isAgg() {
        return isAgg;
    }

    @Override
    public String sourceType() {
        return sourceType;
    }

    /**
     * Reads the session from the application on each call instead of keeping a copy.
     */
    @Override
    public String getCookie() {
        return RGApplication.getInstance().getJitmonitorSession();
    }

    @Override
    public Context getMContext() {
        return context;
    }


    /**
     * First ends whichever animation the current mode started: both refresh-end calls for
     * REFRESHING, endLoadingMore for PULL_DOWN, and endRefreshing otherwise.
     */
    @Override
    public void keyWordListSuccess(Object o) {
        try {
            if (commonRefreshLayout != null) {
                if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
                    this.commonRefreshLayout.endRefreshing();
                    commonRefreshLayout.endRefreshings();
                } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                    this.commonRefreshLayout.endLoadingMore();
                } else {
                    commonRefreshLayout.endRefreshing();
                }
            }
            // The presenter's result arrives as Object and is cast here; a wrong type or a null
            // nested field is caught below and only printed.
            MonitorChilListResponse chilListResponse = (MonitorChilListResponse) o;
            List<MonitorChilListResponse.ReturnDataBean.ResultBean> result = chilListResponse.getReturnData().getResult();

            // An empty page hides the list and shows error type 1 only for a full load (REFRESHING
            // or IDLE). An empty load-more page leaves the existing rows visible.
            if (rgRefreshStatus == RgRefreshStatus.REFRESHING && result.size() == 0) {
                showErrorLayout(1);
                commonRefreshLayout.setVisibility(View.GONE);
                priFocusStateLayout.setVisibility(View.VISIBLE);
            } else if (rgRefreshStatus == RgRefreshStatus.IDLE && result.size() == 0) {
                showErrorLayout(1);
                commonRefreshLayout.setVisibility(View.GONE);
                priFocusStateLayout.setVisibility(View.VISIBLE);
            } else {
                // Any non-empty page, and any load-more page, shows the refresh layout and hides
                // the state layout.
                commonRefreshLayout.setVisibility(View.VISIBLE);
                priFocusStateLayout.setVisibility(View.GONE);
            }
            // Rows are appended, so a load-more page lands after earlier pages; a full reload
            // relies on the list having been cleared before its request.
            for (int i = 0; i < result.size(); i++) {
                list.add(result.get(i));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void keyWordListFailure(String error) {
        ToastUtils.showShort(error);
        // A failed load-more undoes its increment, so the next pull asks for the same page again:
        // pageNo 3 fails and drops to 2, and the next onLoadingMore makes it 3 again. Page 1 is
        // never decremented.
        if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN && pageNo > 1) {
            pageNo--;
        }
        try {
            if (commonRefreshLayout != null) {
                if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
                    this.commonRefreshLayout.endRefreshing();
                    commonRefreshLayout.endRefreshings();
                } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                    this.commonRefreshLayout.endLoadingMore();
                } else {
                    commonRefreshLayout.endRefreshing();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reLogin() {
        renewFLogin();
    }


    /**
     * Clears the rows before the request so the appended result replaces them, and marks
     * REFRESHING so an empty result switches to the error layout.
     */
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        presenter.requestList();
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances the page before requesting; keyWordListFailure rolls it back if that page
        // fails.
        pageNo++;
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        presenter.requestList();
        return false;
    }

    /**
     * Retry from the state layout uses the same reset as pull-to-refresh, so a non-empty result
     * makes the refresh layout visible again.
     */
    @Override
    public void reCall() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        presenter.requestList();
    }
}
