/*
 * Shows a paged, pull-to-refresh list of monitored items for one real-time topic, switching
 * between a news list and a weibo list (sourceType "4") according to a filter. Every load goes
 * through setLoadPage, getTopicData and disLoadState, which share rgRefreshStatus and pageNo: IDLE
 * and REFRESHING fetch page 1 and replace the rows, while PULL_DOWN fetches the next page and
 * appends. The first load waits until the fragment is both visible and past onActivityCreated, and
 * onFilterInfo sets the date range, keywords and list type before reloading. Row taps record read
 * ids in an app cache and open the item, and the row menu reports, copies, shares, deletes or
 * follows the item it was opened for, with delete results returning through handler to remove that
 * item.
 */
package com.roger.rogersesiment.activity.jitmonitor;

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
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNews;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitmonitorContentNewsRoot;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelWeiboEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqFollowCollectNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqFollowCollectWeiboEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicWeiBoEntity;
import com.roger.rogersesiment.activity.jitmonitor.op.DelNewsNetReq;
import com.roger.rogersesiment.activity.jitmonitor.op.DelNewsNetReq1;
import com.roger.rogersesiment.activity.jitmonitor.op.DelWeiboNetReq;
import com.roger.rogersesiment.activity.jitmonitor.op.FollowCollectNewsReq;
import com.roger.rogersesiment.activity.jitmonitor.op.FollowCollectWeiboReq;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews1;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentWeibo;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentWeibo1;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitNewsPopWindow;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitWeiboPopWindow;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.listener.OnMoreListenter;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.mrsun.util.TimeUtil;
import com.roger.rogersesiment.view.StateLayout;
import com.roger.rogersesiment.view.TipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the refresh layout's delegate in initView, so pull-down calls onRefreshing and
 * pull-up calls onLoadingMore.
 */
public class ContentJitMonitorFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "内容实时监测";

    private View view;
    private StateLayout commonStateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;

    /**
     * Topic passed in through newInstance; only its id is read, into jitTopicId, which the list,
     * delete and more-page requests send.
     */
    private ResJitTopicEntity reqBean;
    /**
     * Items whose row menu was opened last, one per row type: newsEntity for adapterNews,
     * newsEntityData for adapterNews1, weiBoEntityData for adapterWeibo1 and weiBoEntity for
     * adapterWeibo. Menu actions and the handler's delete cases read them, so each is set before
     * its popup shows.
     */
    private ResJitTopicNewsEntity newsEntity;
    private ResJitTopicNewsEntity1.Data newsEntityData;

    private ResJitTopicNewsEntity1.Data weiBoEntityData;
    /**
     * Item whose more page was opened last; onActivityResult lowers its total by the count deleted
     * there.
     */
    private ResJitTopicNewsEntity1.Data bean;

    /**
     * Adapters for ResJitTopicNewsEntity and ResJitTopicWeiBoEntity rows; their click, menu and
     * error paths use the older request types and share builders.
     */
    private AdapterContentNews adapterNews;
    private AdapterContentWeibo adapterWeibo;

    /**
     * Adapters for ResJitTopicNewsEntity1.Data rows, filled by getTopicData; isNews says which of
     * the two the RecyclerView should show, and adapterNews1 is attached first.
     */
    private AdapterContentNews1 adapterNews1;
    private AdapterContentWeibo1 adapterWeibo1;

    private OpJitNewsPopWindow newsOpPopWindow;
    private OpJitWeiboPopWindow weiboOpPopWindow;
    private ResJitTopicWeiBoEntity weiBoEntity;

    private long jitTopicId;//实时专题id
    /**
     * Page to request next; setLoadPage resets it to 1 or increments it before getTopicData puts
     * it in the request.
     */
    private int pageNo = 1;

    private int typeId = -1;

    /**
     * Recomputed from the size of each page received; onLoadingMore asks for another page only
     * while it is true.
     */
    private boolean hasNextPage;
    /**
     * Records which indicator the current load opened and whether its result replaces or appends;
     * disLoadState and getTopicData's response both read it.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;

    /**
     * True while the news list is meant to be shown; onInvisible and onFilterInfo change it
     * together with the attached adapter, and it routes refreshes, load-more, retries and news
     * delete results.
     */
    private boolean isNews = true;

    /**
     * Last keywords per list type, kept so refresh, load-more and retry repeat the filtered query;
     * getTopicData adds them only when StringUtil.isNull does not reject them.
     */
    private String newsKeyWords, weiboKeyWords;

    /**
     * Filter period from ReqFilterEntity, with -1 meaning none chosen; onFilterInfo turns it into
     * timeStart and timeEnd.
     */
    private long timeId = -1;
    /*查询结束时间 yyyy-MM-dd HH:mm:ss */
    String timeEnd = "";
    /*查询开始时间 yyyy-MM-dd HH:mm:ss */
    String timeStart = "";
    /**
     * Set in onActivityCreated, after onCreateView has run initView; lazyLoad refuses to load
     * before that, when the adapters do not yet exist.
     */
    private boolean isReady;
    /**
     * Comma-joined ids read from the app cache under "ReadyorNo" on each row tap.
     */
    private String alreadyRead;
    /**
     * Anchor view for showShareDialog, looked up in findView.
     */
    private LinearLayout ll_all;

    /**
     * The topic travels as a serializable argument so it is kept when the fragment is re-created,
     * and onCreate reads it back under the same "key_bean" key.
     */
    public static ContentJitMonitorFragment newInstance(ResJitTopicEntity bean) {
        ContentJitMonitorFragment fragment = new ContentJitMonitorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", bean);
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
        LogUtil.e(TAG, "onCreate");
        // Without arguments reqBean stays null and jitTopicId stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            reqBean = (ResJitTopicEntity) bundle.getSerializable("key_bean");
            jitTopicId = reqBean.getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored first because initView and findView both look up children on
        // it.
        view = inflater.inflate(R.layout.lay_common_recycler, container, false);
        initView();
        findView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marks the view ready and tries the first load; lazyLoad itself skips it while isVisible
        // is false.
        super.onActivityCreated(savedInstanceState);
        isReady = true;
        lazyLoad();
    }

    @Override
    protected void onInvisible() {
        // When hidden, the fragment goes back to the news list: the news adapter is reattached if
        // the weibo one was shown, and both keywords and timeId are cleared.
        if (!isNews) {
            isNews = true;
            commonRecyclerView.setAdapter(adapterNews1);
        }
        newsKeyWords = "";
        weiboKeyWords = "";
        timeId = -1;
    }


    @Override
    protected void lazyLoad() {
        if (isVisible && isReady) {

            // A visible first load always starts as IDLE on the news list, so setLoadPage shows
            // progress and asks for page 1.
            rgRefreshStatus = RgRefreshStatus.IDLE;
            isNews = true;
            getTopicNewsData();
        }
    }

    /**
     * 筛选
     *
     * @param entity
     */
    public void onFilterInfo(ReqFilterEntity entity) {
        // A filter always reloads from page 1 with the progress indicator, and brings the list
        // back if an error state had hidden it.
        rgRefreshStatus = RgRefreshStatus.IDLE;
        LogUtil.e("frist", TAG + "我走了onFilterInfo");
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
        timeId = entity.getTimeId();
        // The end is now for every preset and the start depends on timeId. Example: timeId 7 gives
        // start TimeUtil.getYestoday(7) and end TimeUtil.getToday(); any other value than 0, 1, 7
        // or 30, including -1, empties both, so getTopicData sends no date bounds.
        timeEnd = TimeUtil.getToday();
        if (timeId == 0) {
            timeStart = TimeUtil.getTodayDate() + " 00:00:00";
        } else if (timeId == 1) {
            timeStart = TimeUtil.getYestoday(1);
        } else if (timeId == 7) {
            timeStart = TimeUtil.getYestoday(7);
        } else if (timeId == 30) {
            timeStart = TimeUtil.getYestoday(30);
        } else {
            timeStart = "";
            timeEnd = "";
        }

        Log.e("test", "timeId" + timeId + "");
        Log.e("test", "timeStart" + timeStart);
        Log.e("test", "timeEnd" + timeEnd);


        // mediaId 0 selects the news list and any other value the weibo list; keywords are stored
        // only for the chosen list, and the adapter is swapped only when the type changes.
        if (entity.getMediaId() == 0) {
            if (!isNews) {
                isNews = true;
                commonRecyclerView.setAdapter(adapterNews1);
            }
            newsKeyWords = entity.getKeyWords();
        } else {
            if (isNews) {
                isNews = false;
                commonRecyclerView.setAdapter(adapterWeibo1);
            }
            weiboKeyWords = entity.getKeyWords();
        }
        // Example: mediaId 3 while the news list shows swaps to adapterWeibo1, stores
        // weiboKeyWords and calls getTopicWeiBoData, which asks for page 1 with sourceType "4".
        if (isNews) {
            getTopicNewsData();
        } else {
            getTopicWeiBoData();
        }
    }


    //上拉加载
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Offline, the load-more footer stays open until the delayed load_error_net message ends
        // it.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        } else {
            LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
            // With no next page, false is returned when adapterNews1 and adapterWeibo both hold at
            // most six rows, so no footer opens; otherwise the footer opens and a delayed
            // load_no_next message closes it with a no-more-data toast.
            if (!hasNextPage) {
                if (adapterNews1.getCount() <= 6
                        && adapterWeibo.getCount() <= 6)
                    return false;
                handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
            } else {
                // PULL_DOWN makes setLoadPage increment pageNo and makes the response append
                // rather than replace.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                if (isNews) {
                    getTopicNewsData();
                } else {
                    getTopicWeiBoData();
                }
            }
        }

        // Returning true tells the layout load-more has started, so endLoadingMore must follow,
        // from disLoadState or from the handler.
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the refresh ends at once with a toast; otherwise REFRESHING makes the request
        // ask for page 1 and replace the rows.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            if (isNews) {
                getTopicNewsData();
            } else {
                getTopicWeiBoData();
            }
        }
    }

    /**
     * Closes whichever indicator setLoadPage opened for the current status; getTopicData's
     * callbacks call it on error, on the 20011 code and before the rows change, including when the
     * result is empty.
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

    /**
     * IDLE shows the progress view and falls through to REFRESHING, so both start at page 1, while
     * PULL_DOWN moves to the next page. Example: after pages 1 and 2, a pull-up sets pageNo 3 and
     * a refresh sets it back to 1. It must run before getTopicData builds its request map.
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
        }
    }


    //新闻
    private void getTopicNewsData() {

        // News items are requested with an empty sourceType and the news keywords.
        setLoadPage();
        getTopicData(adapterNews1, newsKeyWords, "");
    }

    /**
     * One page of the topic's items (monitor/list, as JitMonitorActivity asks for them) into the
     * list's adapter: IDLE and REFRESHING replace it, PULL_DOWN appends.
     */
    private void getTopicData(final BaseRecyclerAdapter<ResJitTopicNewsEntity1.Data> adapter, String keyWords, String sourceType) {
        // The map becomes the JSON body; keyWordsType 3, isAgg 1 and an empty trash are fixed
        // here, while startDate, endDate and keyWords are added only when set.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        map.put("subjectId", String.valueOf(jitTopicId));
        map.put("keyWordsType", String.valueOf(3));
        map.put("isAgg", "1");
        if (!StringUtil.isNull(timeStart))
            map.put("startDate", timeStart);
        if (!StringUtil.isNull(timeEnd))
            map.put("endDate", timeEnd);
        if (!StringUtil.isNull(keyWords))
            map.put("keyWords", keyWords);
        map.put("trash", "");
        map.put("sourceType", sourceType);
        // The stored session from RGApplication goes out as the cookie header of the JSON POST.
        OkHttpUtils.postString()
                .url(AppConfig.JITMONITOR_LIST())
                .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadState();
                UiTipUtil.showToast(bfCxt, R.string.server_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // returnCode 20011 ends the load with an exception dialog and leaves the rows
                    // unchanged.
                    if (jsonObject.getString("returnCode").equals("20011")) {
                        UiTipUtil.showExceptionDialog(getActivity());
                        disLoadState();
                        return;
                    }
                    // returnData is read as text and parsed again with Gson into the root object;
                    // the indicator is closed before the result is checked.
                    JitmonitorContentNewsRoot root = new Gson().fromJson(jsonObject.getString("returnData"), JitmonitorContentNewsRoot.class);
                    disLoadState();
                    // A missing root or result leaves the rows and hasNextPage as they were, even
                    // on a refresh.
                    if (root == null || root.getResult() == null) {
                        return;
                    }
                    List<ResJitTopicNewsEntity1.Data> listData = new ArrayList<>();
                    // Each server item is copied field by field into the adapter's Data type;
                    // fields not copied keep the values of a new Data.
                    for (JitmonitorContentNews jit : root.getResult()) {
                        ResJitTopicNewsEntity1.Data data = new ResJitTopicNewsEntity1.Data();
                        data.setId(jit.getId());
                        data.setTotal(jit.getTotal());
                        data.setAuthor(jit.getAuthor());
                        data.setContent(jit.getContent());
                        data.setPageTime(jit.getPageTime());
                        data.setTitle(jit.getTitle());
                        data.setUrl(jit.getUrl());
                        data.setWebsiteName(jit.getWebsiteName());
                        listData.add(data);
                    }
                    // Only a full page means that more may follow.
                    hasNextPage = listData.size() == AppConfig.PAGE_SIZE;
                    // Example: a pull-up that returns zero items appends nothing and clears
                    // hasNextPage, so the next pull-up reports no more data, while a refresh that
                    // returns zero items empties the list.
                    if (rgRefreshStatus != RgRefreshStatus.PULL_DOWN) {
                        adapter.clear();
                    }
                    adapter.addAll(listData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the list with the state layout's error view and drops the old rows; the retry
     * callback set in initView shows the list again and reloads.
     */
    private void showNewsErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapterNews.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    //微博
    private void showWeiboErrorLayout(int errType) {
        // Same swap as showNewsErrorLayout, clearing the weibo rows instead.
        commonRefreshLayout.setVisibility(View.GONE);
        adapterWeibo.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    /**
     * Weibo items come from the same list endpoint, told apart by sourceType "4" and filtered by
     * their own keywords.
     */
    private void getTopicWeiBoData() {
        setLoadPage();
        getTopicData(adapterWeibo1, weiboKeyWords, "4");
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
        // The inflated layout must contain these three ids; the refresh layout then reports its
        // gestures to this fragment.
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.common_recyclerView);

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        //设置布局管理器
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        // The four adapters exist before any load, and adapterNews1 is attached to match isNews
        // starting true.
        adapterNews = new AdapterContentNews(bfCxt);
        adapterWeibo = new AdapterContentWeibo(bfCxt);
        adapterNews1 = new AdapterContentNews1(bfCxt);
        adapterWeibo1 = new AdapterContentWeibo1(bfCxt);
        //设置适配器
        commonRecyclerView.setAdapter(adapterNews1);

        //item 点击事件
        adapterNews1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResJitTopicNewsEntity1.Data tmp = adapterNews1.getItem(position);
                // Read ids are kept as one string in the app cache; on the first tap of an item
                // ",id" is appended and the row is rebound, then the item opens in the web view
                // through its share payload.
                alreadyRead = MrsunAppCacheUtils.get(getContext()).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                if (!alreadyRead.contains("" + tmp.getId())) {
                    MrsunAppCacheUtils.get(getContext()).put("ReadyorNo", alreadyRead + "," + tmp.getId());

                    adapterNews1.notifyItemChanged(position);

                }
                gotoWebViewActivity(getNewsShareEntity(tmp));
            }
        });

        //启动弹框
        adapterNews1.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // The tapped row's item is kept before the menu opens; menu actions and a later
                // delete result use it.
                newsEntityData = adapterNews1.getItem(position);
                showNewsPopup1(view);
            }
        });
        adapterNews1.setOnMoreListenter(new OnMoreListenter() {
            @Override
            public void onLoadMore(ResJitTopicNewsEntity1.Data bean_, int pos) {
                // bean and position are kept so onActivityResult can update this row's total;
                // request code 0 and sourceType "0" mark a news item for the more page.
                bean = bean_;
                position = pos;
                Intent intent = new Intent();
                intent.setClass(bfCxt, ContentJitMonitorMoreActivity.class);
                intent.putExtra("resdata", bean_);
                intent.putExtra("jitTopicId", jitTopicId + "");
                intent.putExtra("sourceType", "0");
                startActivityForResult(intent, 0);
            }
        });


        //微博适配器
        adapterWeibo1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResJitTopicNewsEntity1.Data tmp = adapterWeibo1.getItem(position);
                alreadyRead = MrsunAppCacheUtils.get(getContext()).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                if (!alreadyRead.contains("" + tmp.getId())) {
                    MrsunAppCacheUtils.get(getContext()).put("ReadyorNo", alreadyRead + "," + tmp.getId());

                    adapterWeibo1.notifyItemChanged(position);

                }
                gotoWebViewActivity(getWeiboShareEntity1(tmp));
            }
        });
        //启动弹框
        adapterWeibo1.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                weiBoEntityData = adapterWeibo1.getItem(position);
                showWeiboPopup1(view);
            }
        });
        adapterWeibo1.setOnMoreListenter(new OnMoreListenter() {
            @Override
            public void onLoadMore(ResJitTopicNewsEntity1.Data bean_, int pos) {
                // Same as the news more page, but opens the weibo more page with sourceType "4".
                bean = bean_;
                position = pos;
                Intent intent = new Intent();
                intent.setClass(bfCxt, ContentJitMonitorMoreWeiBoActivity.class);
                intent.putExtra("resdata", bean_);
                intent.putExtra("jitTopicId", jitTopicId + "");
                intent.putExtra("sourceType", "4");
                startActivityForResult(intent, 0);
            }
        });


        //item 点击事件
        adapterNews.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Same read tracking for the older news rows, which open through the
                // ResJitTopicNewsEntity share builder.
                ResJitTopicNewsEntity tmp = adapterNews.getItem(position);
                alreadyRead = MrsunAppCacheUtils.get(getContext()).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                if (!alreadyRead.contains("" + tmp.getId())) {
                    MrsunAppCacheUtils.get(getContext()).put("ReadyorNo", alreadyRead + "," + tmp.getId());

                    adapterNews.notifyItemChanged(position);

                }
                gotoWebViewActivity(getNewsShareEntity(tmp));
            }
        });

        //启动弹框
        adapterNews.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                newsEntity = adapterNews.getItem(position);
                showNewsPopup(view);
            }
        });

        //微博适配器
        adapterWeibo.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Same read tracking for the older weibo rows, opened through getWeiboShareEntity.
                ResJitTopicWeiBoEntity tmp = adapterWeibo.getItem(position);
                alreadyRead = MrsunAppCacheUtils.get(getContext()).getAsString("ReadyorNo");
                if (alreadyRead == null) {
                    alreadyRead = "";
                }
                if (!alreadyRead.contains("" + tmp.getId())) {
                    MrsunAppCacheUtils.get(getContext()).put("ReadyorNo", alreadyRead + "," + tmp.getId());

                    adapterWeibo.notifyItemChanged(position);

                }
                gotoWebViewActivity(getWeiboShareEntity(tmp));
            }
        });
        //启动弹框
        adapterWeibo.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                weiBoEntity = adapterWeibo.getItem(position);
                showWeiboPopup(view);
            }
        });

        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                if (isNews) {
                    getTopicNewsData();
                } else {
                    getTopicWeiBoData();
                }
            }
        });
    }

    public void findView() {
        // Must run before any share dialog, which anchors on ll_all.
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
    }


    /**
     * 277 and 278 both end the load-more footer after their toast, because onLoadingMore returned
     * true and left it open. 529 removes the item that was last selected from adapterWeibo, and 785
     * removes it from whichever of adapterNews1 and adapterWeibo1 is attached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // load_error_net and load_no_next arrive delayed from onLoadingMore; the two delete
            // cases come from the delete requests that were given this handler.
            switch (msg.what) {
                case RgConstants.load_error_net://无网络
                    UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.load_no_next://没有更多数据了
                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                    commonRefreshLayout.endLoadingMore();
                    break;
                case RgConstants.del_weibo_suc:
//                    删除微博数据
                    UiTipUtil.showToast(getContext(), "删除成功");
                    // The older weibo menu's delete ends here, removing the item kept when that
                    // menu opened.
                    adapterWeibo.removeItem(weiBoEntity);
                    break;
                case RgConstants.del_news_suc:
//                    删除图文数据
                    UiTipUtil.showToast(getContext(), "删除成功");
                    // Both newer menus pass this handler to DelNewsNetReq1, so isNews picks the
                    // list, and the item removed is the one kept when its menu opened.
                    if (isNews) {
                        adapterNews1.removeItem(newsEntityData);
                    } else {
                        adapterWeibo1.removeItem(weiBoEntityData);
                    }
                    break;
            }
        }
    };


    private void showNewsPopup1(View view) {
        // Dims the window while the menu is open; the dismiss listener restores full opacity.
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpJitNewsPopWindow(bfCxt);
        //设置弹框点击事件
        newsOpPopWindow.setOnJitOpListener(new JitOpListener() {

            @Override
            public void report() {
                //上报
                newsOpPopWindow.dismiss();
                gotoReportPublicActivity(getNewsShareEntity(newsEntityData));
            }

            @Override
            public void copy() {
                //点拷贝
                newsOpPopWindow.dismiss();
                copyPublic(getNewsShareEntity(newsEntityData));
            }

            @Override
            public void share() {
                newsOpPopWindow.dismiss();
                //点分享
                showShareDialog(getNewsShareEntity(newsEntityData), ll_all);

            }

            @Override
            public void del() {
                newsOpPopWindow.dismiss();
                //点删除
                TipDialog delDialog = new TipDialog(getContext());
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms. The body names the topic as index and
                        // the item id as ids, with fixed type "bbs", all "1" and delete "1";
                        // handler is passed so the row can be removed on success.
                        ReqDelNewsEntity1 tmp = new ReqDelNewsEntity1();
                        tmp.setIndex(jitTopicId + "");
                        tmp.setType("bbs");
                        tmp.setIds(newsEntityData.getId() + "");
                        tmp.setAll("1");
                        tmp.setDelete("1");
                        DelNewsNetReq1 req = new DelNewsNetReq1(bfCxt, handler, tmp);
                        req.doPost();
                    }
                });

            }

            @Override
            public void follow() {
                //点关注
                newsOpPopWindow.dismiss();
                Toast.makeText(getActivity(), "功能暂未开放!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void snapshot() {
                newsOpPopWindow.dismiss();
                //点快照
                Toast.makeText(getActivity(), "功能暂未开放!", Toast.LENGTH_SHORT).show();
            }
        });
        //设置弹框关闭监听
        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //显示
        newsOpPopWindow.showPopupWindow(view);
    }

    /**
     * Menu for the older news rows; it reads newsEntity and uses the older delete and follow
     * requests.
     */
    private void showNewsPopup(View view) {
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpJitNewsPopWindow(bfCxt);
        //设置弹框点击事件
        newsOpPopWindow.setOnJitOpListener(new JitOpListener() {

            @Override
            public void report() {
                //上报
                newsOpPopWindow.dismiss();
                gotoReportPublicActivity(getNewsShareEntity(newsEntity));
            }

            @Override
            public void copy() {
                //点拷贝
                newsOpPopWindow.dismiss();
                copyPublic(getNewsShareEntity(newsEntity));
            }

            @Override
            public void share() {
                newsOpPopWindow.dismiss();
                //点分享
                showShareDialog(getNewsShareEntity(newsEntity), ll_all);

            }

            @Override
            public void del() {
                newsOpPopWindow.dismiss();
                //点删除
                TipDialog delDialog = new TipDialog(getContext());
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Older delete body: the topic id, type 2 and the item id as text.
                        ReqDelNewsEntity tmp = new ReqDelNewsEntity();
                        tmp.setSubjectId(jitTopicId);
                        tmp.setType(2);
                        tmp.setId(String.valueOf(newsEntity.getId()));
                        DelNewsNetReq req = new DelNewsNetReq(getContext(), handler, tmp);
                        req.doPost();
                    }
                });

            }

            @Override
            public void follow() {
                //点关注
                newsOpPopWindow.dismiss();
                // Sent without a handler, so the list does not change after a follow.
                ReqFollowCollectNewsEntity tmp = new ReqFollowCollectNewsEntity();
                tmp.setId(String.valueOf(newsEntity.getId()));
                tmp.setType(1);
                tmp.setPointType(1);
                tmp.setSource(1);
                FollowCollectNewsReq req = new FollowCollectNewsReq(getContext(), tmp);
                req.doPost();
            }

            @Override
            public void snapshot() {
                newsOpPopWindow.dismiss();
            }
        });
        //设置弹框关闭监听
        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //显示
        newsOpPopWindow.showPopupWindow(view);
    }

    //新闻分享
    private ShareEntity getNewsShareEntity(ResJitTopicNewsEntity newsEntity) {
        ShareEntity tmp = new ShareEntity();
        tmp.setTitle(newsEntity.getTitle());
        tmp.setUrl(newsEntity.getUrl());
        tmp.setPublishTime(newsEntity.getPublishTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(newsEntity.getContent()));
        return tmp;
    }

    //新闻分享
    private ShareEntity getNewsShareEntity(ResJitTopicNewsEntity1.Data newsEntity) {
        ShareEntity tmp = new ShareEntity();
        tmp.setTitle(newsEntity.getTitle());
        tmp.setUrl(newsEntity.getUrl());
        tmp.setPublishTime(newsEntity.getPageTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(newsEntity.getContent()));
        return tmp;
    }


    /**
     * Weibo payloads take the blogger name as title, while getWeiboShareEntity1 takes the author.
     */
    private ShareEntity getWeiboShareEntity(
            ResJitTopicWeiBoEntity weiBoEntity) {
        ShareEntity tmp = new ShareEntity();
        tmp.setTitle(weiBoEntity.getBlogerName());
        tmp.setUrl(weiBoEntity.getUrl());
        tmp.setPublishTime(weiBoEntity.getPublishTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(weiBoEntity.getContent()));
        return tmp;
    }

    //微博分享
    private ShareEntity getWeiboShareEntity1(
            ResJitTopicNewsEntity1.Data weiBoEntity) {
        ShareEntity tmp = new ShareEntity();
        tmp.setTitle(weiBoEntity.getAuthor());
        tmp.setUrl(weiBoEntity.getUrl());
        tmp.setPublishTime(weiBoEntity.getPageTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(weiBoEntity.getContent()));
        return tmp;
    }


    //微博弹框
    private void showWeiboPopup(View view) {
        // Menu for the older weibo rows; its delete passes handler to DelWeiboNetReq, and the
        // handler's del_weibo_suc case removes weiBoEntity from adapterWeibo.
        backgroundAlpha(0.8f);
        weiboOpPopWindow = new OpJitWeiboPopWindow(bfCxt);
        //设置弹框点击事件
        weiboOpPopWindow.setOnJitOpListener(new JitOpListener() {
            @Override
            public void report() {
                weiboOpPopWindow.dismiss();
                gotoReportPublicActivity(getWeiboShareEntity(weiBoEntity));
            }

            @Override
            public void copy() {
                weiboOpPopWindow.dismiss();
                copyPublic(getWeiboShareEntity(weiBoEntity));
            }

            @Override
            public void share() {
                weiboOpPopWindow.dismiss();
                showShareDialog(getWeiboShareEntity(weiBoEntity), ll_all);
            }

            @Override
            public void del() {
                weiboOpPopWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext());
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Body: type 2, the weibo id and the topic id.
                        ReqDelWeiboEntity tmp = new ReqDelWeiboEntity();
                        tmp.setType(2);
                        tmp.setId(weiBoEntity.getId());
                        tmp.setSubjectId(jitTopicId);

                        DelWeiboNetReq req = new DelWeiboNetReq(getContext(), handler, tmp);
                        req.doPost();
                    }
                });

            }

            @Override
            public void follow() {
                weiboOpPopWindow.dismiss();
                //点关注
                Toast.makeText(getActivity(), "功能暂未开放!", Toast.LENGTH_SHORT).show();

            }

            // Snapshot does nothing here, not even dismiss the menu.
            @Override
            public void snapshot() {

            }
        });
        //设置弹框关闭监听
        weiboOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //显示
        weiboOpPopWindow.showPopupWindow(view);
    }

    /**
     * Menu for the weibo list's Data rows; delete reuses DelNewsNetReq1 and the same body as the
     * news list, with the weibo item's id.
     */
    private void showWeiboPopup1(View view) {
        backgroundAlpha(0.8f);
        weiboOpPopWindow = new OpJitWeiboPopWindow(bfCxt);
        //设置弹框点击事件
        weiboOpPopWindow.setOnJitOpListener(new JitOpListener() {
            @Override
            public void report() {
                weiboOpPopWindow.dismiss();
                gotoReportPublicActivity(getWeiboShareEntity1(weiBoEntityData));
            }

            @Override
            public void copy() {
                weiboOpPopWindow.dismiss();
                copyPublic(getWeiboShareEntity1(weiBoEntityData));
            }

            @Override
            public void share() {
                weiboOpPopWindow.dismiss();
                showShareDialog(getWeiboShareEntity1(weiBoEntityData), ll_all);
            }

            @Override
            public void del() {
                weiboOpPopWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext());
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReqDelNewsEntity1 tmp = new ReqDelNewsEntity1();
                        tmp.setIndex(jitTopicId + "");
                        tmp.setType("bbs");
                        tmp.setIds(weiBoEntityData.getId() + "");
                        tmp.setAll("1");
                        tmp.setDelete("1");

                        DelNewsNetReq1 req = new DelNewsNetReq1(bfCxt, handler, tmp);
                        req.doPost();
                    }
                });

            }

            // Follow here does not dismiss the menu and passes a null handler, so nothing in this
            // fragment reacts to its result; it sends type 2 where the older news follow sends 1.
            @Override
            public void follow() {
                //点关注
                ReqFollowCollectWeiboEntity tmp = new ReqFollowCollectWeiboEntity();
                tmp.setId(weiBoEntityData.getId() + "");
                tmp.setType(2);
                tmp.setPointType(1);
                tmp.setSource(1);
                FollowCollectWeiboReq weiBoNetReq = new FollowCollectWeiboReq(getContext(), null, tmp);
                weiBoNetReq.doPost();
            }

            @Override
            public void snapshot() {

            }
        });
        //设置弹框关闭监听
        weiboOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //显示
        weiboOpPopWindow.showPopupWindow(view);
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
     * Row index of bean, set together with bean by the more listeners.
     */
    int position;

    //删除更多返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the more pages, and result code 1 with a delnum extra reports
        // deletions there. Example: a total of 12 and delnum 3 leave 9, and the row at position in
        // adapterNews1 is rebound.
        if (requestCode == 0 && resultCode == 1) {
            long delNum = data.getIntExtra("delnum", 0);
            long num = bean.getTotal() - delNum;
            bean.setTotal(num);
            adapterNews1.updateItem(position);
        }

    }
}
