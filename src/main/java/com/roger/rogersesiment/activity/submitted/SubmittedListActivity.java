/*
 * Shows a paged, searchable list of SubmittedBean rows fetched from the server, with
 * pull-to-refresh, load-more, an add button and a per-row action popup. getTaskPage is the single
 * fetch path: refresh, load more, search, deletion and returning from SubmittedAddActivity all set
 * pageNo, lodingData or taskName and then call it. Its response merges the page into list
 * according to those fields. list and the adapter are kept with the same contents, so a row
 * position indexes list. Refresh and load more reach the fetch through baseHandler after a
 * one-second delay.
 */
package com.roger.rogersesiment.activity.submitted;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.Illegal.ProjectUtil;
import com.roger.rogersesiment.activity.Illegal.RefreshState;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.submitted.Adapter.SubmittedListAdapter;
import com.roger.rogersesiment.activity.submitted.bean.SubmittedBean;
import com.roger.rogersesiment.activity.submitted.listener.ClickOverItemViewListener;
import com.roger.rogersesiment.activity.submitted.view.SubmittedPopWindow;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;

/**
 *   上报管理页面
 */
public class SubmittedListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate ,View.OnClickListener {

    /**
     * Set to this in onCreate before initView, which uses it for hiding the keyboard and building
     * the popup.
     */
    private Context context ;
    private BGARefreshLayout commonRefreshLayout;
    private RecyclerView commonRecyclerView;
    private SubmittedListAdapter adapter;
    /**
     * 1-based page index sent to the server; reset to 1 by refresh, search, deletion and activity
     * results, and advanced by onLoadingMore and by each non-empty load-more page.
     */
    private int pageNo = 1;
    /**
     * Rows shown so far, accumulated across pages; the adapter is cleared and refilled from it
     * after every non-empty page.
     */
    private List<SubmittedBean> list = new ArrayList<>();

    private QMUIListPopup mListOverPopup;
    private SubmittedPopWindow submittedPopWindow ;
    /**
     * Holds the getId() value of the tapped row's bean, read by the popup's share action (as
     * taskId) and by UpdateStatus (as id).
     */
    private int checkedPosition ;
    /**
     * Search text sent with every page request; empty until the user submits a search, and kept
     * for later refreshes and load-more pages.
     */
    private String taskName = "" ;
    /**
     * Chooses how onResponse merges a page: REFRESHING replaces the list, PULL_DOWN appends
     * and advances pageNo (load more; a page 1 replaces it), and any other value replaces it.
     */
    public int lodingData;
    public static final int PULL_DOWN = 1;
    /**
     * RELEASE_REFRESH comes from onLoadingMore and REFRESHING from onRefreshing, each one second later.
     * Each stops its own indicator first, then fetches with the current pageNo and lodingData.
     */
    public Handler baseHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RefreshState.RELEASE_REFRESH:
                    commonRefreshLayout.endLoadingMore();
                    try {
                        getTaskPage() ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RefreshState.REFRESHING:
                    commonRefreshLayout.endRefreshing();
                    try {
                        getTaskPage() ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
    private RelativeLayout submittedAdd ;
    private RelativeLayout back_title_back ;
    private EditText search_evWord ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_list);
        // Pans the window rather than resizing it when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);



        context = this ;
        initView() ;
    }

    private void initView() {
        commonRefreshLayout = (BGARefreshLayout) findViewById(R.id.common_refreshLayout);
        commonRecyclerView = (RecyclerView) findViewById(R.id.common_recyclerView);

        submittedAdd  = (RelativeLayout) findViewById(R.id.rl_submitted_add);
        submittedAdd.setOnClickListener(this);

        back_title_back = (RelativeLayout) findViewById(R.id.back_title_back);
        back_title_back.setOnClickListener(this);

        // First fetch of page 1 with no search text; whichever merge branch the initial lodingData
        // selects, a first page replaces the list.
        getTaskPage() ;

        adapter = new SubmittedListAdapter(this);
        setRefreshLodingMore(this, this, commonRefreshLayout, commonRecyclerView, adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, long itemId) {
                    }
                });
        //设置点击或者长按监听事件到adapter
        adapter.setClickOverItemViewListener(new ClickOverItemViewListener<SubmittedBean>() {
            @Override
            public void clickItem(SubmittedBean item, int position, View view) {
                Log.w("ct--" , "taskManagerAdapter clickItem position == "+position);
                // Looks the bean up in list rather than using item, which relies on list and the
                // adapter holding the same rows in the same order.
                checkedPosition = list.get(position).getId();
                showNewsPopup1(view);
            }
        });

        search_evWord = (EditText) findViewById(R.id.search_evWord);
        search_evWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search always restarts at page 1; with pageNo 1 even a lodingData of
                    // PULL_DOWN falls through to the replace branch, so results replace the list.
                    pageNo = 1 ;
                    RogerUtils.hideInput(context, search_evWord);
                    taskName=v.getText().toString();
                    getTaskPage();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title_back:
                finish();
                break ;
            case R.id.back_title_back_img:
                finish();
                break ;
            case R.id.rl_submitted_add:
                // Opens SubmittedAddActivity with type 1 and no taskId; its result is handled in
                // onActivityResult.
                Intent intent = new Intent(SubmittedListActivity.this , SubmittedAddActivity.class);
                intent.putExtra("type" , 1) ;
                startActivityForResult(intent , 0);
                break;
        }

    }


    /**
     * Posts a JSON body of pageNo, pageSize 10 and taskName with the session cookie, then merges
     * the returned page into list by lodingData and pageNo. Only returnCode "100" changes
     * anything. Other codes, network errors and malformed JSON leave the list as it is after
     * dissMissLoad, and JSON errors are only printed.
     */
    private void getTaskPage(){
        JSONObject object = new JSONObject();
        object.put("pageNo", pageNo);
        object.put("pageSize", 10);
        object.put("taskName", taskName);  // 任务名称
        OkHttpUtils
                .postString()
                .url(AppConfig.TASKPAGELIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(object.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "上报专题列表异常==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "上报专题列表response==" + response);
                        try{
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            if(returnCode.equals("100")){
                                // The rows are the "result" value inside the returnData object,
                                // taken as a string and parsed with fastjson into SubmittedBean
                                // objects.
                                String returnData = jsonObject.getJSONObject("returnData").getString("result");
                                LogUtil.d("ct--", "result==" + returnData);
                                List<SubmittedBean> resultBeanList = JSON.parseArray(returnData, SubmittedBean.class);
                                if(resultBeanList != null && resultBeanList.size() != 0){
                                    commonRefreshLayout.setVisibility(View.VISIBLE) ;
                                    if(lodingData == RefreshState.REFRESHING){ // 刷新 清空集合 并根据状态设置值
                                        list.clear();
                                        list.addAll(resultBeanList) ;
                                    }else if (lodingData == PULL_DOWN && pageNo > 1) { // 加载
                                        list.addAll(resultBeanList) ;
                                        pageNo++ ;
                                    } else {
                                        list.clear();
                                        list.addAll(resultBeanList) ;
                                    }
                                    // Rebuilding the adapter from the whole list keeps row
                                    // positions equal to list indexes, which clickItem depends on.
                                    adapter.clear();
                                    adapter.addAll(list);
                                }else{
                                    // An empty first page (a search that finds nothing, or the
                                    // last row deleted) empties the list and hides it. An empty
                                    // later page only means there is no further data.
                                    if(pageNo == 1){
                                        list.clear();
                                        adapter.clear();
                                    }
                                    if(list != null && list.size() == 0){
                                        LogUtil.d("ct--", "第一次加载==");
                                        commonRefreshLayout.setVisibility(View.GONE) ;
                                    }else {
                                        // pageNo is not advanced here, so the next load more asks
                                        // for the same page again.
                                        ProjectUtil.show(SubmittedListActivity.this , "没有更多数据了!");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Dims the window to 0.8 while the row's action popup is open, and the dismiss listener
     * restores it to 1. Of the popup's actions, share opens SubmittedAddActivity for the row's id
     * and del asks the server to change its status. report and copy only close the popup, while
     * follow and snapshot do nothing.
     */
    private void showNewsPopup1(View view) {
        backgroundAlpha(0.8f);
        submittedPopWindow = new SubmittedPopWindow(context);
        submittedPopWindow.setOnJitOpListener(new JitOpListener() {

            @Override
            public void follow() {

            }

            @Override
            public void snapshot() {

            }

            @Override
            public void report() {
                submittedPopWindow.dismiss();
            }

            @Override
            public void copy() {
                submittedPopWindow.dismiss();
            }

            @Override
            public void share() {
                submittedPopWindow.dismiss();
                Intent intent = new Intent(SubmittedListActivity.this , SubmittedAddActivity.class);
                // Type 2 plus taskId, the id in checkedPosition as a string, opens
                // SubmittedAddActivity on the chosen row; a RESULT_CANCELED return reloads the
                // list.
                intent.putExtra("type" , 2) ;
                intent.putExtra("taskId" , ""+checkedPosition) ;
                startActivityForResult(intent , 0);
            }

            @Override
            public void del() {
                submittedPopWindow.dismiss();
                UpdateStatus() ;
            }

        });
        submittedPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        submittedPopWindow.showPopupWindow(view);
    }



    /**
     * Sends status 0 for the selected id. On returnCode "100" page 1 is fetched again in refresh
     * mode, so it replaces the list.
     */
    private void UpdateStatus(){
        JSONObject object = new JSONObject();
        Log.w("ct--" , "删除专题 UpdateStatus checkedPosition == "+checkedPosition);
        object.put("id", checkedPosition);  // 任务id
        // Status 0 is what this screen sends for its delete action; the row is not removed
        // locally, and the list changes only through the page 1 reload on success.
        object.put("status", 0);  // 状态
        OkHttpUtils.postString()
                .url(AppConfig.TASKUPDATESTATUS())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(object.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--", "删除专题异常 ==" + e.getMessage());
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--", "删除专题 response==" + response);
                        try{
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String returnCode = jsonObject.getString("returnCode");
                            if(returnCode.equals("100")){
                                ProjectUtil.show(SubmittedListActivity.this , "删除专题成功!");
                                pageNo = 1;
                                lodingData = RefreshState.REFRESHING;
                                getTaskPage();
                            }else {
                                // On failure the list and pageNo are left unchanged.
                                ProjectUtil.show(SubmittedListActivity.this , "删除专题失败!");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always starts over at page 1; the fetch itself waits for baseHandler.
        pageNo = 1;
        lodingData = RefreshState.REFRESHING;
        baseHandler.sendEmptyMessageDelayed(RefreshState.REFRESHING, 1000);
    }

    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        // Starting from page 1, load more must ask for page 2; after that pageNo already points at
        // the next page, because each appended page advanced it.
        if(pageNo == 1){
            pageNo ++ ;
        }
        lodingData = PULL_DOWN;  // 1 加载
        baseHandler.sendEmptyMessageDelayed(RefreshState.RELEASE_REFRESH, 1000);
        return true;
    }

    /**
     * Configures the refresh layout with the given delegate and a BGANormalRefreshViewHolder that
     * enables load more, then gives the RecyclerView a vertical LinearLayoutManager and the
     * adapter. It also reassigns commonRefreshLayout to the passed layout.
     */
    public void setRefreshLodingMore(Context context, BGARefreshLayout.BGARefreshLayoutDelegate refreshLayoutDelegate, BGARefreshLayout refreshLayout, RecyclerView recyclerView, BaseRecyclerAdapter adapter) {
        commonRefreshLayout = refreshLayout;
        refreshLayout.setDelegate(refreshLayoutDelegate);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }



    /**
     * 重新加载活动数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_CANCELED triggers a reload of page 1 in refresh mode; any other result code
        // leaves the list as it is. A screen that finishes without calling setResult returns
        // RESULT_CANCELED, so it also triggers the reload.
        if (resultCode == RESULT_CANCELED) {
            pageNo = 1;
            lodingData = RefreshState.REFRESHING;
            getTaskPage();
        }
    }
}
