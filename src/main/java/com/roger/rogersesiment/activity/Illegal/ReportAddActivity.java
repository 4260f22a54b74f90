/*
 * Collects a new illegal-website report and posts it as JSON. The harm type comes from a grid of
 * nine fixed labels, the website area from one city picker that keeps only the province, and the
 * reporter's province, city and district from a second picker that stores them in refionCity1,
 * refionCity2 and refionCity3; URL, site name and content are typed in. On submit the fields are
 * read, checked in a fixed order with the first failing prompt shown, then put into map with fixed
 * extra entries and sent by submitReport, which closes the screen when the server answers
 * returnCode "100".
 */
package com.roger.rogersesiment.activity.Illegal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Labels for the type grid, filled by initdata before the adapter is built; grid positions
     * index straight into it.
     */
    private List<String> list = new ArrayList<String>();
    private ProvinceAdapter adapter;
    private String name;
    private String time;
    /**
     * Province, city and district chosen for the reporter; set only in showCityPicker1's selection
     * callback, so they stay null until that picker has been used.
     */
    private String refionCity1;
    private String refionCity2;
    private String refionCity3;
    public final String TAG = "ReportAddActivity";

    private LinearLayout report_city_select;
    private LinearLayout report_type_select;
    private LinearLayout report_region_select;
    private TextView report_city;
    private TextView report_type;
    private EditText report_url;
    private EditText report_name;
    private EditText report_content;
    private TextView report_region;
    private TextView report_submit;
    private UserImpl user;
    private String userName;

    private Context context;
    private GridView gv_type;
    private LinearLayout ll_report_type;
    private View view_type;

    private RelativeLayout back_title_back;
    private String city;
    private String type;
    private String content;
    private String url;
    /**
     * Request body, rebuilt on each valid submit; submitReport serializes whatever it holds, so it
     * must be filled before that call.
     */
    HashMap<String, String> map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_add);

        user = getBaseUser();
        context = ReportAddActivity.this;
        initView();
    }

    private void initView() {
        report_city_select = (LinearLayout) findViewById(R.id.report_city_select);
        report_type_select = (LinearLayout) findViewById(R.id.report_type_select);
        report_region_select = (LinearLayout) findViewById(R.id.report_region_select);
        report_city_select.setOnClickListener(this);
        report_type_select.setOnClickListener(this);
        report_region_select.setOnClickListener(this);

        report_city = (TextView) findViewById(R.id.report_city);
        report_type = (TextView) findViewById(R.id.report_type);
        report_url = (EditText) findViewById(R.id.report_url);
        report_name = (EditText) findViewById(R.id.report_name);
        report_content = (EditText) findViewById(R.id.report_content);
        report_region = (TextView) findViewById(R.id.report_region);

        report_submit = (TextView) findViewById(R.id.report_submit);
        report_submit.setOnClickListener(this);

        ll_report_type = (LinearLayout)findViewById(R.id.ll_report_type);
        view_type = findViewById(R.id.view_type);
        view_type.setOnClickListener(this);

        gv_type = (GridView) findViewById(R.id.gv_report_add);
        // Must run before the adapter is created, because the adapter is given list.
        initdata();
        adapter = new ProvinceAdapter(ReportAddActivity.this, list);
        gv_type.setAdapter(adapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes the tapped label into report_type, which submit later sends as
                // damageType, and hides the grid panel.
                report_type.setText(list.get(i));
                ll_report_type.setVisibility(View.GONE);
            }
        });
        //返回按钮
        back_title_back = (RelativeLayout)findViewById(R.id.back_title_back);
        back_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initdata() {
        list.add("有害类");
        list.add("暴恐类");
        list.add("谣言类");
        list.add("色情类");
        list.add("低俗类");
        list.add("赌博类");
        list.add("诈骗类");
        list.add("侵权类");
        list.add("其他");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.report_city_select:
                showCityPicker("", "", "");
                break;
            case R.id.report_type_select:
                // Shows the type grid panel; tapping view_type hides it again without changing
                // report_type.
                ll_report_type.setVisibility(View.VISIBLE);
                break;
            case R.id.view_type:
                ll_report_type.setVisibility(View.GONE);
                break;
            case R.id.report_region_select:
                showCityPicker1("", "", "");
                break;

            case R.id.report_submit:
                // Values are read at the moment of pressing, so edits made after a failed check
                // are picked up on the next press.
                type = report_type.getText().toString();
                city = report_city.getText().toString();
                url = report_url.getText().toString();
                name = report_name.getText().toString();
                content = report_content.getText().toString();
                // user comes from getBaseUser in onCreate, and its user name is sent under the
                // name key.
                userName = user.getUserName();

                // Checks run in order and stop at the first empty field; the district in
                // refionCity3 is not required.
                if (StringUtil.isNull(type)) {
                    ProjectUtil.show(ReportAddActivity.this, "请选择危害类型!");
                } else if (StringUtil.isNull(city)){
                    ProjectUtil.show(ReportAddActivity.this, "请选择网站地区!");
                }else if (StringUtil.isNull(url)){
                    ProjectUtil.show(ReportAddActivity.this, "请输入详细网址!");
                }
                else if (StringUtil.isNull(name)){
                    ProjectUtil.show(ReportAddActivity.this, "请输入网站名称!");
                }
                else if (StringUtil.isNull(content)){
                    ProjectUtil.show(ReportAddActivity.this, "请输入举报内容!");
                }
                else if (StringUtil.isNull(refionCity1)){
                    ProjectUtil.show(ReportAddActivity.this, "请输入举报人所在省份!");
                }
                else if (StringUtil.isNull(refionCity2)){
                    ProjectUtil.show(ReportAddActivity.this, "请输入举报人所在市!");
                }else if (!linkString(url)) {
                    ProjectUtil.show(ReportAddActivity.this, "请输入详细网址!");
                } else {
                    // reportTime uses the device clock and default time zone in yyyy-MM-dd
                    // HH:mm:ss form.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
                    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    time = formatter.format(curDate);

                    map = new HashMap<>();
                    // Besides the form values, the mobile, reportType, source, sex, email and
                    // address keys carry constant literals rather than user input.
                    map.put("name", userName);
                    map.put("mobile", "123");
                    map.put("reportType", "网站");
                    map.put("content", content);
                    map.put("source", "手机app");
                    map.put("damageType", type);
                    map.put("reportTime", time);
                    map.put("province", refionCity1);
                    map.put("city", refionCity2);
                    map.put("county", refionCity3);
                    map.put("sex", "男");
                    // websiteArea gets the province from the first picker, while province, city
                    // and county describe the reporter.
                    map.put("websiteArea", city);
                    map.put("email", "reporter@example.com");
                    map.put("address", "湖南省长沙市开福区");
                    map.put("urls", url);
                    map.put("websiteName", name);
                    try {
                        submitReport();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            default:
                break;
        }
    }

    //url链接
    public boolean linkString(String a) {
        boolean result = false;
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(a);
        if (m.find()) {
            if (!StringUtil.isNull(m.group())) {
                Log.w("ct--", "linkString group == " + m.group());
                result = true;
            }
        }

        return result;
    }



    /**
     * Posts map as JSON with the session cookie; a transport error shows a failure message and
     * leaves the form open for another try.
     */
    private void submitReport() throws Exception {
        OkHttpUtils
                .postString()
                .url(AppConfig.REPORTADD())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "违法举报提交异常==" + e.getMessage());
                        ProjectUtil.show(ReportAddActivity.this, "添加失败!");
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d(TAG, "违法举报 add response==" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("returnCode").equals("100")) {
                                ProjectUtil.show(ReportAddActivity.this, "添加成功!");
                                finish();
                            } else {
                                // Any code other than "100" shows the server's returnMsg and keeps
                                // the form open so it can be corrected and sent again.
                                ProjectUtil.show(ReportAddActivity.this, object.getString("returnMsg"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new picker on each tap; only the province part of the selection is kept, shown in
     * report_city and later sent as websiteArea.
     */
    private void showCityPicker(String spro, String scity, String sdist) {
        CityPicker cityPicker = new CityPicker.Builder(context)
                .textSize(20)
                .titleTextColor("#FFFFFF")
                .backgroundPop(0xa0000000)
                .province(spro)
                .city(scity)
                .title("请选择网站地区")
                .district(sdist)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();

        cityPicker.show();
        // 监听城市切换
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... citySelected) {
                // region joins all three parts but is only logged; report_city receives just the
                // province.
                String region = citySelected[0] + " " + citySelected[1] + " " + citySelected[2];

                Log.w("ct--", "cityPicker1 region == " + region);
                report_city.setText(citySelected[0]);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same picker settings as showCityPicker under a different title; its selection fills the
     * three refionCity fields and shows all three parts, joined by spaces, in report_region.
     */
    private void showCityPicker1(String spro, String scity, String sdist) {
        CityPicker cityPicker = new CityPicker.Builder(context)
                .textSize(20)
                .titleTextColor("#FFFFFF")
                .backgroundPop(0xa0000000)
                .province(spro)
                .city(scity)
                .title("举报人所在地区")
                .district(sdist)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();


        cityPicker.show();
        // 监听城市切换
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... citySelected) {
                String region = citySelected[0] + " " + citySelected[1] + " " + citySelected[2];
                // These are the fields the submit checks test, so the reporter region counts as
                // chosen only after this callback runs; cancelling keeps any earlier values.
                refionCity1 = citySelected[0];
                refionCity2 = citySelected[1];
                refionCity3 = citySelected[2];
                Log.w("ct--", "cityPicker2 region == " + region);

                report_region.setText(region);

            }

            @Override
            public void onCancel() {
            }
        });
    }

}
