/*
 * Shows two checkable lists of classification items and posts the chosen item ids for one news
 * item to the server along with a target status. Each list's checked state lives in a static
 * `isSelected` map on its adapter class, keyed by row position. The click listeners and the submit
 * handler read and clear these maps directly. Checking the last row of the first list clears every
 * other check in both lists. A successful reply makes the `MrsunReadyCheckContentFragment`
 * singleton reload its data, and then the activity closes.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.TypeBaseLeaderAdapter;
import com.roger.rogersesiment.mrsun.adapter.TypeBaseLeaderTwoAdapter;
import com.roger.rogersesiment.mrsun.fragment.MrsunReadyCheckContentFragment;
import com.roger.rogersesiment.mrsun.model.LeaderCheckInfo;
import com.roger.rogersesiment.mrsun.model.OperateInfo;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class TreeActivity extends AppCompatActivity {
    private TypeBaseLeaderAdapter adapter;
    private TypeBaseLeaderTwoAdapter adapter2;
    private WaitingDialog waitingDialog;
    private BackTitle top_view;
    private RecyclerView rc_one;
    private RecyclerView rc_two;
    /**
     * Taken from the application singleton when the activity object is built, so it is already set
     * when `onCreate` logs its customer id and when the request later reads its ids.
     */
    UserImpl user;
    private LeaderCheckInfo leaderCheckInfo;//研判分类信息
    private OperateInfo operateInfo;//网络请求后的返回信息
    List<LeaderCheckInfo.ResultBean> typeOneList;
    List<LeaderCheckInfo.ResultBean> typetwoList;
    private int newsID;//新闻详情的id

    public TreeActivity() {
        user = RGApplication.getInstance().getUser_2();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree);
        LogUtil.e("TreeActivity", "" + user.getCustomerId());
        // The order matters. `initView` creates the RecyclerViews that `initAndSetADapter`
        // attaches adapters to, and `initSetItemClick` needs both adapters to exist already.
        initView();
        initAndSetADapter();
        initDate();
        initSetItemClick();

    }

    private void initSetItemClick() {
        // The last row of the first list is an exclusive choice. Once it is checked, every other
        // row in list one and every row in list two is unchecked and redrawn. For example, with 4
        // rows in list one and 3 in list two, checking row 3 clears rows 0–2 of list one and rows
        // 0–2 of list two.
        adapter.setOnItemCheckeChanged(new TypeBaseLeaderAdapter.OnItemCheckeChanged() {
            @Override
            public void onClick(View compoundButton, int position, long id) {
                //第一类的最后一项选中时,取消其余所有条目的选中
                if (TypeBaseLeaderAdapter.isSelected.get(typeOneList.size() - 1)) {
                    for (int i = 0; i < typeOneList.size(); i++) {
                        if (i != (typeOneList.size() - 1)) {
                            TypeBaseLeaderAdapter.isSelected.put(i, false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                    for (int i = 0; i < typetwoList.size(); i++) {
                        TypeBaseLeaderTwoAdapter.isSelected.put(i, false);
                        adapter2.notifyItemChanged(i);
                    }
                }
            }
        });
        adapter2.setOnItemCheckeChanged(new TypeBaseLeaderTwoAdapter.OnItemCheckeChanged() {
            @Override
            public void onClick(View view, int position, long id) {
                // While the exclusive last row of list one stays checked, any row checked in list
                // two is unchecked again straight away, so list two cannot be combined with it.
                if (TypeBaseLeaderAdapter.isSelected.get(typeOneList.size() - 1)) {
                    for (int i = 0; i < typetwoList.size(); i++) {
                        TypeBaseLeaderTwoAdapter.isSelected.put(i, false);
                        adapter2.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    /**
     * 设置适配器
     */
    private void initAndSetADapter() {
        adapter = new TypeBaseLeaderAdapter(this);
        adapter2 = new TypeBaseLeaderTwoAdapter(this);
        // The two lists take their data and check state from separate adapter classes. Each
        // adapter's `isSelected` map is indexed by the same positions as `typeOneList` and
        // `typetwoList`.
        rc_one.setAdapter(adapter);
        rc_two.setAdapter(adapter2);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        waitingDialog = new WaitingDialog(this);
        top_view = (BackTitle) findViewById(R.id.top_view);
        rc_one = (RecyclerView) findViewById(R.id.rc_typeone);
        rc_two = (RecyclerView) findViewById(R.id.rc_typetwo);
        rc_one.setLayoutManager(new LinearLayoutManager(this));
        rc_two.setLayoutManager(new LinearLayoutManager(this));
        // The OK view is hidden by default in the title bar; it is the submit button for this
        // screen.
        top_view.getOkView().setVisibility(View.VISIBLE);
        top_view.getTitleView().setText("舆情研判");
        top_view.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        top_view.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is allowed only when the classification data carried a true flag.
                // Otherwise a server-error toast is shown.
                if (leaderCheckInfo.isFlag()) {
                    String ids = "";//提交的处理id,多个使用,隔开
                    String idOne = "";//第一类条目中选中的id,用于判断是否有选择
                    // `ids` gathers checked ids from both lists. `idOne` gathers only those from
                    // list one, so a choice in list one is required and a choice in list two alone
                    // is not enough. For example, rows with ids 3 and 5 checked in list one and id
                    // 8 in list two give ids "3,5,8," and then, after the trailing comma is cut,
                    // "3,5,8".
                    for (int i = 0; i < typeOneList.size(); i++) {
                        //第一类条目,选中的id用逗号拼接
                        if (TypeBaseLeaderAdapter.isSelected.get(i)) {
                            ids += typeOneList.get(i).getId() + ",";
                            idOne += typeOneList.get(i).getId() + ",";
                        }
                    }
                    //第二类条目,拼在第一部分的后面就行了
                    for (int i = 0; i < typetwoList.size(); i++) {
                        // Ids from list two are appended after those from list one, so the server
                        // gets one comma-separated list.
                        if (TypeBaseLeaderTwoAdapter.isSelected.get(i)) {
                            ids += typetwoList.get(i).getId() + ",";
                        }
                    }
                    //如果idone是空值,则表示没有选择
                    if (("").equals(idOne)) {
                        UiTipUtil.showToast(TreeActivity.this, "请选择一个处理方式");
                    } else {
                        //去掉最后一个逗号
                        ids = ids.substring(0, ids.length() - 1);
                        // `idOne` is non-empty at this point, so `ids` had at least one entry and
                        // cutting its last character cannot fail. When the only choice is the item
                        // whose id is 0, the request is sent with status type 0. Any other
                        // selection is sent with type 1.
                        if ("0".equals(ids)) {
                            CommitRequest(0, ids, newsID);//点击确定之后,去请求网络
                        } else {
                            CommitRequest(1, ids, newsID);//点击确定之后,去请求网络
                        }
                    }
                } else {
                    UiTipUtil.showToast(TreeActivity.this, "服务器异常，请稍后再试");
                }

            }
        });

    }

    /**
     * 进行提交操作
     */
    private void CommitRequest(int type, String ids, int newsID) {
        // Maps the selection type to a target status: type 0 sends 7 and type 1 sends 2. Any other
        // type value sends no request.
        switch (type) {
            case 0://只选中了id为0的条目
                RequestDate(ids, newsID, 7);
                break;
            case 1:
                RequestDate(ids, newsID, 2);
                break;
        }
    }

    /**
     * 网络请求
     *
     * @param ids     需要的处理id,以逗号分隔
     * @param newsID  请求的新闻的id
     * @param toState 目标状态
     */
    private void RequestDate(String ids, int newsID, int toState) {
        // Form fields: the news id, the comma-separated process ids, the target status and the
        // current user's customer and user ids.
        Map<String, String> map = new HashMap<>();
        map.put("id", newsID + "");
        map.put("processIds", ids);
        map.put("toStatus", toState + "");
        map.put("customerId", user.getCustomerId() + "");
        map.put("userId", user.getUserId() + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(AppConfig.CHANGE_DATESTATUS());
        postFormBuilder
                .paramsNoEncrypt(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The waiting dialog is shown before the request goes out and is dismissed
                        // in both the error and the response paths.
                        waitingDialog.showInfo("正在处理中...");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        waitingDialog.dismiss();
                        UiTipUtil.showToast(TreeActivity.this, "服务器出现异常,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TreeActivity", response);
                        // A reply that does not parse into `OperateInfo` throws here before the
                        // dialog is dismissed.
                        operateInfo = new Gson().fromJson(response, OperateInfo.class);
                        if (operateInfo.isFlag()) {
                            //上一个页面重新向服务器请求
                            MrsunReadyCheckContentFragment.getInstance().getPubSubmitData();
                            MrsunReadyCheckContentFragment.getInstance().remo();
                            // On success the previous list screen is told to reload and its `remo`
                            // step runs before this screen closes.
                            finish();//结束目前页面
                        }
                        //本次请求完成,气泡提示
                        UiTipUtil.showToast(TreeActivity.this, operateInfo.getMsg());
                        // Both steps run whether or not the flag was true. `finish()` only asks
                        // for the activity to close, so the server's message is still toasted and
                        // the dialog is still dismissed.
                        waitingDialog.dismiss();


                    }
                });
    }

    private void initDate() {

    }


}
