/*
 * Base for list screens that fetch pages from a JSON endpoint into a RecyclerView, with
 * pull-to-refresh, load-more, a search box and an error or empty state. Subclasses supply the URL,
 * request fields, adapter, response parsing, parsed batch size and how to add the batch to the
 * adapter. Every request goes through requestData. It stores the query, picks the page number from
 * rgRefreshStatus, and posts the fields as JSON with the session cookie. On reply it parses
 * returnData, then replaces the list for a first load or refresh, or appends to it for a
 * load-more. onRefresh, onLoadmore, onSearch and the retry callback set rgRefreshStatus just
 * before calling requestData.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.RgRefreshStatus;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.SpaceItemDecoration;
import com.roger.rogersesiment.view.SearchLayout;
import com.roger.rogersesiment.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReFreshFragment extends MrsunFragment implements OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    /**
     * Kind of the current request, set just before requestData and not reset after the reply. It
     * decides the page number, which loading indicator to stop, and whether results replace or
     * extend the list.
     */
    private RgRefreshStatus rgRefreshStatus = RgRefreshStatus.IDLE;
    BaseRecyclerAdapter adapter;
    SmartRefreshLayout commonRefreshLayout;
    StateLayout commonStateLayout;
    /**
     * Page to request: 1 after a first load, refresh or search, and one higher for each load-more.
     */
    int pageNo = 1;
    /**
     * Last query sent; refresh, load-more and retry resend these values.
     */
    String curLx = "全部";
    int curTimeNo = 0;
    String curTitle = "";

    Transmit transmit;

    public Transmit getTransmit() {
        return transmit;
    }

    public void setTransmit(Transmit transmit) {
        this.transmit = transmit;
    }

    @Bind(R.id.pri_focus_title)
    SearchLayout priFocusTitle;

    private KProgressHUD hud;

    private void setRefreshLayoutVis() {
        if (commonRefreshLayout.getVisibility() == View.GONE) {
            commonRefreshLayout.setVisibility(View.VISIBLE);
            commonStateLayout.setVisibility(View.GONE);
        }
    }

    protected abstract String setApi();

    protected UserImpl getBaseUser() {
        return RGApplication.getInstance().getUser_2();
    }

    protected abstract int setSize();

    protected abstract BaseRecyclerAdapter setAdapter();

    /**
     * Any failure clears the list, even during a load-more. errType 0 is used for request or parse
     * errors and 1 for an empty first page.
     */
    private void showErrorLayout(int errType) {
        commonRefreshLayout.setVisibility(View.GONE);
        adapter.clear();
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(errType);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        // The adapter comes from the subclass. It must exist before it is set on the RecyclerView
        // here and before any reply calls adapter.clear.
        adapter = setAdapter();
        commonRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        commonStateLayout = (StateLayout) view.findViewById(R.id.common_stateLayout);
        recyclerView.setAdapter(adapter);
        commonRefreshLayout.setOnRefreshListener(this);
        commonRefreshLayout.setOnLoadmoreListener(this);
        commonStateLayout.setOnStateCallListener(new StateLayout.OnStateLayoutCallListener() {
            @Override
            public void reCall() {
                // Retry from the error state: shows the list again and reruns the stored query as
                // IDLE, so the loading dialog shows and the page starts at 1.
                commonStateLayout.setVisibility(View.GONE);
                commonRefreshLayout.setVisibility(View.VISIBLE);
                rgRefreshStatus = RgRefreshStatus.IDLE;
                requestData(curTimeNo, curTitle, curLx);
            }
        });

        setRefreshLayoutVis();
        // hud must be created before showLoadDialog(String) is used, since that method has no null
        // check; the no-argument variants skip when hud is null.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setWindowColor(getResources().getColor(R.color.dialogcolor))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Hook for subclasses, run after the views, listeners and dialog are ready.
        doMain();
        //列表首页 搜索
        priFocusTitle.search(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The typed text becomes curTitle, so later refreshes and load-more repeat this
                // search. onSearch starts again from page 1, also after a load-more.
                onSearch(textView.getText().toString().trim());
                hideKeyboard(textView);
                // Returning true marks the editor action as handled.
                return true;
            }
        });
    }

    public void doMain() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void lazyLoad() {

    }

    protected void showLoadDialog(String txt) {
        hud.setDetailsLabel(txt).show();
    }

    @Override
    protected void showLoadDialog() {
        if (hud != null) {
            hud.setDetailsLabel("正在加载中").show();
        }
    }

    @Override
    protected void dissMissLoad() {
        if (hud != null) {
            hud.dismiss();
        }
    }

    private void disLoadState() {
        // Stops the indicator that matches how the request started and dismisses the dialog in
        // every case; for example, a load-more finishes the load-more footer.
        switch (rgRefreshStatus) {
            case IDLE:
                dissMissLoad();
                break;
            case REFRESHING:
                if (commonRefreshLayout != null) {
                    commonRefreshLayout.finishRefresh();
                }
                dissMissLoad();
                break;
            case PULL_DOWN:
                if (commonRefreshLayout != null) {
                    commonRefreshLayout.finishLoadmore();
                }
                dissMissLoad();
                break;
        }
    }

    private void setLoadPage() {
        switch (rgRefreshStatus) {
            // IDLE has no break: it shows the dialog and then falls into REFRESHING, so both reset
            // pageNo to 1. For example, after two load-mores pageNo is 3; a refresh then sends 1,
            // and the next load-more sends 2.
            case IDLE:
                showLoadDialog();
            case REFRESHING:
                pageNo = 1;
                break;
            case PULL_DOWN:
                pageNo++;
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        requestData(curTimeNo, curTitle, curLx);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        rgRefreshStatus = RgRefreshStatus.PULL_DOWN;
        requestData(curTimeNo, curTitle, curLx);
    }


    public void onSearch(String searchStr) {
        rgRefreshStatus = RgRefreshStatus.REFRESHING;
        requestData(curTimeNo, searchStr, curLx);
    }


    public void requestData(int timeNo, String title, String lx) {
        curTimeNo = timeNo;
        curTitle = title;
        curLx = lx;
        // Must run before the request body is built, since setMap receives the updated pageNo.
        setLoadPage();

        OkHttpUtils.postString()
                .url(setApi())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(setMap(pageNo, timeNo, title, lx)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failure: the indicator is stopped before the error state
                        // replaces the list.
                        disLoadState();
                        showErrorLayout(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disLoadState();
                        Log.i("test", "basejiaoban:" + response);
                        try {
                            // Only the returnData string goes to the subclass. A reply without it,
                            // or one that is not JSON, ends in the error state and leaves the list
                            // unfilled.
                            String data = new JSONObject(response).getString("returnData");
                            readRespones(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showErrorLayout(0);
                            return;
                        }
                        // setSize is read after readRespones, so it reflects the batch just
                        // parsed. On IDLE or REFRESHING the list is cleared, and a size of 0 shows
                        // the empty state. On PULL_DOWN a size of 0 only shows a no-more-data
                        // toast and keeps the list.
                        switch (rgRefreshStatus) {
                            case IDLE:
                            case REFRESHING:
                                adapter.clear();
                                if (setSize() == 0) {
                                    showErrorLayout(1);
                                } else {
                                    commonRefreshLayout.setVisibility(View.VISIBLE);
                                    commonStateLayout.setVisibility(View.GONE);
                                    addAll(adapter);
                                }
                                break;
                            case PULL_DOWN:
                                if (setSize() == 0) {
                                    UiTipUtil.showToast(bfCxt, R.string.no_more_data);
                                } else {
                                    addAll(adapter);
                                }
                                break;
                        }
                    }

                });
    }

    protected abstract HashMap<String, String> setMap(int pageNo, int timeNo, String title, String lx);

    protected abstract boolean setFlag();

    protected abstract void readRespones(String response);

    protected abstract void addAll(BaseRecyclerAdapter adapter);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields on the view returned by the parent; onDestroyView unbinds
        // them, so recyclerView and priFocusTitle are null once the view is gone.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = ((InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the soft keyboard using the window token of the given view.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface Transmit {
        void fresh();
    }
}
