/*
 * Runs the order-notice list inside a fragment of the home screen and does its own paging. getData
 * posts the user id, type, page number and page size, parses the reply into a PageNew page, and
 * then either replaces or appends the adapter's rows. rgRefreshStatus is set by whichever method
 * calls getData. It decides the page number in setLoadPage, the indicator stopped in disLoadState,
 * and whether rows are replaced. BGARefreshLayout calls onRefreshing for pull-to-refresh and
 * onLoadingMore at the list's end. onResume loads when the last attempt had no network and the
 * fragment is visible. Errors swap the list for a StateLayout whose retry starts again at page
 * one.
 */
package com.roger.rogersesiment.activity.mine.ordernotify;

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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.util.MD5Utils;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.aes.BackAES;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderNotifyFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "消息通知";
    private View view;
    private StateLayout stateLayout;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    /**
     * Mode of the current request: IDLE is a first or retried load that uses showLoadProgress,
     * REFRESHING is pull-to-refresh, and PULL_DOWN loads the next page.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    private AdapterOrderNotify adapter;
    /**
     * Starts true, so the first onResume loads. getData sets it to false once a network is present
     * and back to true when the network is missing, so resuming after the settings screen tries
     * again.
     */
    private boolean isGoToNetSetting = true;
    /**
     * Copied from every reply before the success flag is checked. onLoadingMore uses it to decide
     * whether to fetch another page.
     */
    private boolean hasNextPage;
    /**
     * One-based page index. setLoadPage resets it to 1 for IDLE and REFRESHING and adds one for
     * PULL_DOWN.
     */
    private int pageNo;
    /**
     * Mirrors onHiddenChanged, so onResume skips loading while the fragment is hidden.
     */
    private boolean isHidden;


    /**
     * Messages come from onLoadingMore with a delay of RgConstants.loadDelayTime. The loading-more
     * footer therefore stays shown until the message arrives, and each message also shows a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.load_error_net:
                    //停止刷新数据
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
    private List<ResOrderNotifyEntity> lists = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_msg_notify, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ii(TAG, "onActivityCreated");
    }

    @Override
    protected void lazyLoad() {
        LogUtil.d(TAG, "=====lazyLoad========");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        isHidden = hidden;
    }

    private void initView() {
        LogUtil.i(TAG, "initView");
        // The title's user icon opens the drawer of the host HomePageAPPActivity. The cast throws
        // if the fragment sits in any other activity.
        view.findViewById(R.id.msg_notify_title_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomePageAPPActivity) getActivity()).openDrawerFromStart();
            }
        });
        stateLayout = (StateLayout) view.findViewById(R.id.msg_notify_stateLayout);
        commonRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.msg_notify_refreshLayout);
        commonRecyclerView = (RecyclerView) view.findViewById(R.id.msg_notify_recyclerView);
        commonRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(bfCxt, true);
        commonRefreshLayout.setRefreshViewHolder(viewHolder);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(bfCxt));
        adapter = new AdapterOrderNotify(bfCxt);
        commonRecyclerView.setAdapter(adapter);
        // Tapping a row opens the notice page in a web view, titled with the notice title and with
        // empty content.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                ResOrderNotifyEntity tmp = adapter.getItem(position);
                if(tmp != null){
                    long id = tmp.getId();
                    long userId = getBaseUser().getUserId();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String currentDate = formatter.format(curDate);

                    String mckToken = BackAES.encrypt("id=" + id + "&receiverId=" + userId + new StringBuilder().append("&ckRd=").append(currentDate).toString());
                    Log.i(TAG, "加密后的数据===" + mckToken);
                    String xmlUTF8 = "";
                    try {
                        String xmString = new String(mckToken.getBytes("UTF-8"));
                        xmlUTF8 = URLEncoder.encode(xmString, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();

                    }
                    LogUtil.i(TAG, "转码后的数据===" + xmlUTF8);
                    ShareEntity shareEntity = new ShareEntity();
                    // The notice page's address, as OrderNotifyActivity opens it.
                    shareEntity.setUrl(AppConfig.TEST_URL + "client/notice/view?id=" + id + "&openId=" + MD5Utils.encode(getBaseUser().getUserId() + getBaseUser().getUserLoginName()));
                    shareEntity.setTitle(tmp.getTitle());
                    shareEntity.setContent("");
                    gotoWebViewActivity(shareEntity);
                }
            }
        });
        // Retry from the error view: it shows the list again and resets the mode to IDLE, so
        // setLoadPage restarts at page 1 with the progress indicator.
        stateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                stateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                getData();
            }
        });
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a network the footer still opens, and load_error_net closes it after the delay.
        if(!NetUtil.hasNetConnect(bfCxt)){
            //网络连接失败
            UiTipUtil.showToast(bfCxt,R.string.check_phone_net);
            handler.sendEmptyMessageDelayed(RgConstants.load_error_net, RgConstants.loadDelayTime);
        }else {
            LogUtil.i(TAG, "hasNextPage==" + hasNextPage);
            if(!hasNextPage){
                //没有下一页
                if(adapter.getCount() > 6){
                    handler.sendEmptyMessageDelayed(RgConstants.load_no_next, RgConstants.loadDelayTime);
                }else {
                    return false;
                }
            }else {
                // PULL_DOWN makes setLoadPage advance pageNo and makes the reply append rows
                // instead of replacing them.
                rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
                getData();
            }
        }
        return true;
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        LogUtil.ii(TAG, "onRefreshing");
        if (!NetUtil.hasNetConnect(bfCxt)) {
            //网络连接失败
            UiTipUtil.showToast(bfCxt, R.string.check_phone_net);
            // Without a network the refresh header closes at once and no request is sent.
            refreshLayout.endRefreshing();
        } else {
            rgRefreshStatus = RgRefreshStatus.REFRESHING;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.ii(TAG, "onResume isHidden==" + isHidden);
        LogUtil.i(TAG, "isGoToNetSetting==" + isGoToNetSetting);
        // Loading on resume happens only on first start or after an attempt that had no network,
        // and only while the fragment is not hidden. Otherwise the rows from the last load stay.
        if (isGoToNetSetting && !isHidden) {
            getData();
        }
    }

    private void getData() {
        //判断网络
        if (!NetUtil.hasNetConnect(bfCxt)) {
            //网络连接失败
            isGoToNetSetting = true;
            gotoSetting();
        } else {
            isGoToNetSetting = false;
            UserImpl user = getBaseUser();
            // With no logged-in user the login flow starts and no request is sent.
            if (user == null) {
                //没有用户登录
                renewFLogin();
                return;
            }
            // setLoadPage must run before the map is built, because it fixes the pageNo sent with
            // this request.
            setLoadPage();
            Map<String, String> map = new HashMap<>();
            map.put("usid", String.valueOf(user.getUserId()));
            map.put("type", "1");
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));

            PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.URL_GET_ORDER_MSG());
            builder.paramsNoEncrypt(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.i(TAG, "Exception==" + e.toString());
                    disLoadState();
                    // A failed request shows error type 0 and clears the rows, whatever the
                    // current mode is.
                    showErrorLayout(0);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.i(TAG, "response==" + response);

                    Gson gson = new Gson();
                    Type type = new TypeToken<PageNew<List<ResOrderNotifyEntity>>>() {
                    }.getType();
                    PageNew<List<ResOrderNotifyEntity>> bean = gson.fromJson(response, type);
                    // hasNextPage is taken before the flag check, so a reply with a false flag
                    // still updates it.
                    hasNextPage = bean.isHasNextPage();
                    LogUtil.d(TAG, "hasNextPage==" + hasNextPage);
                    // The indicator for the current mode is stopped before the rows change.
                    disLoadState();
                    if (bean.isFlag()) {
                        List<ResOrderNotifyEntity> tmps = null;
                        tmps = bean.getResult();

                        // IDLE and REFRESHING replace the rows and show error type 1 when the page
                        // is empty. PULL_DOWN appends, and an empty next page only shows a toast
                        // while keeping the rows already loaded.
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                adapter.clear();
                                if (tmps != null && tmps.size() != 0) {
                                    adapter.addAll(tmps);
                                } else {
                                    showErrorLayout(1);
                                }

                                break;
                            case PULL_DOWN:
                                if (tmps != null && tmps.size() != 0) {
                                    adapter.addAll(tmps);
                                } else {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                }

                                break;
                        }
                    } else {
                        // A reply whose flag is false shows error type 1.
                        showErrorLayout(1);
                    }
                }
            });
        }
    }

    /**
     * Hides the list, empties the adapter and shows StateLayout with errType. Callers pass 0 for a
     * failed request and 1 for an empty or unsuccessful reply. The retry in initView brings the
     * list back.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapter.clear();
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showError(errType);
    }

    /**
     * Closes only the indicator that belongs to the current mode: the progress view, the refresh
     * header or the loading-more footer.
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
        // IDLE falls through into REFRESHING with no break, so it both shows progress and resets
        // pageNo to 1. For example, after page 1 and two load-mores pageNo is 3, and a
        // pull-to-refresh sets it back to 1.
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

}
