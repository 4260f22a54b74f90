/*
 * Lists the logged-in user's submitted reports on a refreshable page. BaseRefreshActivity loads
 * the data through the overrides here: adapter, URL, request map, Gson type, tag and title.
 * onCreate adds the click handling after the base setup. Tapping a row opens ReportDetailActivity
 * with the item and a "mine" flag. Tapping a row's operation area stores that item in a field and
 * opens a popup, whose copy, share and hand-over actions act on that stored item.
 */
package com.roger.rogersesiment.activity.mine.reported;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseRefreshActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity;
import com.roger.rogersesiment.mrsun.activity.ReportDetailActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的报送
 */
public class MineReportedActivity extends BaseRefreshActivity<ResPublicSubmitEntity.Result> {
    /**
     * Also returned by getMtag for the base class.
     */
    private static final String TAG = "我的报送";

    /**
     * Created in getRecyclerAdapter. onCreate dereferences it right after super.onCreate, so the
     * base onCreate must call getRecyclerAdapter first.
     */
    private AdapterMineReported adapterMineReported;

    private DrawerLayout homeDrawer;
    private OpPublicSubmitPopWindow popWindow;
    /**
     * The item from the most recent operation tap. The popup callbacks read it when an action is
     * chosen, not when the popup opens.
     */
    private ResPublicSubmitEntity.Result resPublicSubmitEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate; onDestroy removes it from AppManager.
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        adapterMineReported.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // This local shadows the field, so a plain row tap doesn't change the item the
                // popup acts on.
                ResPublicSubmitEntity.Result resPublicSubmitEntity = adapterMineReported.getItem(position);
                Intent intent = new Intent(MineReportedActivity.this, ReportDetailActivity.class);
                intent.putExtra("item", resPublicSubmitEntity);
                intent.putExtra("mine", true);
                startActivity(intent);
            }
        });
        adapterMineReported.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                resPublicSubmitEntity = adapterMineReported.getItem(position);
                // If getItem gives null, no popup is shown; the field still ends up null.
                if (resPublicSubmitEntity != null)
                    showPopup(view);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<ResPublicSubmitEntity.Result> getRecyclerAdapter() {
        adapterMineReported = new AdapterMineReported(mContext);
        return adapterMineReported;
    }

    @Override
    protected void onItemClickData(int pos) {

    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic page type, which erasure would
        // otherwise drop, so Gson can parse the response.
        return new TypeToken<PageNew<List<ResPublicSubmitEntity>>>() {
        }.getType();
    }

    @Override
    protected String getUrl() {
        return AppConfig.URL_GET_REPORT_LIST();
    }

    @Override
    protected String getMtag() {
        return TAG;
    }

    @Override
    protected String getMtitle() {
        return "我的报送";
    }

    @Override
    protected String getrightName() {
        return "筛选";
    }

    @Override
    protected int rightShow() {
        return View.VISIBLE;
    }

    @Override
    protected View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    protected Map<String, String> getMap() {
        // All filters are sent empty; only custId varies, taken from the logged-in user.
        // getBaseUser's result is dereferenced without a check, so a user must be present.
        Map<String, String> map = new HashMap<>();
        UserImpl user = getBaseUser();
        map.put("keyWords", ""); //关键词
        map.put("days", ""); //所属日期
        map.put("taskId", ""); //任务id
        map.put("degree", ""); //各级程度
        map.put("custId", user.getCustomerId() + ""); //客户id
        map.put("status", "");
        map.put("isAgg", "1");
        map.put("taskTypeId", "");//任务类型id
        map.put("title", "");
        map.put("isContent", "1");
        map.put("shareDataFlag", "false");
        return map;
    }


    /**
     * 底部操作框
     */
    private void showPopup(View parent) {
        // Dims the window while the popup is open; the dismiss listener below sets it back to 1.
        backgroundAlpha(0.8f);
        // A new popup is created on each call and replaces the field, so the callbacks dismiss the
        // popup that is showing.
        popWindow = new OpPublicSubmitPopWindow(mContext);
        if (getBaseUser().isFlagChirldren())
            popWindow.setLyoutBootomVisi(View.VISIBLE);
        else
            popWindow.setLyoutBootomVisi(View.GONE);

        // 舆情报送默认隐藏
        popWindow.setLyoutBootomVisi(View.GONE);

        if (RGApplication.getInstance().getUser_2().getReportRole() == 2) {
            popWindow.setLyoutBootomVisi(View.GONE);
        } else
            popWindow.setLyoutBootomVisi(View.GONE);

        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                popWindow.dismiss();
                // Copies the share fields (summary or "", title, url) built from the stored item.
                copyPublic(getShareEntity(resPublicSubmitEntity));
                UiTipUtil.showToast(baContext, "复制成功");
            }

            @Override
            public void share() {
                popWindow.dismiss();
                // This writes into the stored item itself, so a later copy of the same item also
                // uses the title as its summary.
                if (StringUtil.isNull(resPublicSubmitEntity.getSummary())) {
                    resPublicSubmitEntity.setSummary(resPublicSubmitEntity.getTitle());
                }
                showShareDialog(getShareEntity(resPublicSubmitEntity), parent);
            }

            @Override
            public void jiaoban() {
                popWindow.dismiss();
                // Hands the item over to EarlyWarningActivity with the "report" flag set.
                Intent intent = new Intent(MineReportedActivity.this, EarlyWarningActivity.class);
                intent.putExtra("item", resPublicSubmitEntity);
                intent.putExtra("report", true);
                startActivity(intent);
            }

            @Override
            public void pass() {

            }

            @Override
            public void nopass() {

            }


            @Override
            public void baolingdao() {
                //报领导
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWindow.showPopupWindow(parent);
    }

    /**
     * 获取分享对象
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity.Result entity) {
        // Always returns an entity. If a getter throws, for example with a null entity, the
        // exception is printed and the fields set before the throw are kept.
        ShareEntity tmp = new ShareEntity();
        try {
            String summary = entity.getSummary();
            // Blank summaries become "", so the share content is never null.
            if (StringUtil.isNull(summary)) {
                summary = "";
            }
            tmp.setContent((summary));
            tmp.setTitle((entity.getTitle()));
            tmp.setUrl((entity.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmp;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after the base teardown, matching the registration at the start of
        // onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
