/*
 * Loads a list of records for the date chosen in the JbTopTitle bar and shows it, with a total
 * count, in a pull-to-refresh RecyclerView. onCreateView binds the views, then initView wires the
 * bar's date callback, the refresh delegate and the adapter. After that, onResume, a date pick and
 * a pull-down each call getJbData, whose reply either replaces the adapter's contents or switches
 * to the state layout. The shared jbRequestSeq counter lets only the newest request's reply touch
 * the UI.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.app.AlertDialog;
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
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.AdapterJb;
import com.roger.rogersesiment.mrsun.model.Jblist;
import com.roger.rogersesiment.view.JbTopTitle;
import com.roger.rogersesiment.view.StateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class JBListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.jbtopbar)
    JbTopTitle jbtopbar;
    @Bind(R.id.recylejblist)
    RecyclerView recylejblist;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;//网络异常视图
    @Bind(R.id.refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.txtotal)
    TextView txtotal;
    @Bind(R.id.probar)
    ProgressBar probar;
    /**
     * 存放交班列表
     */
    private AdapterJb adapterJb;

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Incremented by each getJbData call, and every reply compares it with the number its request
     * captured. Example: date A is sent as 1 and date B as 2; if A's reply arrives last, it sees 1
     * != 2 and is dropped, so the list matches the latest date.
     */
    private int jbRequestSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acy_jblist, container, false);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this,view);
        StatusBarUtil.setColor( getActivity(), getResources().getColor( R.color.jbcolor ), 0 );
        initView();
        return view;
    }
    /**
     * Left empty: loading is driven from onResume, date picks and pull-to-refresh instead.
     */
    @Override
    protected void lazyLoad() {

    }
    private void initView(){
        jbtopbar.clickDateLayout();
        jbtopbar.leftbtnClick();
        jbtopbar.rightbtnClick();
        // Picking a date in the bar reloads the list for that date string.
        jbtopbar.setClick(new JbTopTitle.Click() {
            @Override
            public void clickItem(String time) {
                getJbData(time);
            }
        });

        jbtopbar.setReturnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        commonRefreshLayout.setDelegate(this);
        commonRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(bfCxt, true));

        recylejblist.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterJb = new AdapterJb(getActivity());
        recylejblist.setAdapter(adapterJb);
        // Tapping a row opens JBListDetailActivity with the tapped Result under the extra
        // "jblist".
        adapterJb.setOnItemImageViewClick(new AdapterJb.ItemListener() {
            @Override
            public void clickItem(Jblist.Result jblist) {
                Intent intent = new Intent(getActivity(),JBListDetailActivity.class);
                intent.putExtra("jblist",jblist);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the date the bar
        // currently shows.
        getJbData(jbtopbar.getTime());
    }

    /**
     * 接班列表接口
     */
    private void getJbData(String date) {
        // Hidden again only by the callback of the newest request.
        probar.setVisibility(View.VISIBLE);
        final int seq = ++jbRequestSeq;
        Map<String,String> map = new HashMap<>();
        map.put("usid",RGApplication.getInstance().getUser_2().getUserId()+"");
        map.put("queryDate",date);
        Log.i("test","map=="+AppConfig.GETJBLIST()+ new Gson().toJson(map));
        // Sends the map as a JSON body, with the stored session value in the cookie header.
        OkHttpUtils.postString()
                .url(AppConfig.GETJBLIST())
                .content(new Gson().toJson(map))
                .addHeader("cookie", RGApplication.getInstance().getJbsession())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A stale reply returns without hiding the progress bar, because the newer
                        // request still owns it.
                        if (seq != jbRequestSeq) return;
                        probar.setVisibility(View.GONE);
                        // Pattern 0 is used for failures, here and in the parse catch, and pattern
                        // 1 for an empty list.
                        showNewsErrorLayout(0);
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        if (seq != jbRequestSeq) return;
                        probar.setVisibility(View.GONE);
                        Log.i("test","新闻 YQJC_URL=="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when either key is missing, which lands in the
                            // catch and shows error pattern 0.
                            String jsonResult = jsonObject.getString("returnData");
                            String code = jsonObject.getString("returnCode");
                            // For code 20011 the dialog is shown, but parsing still continues with
                            // whatever returnData holds.
                            if(code.equals("20011")) {
                                UiTipUtil.showExceptionDialog(getActivity());
                            }
                            Jblist jblist = new Gson().fromJson(jsonResult,Jblist.class);
                            Log.i("test","jsonResult=="+jsonResult);
                            List<Jblist.Result> listData = jblist.getResult();
                            // A null result list throws here and ends in the catch as pattern 0.
                            // An empty list shows pattern 1, while the count and the cleared
                            // adapter are still updated below.
                            if(listData.size() == 0) {
                                showNewsErrorLayout(1);
                            } else {
                                commonStateLayout.setVisibility(View.GONE);
                                commonRefreshLayout.setVisibility(View.VISIBLE);
                            }

                            // The count comes from the server's totalRows, not from the size of
                            // the list received.
                            txtotal.setText(""+jblist.getTotalRows());
                            // Clearing first makes each load replace the rows rather than append,
                            // so repeated refreshes don't duplicate them.
                            adapterJb.clear();
                            adapterJb.addAll(listData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showNewsErrorLayout(0);
                        }
                    }
                });
    }

    /**
     * @desc 显示网络异常布局
     */
    private void showNewsErrorLayout(int pattern) {
        // Hides the list so only the state layout shows; the list becomes visible again only after
        // a non-empty reply.
        commonRefreshLayout.setVisibility(View.GONE);
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(pattern);
    }
    /**
     * @desc 显示错误弹出框
     */
    private void showNormalDialog(String content) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage(content);
        normalDialog.setCancelable(false);
        normalDialog.show();
    }
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * endRefreshing runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 274:
                    //关闭刷新
                    commonRefreshLayout.endRefreshing();
                    break;
            }
        }
    };
    @Override
    public void onRefreshing(BGARefreshLayout refreshLayout) {
        //刷新数据
        getJbData(jbtopbar.getTime());
        // The refresh indicator is ended after a fixed 3000 ms, whether or not the reload has
        // answered yet.
        handler.sendEmptyMessageDelayed(274,3000);
    }

    /**
     * Returning false declines load-more, so the list only ever holds what the last reply
     * returned.
     */
    @Override
    public boolean onLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
