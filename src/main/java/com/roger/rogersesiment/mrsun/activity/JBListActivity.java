/*
 * Shows a list of records for a date chosen in the JbTopTitle bar, fetched from the server and
 * displayed by AdapterJb. Picking a date and each onResume call getJbData with that date, and a
 * sequence counter lets only the newest request update the screen. A successful reply replaces the
 * adapter's contents and shows the total row count. A failure or an empty result shows
 * StateLayout's error view in place of the list. Tapping an item opens JBListDetailActivity with
 * the item in the "jblist" extra.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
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

import org.json.JSONObject;

public class JBListActivity extends BaseActivity {
    @Bind(R.id.jbtopbar)
    JbTopTitle jbtopbar;
    @Bind(R.id.recylejblist)
    RecyclerView recylejblist;
    @Bind(R.id.common_stateLayout)
    StateLayout commonStateLayout;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout commonRefreshLayout;
    @Bind(R.id.txtotal)
    TextView txtotal;
    @Bind(R.id.probar)
    ProgressBar probar;

    private AdapterJb adapterJb;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Incremented for each request; a callback whose captured number no longer matches belongs to
     * a superseded request.
     */
    private int jbRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acy_jblist);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        jbtopbar.clickDateLayout();
        jbtopbar.leftbtnClick();
        jbtopbar.rightbtnClick();

        jbtopbar.setClick(new JbTopTitle.Click() {
            @Override
            public void clickItem(String time) {
                // A date chosen in the bar reloads the list for that date.
                getJbData(time);
            }
        });
        jbtopbar.setReturnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recylejblist.setLayoutManager(new LinearLayoutManager(this));
        adapterJb = new AdapterJb(this);
        recylejblist.setAdapter(adapterJb);
        adapterJb.setOnItemImageViewClick(new AdapterJb.ItemListener() {
            @Override
            public void clickItem(Jblist.Result result) {
                Intent intent = new Intent(JBListActivity.this,JBListDetailActivity.class);
                intent.putExtra("jblist",result);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, using the date the top bar
        // currently holds.
        getJbData(jbtopbar.getTime());
    }

    private void getJbData(String queryDate) {
        probar.setVisibility(View.VISIBLE);
        // Example: a date tap starts request 2 while request 1 is pending; request 1's reply then
        // compares seq 1 with jbRequestSeq 2 and is ignored, and the progress bar stays visible
        // until reply 2 arrives.
        final int seq = ++jbRequestSeq;
        Map<String, String> paramsMap = new HashMap<>();
        // The user id comes from the user object held by RGApplication; both values are sent as
        // plain form parameters.
        paramsMap.put("usid", RGApplication.getInstance().getUser_2().getUserId() + "");
        paramsMap.put("queryDate", queryDate);

        OkHttpUtils.post()
                .url(AppConfig.GETJBLIST())
                .paramsNoEncrypt(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != jbRequestSeq) return;
                        probar.setVisibility(View.GONE);
                        showNewsErrorLayout(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != jbRequestSeq) return;
                        probar.setVisibility(View.GONE);
                        Log.i("test", "新闻 YQJC_URL==" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("returnData");
                            // Code "20011" only raises a dialog, and parsing continues below; a
                            // body that does not parse ends in the catch with the progress bar
                            // already hidden.
                            if (object.getString("returnCode").equals("20011")) {
                                UiTipUtil.showExceptionDialog(JBListActivity.this);//弹出异常提示框
                            }
                            Jblist jblist = new Gson().fromJson(result, Jblist.class);
                            Log.i("test", "jsonResult==" + result);
                            List<Jblist.Result> data = jblist.getResult();
                            // An empty list shows the error view with code 1, but still goes on to
                            // set the total and clear the adapter.
                            if (data.size() == 0) {
                                showNewsErrorLayout(1);
                            } else {
                                commonStateLayout.setVisibility(View.GONE);
                                commonRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            txtotal.setText(jblist.getTotalRows() + "");
                            // Clearing before addAll makes each response replace the shown list
                            // instead of extending it.
                            adapterJb.clear();
                            adapterJb.addAll(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hides the list container and shows StateLayout's error view with the given code; callers
     * pass 0 when the request fails and 1 when the result is empty.
     */
    private void showNewsErrorLayout(int net_failed) {
        commonRefreshLayout.setVisibility(View.GONE);
        commonStateLayout.setVisibility(View.VISIBLE);
        commonStateLayout.showError(net_failed);
    }
}
