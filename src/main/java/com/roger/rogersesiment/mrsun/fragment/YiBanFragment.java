/*
 * Shows a paged, refreshable list of assignment records from the GETASSIGNLISTDATE endpoint for
 * the current user by filling the hooks of BaseReFreshFragment. setMap builds the query from the
 * page number, time filter, title and this class's curLx. readRespones parses the reply into
 * assInfo, which setFlag, setSize and addAll then read. transmit.fresh() is called after a
 * successful parse and again after rows are appended. Tapping a row opens one of two detail
 * screens, chosen by the row's type string, and onResume requests data again each time the
 * fragment comes back.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.JiaoBanDetailsActivity;
import com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetailActivity;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.util.HashMap;

public class YiBanFragment extends BaseReFreshFragment {
    private AsSignMainAdapter mainAdapter;
    private AssInfo assInfo;
    /**
     * This stays at 办結 because nothing in this class reassigns it. setMap reads this field rather
     * than its lx argument, so requests send status 4.
     */
    private String curLx = "办结";
    /**
     * type only affects the type query value. 2 sends 2, and anything else sends 1, including the
     * 0 from the no-argument constructor.
     */
    private int type;

    int timeSelect = 0;

    /**
     * Static handle to the latest instance whose doMain has run; it is null until then.
     */
    public static YiBanFragment mInstance;

    public static YiBanFragment getmInstance() {
        return mInstance;
    }

    public YiBanFragment() {

    }

    @SuppressLint("ValidFragment")
    public YiBanFragment(int type) {
        this.type = type;
    }

    @Override
    public void doMain() {
        // doMain uses mainAdapter, so it relies on setAdapter having run first.
        mInstance = YiBanFragment.this;
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                // Unlike the handle fragments, custId here is the row's own custId and asId is
                // always the row id. custName is passed along as well.
                bundle.putString("custId", mainAdapter.getItem(position).getCustId() + "");
                bundle.putInt("asId", mainAdapter.getItem(position).getId());
                bundle.putInt("status", mainAdapter.getItem(position).getStatus());
                bundle.putString("custName", mainAdapter.getItem(position).getCustName());
                Log.d("类型==", "type==" + mainAdapter.getItem(position).getType());
                // A row whose type equals "1" opens SendJiaoBanDetailActivity; any other type
                // opens JiaoBanDetailsActivity.
                if (mainAdapter.getItem(position).getType().equals("1")) {
                    RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetailActivity.class, bundle);
                } else {
                    RogerUtils.SwitchActivity(getContext(), JiaoBanDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        mainAdapter = new AsSignMainAdapter(getContext());
        return mainAdapter;
    }

    @Override
    protected String setApi() {
        return AppConfig.GETASSIGNLISTDATE();
    }

    @Override
    protected void readRespones(String message) {
        LogUtil.d("YiBanFragment", "response==" + message);
        try {
            assInfo = new Gson().fromJson(message, AssInfo.class);
            // Runs only when parsing succeeds. A JsonSyntaxException skips it and leaves assInfo
            // at its previous value.
            transmit.fresh();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("ct--", "onDestroy  yibao");
    }

    @Override
    protected boolean setFlag() {
        // A missing reply counts as failure.
        return assInfo == null ? false : assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        // A missing response or a null result list counts as zero items.
        return assInfo == null || assInfo.getResult() == null ? 0 : assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // The adapter argument is ignored. Any exception, such as one from a null assInfo, is
            // caught and shown as a toast, and fresh() is skipped in that case.
            mainAdapter.addAll(assInfo.getResult());
            transmit.fresh();
        } catch (Exception e) {
            UiTipUtil.showToast(getContext(), "异常出现，我已经帮你拦截了");
        }
    }


    public int getTimeSelect() {
        return timeSelect;
    }

    public String getLxSelect() {
        return curLx;
    }

    @Override
    protected HashMap<String, String> setMap(int pageNo, int showTime, String title, String lx) {
        // Maps showTime to timeSelect: 1 gives 1, -1 gives 2, -7 gives 3 and -30 gives 4. Other
        // values, 0 included, keep the previous choice.
        if (showTime == 1) {
            timeSelect = 1;
        } else if (showTime == -1) {
            timeSelect = 2;
        } else if (showTime == -7) {
            timeSelect = 3;
        } else if (showTime == -30) {
            timeSelect = 4;
        }
        LogUtils.D("AsSignFragment", "我走了AsSignFragment");
        HashMap<String, String> params = new HashMap<>();

        // Reads this.curLx and not the lx argument, so the label passed in has no effect on status
        // here.
        if (this.curLx.equals("待收"))
            params.put("status", "1");
        else if (this.curLx.equals("已收")) {
            params.put("status", "2");
        } else if (this.curLx.equals("待办")) {
            params.put("status", "3");
        } else if (this.curLx.equals("办结")) {
            params.put("status", "4");
        } else if (this.curLx.equals("办结待审")) {
            params.put("status", "12");
        } else if (this.curLx.equals("未接收")) {
            params.put("status", "11");
        }

        // getBaseUser is inherited, and userId is added to every request from this class.
        params.put("userId", getBaseUser().getUserId() + "");
        // A showTime of 0 means no day filter, so days is left out.
        if (showTime != 0)
            params.put("days", showTime + "");

        if (!TextUtils.isEmpty(title))
            params.put("title", title + "");
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        // For example, pageNo 2, showTime -30, title abc and type 2 give status 4, the user id,
        // days -30, title abc, pageSize 10, pageNo 2 and type 2, and timeSelect becomes 4.
        params.put("type", (type == 2 ? 2 : 1) + "");
        LogUtil.d("map==", params.toString());
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the base class's time and title and this class's curLx each time the
        // fragment resumes.
        requestData(curTimeNo, curTitle, curLx);
    }
}
