/*
 * Shows a paged, refreshable list of warning items, each with a detail page and a popup of item
 * actions. The presenter reads getPageNo and getPageSize to fetch a page and reports back through
 * requestSuccess or requestFailure. requestSuccess hands the response to a handler, which ends the
 * refresh or load-more indicator chosen by rgRefreshStatus, shows or hides the empty state, and
 * appends the items to the list the adapter draws from. lazyLoad, onRefreshing, reCall and a
 * successful delete all clear that list and reset pageNo to 1 before asking for data again.
 * onCreateView must bind the views and run init before event and initData, because those two use
 * the presenter and adapter that init creates.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.roger.rogersesiment.activity.jitmonitor.view.JitNewOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpEarlyWarningPopWindow;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.vesion_2.presenter.EarlyWarningPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.EarlyWarningAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.AddWarningResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.EarlyWarningResponse;
import com.roger.rogersesiment.vesion_2.report.ReportActivity;
import com.roger.rogersesiment.vesion_2.view.EarlyWarningView;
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

/**
 * 舆情监测 - 风险管理
 */

public class EarlyWarningFragment extends BaseFragment implements EarlyWarningView, BGARefreshLayout.BGARefreshLayoutDelegate, StateLayout.OnStateLayoutCallListener {

    @Bind(R.id.early_rvList)
    RecyclerView earlyRvList;
    @Bind(R.id.common_refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.ll_all)
    ConstraintLayout llAll;
    @Bind(R.id.pri_focus_stateLayout)
    StateLayout priFocusStateLayout;
    /**
     * Inflated root view. init takes the fragment's context from it.
     */
    private View view;
    private EarlyWarningPresenter presenter;
    /**
     * Message code the handler uses for a successful page result.
     */
    private static final int RESULTLIST = 1000;
    private Context context;
    /**
     * Page number, counted from 1. Load-more raises it, a failed load-more lowers it again, and
     * every reset sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Decides which indicator the handler and requestFailure end, and whether an empty page shows
     * the empty state.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private EarlyWarningAdapter adapter;
    /**
     * The same instance is handed to the adapter in init and is never replaced. Changing it in
     * place and then calling notifyDataSetChanged is how the list on screen updates.
     */
    private List<EarlyWarningResponse.ReturnDataBean.DataBean> list;
    private OpEarlyWarningPopWindow newsOpPopWindow;

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment.
     * Its UI work therefore runs there, whichever thread posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULTLIST:
                    // The view has been unbound, so the views are null and the result is dropped.
                    if (commonRefreshLayout == null) {
                        break;
                    }
                    // REFRESHING comes from pull-to-refresh or reCall, PULL_DOWN from load-more,
                    // and IDLE from the first load or lazyLoad.
                    if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
                        commonRefreshLayout.endRefreshing();
                        commonRefreshLayout.endRefreshings();
                    } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
                        commonRefreshLayout.endLoadingMore();
                    } else {
                        commonRefreshLayout.endRefreshing();
                    }
                    EarlyWarningResponse warningResponse = (EarlyWarningResponse) msg.obj;
                    List<EarlyWarningResponse.ReturnDataBean.DataBean> data = warningResponse.getReturnData().getData();
                    // Only a first-page load, REFRESHING or IDLE, with zero items shows the empty
                    // state. An empty load-more page, for example, takes the else branch: it hides
                    // the state layout and appends nothing.
                    if (rgRefreshStatus == RgRefreshStatus.REFRESHING && data.size() == 0) {
                        priFocusStateLayout.setVisibility(View.VISIBLE);
                        showErrorLayout(1);
                    } else if (rgRefreshStatus == RgRefreshStatus.IDLE && data.size() == 0) {
                        priFocusStateLayout.setVisibility(View.VISIBLE);
                        showErrorLayout(1);
                    } else {
                        priFocusStateLayout.setVisibility(View.GONE);
                    }
                    // Items are appended, not swapped in. A fresh page 1 starts empty only because
                    // every reset path clears the list first.
                    for (int i = 0; i < data.size(); i++) {
                        EarlyWarningResponse.ReturnDataBean.DataBean dataBean = data.get(i);
                        list.add(dataBean);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // onLoadingMore posts this after a delay when there is no network, so the
                // load-more indicator is still ended.
                case RgConstants.load_error_net:
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                // Shows the no-more-data toast and stops the load-more indicator.
                case RgConstants.load_no_next:
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because init reads the bound views.
        view = inflater.inflate(R.layout.fragment_early_warning, container, false);
        ButterKnife.bind(this, view);
        init();
        event();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // First request, made while rgRefreshStatus still holds its IDLE default and pageNo is 1.
        presenter.earlyWarningList();
    }

    private void event() {
        adapter.setOnItemClick(new EarlyWarningAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // The position indexes the shared list, so it matches the row the adapter drew
                    // from that list.
                    EarlyWarningResponse.ReturnDataBean.DataBean dataBean = list.get(position);//新闻详情
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setWebsiteName(dataBean.getWebsiteName());
                    shareEntity.setUrl(dataBean.getUrl());
                    // The <ROGER> and </ROGER> markers are stripped from title and content before
                    // display. Any exception, such as a null title, is caught here, so no page
                    // opens.
                    shareEntity.setTitle(dataBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                    shareEntity.setPublishTime(dataBean.getPageTime());
                    shareEntity.setContent(dataBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, WebViewActivity.class);
                    bundle.putSerializable("key_bean", shareEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemImageViewClick(new EarlyWarningAdapter.OnItemOpClick() {
            @Override
            public void onClick(View view, int position) {
                // Passes the tapped view as the popup's anchor, together with the row position.
                showNewsPopup1(view, position);
            }
        });
    }

    private void init() {
        priFocusStateLayout.setOnStateCallListener(this);
        presenter = new EarlyWarningPresenter(this);
        // context is set only here. Every later use of context depends on init having run.
        context = view.getContext();
        // Registering as delegate routes the refresh and load-more gestures to onRefreshing and
        // onLoadingMore.
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        list = new ArrayList<>();
        adapter = new EarlyWarningAdapter(list, context);
        earlyRvList.setAdapter(adapter);
        earlyRvList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void lazyLoad() {
        // The null check covers a call made before init has created the list.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        // IDLE makes an empty first page show the empty state and makes the handler call
        // endRefreshing.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        presenter.earlyWarningList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the handler's null check relies on.
        ButterKnife.unbind(this);
    }

    //    显示条目操作弹窗
    private void showNewsPopup1(View view, final int position) {
        // Dims the background to 0.8. The dismiss listener set below restores it to 1.
        backgroundAlpha(0.8f);
        // A new popup replaces the field on each call. Its actions read list.get(position) when
        // they run, not when the popup opens.
        newsOpPopWindow = new OpEarlyWarningPopWindow(bfCxt);
        newsOpPopWindow.setOnJitOpListener(new JitNewOpListener() {
            @Override
            public void copyLink() {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里
                ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getUrl());
                cm.setPrimaryClip(mClipData);
                UiTipUtil.showToast(context, "复制成功");
                newsOpPopWindow.dismiss();
            }

            @Override
            public void JoinEarlyWarning() {
                // This action only closes the popup.
                newsOpPopWindow.dismiss();
            }

            @Override
            public void copyPublicOpinion() {
                ShareEntity entity = new ShareEntity();
                EarlyWarningResponse.ReturnDataBean.DataBean dataBean = list.get(position);
                entity.setContent(dataBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                entity.setPublishTime(dataBean.getPageTime());
                entity.setTitle(dataBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                entity.setUrl(dataBean.getUrl());
                entity.setWebsiteName(dataBean.getWebsiteName());
                // Passes the same marker-free fields as the detail page to copyPublic.
                copyPublic(entity);
                UiTipUtil.showToast(context, "复制成功");
                newsOpPopWindow.dismiss();
            }

            //       跳转到舆情提交页面
            @Override
            public void publicOpinionSubmit() {
                // ReportActivity receives the item under the keys url, id, source, title, data and
                // msg, with markers stripped from title and msg.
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
                EarlyWarningResponse.ReturnDataBean.DataBean dataBean = list.get(position);
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setPublishTime(dataBean.getPageTime());
                shareEntity.setUrl(dataBean.getUrl());
                shareEntity.setWebsiteName(dataBean.getWebsiteName());
                shareEntity.setTitle(dataBean.getTitle().replace("<ROGER>", "").replace("</ROGER>", ""));
                shareEntity.setContent(dataBean.getContent().replace("<ROGER>", "").replace("</ROGER>", ""));
                // llAll is passed as the share dialog's parent view.
                showShareDialog(shareEntity, llAll);
                newsOpPopWindow.dismiss();
            }

            @Override
            public void delete() {
                // The delete runs asynchronously, and the popup closes before the server answers.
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

    @Override
    public void showProgress() {

    }

    @Override
    public void hintProgress() {

    }

    @Override
    public void requestSuccess(Object msg) {
        // Posting through the handler moves the UI work onto the handler's thread, so the
        // presenter may call this from another thread.
        Message message = handler.obtainMessage();
        message.what = RESULTLIST;
        message.obj = msg;
        handler.sendMessage(message);
    }

    //    错误界面
    private void showErrorLayout(int errType) {
        // The only value passed in the shown code is 1, used for an empty first page.
        priFocusStateLayout.showError(errType);
    }

    @Override
    public void requestFailure(String error) {
        ToastUtils.showShort(error);
        // Ends the same indicator the success path would. The list is left as it is; a failed
        // load-more steps pageNo back so the same page is asked for again.
        if (rgRefreshStatus == RgRefreshStatus.REFRESHING) {
            commonRefreshLayout.endRefreshing();
            commonRefreshLayout.endRefreshings();
        } else if (rgRefreshStatus == RgRefreshStatus.PULL_DOWN) {
            commonRefreshLayout.endLoadingMore();
            // For example, a failed load-more from page 2 to 3 leaves pageNo at 2, so the next
            // load-more asks for 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
        } else {
            commonRefreshLayout.endRefreshing();
        }
    }

    private void editData(final int position) {
        // The request is built and sent from a pool thread, and list.get(position) is read on that
        // thread.
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The JSON body is index "warn_jiance", all 0, deleted 1 and the item's id under
                // "ids". It is sent with the session cookie.
                map.put("index", "warn_jiance");
                map.put("all", 0);
                map.put("deleted", 1);
                map.put("ids", list.get(position).getId());
                OkHttpUtils.postString().url(AppConfig.EDITDATA())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(map))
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
                                // Code "1001" clears the list and reloads page 1 without resetting
                                // rgRefreshStatus, so the handler ends whichever indicator the
                                // last status selects. Every other code only shows returnMsg.
                                if (addWarningResponse.getReturnCode().equals("1001")) {
                                    ToastUtils.showShort(addWarningResponse.getReturnMsg());
                                    if (list != null) {
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    pageNo = 1;
                                    presenter.earlyWarningList();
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

    @Override
    public void reLogin() {
        // Handles a lost login by calling renewFLogin.
        renewFLogin();
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getKey() {
        // No key is supplied for this list.
        return null;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh: clear the list, go back to page 1, and mark REFRESHING so an empty
        // result shows the empty state.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        presenter.earlyWarningList();
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // With no network, pageNo and the status stay unchanged, and a delayed load_error_net
        // message ends the indicator.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            pageNo++;
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            presenter.earlyWarningList();

        }
        // Returning true keeps the load-more indicator showing until the handler or requestFailure
        // ends it.
        return true;
    }

    @Override
    public void reCall() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        presenter.earlyWarningList();
    }
}
