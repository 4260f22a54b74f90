/*
 * Shows the exchange messages for one event in a list, and lets the user delete a message after
 * confirming or copy its reply text through the adapter's text click. The id given to the
 * constructor selects which messages requestTalkDate loads; initDate triggers that load, and the
 * response replaces the list only when it succeeds with at least one row. Deletion sends the row's
 * id to the server and removes the row locally only on return code "100". initView must run first,
 * since it binds recyclerView and creates the adapter that both requests write to.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.AsSendTalkAdapter;
import com.roger.rogersesiment.mrsun.model.AsTalkInfo;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.mrsun.util.SpaceItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 事件交流列表fragment
 */
@SuppressLint("ValidFragment")
public class AsTalkFragment extends MrsunFragment {
    /**
     * Filled by ButterKnife.bind in initView and cleared by the generated binder's unbind.
     */
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    private AsSendTalkAdapter asSendTalkAdapter;//adapter
    private AsTalkInfo asTalkInfo;//model
    //外部传进来的固定id
    String id, jiaobanId;

    public AsTalkFragment(String id, String jiaobanId) {
        this.id = id;
        this.jiaobanId = jiaobanId;
    }

    /**
     * Set in initView, so getmInstance returns null until a view has been created.
     */
    public static  AsTalkFragment mInstance;
    public static AsTalkFragment getmInstance(){
        return mInstance;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        mInstance=this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds spacing of 25 between rows through SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(25));
        asSendTalkAdapter = new AsSendTalkAdapter(getContext());
        recyclerView.setAdapter(asSendTalkAdapter);
        asSendTalkAdapter.setOnItemImageViewClick(new AsSendTalkAdapter.OnItemImageClick() {
            @Override
            public void onClick(View view, final int position) {
                AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                b.setMessage("是否删除");
                //确定
                b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteTalk(position);
                    }
                });
                //取消
                b.setPositiveButton("取消", null);
                b.create();
                b.show();
            }

            @Override
            public void onTextClick(View view, int position) {
                Log.w("ct--", "asSendTalkAdapter OnLongClickListener getReply == "
                        + asSendTalkAdapter.getItem(position).getReply());
                // Copies only the row's reply text, not the whole row.
                copyPublic(asSendTalkAdapter.getItem(position).getReply());


            }
        });
    }

    /**
     * 复制到剪贴板
     *
     * @param copycontent 要复制的文本
     */
    protected void copyPublic(String copycontent) {
        // Uses the text-only clipboard API: setText stores the string and hasText checks that text
        // is present.
        ClipboardManager c = (ClipboardManager) getActivity().getSystemService(
                Context.CLIPBOARD_SERVICE);
        c.setText(copycontent);
        if (c.hasText()) {
            // 因为剪贴域中可能有不是文本的内容
            c.getText();
        }
        // The toast shows after every call, whatever the clipboard holds.
        UiTipUtil.showToast(getContext(), "复制成功");
    }

    /**
     * 从服务器删除
     *
     * @param position
     */
    private void deleteTalk(final int position) {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        // The row is looked up by the position captured when the dialog opened.
        map.put("id", "" + asSendTalkAdapter.getItem(position).getId());
        OkHttpUtils.get().url(AppConfig.DETELEASSIGN()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only closes the loading dialog; the row stays.
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                try {
                    UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                    // Return code "100" counts as success; any other code shows a failure toast,
                    // and a malformed reply is swallowed by the catch below.
                    if (updateAsInfo.getReturnCode().equals("100")) {
                        asSendTalkAdapter.removeItem(asSendTalkAdapter.getItem(position));
                        // The adapter refresh runs 800 ms after the row is removed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                asSendTalkAdapter.notifyDataSetChanged();

                            }
                        }, 800);
                    } else {
                        UiTipUtil.showToast(getContext(), "删除失败");
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void initDate() {
        requestTalkDate();
    }

    public void requestTalkDate() {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        // Asks for up to 99 messages in one request; no page number is sent.
        map.put("adId", id);
        map.put("pageSize",  "99");
        OkHttpUtils.get().url(AppConfig.GETTALKLIST()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();

            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                try {
                    asTalkInfo = new Gson().fromJson(response, AsTalkInfo.class);
                    // An empty or unsuccessful result leaves the current rows on screen instead of
                    // clearing them.
                    if (asTalkInfo.isFlag() && asTalkInfo.getResult().size() > 0) {
                        // Clears before adding so a reload does not duplicate rows.
                        asSendTalkAdapter.cleanDates();//清空并刷新
                        asSendTalkAdapter.addAll(asTalkInfo.getResult());
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_astalk;
    }

    /**
     * Left empty; loading starts from initDate instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
