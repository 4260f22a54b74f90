/*
 * Search screen for first-page public-opinion items. BaseSearchActivity is given the list URL, a
 * Gson type, a keyword key and a cache name, and this class supplies the row adapter and the item
 * actions. Tapping a row opens its URL in a web view. Tapping a row's operation icon stores that
 * row in firstPublicEntity and opens a popup whose report, copy, share, delete and jiaoban actions
 * all read that field. Deletion goes through DelIndexInspectReq, which posts to the server and
 * signals success back through handler, which then removes that same stored row from the adapter.
 */
package com.roger.rogersesiment.activity.firstpublic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.firstpublic.entity.ResContentFirstPublicEntity;
import com.roger.rogersesiment.activity.firstpublic.op.DelIndexInspectReq;
import com.roger.rogersesiment.activity.firstpublic.radapter.AdapterContentFirstPublic;
import com.roger.rogersesiment.activity.priorityfocus.OpPriFocusPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.RgConstants;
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
 * 首页舆情搜索
 */
public class SearchFirstPublicActivity extends BaseSearchActivity<ResContentFirstPublicEntity> {
    private static final String TAG = "搜索首页舆情";
    private Context mContext;
    private OpPriFocusPopWindow popWindow;
    AdapterContentFirstPublic adapter;
    /**
     * Row last picked through the operation icon. The popup actions and the delete-success handler
     * both read it, so it must be set before showPopup runs.
     */
    ResContentFirstPublicEntity firstPublicEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter = new AdapterContentFirstPublic(this);
        // Icon taps arrive with the holder's position at tap time, so getItem resolves the row as
        // it is currently listed.
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View v, int position, long itemId) {
                firstPublicEntity = adapter.getItem(position);
                showPopup(v);

            }
        });
        return adapter;
    }

    private void showPopup(View v) {
        // Dims the window while the popup is open. The dismiss listener below restores full
        // opacity whichever action or outside tap closes it.
        backgroundAlpha(0.8f);
        popWindow=new OpPriFocusPopWindow(mContext);
        popWindow.setOnFocusOpListener(new OpPriFocusPopWindow.FocusOpListener() {
            @Override
            public void report() {
                popWindow.dismiss();
                gotoReportPublicActivity(getShareEntity(firstPublicEntity));
            }

            @Override
            public void copy() {
                popWindow.dismiss();
                copyPublic(getShareEntity(firstPublicEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(firstPublicEntity));
            }

            @Override
            public void del() {
                popWindow.dismiss();
                TipDialog delDialog = new TipDialog(mContext);
                // The request is sent only once the user confirms in the dialog. Its result comes
                // back to handler as RgConstants.del_suc, or shows up as a failure toast.
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DelIndexInspectReq(mContext, handler, firstPublicEntity).doPost(AppConfig.INDEXINSPECTDEL());
                    }
                });
            }

            @Override
            public void jiaoban() {
                popWindow.dismiss();
                Intent intent = new Intent(SearchFirstPublicActivity.this, EarlyWarningActivity.class);
                ResPublicSubmitEntity.Result tmp = getResPublicSubmitEntity(firstPublicEntity);
                intent.putExtra("item", tmp);
                intent.putExtra("report", true);
                startActivity(intent);
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popWindow.showPopupWindow(v);
    }

    /**
     * Maps a row into the entity EarlyWarningActivity receives. The row has no separate summary
     * here, so the title is reused as the summary. The start time gets the literal "00" appended,
     * the same way getShareEntity does it.
     */
    private ResPublicSubmitEntity.Result getResPublicSubmitEntity(ResContentFirstPublicEntity entity) {
        ResPublicSubmitEntity.Result tmp = new ResPublicSubmitEntity.Result();
        tmp.setTitle(entity.getTitle());
        tmp.setUrl(entity.getUrl());
        tmp.setPublishTime(entity.getStartTime()+"00");
        tmp.setSummary(tmp.getTitle());
        return tmp;
    }

    @Override
    protected void onItemClickData(int pos) {
        ResContentFirstPublicEntity tmp=adapter.getItem(pos);
        gotoWebViewActivity(getShareEntity(tmp));
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson can
        // parse the reply as a page wrapping a list of rows.
        return new TypeToken<PageNew<List<ResContentFirstPublicEntity>>>() {
        }.getType();
    }

    @Override
    protected String getKey() {
        return "keyWords";
    }

    @Override
    protected Map<String, String> getMap() {
        // Returns an empty map, so this screen adds no query parameters of its own.
        Map<String, String> map=new HashMap<>();
        return map;
    }

    @Override
    protected String getUrl() {
        return AppConfig.INDEXINSPECTLIST();
    }

    @Override
    protected String getCacheName() {
        return "first_public_search_cache";
    }

    @Override
    protected String getMtag() {
        return "搜索首页舆情";
    }

    /**
     * Builds the payload used for web view, share, copy and report from a row. Content is always
     * the empty string, and the publish time gets "00" appended, matching
     * getResPublicSubmitEntity.
     */
    private ShareEntity getShareEntity(ResContentFirstPublicEntity entity){
        ShareEntity tmp=new ShareEntity();
        tmp.setTitle(entity.getTitle());
        tmp.setUrl(entity.getUrl());
        tmp.setPublishTime(entity.getStartTime()+"00");
        tmp.setContent("");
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

    //=================================================删除舆情====================================================
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only del_suc is handled. The removal uses firstPublicEntity as it stands when the
            // message arrives, not a value captured when the delete was confirmed.
            switch (msg.what){
                case RgConstants.del_suc:
                    UiTipUtil.showToast(mContext, "删除成功");
                    adapter.removeItem(firstPublicEntity);
                    break;
            }
        }
    };
}
