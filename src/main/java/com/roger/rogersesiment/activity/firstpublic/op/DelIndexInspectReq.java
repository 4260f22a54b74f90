/*
 * Posts a delete for one first-page item and reports the outcome. doPost shows a progress dialog
 * and sends status, sourceType and id, plus the current user's customer and user ids. The dialog
 * is dismissed on either callback. A parsed reply with its flag set sends RgConstants.del_suc to
 * the caller's handler; any other reply, or a network error, shows a toast instead.
 */
package com.roger.rogersesiment.activity.firstpublic.op;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.firstpublic.entity.ResContentFirstPublicEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.mrsun.model.LeaderCheckInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 删除首页舆情
 */
public class DelIndexInspectReq {
  private static final String TAG="删除首页舆情";
  ProgressDialog dialog;
  private Context mContext;
  private ResContentFirstPublicEntity bean;
  private Handler handler;
  private RecyclerView.Adapter adapter;
  LeaderCheckInfo.ResultBean resultBean;

  /**
   * Only this constructor sets handler and bean, and doPost reads both, so deletes must be built
   * through it.
   */
  public DelIndexInspectReq(Context mContext, Handler handler,ResContentFirstPublicEntity bean) {
    this.mContext = mContext;
    this.handler=handler;
    this.bean=bean;
  }

  public DelIndexInspectReq(Context mContext, LeaderCheckInfo.ResultBean resultBean, RecyclerView.Adapter adapter) {
    this.mContext = mContext;
    this.resultBean=resultBean;
    this.adapter=adapter;
  }

  public void doPost(String url){
    showProgress();
    Map<String, String> map = new HashMap<>();
    map.put("status",String.valueOf(1));
    map.put("sourceType",String.valueOf(bean.getSourceType()));
    map.put("id",String.valueOf(bean.getId()));

    // The two ids are added only when a user is present and both ids are non-zero. Otherwise the
    // request goes out without them.
    if (RGApplication.getInstance().getUser_2()!=null){
      long customerId = RGApplication.getInstance().getUser_2().getCustomerId();
      long userId = RGApplication.getInstance().getUser_2().getUserId();
      if (customerId != 0 && userId != 0) {
        map.put("customerId", String.valueOf(customerId));
        map.put("userId", String.valueOf(userId));
      }
    }

    LogUtil.e(TAG,"map=="+map.toString());

    OkHttpUtils
            .post()
            .url(url)
            .paramsNoEncrypt(map)
            .build()
            .execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                disProgress();
                UiTipUtil.showToast(mContext, R.string.server_error);
              }

              @Override
              public void onResponse(String response, int id) {
                LogUtil.e(TAG,"response=="+response);
                disProgress();
                // PageNew is read here only for its flag; the reply's other fields are ignored.
                PageNew msg = new Gson().fromJson(response, PageNew.class);

                if (msg.isFlag()){
                  handler.sendEmptyMessage(RgConstants.del_suc);
                }else {
                  UiTipUtil.showToast(mContext, "删除失败");
                }
              }
            });

  }

  private void showProgress() {
    dialog = new ProgressDialog(mContext);
    dialog.setTitle("提示");
    dialog.setMessage("正在进行中，请稍后...");
    dialog.show();
  }

  /**
   * The null check covers a call made before showProgress has run. After doPost starts, the field
   * holds the dialog that was just shown.
   */
  private void disProgress() {
    if (dialog!=null){
      dialog.dismiss();
    }
  }
}
