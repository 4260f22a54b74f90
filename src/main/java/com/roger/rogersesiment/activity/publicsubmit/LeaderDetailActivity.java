/*
 * Shows one report passed in the launching Intent and manages a server-side list of text entries
 * attached to it. onCreate binds the views, reads the "item" extra, fills the detail views through
 * setData, and then runs initView. initView wires the adapter and click handlers and starts two
 * independent POST requests: one whose total is shown by setDetail, and one whose entries load
 * into asTalkAdapter. The bottom dialogs built by talkDialog send new or edited entries through
 * savePisi, and the adapter's delete icon goes through deleteTalk. Every request carries the
 * session cookie, and a successful save reloads the whole list.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResLeaderPishiBean;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.adapter.LeaderAsTalkAdapter;
import com.roger.rogersesiment.mrsun.model.PiSiBean;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.mrsun.view.FullyLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Inherits from Base2Activity the helpers used below: showLoadDialog, dissMissLoad, getBaseUser,
 * copyPublic and gotoWebViewActivity.
 */
public class LeaderDetailActivity extends Base2Activity {

    /**
     * These fields are filled by the generated $$ViewBinder during ButterKnife.bind and stay null
     * until then.
     */
    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_content_name)
    TextView tvContentName;
    @Bind(R.id.tv_content_origin)
    TextView tvContentOrigin;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.layoutcopy)
    LinearLayout layoutcopy;
    @Bind(R.id.layoutjiaoban)
    LinearLayout layoutjiaoban;
    @Bind(R.id.layoutpisi)
    LinearLayout layoutpisi;
    @Bind(R.id.bootoomlayout)
    LinearLayout bootoomlayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;
    @Bind(R.id.reportzt)
    TextView reportzt;
    @Bind(R.id.sheshidiqu)
    TextView sheshidiqu;
    @Bind(R.id.sheshidiqute)
    TextView sheshidiqute;
    @Bind(R.id.tasknumber)
    TextView tasknumber;
    @Bind(R.id.timeshangbao)
    TextView timeshangbao;
    @Bind(R.id.timeshangbaosj)
    TextView timeshangbaosj;
    @Bind(R.id.taskstyletitle)
    TextView taskstyletitle;
    @Bind(R.id.taskstyle)
    TextView taskstyle;
    @Bind(R.id.tasklink)
    TextView tasklink;
    @Bind(R.id.tasklinktext)
    TextView tasklinktext;
    @Bind(R.id.taskcontent)
    TextView taskcontent;
    @Bind(R.id.textnum)
    TextView textnum;
    @Bind(R.id.morelayoutxiangsi)
    LinearLayout morelayoutxiangsi;
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;
    /**
     * Created in initView; positions passed to deleteTalk and savePisi index into its current
     * contents.
     */
    private LeaderAsTalkAdapter asTalkAdapter;
    /**
     * Report read from the "item" extra; every request and click handler below reads its id, url,
     * title or summary.
     */
    ResPublicSubmitEntity.Result item;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks every id up in this
        // inflated content.
        setContentView(R.layout.leaderdetailactivity);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent; setData is then skipped, and
        // the layout's own texts stay in place.
        item = (ResPublicSubmitEntity.Result) getIntent().getSerializableExtra("item");
        if (item != null) {
            setData();
        }
        initView();
    }

    private void setData() {
        tvTitle.setText(item.getTitle());
        // Appending "" turns the degree into text whatever its type, so a degree of 2 matches "2"
        // and selects the second label with R.color.two; a null degree becomes "null" and matches
        // no branch.
        String dearge = item.getDegree() + "";
        if (dearge.equals("1")) {
            tvName.setText("特大舆情");
            tvName.setTextColor(getResources().getColor(R.color.one));
        } else if (dearge.equals("2")) {
            tvName.setText("重大舆情");
            tvName.setTextColor(getResources().getColor(R.color.two));
        } else if (dearge.equals("3")) {
            tvName.setText("一般舆情");
            tvName.setTextColor(getResources().getColor(R.color.three));
        } else if (dearge.equals("4")) {
            tvName.setText("舆情");
            tvName.setTextColor(getResources().getColor(R.color.four));
        } else if (dearge.equals("5")) {
            tvName.setTextColor(getResources().getColor(R.color.five));
        }

        // Joins the two names with an underscore; for example, customer "A" and creator "B" give
        // "A_B".
        tvCountdown.setText(item.getCustName() + "_" + item.getCreateUserName());
        reportzt.setText(item.getTaskName());
        sheshidiqute.setText(item.getBelongArea());
        // Publish time and create time are each formatted by DateHelper.timestamp2str before
        // display.
        tasknumber.setText(DateHelper.timestamp2str(item.getPublishTime()));
        timeshangbaosj.setText(DateHelper.timestamp2str(item.getCreateTime()));
        taskstyle.setText(item.getWebsite());
        tasklinktext.setText(item.getUrl());
        taskcontent.setText(item.getSummary());
    }

    private void initView() {
        // Looks up the same iv_back view that ButterKnife already stored in ivBack; either
        // reference serves for the back listener.
        RelativeLayout back = (RelativeLayout) findViewById(R.id.iv_back);
        recyclerlist.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerlist.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // nested-scrolling parent.
        recyclerlist.setNestedScrollingEnabled(false);
        asTalkAdapter = new LeaderAsTalkAdapter(this);
        recyclerlist.setAdapter(asTalkAdapter);
        // A tap on an entry's delete image opens a confirmation dialog. Only the button given a
        // listener calls deleteTalk with the tapped position; the other button has a null listener
        // and only closes the dialog.
        asTalkAdapter.setOnItemImageViewClick(new LeaderAsTalkAdapter.OnItemImageClick() {
            @Override
            public void onClick(View view, final int position) {
                AlertDialog.Builder b = new AlertDialog.Builder(LeaderDetailActivity.this);
                b.setMessage("是否删除");
                b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteTalk(position);
                    }
                });
                b.setPositiveButton("取消", null);
                b.create();
                b.show();
            }
        });
        asTalkAdapter.setImageClick(new LeaderAsTalkAdapter.OnItemBJClick() {
            @Override
            public void onClick(final View view, final int position) {
                // An edit tap opens the edit variant of talkDialog, prefilled with that entry's
                // content; appending "" turns a null content into the text "null".
                talkDialog(asTalkAdapter.getItem(position).getContent() + "", position);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvContentOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getUrl();
                // The web view opens only when StringUtil.isNull reports the url as present and
                // the url is not the literal "无"; otherwise a toast is shown.
                if (!StringUtil.isNull(url) && !"无".equals(url)) {
                    gotoWebViewActivity(getShareEntity(item));
                } else {
                    UiTipUtil.showToast(LeaderDetailActivity.this,"没有链接");
                }
            }
        });
        // Both requests run asynchronously and may answer in either order; one drives
        // morelayoutxiangsi and textnum, the other only the adapter, so neither depends on the
        // other.
        getPubSubmitData();
        getPubSubmitDataPsList();
    }

    /**
     * 获取批示
     */
    public void getPubSubmitDataPsList() {
        Map<String, String> map = new HashMap<>();
        // The request body becomes {"reportId": "<id>"}, with the id turned into text.
        map.put("reportId", item.getId() + "");

        // The map is sent as a JSON string body with the stored session in a cookie header; every
        // request in this class uses this same shape.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_GET_REPORT_LISTPISHI())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    // A failed request leaves the current list as it is.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            String returnCode = new JSONObject(response).getString("returnCode");
                            // Code 20011 shows the exception dialog but does not stop processing;
                            // parsing continues on the next lines.
                            if (returnCode.equals("20011")) {
                                UiTipUtil.showExceptionDialog(LeaderDetailActivity.this);
                            }
                            Gson gson = new Gson();
                            PiSiBean bean = gson.fromJson(response, PiSiBean.class);
                            // Clearing before adding makes each successful load replace the whole
                            // list, so a reload after savePisi does not duplicate entries. A
                            // response that is not JSON, or has no returnCode, throws before this
                            // point and leaves the old list untouched.
                            asTalkAdapter.cleanDates();
                            asTalkAdapter.addAll(bean.getReturnData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes the entry at position on the server and removes it locally only when the server
     * answers returnCode 100. position was fixed when the delete image was tapped, so it must
     * still point at the same entry when the response arrives.
     */
    private void deleteTalk(final int position) {
        // The load dialog is dismissed at the start of both callbacks, so it closes whether the
        // request fails or answers.
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", asTalkAdapter.getItem(position).getId() + "");
        OkHttpUtils.postString().
                url(AppConfig.URL_GET_REPORT_DELETEPISI()).addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        try {
                            UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                            if (updateAsInfo.getReturnCode().equals("100")) {
                                asTalkAdapter.removeItem(position);
                                asTalkAdapter.notifyDataSetChanged();
                                // After the immediate refresh, a second notifyDataSetChanged is
                                // posted 800 ms later on a Handler bound to the current thread's
                                // looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        asTalkAdapter.notifyDataSetChanged();
                                    }
                                }, 800);
                                UiTipUtil.showToast(LeaderDetailActivity.this, "删除成功");
                            } else {
                                UiTipUtil.showToast(LeaderDetailActivity.this, "删除失败");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 获取批示内容
     */
    public void getPubSubmitData() {
        getBaseUser();
        Map<String, String> map = new HashMap<>();
        // The body is LeaderReportFragment's static map itself, not a copy, so the "id" put into
        // it stays in that shared map after this call; the HashMap created on the previous line is
        // discarded.
        map = LeaderReportFragment.map;
        map.put("id", item.getId() + "");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_GET_REPORT_LIST_DETAIL())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            String returnCode = new JSONObject(response).getString("returnCode");
                            // As in the list request, code 20011 shows the exception dialog and
                            // parsing still goes on.
                            if (returnCode.equals("20011")) {
                                UiTipUtil.showExceptionDialog(LeaderDetailActivity.this);
                            }
                            Gson gson = new Gson();
                            ResLeaderPishiBean bean = gson.fromJson(response, ResLeaderPishiBean.class);
                            // Any exception from setDetail, for example from a null returnData, is
                            // caught here and only printed.
                            setDetail(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setDetail(ResLeaderPishiBean bean) throws Exception {
        // When StringUtil.isNull reports the total as present, morelayoutxiangsi is shown with it
        // as text (a total of 7 shows "7"); otherwise the layout is set to GONE, which also
        // removes its space.
        if (!StringUtil.isNull(bean.getReturnData().getTotal())) {
            morelayoutxiangsi.setVisibility(View.VISIBLE);
            textnum.setText(bean.getReturnData().getTotal() + "");
        } else {
            morelayoutxiangsi.setVisibility(View.GONE);
        }

    }

    /**
     * Builds share data whose content is the summary, falling back to the title when the summary
     * is empty; for example, an empty summary with title "T" gives content "T". Any exception is
     * printed, and the partly filled entity is still returned, never null.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {
        ShareEntity tmp = new ShareEntity();
        try {
            String summary = entity.getSummary();
            if (StringUtil.isNull(summary)) {
                summary = entity.getTitle();
            }
            tmp.setContent(summary);
            tmp.setTitle(entity.getTitle());
            tmp.setUrl(entity.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * The listeners attached by the generated binder pass the tapped view, so this switch on its
     * id picks the action.
     */
    @OnClick({R.id.layoutcopy, R.id.layoutjiaoban, R.id.layoutpisi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutcopy:
                copyPublic(getShareEntity(item));
                // The toast follows copyPublic unconditionally; no result is checked.
                UiTipUtil.showToast(LeaderDetailActivity.this, "复制成功");
                break;
            case R.id.layoutjiaoban:
                Intent intent = new Intent(LeaderDetailActivity.this, EarlyWarningActivity.class);
                ResPublicSubmitEntity.Result item1 = new ResPublicSubmitEntity.Result();
                // item1 is reassigned to item, so the new Result is discarded and the summary
                // fallback below writes into item itself, which stays changed for later copy and
                // share calls. When a summary exists, the else branch sets it to its own value.
                item1 = item;
                if (StringUtil.isNull(item.getSummary())) {
                    item1.setSummary(item.getTitle());
                } else {
                    item1.setSummary(item.getSummary());
                }
                // EarlyWarningActivity receives index 3, the item and report=true; their meaning
                // is read in that activity.
                intent.putExtra("index", 3);
                intent.putExtra("item", item1);
                intent.putExtra("report", true);
                startActivity(intent);
                break;
            case R.id.layoutpisi:
                talkDialog();
                break;
        }
    }

    /**
     * Saves a new or edited entry for the report. A position of -1 marks a new entry and leaves
     * "id" out; any other position adds the id of that adapter entry so the server edits it. The
     * content is sent as typed, including empty text.
     */
    public void savePisi(String content, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        if (position != -1) {
            map.put("id", asTalkAdapter.getItem(position).getId() + "");
        }
        map.put("reportId", item.getId() + "");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_GET_REPORT_SAVEPISI())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The dialog is already closed at this point, so this toast is the only
                        // sign of a failed request.
                        UiTipUtil.showToast(LeaderDetailActivity.this, "批示失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            String returnCode = new JSONObject(response).getString("returnCode");
                            if (returnCode.equals("20011")) {
                                UiTipUtil.showExceptionDialog(LeaderDetailActivity.this);
                            } else if (returnCode.equals("100")) {
                                Toast.makeText(LeaderDetailActivity.this, "批示成功!", Toast.LENGTH_LONG).show();
                                getPubSubmitDataPsList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Bottom dialog for writing a new entry. show() runs before setContentView, so the dialog's
     * window exists when its content and layout are replaced.
     */
    private void talkDialog() {
        final AlertDialog builder = new AlertDialog.Builder(LeaderDetailActivity.this).create();
        builder.show();
        builder.setContentView(R.layout.dialog_rely);
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Re-applies the window's own attributes unchanged.
        window.setAttributes(lp);
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // Stretches the dialog to full width while its height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the replaced content raise the soft
        // keyboard, and the next line asks for the keyboard to show when the dialog gains focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        ImageView imgAdd = (ImageView) window.findViewById(R.id.img_add);
        imgAdd.setVisibility(View.GONE);
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes right after the request starts, without waiting for it; the
                // result appears only as a toast and a list reload.
                savePisi(ed_reply.getText().toString(), -1);
                builder.dismiss();
            }
        });
    }

    /**
     * Edit variant of the dialog above: same window setup, but prefilled with txt, with a
     * relabelled button, and passing position so that savePisi includes the entry's id.
     */
    private void talkDialog(String txt, final int position) {
        final AlertDialog builder = new AlertDialog.Builder(LeaderDetailActivity.this).create();
        builder.show();
        builder.setContentView(R.layout.dialog_rely);
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText ed_reply = (EditText) window.findViewById(R.id.ed_reply);
        ed_reply.setText(txt);
        Button bt_publish = (Button) window.findViewById(R.id.bt_publish);
        bt_publish.setText("编辑");
        ImageView imgAdd = (ImageView) window.findViewById(R.id.img_add);
        imgAdd.setVisibility(View.GONE);
        bt_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position comes from the edit tap and must still match the same adapter entry
                // when savePisi reads it.
                savePisi(ed_reply.getText().toString(), position);
                builder.dismiss();
            }
        });
    }
}
