/*
 * Shows the details of one illegal-content report, fetched by the id passed in the launching
 * Intent. After the views are bound, getReportDetails posts that id as JSON and fills seven text
 * views from the parsed reply on success. The back button simply closes the screen.
 */
package com.roger.rogersesiment.activity.Illegal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailsActivity extends BaseActivity {
    private TextView report_details_type;
    private TextView report_details_url;
    private TextView report_details_city;
    private TextView report_details_name;
    private TextView report_details_content;
    private TextView report_details_username;
    private TextView report_details_time;
    private RelativeLayout back_title_back;
    public final String TAG="ReportDetailsActivity";
    /**
     * Id sent to the server as "id"; it stays 0 when the Intent carries no "reportId" extra.
     */
    private int reportId;
    /**
     * Last parsed report, replaced on each successful response.
     */
    private ReportBean bean;
    /**
     * Request body source; Gson turns {"id": reportId} into the posted JSON.
     */
    HashMap<String, Integer> map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        // Views must be bound before the request starts, because the response callback writes
        // straight into these TextView fields.
        initView();
        reportId=getIntent().getIntExtra("reportId",0);
        try {
            // Errors thrown while building the request are only printed, so the screen then stays
            // with empty fields.
            getReportDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initView() {
        report_details_type=findViewById(R.id.report_details_type);
        report_details_url=findViewById(R.id.report_details_url);
        report_details_city=findViewById(R.id.report_details_city);
        report_details_name=findViewById(R.id.report_details_name);
        report_details_content=findViewById(R.id.report_details_content);
        report_details_username=findViewById(R.id.report_details_username);
        report_details_time=findViewById(R.id.report_details_time);
        back_title_back=findViewById(R.id.back_title_back);
        back_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Posts the id as a JSON body with the application's session as the cookie header, then fills
     * the fields from the reply.
     */
    private void getReportDetails() throws Exception {
        map = new HashMap<>();
        map.put("id", reportId);
        OkHttpUtils//
                .postString()//
                .url(AppConfig.GETREPORTDETAILS())//
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "违法举报详情异常=="+e.getMessage());
                        // Any failed call only logs and closes the loading indicator; the fields
                        // remain blank.
                        dissMissLoad();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, "违法举报详情response==" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only returnCode "100" counts as success; any other code leaves the
                            // screen unchanged without a message.
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                // returnData is a nested JSON string, so it is read as text and
                                // then parsed a second time, by fastjson, into ReportBean.
                                bean =  JSON.parseObject(returnData,ReportBean.class);
                                report_details_type.setText(bean.getDamageType());
                                report_details_url.setText(bean.getUrls());
                                report_details_city.setText(bean.getWebsiteArea());
                                report_details_name.setText(bean.getWebsiteName());
                                report_details_content.setText(bean.getContent());
                                report_details_username.setText(bean.getName());
                                report_details_time.setText(bean.getReportTime());

                            }
                        } catch (JSONException e) {
                            // A reply lacking returnCode, or that is not JSON, lands here and is
                            // only printed.
                            e.printStackTrace();
                        }
                    }

                });
    }
}
