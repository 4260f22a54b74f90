/*
 * Paged list of first-time public-opinion items, loaded lazily once the fragment is both visible
 * and ready, and reloaded on pull-to-refresh, load-more, filter changes or retry. Every load goes
 * through getFirstPublilcData, which reads rgRefreshStatus to choose the page number and, on
 * reply, to decide whether to replace or append items and which loading indicator to close. A
 * per-item menu acts on the shared firstPublicEntity: report, copy, share, forward, or delete.
 * Delete posts a request whose result arrives through the handler, which also ends the load-more
 * state after delayed network or no-more-data messages.
 */
package com.roger.rogersesiment.activity.firstpublic;

import android.content.Context;
import android.content.DialogInterface;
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
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.firstpublic.entity.ResContentFirstPublicEntity;
import com.roger.rogersesiment.activity.firstpublic.op.DelIndexInspectReq;
import com.roger.rogersesiment.activity.firstpublic.radapter.AdapterContentFirstPublic;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.priorityfocus.OpPriFocusPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.StateLayout;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/***
 * 一次舆情首页輿情
 */

public class ContentFirstPublicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "内容首页舆情";
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private StateLayout commonStateLayout;
    /**
     * 1-based page requested next; setLoadPage resets or advances it before each request.
     */
    private int pageNo = 1;
    /**
     * Set once the activity exists and cleared when the fragment turns invisible, so lazyLoad only
     * fetches after onActivityCreated.
     */
    private boolean isReady;
    /**
     * Records what started the current request: IDLE means a first or filtered load with a
     * progress view, REFRESHING means pull-to-refresh, and PULL_DOWN means loading the next page.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private AdapterContentFirstPublic adapterFirstSubmiss;
    private View view;
    private LinearLayout ll_all;
    private OpPriFocusPopWindow popWindow;

    /**
     * Item whose menu was opened last; the popup actions and the delete-success handler all act on
     * it.
     */
    private ResContentFirstPublicEntity firstPublicEntity;

    /**
     * Taken from each reply, even an unsuccessful one, and checked before load-more requests the
     * next page.
     */
    private boolean hasNextPage;
    //后台筛选
    private long timeId = -1;
    /**
     * Tab type read from the "key" argument given to newInstance.
     */
    private long tabId = 0;
    /**
     * With timeId, -1 means "no filter", and the parameter is then left out of the request.
     */
    private long statusId = -1;
    private String keyWord;


    private ContentFirstPublicFragment mCurFragment;

    /**
     * Receives delayed load-more messages and the delete result; runs on the thread that created
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.del_suc:
                    UiTipUtil.showToast(getContext(), "删除成功");
                    // Removes the item remembered when its menu opened; this works only if
                    // firstPublicEntity was not changed by another menu before the delete
                    // finished.
                    adapterFirstSubmiss.removeItem(firstPublicEntity);
                    break;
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
     * Stores typeId under "key" in the arguments, where onCreate reads it back into tabId.
     */
    public static ContentFirstPublicFragment newInstance(int typeId) {
        ContentFirstPublicFragment tmp = new ContentFirstPublicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", typeId);
        tmp.setArguments(bundle);
        return tmp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment; both flags must hold, so whichever of visibility
        // or onActivityCreated comes last triggers the fetch.
        if (isVisible && isReady) {
            // Makes the list visible again in case an earlier error or empty result replaced it
            // with the state layout.
            setRefreshLayoutVis();
            rgRefreshStatus = RgRefreshStatus.IDLE;
            getFirstPublilcData();
        }
    }

    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInvisible() {
        isReady = false;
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
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // The toast shows now; the delayed message later ends the load-more state and shows
            // the same toast again.
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else if (!hasNextPage) {
            //不超过6条时不提示没有更多数据
            if (adapterFirstSubmiss.getCount() <= 6) return false;
            // Otherwise the delayed message ends the load-more state with a no-more-data toast;
            // the method returns true here and after starting a page request, and false only in
            // the short-list case.
            handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
        } else {
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getFirstPublilcData();
        }

        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // Without a network, refreshing is ended at once and no request is made.
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getFirstPublilcData();
        }

    }

    /**
     * Hides the list, empties the adapter and shows a StateLayout error; the code is 0 for a
     * failed request or flag and 1 for an empty result.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterFirstSubmiss.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    //错误请求的时候关闭
    private void disLoadState() {
        // Closes only the indicator started by this request, for example the footer after a
        // PULL_DOWN load.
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
            // IDLE has no break: it shows the progress view and then falls through to reset pageNo
            // to 1 as refresh does. Example: first load gives page 1, two load-mores give pages 2
            // and 3, and a refresh returns to page 1.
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
     * New filters always reload from page 1 with the progress view.
     */
    public void onFilterInfo(ReqFilterEntity entity) {
        setRefreshLayoutVis();
        rgRefreshStatus = RgRefreshStatus.IDLE;
        keyWord = entity.getKeyWords();
        timeId = entity.getTimeId();
        statusId = entity.getFirstPublicState();
        getFirstPublilcData();
    }

    private void getFirstPublilcData() {
        // Must run first, because pageNo is read when the parameters are built below.
        setLoadPage();
        Map<String, String> map = new HashMap<>();
        // Keyword, days and status are sent only when set; page number and the configured page
        // size are always sent.
        if (!StringUtil.isNull(keyWord)) {
            map.put("keyWords", keyWord);
        }
        if (timeId != -1) {
            map.put("days", String.valueOf(timeId));
        }
        if (statusId != -1) {
            map.put("status", String.valueOf(statusId));
        }
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        OkHttpUtils.post().url(AppConfig.INDEXINSPECTLIST()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadState();
                showErrorLayout(0);
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadState();
                // Gson maps the whole reply into a page wrapper; the result list is then read from
                // it.
                PageNew<List<ResContentFirstPublicEntity>> bean = new Gson().fromJson(response,
                        new TypeToken<PageNew<List<ResContentFirstPublicEntity>>>() {
                        }.getType());
                hasNextPage = bean.isHasNextPage();
                if (!bean.isFlag()) {
                    showErrorLayout(0);
                    return;
                }
                // Refresh and first loads replace the list, while a next-page load appends to it.
                if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN) {
                    adapterFirstSubmiss.clear();
                }
                adapterFirstSubmiss.addAll(bean.getResult());
                // Checked after adding, so an empty next page leaves the existing items shown.
                if (adapterFirstSubmiss.getCount() == 0) {
                    showErrorLayout(1);
                }
            }
        });
    }



    private void initView() {
        ll_all = view.findViewById(R.id.ll_all);
        commonStateLayout = view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = view.findViewById(R.id.common_recyclerView);
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterFirstSubmiss = new AdapterContentFirstPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterFirstSubmiss);
        adapterFirstSubmiss.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResContentFirstPublicEntity tmp = adapterFirstSubmiss.getItem(position);

                if (tmp!=null)
                {
                    //设置一次舆情已经浏览
                    RogerUtils.setWatch(getContext(),adapterFirstSubmiss,tmp.getId(),position);
                    gotoWebViewActivity(getFirstPublicShareEntity(tmp));
                    adapterFirstSubmiss.notifyItemChanged(position);
                }
            }
        });

        adapterFirstSubmiss.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // Remembered here because the popup callbacks run later and take no position.
                firstPublicEntity = adapterFirstSubmiss.getItem(position);
                showPopup(view);
            }
        });
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                // Retry from the error view reloads page 1 with the progress view.
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getFirstPublilcData();
            }
        });
    }

    private void showPopup(View view) {
        // Dims the window while the popup is open; the dismiss listener below sets it back to 1.
        backgroundAlpha(0.8f);
        popWindow = new OpPriFocusPopWindow(bfCxt);
        popWindow.setOnFocusOpListener(new OpPriFocusPopWindow.FocusOpListener() {
            @Override
            public void report() {
                popWindow.dismiss();
                gotoReportPublicActivity(getFirstPublicShareEntity(firstPublicEntity));
            }

            @Override
            public void copy() {
                popWindow.dismiss();
                copyPublic(getFirstPublicShareEntity(firstPublicEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getFirstPublicShareEntity(firstPublicEntity), ll_all);
            }

            @Override
            public void del() {
                popWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext());
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sends the delete only after the dialog is confirmed; on success a
                        // del_suc message reaches the handler, which removes the item.
                        new DelIndexInspectReq(getContext(), handler, firstPublicEntity).doPost(AppConfig.INDEXINSPECTDEL());
                    }
                });

            }

            @Override
            public void jiaoban() {
                popWindow.dismiss();
                // Forwards the item to EarlyWarningActivity as a submission record, with the
                // "report" flag set.
                ResPublicSubmitEntity.Result tmp = getResPublicSubmitEntity(firstPublicEntity);
                Intent intent = new Intent(getActivity(), EarlyWarningActivity.class);
                intent.putExtra("item", tmp);
                intent.putExtra("report", true);
                startActivity(intent);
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

    private ResPublicSubmitEntity.Result getResPublicSubmitEntity(ResContentFirstPublicEntity tabItemEntity) {
        ResPublicSubmitEntity.Result loInfoEntity = new ResPublicSubmitEntity.Result();
        loInfoEntity.setTitle(tabItemEntity.getTitle());
        loInfoEntity.setUrl(tabItemEntity.getUrl());
        // The string "00" is appended to the start time, and the summary reuses the title because
        // the list item provides no separate summary.
        loInfoEntity.setPublishTime(tabItemEntity.getStartTime() + "00");
        loInfoEntity.setSummary(loInfoEntity.getTitle());
        return loInfoEntity;

    }


    /**
     * Builds the shared model for open, report, copy and share; the content is always empty, so
     * only title, URL and publish time carry data.
     */
    private ShareEntity getFirstPublicShareEntity(ResContentFirstPublicEntity tabItemEntity) {
        ShareEntity result = new ShareEntity();
        result.setTitle(tabItemEntity.getTitle());
        result.setUrl(tabItemEntity.getUrl());
        result.setPublishTime(tabItemEntity.getStartTime() + "00");
        result.setContent("");
        return result;

    }


}
