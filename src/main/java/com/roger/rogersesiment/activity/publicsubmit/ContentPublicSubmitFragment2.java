/*
 * Shows one tab of submitted reports as a paged, pull-to-refresh list and lets reviewers change a
 * report's status from a popup. Every load goes through getPubSubmitData, which reads the
 * application-wide filter, posts a JSON page request and merges the reply into the adapter. The
 * shared rgRefreshStatus decides which page is asked for, which loading indicator is ended and
 * whether the rows replace or extend the list. Tapping a row's image picks a popup from the check
 * flags, the user's custType and the row's status. The popup's actions call updateReportList,
 * which patches or removes the row once the server reports success, and the field
 * resPublicSubmitEntity carries the tapped row from the click to the chosen action.
 */
package com.roger.rogersesiment.activity.publicsubmit;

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
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReporthreeWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportwoWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportyjbs1Window;
import com.roger.rogersesiment.activity.jitmonitor.view.CheckReportyjbsWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.CkReportListener;
import com.roger.rogersesiment.activity.jitmonitor.view.CkReportyjbsListener;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容舆情报送
 *
 */
public class ContentPublicSubmitFragment2 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "内容舆情报送";
    private View view;
    private AdapterContentReportPublic adapterContentReportPublic;

    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private StateLayout commonStateLayout;
    /**
     * Page to request next; setLoadPage sets it to 1 for IDLE and REFRESHING and increments it for
     * PULL_DOWN, always before the request is built.
     */
    private int pageNo = 1;
    // 页面加载状态
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    protected static final int MSG_WHAT = 0;
    /**
     * Guards the single fetch issued from onCreate and is cleared right after it; being an
     * instance field, a newly created instance starts with it true again.
     */
    private boolean needInitialLoad = true;// 标识，是否需要初始化加载
    private long classId;
    /**
     * Status filter taken from the "key" argument and sent as "status"; it stays -1 when no
     * arguments are set, and -1 makes updateReportList redraw changed rows in place instead of
     * removing them.
     */
    private long level = -1;
    private LinearLayout ll_all;
    /**
     * Recomputed from every successful reply: true only when the page came back full, that is with
     * at least AppConfig.PAGE_SIZE rows.
     */
    private boolean hasNextPage;
    private OpPublicSubmitPopWindow popWindow;
    /**
     * Row whose image was tapped last; every popup listener reads this field, so any popup action
     * applies to the most recently tapped row.
     */
    private ResPublicSubmitEntity.Result resPublicSubmitEntity;
    /**
     * Copies of the filter values; getPubSubmitData overwrites all three from the application
     * filter on every load, and onInvisible resets them.
     */
    private long timeId = -1;
    private long topicId = -1;
    private String keyWords;
    private int pos;
    private ContentPublicSubmitFragment2 mCurFragment;

    public ContentPublicSubmitFragment2() {

    }

    /**
     * The level goes into the arguments under "key" so that onCreate can read it back before the
     * first request is sent.
     */
    public static ContentPublicSubmitFragment2 newInstance(long level) {
        ContentPublicSubmitFragment2 fragment = new ContentPublicSubmitFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("key", level);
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
        // The argument must be read before the fetch below, because getPubSubmitData sends level
        // as the status filter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getLong("key");
        }
        LogUtil.e("contentPublicSubmitFragment", needInitialLoad + "");
        // The first fetch starts here, before onCreateView; setLoadPage runs in IDLE state, so it
        // shows the progress overlay and asks for page 1.
        if (needInitialLoad) {
            getPubSubmitData();
            needInitialLoad = false;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are inflated first because initView wires the adapter and listeners onto them, and
        // findView looks up ll_all, the anchor later passed to every share dialog.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    /**
     * Becomes true in onActivityCreated; lazyLoad does nothing until then, so a visibility change
     * that arrives before the activity is created sends no request.
     */
    private boolean isReady;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isReady = true;
        LogUtil.e("lazy", "我走了onActivityCreated");
    }

    /**
     * Returns the list to its first-load state and brings it back if an error screen hid it; it
     * does not send a request by itself.
     */
    public void onFilterInfo() {
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();

    }

    /**
     * Acts only when showErrorLayout has hidden the list: the refresh layout comes back and the
     * state layout is hidden; otherwise nothing changes.
     */
    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the IDLE load whenever the fragment is visible and ready, so each such call shows the
     * progress overlay, resets to page 1 and replaces the adapter contents.
     */
    @Override
    protected void lazyLoad() {

        if (!isVisible || !isReady) {
            return;
        }

        //在这里实现Fragment数据的缓加载.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        setRefreshLayoutVis();
        getPubSubmitData();
        LogUtil.e("lazy", "我走了lazyLoad() ");
    }

    /**
     * Clears the cached filter values; they are not read before the next load, which reassigns
     * them from the application filter anyway.
     */
    @Override
    protected void onInvisible() {
        timeId = -1;
        topicId = -1;
        keyWords = "";
    }


    /**
     * Each branch that returns true is later closed by endLoadingMore, either from the response
     * via disLoadState or from a delayed handler message; false is returned only when nothing will
     * follow.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // Offline, the load-more state is ended after RgConstants.loadDelayTime by the
            // handler's load_error_net case, which shows the network toast and calls
            // endLoadingMore.
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else if (hasNextPage) {
            rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
            getPubSubmitData();
        } else {
            // No next page: with 6 or fewer rows the method returns false at once; with 7 or more
            // it returns true and the load_no_next message shows the no-more-data toast and ends
            // loading after the delay.
            int count = adapterContentReportPublic.getCount();
            if (count <= 6) {
                return false;
            }
            handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
        }
        return true;
    }

    // 刷新
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the pull indicator is ended immediately since no response will arrive to end
        // it; online, the REFRESHING load asks for page 1 and disLoadState ends the indicator when
        // the reply comes.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getPubSubmitData();
        }
    }

    /**
     * Ends whichever indicator belongs to the current rgRefreshStatus: the progress overlay for
     * IDLE, the footer for PULL_DOWN, the header for REFRESHING. Both the error and response paths
     * call it first, so the indicator closes whatever the outcome.
     */
    private void disLoadState() {
        switch (rgRefreshStatus) {
            case IDLE:
                disLoadProgress();
                break;
            case PULL_DOWN:
                commonRefreshLayout.endLoadingMore();
                break;
            case REFRESHING:
                commonRefreshLayout.endRefreshing();
                break;
            default:
                break;
        }
    }

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            case IDLE:
                // IDLE has no break: after showing the progress overlay it falls through into
                // REFRESHING, so a first load also resets pageNo to 1.
                showLoadProgress();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                // Advanced before the request is sent; for example, after pages 1 and 2 have
                // loaded, a load-more asks for pageNo 3.
                pageNo++;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list request from the application filter, this tab's level and pageNo, posts it
     * as JSON with the session cookie, and merges the reply according to rgRefreshStatus.
     */
    private void getPubSubmitData() {
        UserImpl user = getBaseUser();
        // Without a user the login flow starts and the method returns before setLoadPage, so
        // pageNo and every indicator stay as they were.
        if (user == null) {
            renewFLogin();
            return;
        }

        setLoadPage();

        Map<String, String> map = new HashMap<>();
        ReqFilterEntity filterEntity = RGApplication.getInstance().getPubSubmitFiterEntity();
        // No filter has been saved yet, so a new ReqFilterEntity stands in and its getters supply
        // the values read below.
        if (filterEntity == null) {
            filterEntity = new ReqFilterEntity();
        }
        keyWords = filterEntity.getKeyWords();
        // keyWords is only sent when StringUtil.isNull rejects it as empty; otherwise the key is
        // left out of the body.
        if (!StringUtil.isNull(keyWords)) {
            map.put("keyWords", keyWords);
        }
        timeId = filterEntity.getTimeId();
        // A timeId of -1 means no time filter was chosen, and the request then sends days=30; any
        // other value is sent as is.
        if (timeId != -1) {
            map.put("days", timeId + "");
        } else {
            map.put("days", 30 + "");
        }
        topicId = filterEntity.getTopicId();
        // A topicId of -1 leaves taskId out of the body entirely rather than sending -1.
        if (topicId != -1) {
            map.put("taskId", topicId + "");
        }

        // Fixed fields: degree is always 1, taskTypeId and title are sent as empty strings, and
        // status carries this tab's level, for example -1 on the default tab.
        map.put("degree", String.valueOf(1));
        map.put("status", level + "");
        map.put("taskTypeId", "");
        map.put("title", "");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        LogUtil.d(TAG, "请求对象==" + AppConfig.URL_GET_PUBLIC_SUBMIT());
        // Gson turns the map into the JSON body; the callback reads rgRefreshStatus when the reply
        // arrives, not when the request was sent.
        OkHttpUtils.postString()
                .url(AppConfig.URL_GET_REPORT_LIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "Exception=" + e.toString());
                // Any transport error, even during a load-more, ends the indicator and then
                // replaces the whole list with error type 0, because showErrorLayout clears the
                // adapter.
                disLoadState();
                showErrorLayout(0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, "舆情response==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // The payload sits under returnData; a missing key, a body that is not JSON or
                    // a null bean raises an exception that lands in the catch below.
                    ResPublicSubmitEntity bean = gson.fromJson(jsonObject.getString("returnData"), ResPublicSubmitEntity.class);
                    disLoadState();
                    List<ResPublicSubmitEntity.Result> tmps = bean.getResult();
                    // Example: if PAGE_SIZE were 20, a reply of 20 rows sets hasNextPage, 19 rows
                    // clears it, and a null list clears it as well.
                    hasNextPage = tmps != null && tmps.size() >= AppConfig.PAGE_SIZE;
                    switch (rgRefreshStatus) {
                        case IDLE:
                        // First load and refresh both clear the adapter before adding rows; an
                        // empty or missing result switches to the state layout with error type 1.
                        case REFRESHING:
                            adapterContentReportPublic.clear();
                            if (tmps == null || tmps.size() == 0) {
                                showErrorLayout(1);
                            } else {
                                adapterContentReportPublic.addAll(tmps);
                            }
                            break;
                        case PULL_DOWN:
                            // An empty load-more keeps the rows already shown and only shows the
                            // no-more-data toast.
                            if (tmps == null || tmps.size() == 0) {
                                UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                            } else {
                                adapterContentReportPublic.addAll(tmps);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Parse failures fall back to the same type 0 error layout as a network error,
                    // which also empties the list.
                    e.printStackTrace();
                    disLoadState();
                    showErrorLayout(0);
                }
            }
        });

    }


    /**
     * Hides the list, drops every loaded row and shows the state layout with the given type; the
     * reCall listener set in initView reverses this and reloads from page 1.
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

    private void initView() {
        commonStateLayout = view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = view.findViewById(R.id.common_recyclerView);

        // The fragment itself is the delegate, so pulling down reaches onRefreshing and reaching
        // the end reaches onLoadingMore.
        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapterContentReportPublic = new AdapterContentReportPublic(bfCxt);
        commonRecyclerView.setAdapter(adapterContentReportPublic);

        adapterContentReportPublic.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResPublicSubmitEntity.Result tmp = adapterContentReportPublic.getItem(position);
                String url = tmp.getUrl();
                // Rows without a usable link, either empty or the literal placeholder "无", only
                // show a toast; otherwise the row is marked as watched through RogerUtils.setWatch
                // before the web view opens with its share data.
                if (StringUtil.isNull(url) || "无".equals(url)) {
                    UiTipUtil.showToast(bfCxt, "没有链接");
                    return;
                }
                RogerUtils.setWatch(getContext(), adapterContentReportPublic, tmp.getId(), position);
                gotoWebViewActivity(getShareEntity(tmp));

            }
        });
        // Chooses the action popup for the tapped row. With checking off, every row gets the plain
        // copy/share popup. For custType 1, statuses 5, 4 and 6 open CheckReportWindow,
        // CheckReportwoWindow and CheckReporthreeWindow, and any other status the plain popup. For
        // other users, statuses 2, 1 and 3 open those same three windows, unless isYjbscheck is on
        // and the row's taskId differs from the user's customerId, which opens the yjbs window
        // instead.
        adapterContentReportPublic.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long mId) {
                // Stored in the field, not passed along, because every popup listener below reads
                // resPublicSubmitEntity when its action fires.
                resPublicSubmitEntity = adapterContentReportPublic.getItem(position);
                if (resPublicSubmitEntity != null) {
                    if (RGApplication.getInstance().isCheck()) {
                        if (getBaseUser().getCustType() == 1) {
                            if (resPublicSubmitEntity.getStatus() == 5) {
                                showCheckPopup(position, view, getBaseUser().getCustType());
                            } else if (resPublicSubmitEntity.getStatus() == 4) {
                                showCheckhegePopup(position, view, getBaseUser().getCustType());
                            } else if (resPublicSubmitEntity.getStatus() == 6) {
                                showbohuiCheckPopup(position, view, getBaseUser().getCustType());
                            } else {
                                showPopup(view);
                            }
                        } else {
                            if (resPublicSubmitEntity.getStatus() == 2) {
                                if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                    showCheckyjbsPopup(view, position, getBaseUser().getCustType());
                                } else {
                                    showCheckPopup(position, view, getBaseUser().getCustType());
                                }
                            } else if (resPublicSubmitEntity.getStatus() == 1) {
                                if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                    showCheckyjbsPopup(view, position, getBaseUser().getCustType());
                                } else {
                                    showCheckhegePopup(position, view, getBaseUser().getCustType());
                                }
                            } else if (resPublicSubmitEntity.getStatus() == 3) {
                                if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                    showCheckyjbsPopup(view, position, getBaseUser().getCustType());
                                } else {
                                    showbohuiCheckPopup(position, view, getBaseUser().getCustType());
                                }
                            } else {
                                // Any other status for a non-type-1 user opens
                                // CheckReportyjbs1Window under the same yjbs condition, otherwise
                                // the plain popup.
                                if (RGApplication.getInstance().isYjbscheck() && resPublicSubmitEntity.getTaskId() != getBaseUser().getCustomerId()) {
                                    showCheckyjbsPopup1(view, position, getBaseUser().getCustType());
                                } else {
                                    showPopup(view);
                                }
                            }
                        }
                    } else {
                        showPopup(view);
                    }
                }
            }
        });
        // Retry from the error screen: shows the list again, switches to IDLE and reloads page 1
        // with the progress overlay.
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
     * ll_all is the anchor view passed to showShareDialog by every share and report action in the
     * popups.
     */
    public void findView() {
        ll_all = view.findViewById(R.id.ll_all);
    }

    /**
     * Plain options popup: dims the background to 0.8 and restores full opacity on dismiss; only
     * copy and share do anything here, the review callbacks have empty bodies.
     */
    private void showPopup(View view) {
        backgroundAlpha(0.8f);
        popWindow = new OpPublicSubmitPopWindow(bfCxt);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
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
            public void jiaoban() {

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
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(view);

    }

    /**
     * Review popup shown in a CheckReportwoWindow. report shares and copy copies the row in
     * resPublicSubmitEntity; qualified sends toStatus 6 when custType is 1 and 3 otherwise,
     * turndown sends 4 or 1, and each closes the popup afterwards.
     */
    private void showCheckhegePopup(final int position, View view, int custType) {
        backgroundAlpha(0.8f);

        final CheckReportwoWindow checkPopWindow = new CheckReportwoWindow(bfCxt);

        checkPopWindow.setOnCheckReportListener(new CkReportListener() {
            @Override
            public void report() {

                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);

            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));

            }

            @Override
            public void qualified() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "6", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();

            }

            @Override
            public void turndown() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "4", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "1", position);
                }
                checkPopWindow.dismiss();

            }

        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }

    /**
     * Same four actions and status codes as showCheckhegePopup, shown in a CheckReporthreeWindow;
     * custType is the value captured when the popup was opened.
     */
    private void showbohuiCheckPopup(final int position, View view, int custType) {
        backgroundAlpha(0.8f);

        final CheckReporthreeWindow checkPopWindow = new CheckReporthreeWindow(bfCxt);

        checkPopWindow.setOnCheckReportListener(new CkReportListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));

            }

            @Override
            public void qualified() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "6", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();
            }

            @Override
            public void turndown() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "4", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }

        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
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
     * Receives the delayed messages posted by onLoadingMore; each case shows its toast and ends
     * the load-more footer. The no-argument Handler is bound to the looper of the thread that
     * creates the fragment.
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

    /**
     * Maps a row to share data: title from signContent, content from summary with null or empty
     * turned into "", and the url passed through unchanged.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {
        ShareEntity tmp = new ShareEntity();
        String summary = entity.getSummary();
        if (StringUtil.isNull(summary)) {
            summary = "";
        }
        tmp.setContent(summary);
        tmp.setTitle(entity.getSignContent());
        tmp.setUrl(entity.getUrl());
        return tmp;
    }

    /**
     * Same four actions and status codes as showCheckhegePopup, shown in a CheckReportWindow; for
     * example, qualified from a custType 2 user sends toStatus 3.
     */
    private void showCheckPopup(final int position, View view, int custType) {
        backgroundAlpha(0.8f);

        final CheckReportWindow checkPopWindow = new CheckReportWindow(bfCxt);

        checkPopWindow.setOnCheckReportListener(new CkReportListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));

            }

            @Override
            public void qualified() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "6", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();
            }

            @Override
            public void turndown() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "4", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }

        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }

    /**
     * Adds a fifth action, yjbs, to the review actions; it sends toStatus 999 whatever the
     * custType, and on the default tab updateReportList records the row locally as status 5.
     */
    private void showCheckyjbsPopup(View view, final int position, int custType) {
        backgroundAlpha(0.8f);

        final CheckReportyjbsWindow checkPopWindow = new CheckReportyjbsWindow(bfCxt);

        checkPopWindow.setOnCheckReportListener(new CkReportyjbsListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void qualified() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "6", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();
            }

            @Override
            public void turndown() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "4", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }

            @Override
            public void yjbs() {
                updateReportList(resPublicSubmitEntity, "999", position);
                checkPopWindow.dismiss();
            }

        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }

    /**
     * Same five actions and codes as showCheckyjbsPopup but in a CheckReportyjbs1Window, opened
     * for rows whose status is outside 1, 2 and 3.
     */
    private void showCheckyjbsPopup1(View view, final int position, int custType) {
        backgroundAlpha(0.8f);

        final CheckReportyjbs1Window checkPopWindow = new CheckReportyjbs1Window(bfCxt);

        checkPopWindow.setOnCheckReportListener(new CkReportyjbsListener() {
            @Override
            public void report() {
                checkPopWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity), ll_all);
            }

            @Override
            public void copy() {
                checkPopWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));

            }

            @Override
            public void qualified() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "6", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "3", position);
                }
                checkPopWindow.dismiss();
            }

            @Override
            public void turndown() {
                if (custType == 1) {
                    updateReportList(resPublicSubmitEntity, "4", position);
                } else {
                    updateReportList(resPublicSubmitEntity, "1", position);

                }
                checkPopWindow.dismiss();
            }

            @Override
            public void yjbs() {
                updateReportList(resPublicSubmitEntity, "999", position);
                checkPopWindow.dismiss();
            }

        });

        checkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        checkPopWindow.showPopupWindow(view);
    }

    /**
     * Sends a status change as a GET with userId, id, toStatus and customerId taken from
     * getUser_2, shows the server's msg as a toast, and on flag true updates the adapter row at
     * position. The parameter shadows the field, so only the row passed in is changed.
     */
    private void updateReportList(ResPublicSubmitEntity.Result resPublicSubmitEntity, final String status, final int position) {
        showLoadProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", RGApplication.getInstance().getUser_2().getUserId() + "");
        map.put("id", resPublicSubmitEntity.getId() + "");
        map.put("toStatus", status);
        map.put("customerId", RGApplication.getInstance().getUser_2().getCustomerId() + "");
        LogUtil.d("updateReportList", "updateReportList response==" + AppConfig.UPDATE_REPORT_LIST() + map.toString());
        OkHttpUtils.get().url(AppConfig.UPDATE_REPORT_LIST()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("updateReportList", "异常==" + e.getMessage());
                // On a network failure only the progress overlay closes; the row keeps its old
                // status and no toast is shown.
                disLoadProgress();

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("updateReportList", "updateReportList response==" + response);
                disLoadProgress();
                // Parsing stops at the first missing key: msg stays empty and flag false unless
                // they were read, so a bad body shows an empty toast and leaves the list alone.
                String msg = "";
                boolean flag = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    msg = jsonObject.getString("msg");
                    flag = jsonObject.getBoolean("flag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if (flag) {
                    // On the default tab (level -1) the row stays and is redrawn with its new
                    // status: 6 and 3 remove and re-insert the row at the same position, 4 and 1
                    // only refresh it, and 999 is stored as status 5 and refreshed.
                    if (level == -1) {
                        if (getBaseUser().getCustType() == 1) {
                            if (status.equals("6")) {
                                resPublicSubmitEntity.setStatus(6);
                                adapterContentReportPublic.removeItem(position);
                                adapterContentReportPublic.addItem(position, resPublicSubmitEntity);
                            } else if (status.equals("4")) {
                                resPublicSubmitEntity.setStatus(4);
                                adapterContentReportPublic.updateItem(position);
                            }
                        } else {
                            if (status.equals("3")) {
                                resPublicSubmitEntity.setStatus(3);
                                adapterContentReportPublic.removeItem(position);
                                adapterContentReportPublic.addItem(position, resPublicSubmitEntity);
                            } else if (status.equals("1")) {
                                resPublicSubmitEntity.setStatus(1);
                                adapterContentReportPublic.updateItem(position);

                            } else if (status.equals("999")) {
                                resPublicSubmitEntity.setStatus(5);
                                adapterContentReportPublic.updateItem(position);
                            }
                        }
                    } else {//其余状态，移除
                        // Other tabs were loaded with status equal to level, so a row whose status
                        // just changed no longer belongs in the list and is removed at its
                        // position.
                        adapterContentReportPublic.removeItem(position);
                    }
                }
            }
        });
    }
}
