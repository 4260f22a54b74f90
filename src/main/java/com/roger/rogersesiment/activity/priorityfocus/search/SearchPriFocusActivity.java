/*
 * Searches priority-focus items on top of the base search activity, which gets the adapter,
 * response type, empty parameter map, "title" key, empty URL, cache name and tag from the hooks
 * here. Tapping an item opens it in a web view. Tapping its image stores the item in
 * resPriFocusEntity and opens a popup with report, copy, share, delete and jiaoban actions, all of
 * which read that field. A del_suc message to the handler removes that same stored item from the
 * adapter.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.priorityfocus.OpPriFocusPopWindow;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResPriFocusEntity;
import com.roger.rogersesiment.activity.priorityfocus.radapter.AdapterPriFocus;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchActivity;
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

public class SearchPriFocusActivity extends BaseSearchActivity<ResPriFocusEntity> {
    private static final String TAG = "搜索重点关注";

    private AdapterPriFocus adapter;
    private Context mContext;
    private OpPriFocusPopWindow popWindow;
    private ResPriFocusEntity resPriFocusEntity;
    /**
     * Created as a field, so it binds to the looper of the thread building the activity. Only
     * del_suc is handled; it removes whatever resPriFocusEntity points to when the message
     * arrives, and every other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.del_suc:
                    UiTipUtil.showToast(mContext, "删除成功");
                    adapter.removeItem(resPriFocusEntity);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and the popup use this context, so it must be set before either runs.
        mContext = this;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter = new AdapterPriFocus(this);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // Kept in a field because the popup callbacks and the handler have no other way to
                // find the chosen item.
                resPriFocusEntity = adapter.getItem(position);
                showPopup(view);
            }
        });
        return adapter;
    }

    @Override
    protected void onItemClickData(int pos) {
        ResPriFocusEntity tmp = adapter.getItem(pos);
        if (tmp != null)
            gotoWebViewActivity(getShareEntity(tmp));
    }

    @Override
    protected Type getType() {
        return new TypeToken<PageNew<List<ResPriFocusEntity>>>() {
        }.getType();
    }

    @Override
    protected Map<String, String> getMap() {
        return new HashMap<>();
    }

    @Override
    protected String getKey() {
        return "title";
    }

    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    protected String getCacheName() {
        return "pri_focus_search_cache";
    }

    @Override
    protected String getMtag() {
        return TAG;
    }

    /**
     * An empty author selects content and title. Otherwise the blog content is used, with the
     * author as the title. The text is cut to its first 120 characters, and null or empty text
     * becomes "".
     */
    private ShareEntity getShareEntity(ResPriFocusEntity favorite) {
        String contentcc;
        String titlecc;
        if (TextUtils.isEmpty(favorite.getAuthor())) {
            contentcc = favorite.getContent();
            titlecc = favorite.getTitle();
        } else {
            contentcc = favorite.getBlogContent();
            titlecc = favorite.getAuthor();
        }
        if (!StringUtil.isNull(contentcc)) {
            if (contentcc.length() > 120)
                contentcc = contentcc.substring(0, 120);
        } else {
            contentcc = "";
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setUrl(favorite.getUrl());
        // Two zeros are appended to the publish time's string form. The same is done in
        // getResPublicSubmitEntity.
        shareEntity.setPublishTime(favorite.getPublishTime() + "00");
        shareEntity.setContent(ReplaceUtil.replaceAll(contentcc));
        shareEntity.setTitle(titlecc);
        return shareEntity;
    }

    private void showPopup(View view) {
        // The background is dimmed to 0.8 here and set back to 1 by the dismiss listener, which
        // each action reaches through dismiss.
        backgroundAlpha(0.8f);
        popWindow = new OpPriFocusPopWindow(mContext);
        popWindow.setOnFocusOpListener(new OpPriFocusPopWindow.FocusOpListener() {
            @Override
            public void report() {
                popWindow.dismiss();
                gotoReportPublicActivity(getShareEntity(resPriFocusEntity));
            }

            @Override
            public void copy() {
                popWindow.dismiss();
                copyPublic(getShareEntity(resPriFocusEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPriFocusEntity));
            }

            @Override
            public void del() {
                popWindow.dismiss();
                TipDialog delDialog = new TipDialog(mContext);
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }

            // Sends the item to EarlyWarningActivity as the "item" extra, converted to a submit
            // result, with "report" set to true.
            @Override
            public void jiaoban() {
                popWindow.dismiss();
                ResPublicSubmitEntity.Result tmp = getResPublicSubmitEntity(resPriFocusEntity);
                Intent intent = new Intent(SearchPriFocusActivity.this, EarlyWarningActivity.class);
                intent.putExtra("item", tmp);
                intent.putExtra("report", true);
                startActivity(intent);
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(view);
    }

    private ResPublicSubmitEntity.Result getResPublicSubmitEntity(ResPriFocusEntity entity) {
        ResPublicSubmitEntity.Result tmp = new ResPublicSubmitEntity.Result();
        tmp.setTitle(entity.getTitle());
        tmp.setUrl(entity.getUrl());
        tmp.setPublishTime(entity.getPublishTime() + "00");
        // The summary is a copy of the title; the entity's content is not used here.
        tmp.setSummary(tmp.getTitle());
        return tmp;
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

    }
}
