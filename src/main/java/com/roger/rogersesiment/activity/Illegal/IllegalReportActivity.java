/*
 * Shows illegal-content reports as a paged list. getReportList posts the current page number with
 * a page size of 10 and merges the returned ReportBean items into list, which is then copied into
 * the adapter. The refresh and load-more callbacks set lodingData and pageNo, then post a delayed
 * message to baseHandler, which closes the indicator and calls getReportList again. onResponse
 * reads lodingData to decide between replacing and appending rows. Tapping a row opens the detail
 * screen with that report's id, a cancelled return from it reloads the list, and the originlink
 * header opens the new-report form.
 */
package com.roger.rogersesiment.activity.Illegal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh delegate and click listener, so the refresh layout and the header views
 * call straight back into this activity.
 */
public class IllegalReportActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate ,View.OnClickListener{

    private RecyclerView commonRecyclerView;

    public final String TAG = "IllegalReportActivity";

    private RelativeLayout originlink;
    private BGARefreshLayout commonRefreshLayout;
    /**
     * Page sent to the server: starts at 1, is reset to 1 by a refresh, and moves past 1 only
     * through onLoadingMore and successful appends in onResponse.
     */
    private int pageNo = 1;

    public static final int PULL_DOWN = 1;//下拉

    /**
     * Mode of the pending request: 0 until the first gesture, then RefreshState.REFRESHING or
     * RefreshState.PULL_DOWN; onResponse branches on it.
     */
    public int lodingData;
    private ReportListAdapter adapter;
    /**
     * Holds every loaded row in display order; the adapter is refilled from it after each
     * response, so positions here match the adapter positions passed to the item click.
     */
    private List<ReportBean> list = new ArrayList<ReportBean>();
    HashMap<String, Integer> map;
    private ImageView back_title_back_img;
    private RelativeLayout back_title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_report);
        initView();
    }

    private void initView() {
        commonRefreshLayout = (BGARefreshLayout) findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) findViewById(R.id.common_recyclerView);
        originlink = (RelativeLayout)findViewById(R.id.originlink);

        originlink.setOnClickListener(this);
        //返回按钮
        back_title_back = (RelativeLayout)findViewById(R.id.back_title_back);
        back_title_back.setOnClickListener(this);

        // lodingData is still 0 here, so the response for this first request takes the replacing
        // branch in onResponse.
        try {
            getReportList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new ReportListAdapter(IllegalReportActivity.this);
        setRefreshLodingMore(this, this, commonRefreshLayout, commonRecyclerView, adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Intent intent = new Intent(IllegalReportActivity.this, ReportDetailsActivity.class);
                // Looks the id up in list, whose order matches the adapter because onResponse
                // rebuilds the adapter from list.
                intent.putExtra("reportId",list.get(position).getId());
                // Started for a result so that onActivityResult can reload the list when the
                // detail screen returns.
                startActivityForResult(intent, 0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_title_back_img:
                finish();
                break;
            case R.id.back_title_back:
                finish();
                break;
            case R.id.originlink:
                // Opened without a result request, so coming back from the new-report form does
                // not by itself reload this list.
                Intent intent = new Intent(IllegalReportActivity.this, ReportAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getReportList() throws Exception {
        // The body is rebuilt on each call from the current pageNo, for example pageNo 2 and
        // pageSize 10 after the first load-more.
        map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        OkHttpUtils
                .postString()
                .url(AppConfig.GETREPORTLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "违法举报列表异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, "违法举报列表response==" + response);
                        try {
                            final JSONObject object = new JSONObject(response);
                            // Only returnCode "100" is handled; any other code, or a body that
                            // throws JSONException, leaves list and adapter unchanged.
                            if (object.getString("returnCode").equals("100")) {
                                final String data = object.getJSONObject("returnData").getString("result");

                                LogUtil.d(TAG, "result==" + data);
                                // The result field holds a JSON array string that fastjson turns
                                // into ReportBean objects.
                                List<ReportBean> resultBeanList = JSON.parseArray(data, ReportBean.class);
                                if (resultBeanList != null && resultBeanList.size() != 0) {
                                    commonRefreshLayout.setVisibility(View.VISIBLE);
                                    // Refresh replaces the rows, load-more appends them and
                                    // advances pageNo, and the first load (lodingData 0) falls to
                                    // the last branch and also replaces.
                                    if (lodingData == RefreshState.REFRESHING) {
                                        list.clear();
                                        list.addAll(resultBeanList);
                                    } else if (lodingData == RefreshState.PULL_DOWN) {
                                        list.addAll(resultBeanList);
                                        // Example: after a refresh pageNo is 1, onLoadingMore
                                        // raises it to 2, page 2 is appended here and pageNo
                                        // becomes 3, and the next load-more requests page 3
                                        // without changing it first.
                                        pageNo++;
                                    } else {
                                        list.clear();
                                        list.addAll(resultBeanList);
                                    }
                                    // The adapter is cleared and refilled from the whole list
                                    // rather than given only the new rows.
                                    adapter.clear();
                                    adapter.addAll(list);
                                } else if (list != null && list.size() == 0) {
                                    commonRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ProjectUtil.show(IllegalReportActivity.this, "没有更多数据了!");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts from page 1 and, through lodingData, makes onResponse replace the
        // list.
        pageNo = 1;
        lodingData = RefreshState.REFRESHING;
        // The reload is delayed 1000 ms through baseHandler, whose REFRESHING case closes the
        // indicator and sends the request.
        baseHandler.sendEmptyMessageDelayed(RefreshState.REFRESHING, 1000);
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Only the first load-more after page 1 bumps pageNo (1 becomes 2); later pages rely on
        // the increment in onResponse.
        if (pageNo == 1) {
            pageNo += pageNo;
        }
        lodingData = RefreshState.PULL_DOWN;
        // Returning true keeps the layout in its load-more state; the RELEASE_REFRESH case ends it
        // after 1000 ms, at the moment it sends the request and before the response arrives.
        baseHandler.sendEmptyMessageDelayed(RefreshState.RELEASE_REFRESH, 1000);
        return true;
    }

    /**
     * Registers the delegate, installs a normal refresh header whose true flag turns on the
     * load-more footer, and gives the list a vertical LinearLayoutManager and the adapter.
     */
    public void setRefreshLodingMore(Context context,
                                     BGARefreshLayout.BGARefreshLayoutDelegate refreshLayoutDelegate, BGARefreshLayout commonRefreshLayout,
                                     RecyclerView commonRecyclerView, BaseRecyclerAdapter taskManagerAdapter) {
        this.commonRefreshLayout = commonRefreshLayout;
        commonRefreshLayout.setDelegate(refreshLayoutDelegate);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commonRecyclerView.setAdapter(taskManagerAdapter);
    }

    /**
     * Created while the activity is built on the main thread, so the delayed messages are handled
     * there and may touch views.
     */
    public Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Posted by onLoadingMore.
                case RefreshState.RELEASE_REFRESH:
                    IllegalReportActivity.this.commonRefreshLayout.endLoadingMore();
                    try {
                        getReportList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Posted by onRefreshing.
                case RefreshState.REFRESHING:
                    IllegalReportActivity.this.commonRefreshLayout.endRefreshing();
                    try {
                        getReportList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An activity finished without setResult returns RESULT_CANCELED, which reloads with the
        // current pageNo and lodingData; RESULT_OK leaves the list as it is.
        switch (resultCode) {
            case RESULT_OK:
                break;
            case RESULT_CANCELED:
                try {
                    getReportList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
