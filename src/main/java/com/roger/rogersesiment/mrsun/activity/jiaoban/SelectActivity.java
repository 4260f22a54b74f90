/*
 * Builds its whole screen in code and serves two modes chosen by the dayOrLabel extra, which
 * defaults to 1. Mode 1 fills the list locally with day counts plus a footer that opens a date
 * picker and then a time picker. Every other value loads labels from the server and fills the list
 * only when the reply arrives. Every choice goes through result(), which stamps the mode, and then
 * back(), which sets result code 22 and closes the page.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.DayLimitAdapter;
import com.roger.rogersesiment.mrsun.adapter.LabelListAdapter;
import com.roger.rogersesiment.mrsun.model.LabelListBean;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 交办的"限时要求"（dayOrLabel=1）和"舆情标签"（dayOrLabel=2）共用的选择页，结果码 22 带回：
 * 限时要求：xsyq（分钟数）、xsyqText，或自定义截止时间 isSelfDefine=true、endTime（yyyy-MM-dd HH:mm）；
 * 舆情标签：yqbq（专题名）。
 */
public class SelectActivity extends BaseActivity {

    private static final String TAG = "SelectActivity";
    /**
     * The caller must check for this value, not RESULT_OK, to read the extras.
     */
    private static final int RESULTOK = 22;

    /**
     * Read once in onCreate, then copied into every result Intent so the caller can tell the two
     * modes apart.
     */
    private int dayOrLabel;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayOrLabel = getIntent().getIntExtra("dayOrLabel", 1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Built with a null attribute set, so the title and back action are set directly on its
        // views below.
        BackTitle backTitle = new BackTitle(this, null);
        backTitle.getTitleView().setText(dayOrLabel == 1 ? "限时要求" : "舆情标签");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(backTitle);
        listView = new ListView(this);
        // A height of 0 with weight 1 makes the list take all the height left under the title bar.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (dayOrLabel == 1) {
            initDayLimit();
        } else {
            getLabel();
        }
    }

    /** 1 到 10 天，另可自定义截止时间 */
    private void initDayLimit() {
        // Holds "1" to "10"; each position matches its day count minus one.
        final List<String> days = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            days.add(String.valueOf(i));
        }
        TextView selfDefine = new TextView(this);
        // Turns 12 dp into pixels; at a density of 2.0 this gives 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        selfDefine.setPadding(pad, pad, pad, pad);
        selfDefine.setText("自定义截止时间");
        // The footer goes in before setAdapter, since older ListView versions only show footers
        // that were added before the adapter.
        listView.addFooterView(selfDefine);
        listView.setAdapter(new DayLimitAdapter(this, days));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits right after the last day, at position 10, so any position of 10
                // or more means the custom end time.
                if (position >= days.size()) {
                    pickEndTime();
                    return;
                }
                Intent data = result();
                // Turns days into minutes; picking "3" gives 3 × 24 × 60 = 4320.
                data.putExtra("xsyq", String.valueOf(Integer.parseInt(days.get(position)) * 24 * 60));
                data.putExtra("xsyqText", days.get(position) + "天以内");
                back(data);
            }
        });
    }

    private void pickEndTime() {
        // Only the starting values for both pickers come from here; the chosen time is built fresh
        // in end.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(SelectActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        Calendar end = Calendar.getInstance();
                        // month is zero based as the date picker gives it. Only the fields passed
                        // here are changed; the seconds keep the current value.
                        end.set(year, month, day, hour, minute);
                        // A time equal to now or earlier is rejected with a toast and the page
                        // stays open, so the user can pick again from the footer.
                        if (!end.after(Calendar.getInstance())) {
                            UiTipUtil.showToast(SelectActivity.this, "截止时间须晚于当前时间");
                            return;
                        }
                        Intent data = result();
                        data.putExtra("isSelfDefine", true);
                        // Adds one to the zero-based month for display; picking March 5, 2024 at
                        // 9:07 gives "2024-03-05 09:07".
                        data.putExtra("endTime", String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute));
                        back(data);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** 标签取自当前用户的专题列表（task/taskList） */
    private void getLabel() {
        // Each callback closes the loading dialog first, so it never stays on screen after a
        // failure.
        showLoadDialog();
        OkHttpUtils.post().url(AppConfig.GETLABELLIST())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .addParams("userId", "" + getBaseUser().getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
                // On a network error nothing else happens: the list stays empty and no result is
                // sent.
                LogUtil.d(TAG, "获取标签异常" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                LogUtil.d(TAG, "获取标签response==" + response);
                try {
                    LabelListBean bean = new Gson().fromJson(response, LabelListBean.class);
                    // This return code opens the exception dialog and stops, without building a
                    // list.
                    if ("20011".equals(bean.getReturnCode())) {
                        UiTipUtil.showExceptionDialog(SelectActivity.this);
                        return;
                    }
                    // A missing returnData shows an empty list instead of failing in the adapter.
                    final List<LabelListBean.Label> labels = bean.getReturnData() == null
                            ? new ArrayList<LabelListBean.Label>() : bean.getReturnData();
                    listView.setAdapter(new LabelListAdapter(SelectActivity.this, labels));
                    // The listener is set inside the reply, so no row can be picked before the
                    // labels exist; positions index labels directly.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent data = result();
                            data.putExtra("yqbq", labels.get(position).getTaskName());
                            back(data);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every result Intent starts here so the mode extra is never left out.
     */
    private Intent result() {
        Intent data = new Intent();
        data.putExtra("dayOrLabel", dayOrLabel);
        return data;
    }

    private void back(Intent data) {
        setResult(RESULTOK, data);
        finish();
    }
}
