/*
 * Shows a paged, refreshable list of received assignment records from the GETASSIGNLISTDATE
 * endpoint by filling the hooks of BaseReFreshFragment. setMap builds the query with type fixed at
 * 2. readRespones parses the reply into assInfo, and setFlag, setSize and addAll read that field;
 * addAll calls transmit.fresh() after appending. The class declares no curLx of its own, so
 * setMap, getLxSelect and onResume all use the one inherited from the base class. Tapping a row
 * opens one of two detail screens, chosen by the row's type string.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.JiaoBanDetailsActivity;
import com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetilsActivity;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.util.HashMap;

public class YiShouFragment extends BaseReFreshFragment {
    private AsSignMainAdapter mainAdapter;
    private AssInfo assInfo;

    /**
     * Static handle to the latest instance whose doMain has run; it is null until then.
     */
    public static YiShouFragment mInstance;

    public static YiShouFragment getmInstance() {
        return mInstance;
    }

    /**
     * Records the last recognised showTime from setMap and starts at 0.
     */
    int timeSelect = 0;

    @Override
    public void doMain() {
        // Relies on setAdapter having created mainAdapter before doMain runs.
        mInstance = YiShouFragment.this;
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                bundle.putString("custId", mainAdapter.getItem(position).getCustId() + "");
                bundle.putInt("asId", mainAdapter.getItem(position).getId());
                bundle.putInt("status", mainAdapter.getItem(position).getStatus());
                // A row type of "1" opens SendJiaoBanDetilsActivity; any other type opens
                // JiaoBanDetailsActivity.
                if (mainAdapter.getItem(position).getType().equals("1")) {
                    RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetilsActivity.class, bundle);
                } else {
                    LogUtil.d("已收到的交办状态==", mainAdapter.getItem(position).getStatus() + "");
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
        LogUtil.d("已收到Fragment从服务器得到的数据", message);
        try {
            // On a JsonSyntaxException assInfo keeps its previous value.
            assInfo = new Gson().fromJson(message, AssInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean setFlag() {
        // A missing reply counts as failure.
        return assInfo == null ? false : assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        // A missing assInfo or result list counts as zero.
        return assInfo == null || assInfo.getResult() == null ? 0 : assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // The adapter argument is ignored. Any exception, such as one from a null assInfo, is
            // caught and shown as a toast, and fresh() is then skipped.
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
        // values keep the previous choice.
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

        // Uses the inherited curLx, not lx. Only four labels give a status, so labels such as 未接收
        // or 办结待审 send no status at all.
        if (this.curLx.equals("待收"))
            params.put("status", "1");
        else if (this.curLx.equals("已收")) {
            params.put("status", "2");
        } else if (this.curLx.equals("待办")) {
            params.put("status", "3");
        } else if (this.curLx.equals("办结")) {
            params.put("status", "4");
        }
        // A showTime of 0 adds no days filter.
        if (showTime != 0)
            params.put("days", showTime + "");

        if (!TextUtils.isEmpty(title))
            params.put("title", title + "");
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        // type is always 2 here and no userId is sent. For example, with curLx 已收, pageNo 1,
        // showTime -1 and an empty title, the query holds status 2, days -1, pageSize 10, pageNo 1
        // and type 2, and timeSelect becomes 2.
        params.put("type", "2");
        LogUtil.d("已收到", "map==" + params.toString());
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads using the base class's curTimeNo, curTitle and curLx.
        requestData(curTimeNo, curTitle, curLx);
    }
}
