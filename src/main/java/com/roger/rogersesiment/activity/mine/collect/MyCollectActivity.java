/*
 * Lists the user's collected items through BaseRefreshActivity, which this class supplies with an
 * adapter, a Gson list type, request parameters and title text. The adapter's more button stores
 * the tapped item in resPriFocusEntity and opens a popup. Every popup action, and the handler's
 * removal on del_suc, then works on that shared field, so it always refers to the last item whose
 * more button was tapped. Items are turned into ShareEntity or ResPublicSubmitEntity.Result
 * objects before they are handed to the share, copy, report, web view or EarlyWarningActivity
 * screens.
 */
package com.roger.rogersesiment.activity.mine.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.priorityfocus.OpPriFocusPopWindow;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResPriFocusEntity;
import com.roger.rogersesiment.activity.priorityfocus.radapter.AdapterPriFocus;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseRefreshActivity;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.view.TipDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseRefreshActivity<ResPriFocusEntity> {

    private static final String TAG = "我的收藏";
    private AdapterPriFocus adapter;

    private OpPriFocusPopWindow popWindow;
    private ResPriFocusEntity resPriFocusEntity;//点击更多按钮的item

    /**
     * On a del_suc message the adapter drops resPriFocusEntity, the item last chosen through the
     * more button, so the message must arrive before another item is chosen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.del_suc:
                    adapter.removeItem(resPriFocusEntity);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered with AppManager before the base onCreate runs, and onDestroy
        // removes it after the base cleanup.
        AppManager.getAppManager().addActivity(this);

        super.onCreate(savedInstanceState);
    }


    @Override
    protected BaseRecyclerAdapter<ResPriFocusEntity> getRecyclerAdapter() {
        // The adapter is built here and also kept in a field, because onItemClickData, the handler
        // and the popup actions all read items through it.
        adapter = new AdapterPriFocus(this);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                resPriFocusEntity = adapter.getItem(position);
                showPopup(view);
            }
        });
        return adapter;
    }

    //点击adapter中更多按钮弹出windows,
    private void showPopup(View view) {
        // The window is dimmed to 0.8 while the popup shows. Every action below dismisses the
        // popup first, which fires the dismiss listener and restores full brightness.
        backgroundAlpha(0.8f);
        popWindow = new OpPriFocusPopWindow(mContext);
        popWindow.setOnFocusOpListener(new OpPriFocusPopWindow.FocusOpListener() {
            @Override
            public void report() {
                popWindow.dismiss();
                //跳转到上报界面,需要展示出基本信息
                if (getBaseUser().getIfReport() == 1){//有权上报
                    gotoReportPublicActivity(getShareEntity(resPriFocusEntity));
                }else{//无权上报
                    UiTipUtil.showToast(mContext, R.string.no_report_permissions);
                }
            }

            @Override
            public void copy() {
                popWindow.dismiss();
                copyPublic(getShareEntity(resPriFocusEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                String url = resPriFocusEntity.getUrl();
                // When StringUtil.isNull reports the url as empty, or the url is the literal "无",
                // the item has nothing to share and the share dialog is skipped.
                if (StringUtil.isNull(url) || "无".equals(url)) {
                    UiTipUtil.showToast(mContext, "没有链接");
                    return;
                }
                showShareDialog(getShareEntity(resPriFocusEntity));//分享
            }

            @Override
            public void del() {
                popWindow.dismiss();
                TipDialog delDialog = new TipDialog(mContext);
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //todo 删除
                    }
                });
            }

            @Override
            public void jiaoban() {
                popWindow.dismiss();
                //跳转到交办上报界面,需要展示出基本信息
                ResPublicSubmitEntity.Result tmp = getResPublicSubmitEntity(resPriFocusEntity);
                Intent intent = new Intent(MyCollectActivity.this, EarlyWarningActivity.class);
                intent.putExtra("item", tmp);
                intent.putExtra("report",true);
                startActivity(intent);
            }
        });

        //控件消失时屏幕背景变亮
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(view);
    }

    /**
     * Copies the title and url and appends the string "00" to the publish time. The summary reuses
     * the title, because tmp.getTitle() is read after setTitle has filled it.
     */
    private ResPublicSubmitEntity.Result getResPublicSubmitEntity(ResPriFocusEntity resPriFocusEntity) {
        ResPublicSubmitEntity.Result tmp = new ResPublicSubmitEntity.Result();

        tmp.setTitle(resPriFocusEntity.getTitle());
        tmp.setUrl(resPriFocusEntity.getUrl());
        tmp.setPublishTime(resPriFocusEntity.getPublishTime() + "00");
        tmp.setSummary(tmp.getTitle());
        return tmp;
    }

    @Override
    protected void onItemClickData(int pos) {
        // A null item from the adapter is ignored, and an item whose url is empty or "无" shows a
        // toast instead of opening the web view.
        ResPriFocusEntity tmp = adapter.getItem(pos);
        if (tmp != null) {
            String url = tmp.getUrl();
            if (StringUtil.isNull(url) || "无".equals(url)) {
                UiTipUtil.showToast(mContext, "没有链接");
                return;
            }
            gotoWebViewActivity(getShareEntity(tmp));
        }
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // PageNew<List<ResPriFocusEntity>> at runtime so Gson can parse the page response.
        return new TypeToken<PageNew<List<ResPriFocusEntity>>>() {
        }.getType();
    }


    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    protected String getMtag() {
        return TAG;
    }


    @Override
    protected String getMtitle() {
        return "我的收藏";
    }


    @Override
    protected Map<String, String> getMap() {
        // customerId and userId are added only when a user is logged in; pointType is always sent
        // as "2".
        Map<String, String> map = new HashMap<>();
        if (getBaseUser() != null) {
            map.put("customerId", String.valueOf(getBaseUser().getCustomerId()));
            map.put("userId", String.valueOf(getBaseUser().getUserId()));
        }
        map.put("pointType", String.valueOf(2));
        return map;
    }

    @Override
    protected String getrightName() {
        return null;
    }

    @Override
    protected int rightShow() {
        return 0;
    }

    @Override
    protected View.OnClickListener getRightListener() {
        return null;
    }

    /**
     * An item with an empty author takes its text and title from content and title; an item with
     * an author uses blogContent as text and the author as title. Text longer than 120 characters
     * is cut to its first 120, so a 300-character text keeps characters 0 to 119. Empty text
     * becomes an empty string, and the publish time gets "00" appended, as in
     * getResPublicSubmitEntity.
     */
    private ShareEntity getShareEntity(ResPriFocusEntity favoriteImpl) {
        ShareEntity shareEntity = new ShareEntity();
        String contentcc;
        String titlecc;
        if (TextUtils.isEmpty(favoriteImpl.getAuthor())) {
            contentcc = favoriteImpl.getContent();
            titlecc = favoriteImpl.getTitle();
        } else {
            contentcc = favoriteImpl.getBlogContent();
            titlecc = favoriteImpl.getAuthor();
        }
        if (!StringUtil.isNull(contentcc)) {
            if (contentcc.length() > 120) {
                contentcc = contentcc.substring(0, 120);
            }
        } else {
            contentcc = "";
        }
        shareEntity.setTitle(titlecc);
        shareEntity.setUrl(favoriteImpl.getUrl());
        shareEntity.setPublishTime(favoriteImpl.getPublishTime() + "00");
        //去除原文中的图片和视频，防止在webview中显示问题
        shareEntity.setContent(ReplaceUtil.replaceAll(contentcc));
        return shareEntity;
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager list that onCreate added it to.
        AppManager.getAppManager().finishActivity(this);
    }
}
