/*
 * Shows a paged, refreshable list of handled assignment records by filling the hooks of
 * BaseReFreshHandleFragment. The constructor's type picks the send or receiver endpoint and
 * decides how a clicked row's asId is obtained. setMap builds the query, readRespones parses the
 * reply into assInfo, and setFlag, setSize and addAll read that shared field. Tapping a row opens
 * JiaoBanHandleDetailAcy with the row ids, type, status and the row object, and onResume reloads
 * the list each time the fragment returns.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.JiaoBanHandleDetailAcy;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainHandleAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfoHandle;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.util.HashMap;

public class YiBanHandleFragment extends BaseReFreshHandleFragment {
    private AsSignMainHandleAdapter mainAdapter;
    private AssInfoHandle assInfo;
    /**
     * Stays at 办结 because nothing here reassigns it. setMap reads this field, but the status it
     * picks from it is overwritten later.
     */
    private String curLx = "办结";
    /**
     * 1 selects the send list and the row id as asId. Any other value selects the receiver list
     * and the parsed zdId, including the 0 from the no-argument constructor.
     */
    private int type;

    int timeSelect = 0;

    /**
     * Static handle to the latest instance whose doMain has run; it is null before that.
     */
    public static YiBanHandleFragment mInstance;

    public static YiBanHandleFragment getmInstance() {
        return mInstance;
    }

    public YiBanHandleFragment() {

    }

    @SuppressLint("ValidFragment")
    public YiBanHandleFragment(int type) {
        this.type = type;
    }

    @Override
    public void doMain() {
        // Uses mainAdapter, so setAdapter must already have run.
        mInstance = YiBanHandleFragment.this;
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                try {
                    // custId is filled from the row id, not from a customer field.
                    bundle.putString("custId", mainAdapter.getItem(position).getId() + "");
                    if (type==1){
                        bundle.putInt("asId", mainAdapter.getItem(position).getId());
                    }else {
                        // A zdId that is not a whole number throws NumberFormatException. The
                        // catch prints it and no screen opens.
                        bundle.putInt("asId", Integer.parseInt(mainAdapter.getItem(position).getZdId()));
                    }
                    bundle.putInt("type", type);
                    // putSerializable requires the row type to implement Serializable, and the
                    // whole row travels in the bundle under result.
                    bundle.putSerializable("result", mainAdapter.getItem(position));
                    bundle.putInt("status", mainAdapter.getItem(position).getStatus());
                    RogerUtils.SwitchActivity(getContext(), JiaoBanHandleDetailAcy.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        // type is passed to the adapter too, and mainAdapter keeps the instance for doMain and
        // addAll.
        mainAdapter = new AsSignMainHandleAdapter(getContext(), type);
        return mainAdapter;
    }

    @Override
    protected String setApi() {
        // type 1 reads the send list; every other value reads the receiver list.
        return type == 1 ? AppConfig.GETSENDINSIDEMLIST() : AppConfig.GETRECEIVERINSIDELIST();
    }

    @Override
    protected void readRespones(String message) {
        LogUtil.d("YiBanFragment", "response==" + message);
        try {
            // A JsonSyntaxException leaves assInfo at its last successfully parsed value.
            assInfo = new Gson().fromJson(message, AssInfoHandle.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean setFlag() {
        return assInfo == null ? false : assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        // A null reply or a null result list both give 0.
        return assInfo == null ? 0 : assInfo.getResult() == null ? 0 : assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // The adapter argument is ignored. Any exception, such as one from a null assInfo,
            // becomes a toast instead of propagating, and unlike YiBanFragment no fresh() call
            // follows.
            mainAdapter.addAll(assInfo.getResult());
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
        // Values outside 1, -1, -7 and -30 leave timeSelect as it was.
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

        // Reads this.curLx rather than lx; 办結 would select 4 here.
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

        // Replaces the status chosen above, so every request from this class sends status 3.
        params.put("status", "3");
        // getBaseUser is inherited, and the user id goes with every request.
        params.put("userId", getBaseUser().getUserId() + "");
        if (showTime != 0)
            params.put("days", showTime + "");

        if (!TextUtils.isEmpty(title))
            params.put("title", title + "");
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        // For example, pageNo 1, showTime 1, an empty title and type 1 give status 3, the user id,
        // days 1, pageSize 10, pageNo 1, type 1 and no title, and timeSelect becomes 1.
        params.put("type", (type == 2 ? 2 : 1) + "");
        LogUtil.d("map==", params.toString());
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads using the base class's time and title and this class's curLx.
        requestData(curTimeNo, curTitle, curLx);
    }
}
