/*
 * Shows the paged list of assigned events for the current user, loaded from a server endpoint, and
 * opens a detail screen when a row is tapped. As overrides of the base refresh fragment,
 * setAdapter creates the adapter that doMain later wires up, setApi and setMap supply the URL and
 * query parameters, readRespones parses the reply into assInfo, and setFlag, setSize and addAll
 * read that parsed result. setMap also records which time filter was used in timeSelect, which
 * other code can read through getTimeSelect on the static mInstance. Each onResume requests again
 * with the current filters.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.JiaoBanDetilsActivity;
import com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetailActivity;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.util.HashMap;

/**
 * 交办事件列表fragment
 */
public class AsSignFragment extends BaseReFreshFragment {
    /**
     * Set to the last instance whose doMain ran, so other code can reach it through getmInstance;
     * it is null until then.
     */
    public static AsSignFragment mInstance;
    private AsSignMainAdapter mainAdapter;
    /**
     * Last successfully parsed response; a failed parse leaves the previous value in place, and it
     * is null before the first reply.
     */
    private AssInfo assInfo;
    public static AsSignFragment getmInstance() {
        return mInstance;
    }
    @Override
    public void doMain() {
        mInstance=this;
        // Relies on mainAdapter having been created by setAdapter before doMain runs.
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                // custId is sent as a string, while asId and status go in as ints, so the
                // receiving screen must read them with matching getters.
                bundle.putString("custId", "" + mainAdapter.getItem(position).getCustId());
                bundle.putInt("asId", mainAdapter.getItem(position).getId());
                bundle.putInt("status", mainAdapter.getItem(position).getStatus());
                bundle.putString("custName", mainAdapter.getItem(position).getCustName());
                Log.d("类型==", "type==" + mainAdapter.getItem(position).getType());
                // Type "1" opens SendJiaoBanDetailActivity; any other type opens
                // JiaoBanDetilsActivity with the same bundle.
                if (mainAdapter.getItem(position).getType().equals("1")) {
                    RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetailActivity.class, bundle);
                } else {
                    RogerUtils.SwitchActivity(getContext(), JiaoBanDetilsActivity.class, bundle);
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
        LogUtil.d("交办路径==", AppConfig.GETASSIGNLISTDATE());
        return AppConfig.GETASSIGNLISTDATE();
    }

    @Override
    protected void readRespones(String response) {
        LogUtil.d("AsSignFragment==",response);
        try {
            assInfo = new Gson().fromJson(response, AssInfo.class);
            // transmit.fresh runs only after a parse that throws no syntax error.
            transmit.fresh();//通知更改
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean setFlag() {
        // No parsed reply counts as a false flag.
        return assInfo==null?false:assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        // Reports 0 when nothing was parsed or the result list is null, rather than throwing.
        return assInfo==null||assInfo.getResult()==null?0:assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Any exception, such as a NullPointerException when assInfo is still null, is caught and
        // shown as a toast instead of propagating.
        try {
            mainAdapter.addAll(assInfo.getResult());
            transmit.fresh();//通知更改
        } catch (Exception e) {
            UiTipUtil.showToast(getContext(), "异常出现，我已经帮你拦截了");
        }
    }

    /**
     * Time-filter code from the last setMap call: 1 to 4 for the four known timeNo values, 0
     * before any of them is seen; other timeNo values leave it unchanged.
     */
    int timeSelect=0;

    //提供一个getTimeSelect的方法，其他fragment可以访问
    public int getTimeSelect(){
        return timeSelect;
    }
    /**
     * Returns the status label curLx kept by the base fragment.
     */
    public String getLxSelect(){
        return curLx;
    }

    @Override
    protected HashMap<String, String> setMap(int pogeNo, int timeNo, String title, String lx) {
        // For example timeNo -7 sets timeSelect to 3 and, further down, adds days="-7" to the
        // query.
        if(timeNo==1){//昨天的新增
            timeSelect=1;
        }else if(timeNo==-1){//明天到期
            timeSelect=2;
        }else if(timeNo==-7){//7天过期
            timeSelect=3;
        }else if(timeNo==-30){//一个月过期
            timeSelect=4;
        }
        LogUtils.D("AsSignFragment","我走了AsSignFragment");
         HashMap<String, String> map = new HashMap<>();
        // lx must be non-null; a label outside these six adds no status parameter, so the query is
        // not filtered by status.
        if (lx.equals("待收")) {
            map.put("status", "1");//待收
        } else if (lx.equals("已收")) {
            map.put("status", "2");//已收
        } else if (lx.equals("待办")) {
            map.put("status", "3");//待办
        } else if (lx.equals("办结")) {
            map.put("status", "4");//办结
        } else if (lx.equals("办结待审")) {
            map.put("status", "12");//办结待审
        } else if (lx.equals("未接收")) {
            map.put("status", "11");//未接收
        }
        map.put("userId", "" + getBaseUser().getUserId());//本用户
        // timeNo 0 means no day filter, so days is left out entirely.
        if (timeNo !=0) {
            map.put("days", ""+ timeNo);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", "" + title);
        }
        // Pages are fixed at 10 rows; pageNo comes straight from pogeNo.
        map.put("pageSize", "10");
        map.put("pageNo", "" + pogeNo);
        map.put("type", "1");//交办事件
        LogUtil.d("map==", map.toString());
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again with the filters held in the base fragment, so returning to this fragment
        // reloads with the filters last used.
        requestData(curTimeNo, curTitle, curLx);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("ct--", "rl_assign onDestroy == ");
    }

}
