/*
 * Shows the paged list of assigned events for handling, built from a different endpoint and
 * adapter than the plain assigned list but with the same query-building rules. Its overrides split
 * the work the same way: setAdapter creates the handle adapter with a second argument of 1, setApi
 * names the URL, setMap turns page, time, title and status label into parameters, readRespones
 * parses into assInfo, and setFlag, setSize and addAll read it. A tap passes the whole row object
 * as a Serializable to JiaoBanHandleDetailAcy. Unlike the plain list, parsing and adding do not
 * call transmit.fresh.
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
import com.roger.rogersesiment.mrsun.activity.JiaoBanHandleDetailAcy;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainHandleAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfoHandle;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 交办事件处理列表fragment
 */
public class AsSignHandleFragment extends BaseReFreshHandleFragment {
    /**
     * Set whenever doMain runs; null before that.
     */
    public static AsSignHandleFragment mInstance;
    private AsSignMainHandleAdapter mainAdapter;
    private AssInfoHandle assInfo;

    public static AsSignHandleFragment getmInstance() {
        return mInstance;
    }

    @Override
    public void doMain() {
        mInstance = this;
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                try {
                    // Both custId and asId carry the item id here, one as a string and one as an
                    // int.
                    bundle.putString("custId", "" + mainAdapter.getItem(position).getId());
                    bundle.putInt("asId", mainAdapter.getItem(position).getId());
                    bundle.putInt("status", mainAdapter.getItem(position).getStatus());
                    // type is always 1 for rows opened from this list.
                    bundle.putInt("type", 1);
                    // The cast fails if the row type is not Serializable; the surrounding catch
                    // then only prints the trace and no screen opens.
                    bundle.putSerializable("result", (Serializable) mainAdapter.getItem(position));
                    RogerUtils.SwitchActivity(getContext(), JiaoBanHandleDetailAcy.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        mainAdapter = new AsSignMainHandleAdapter(getContext(), 1);
        return mainAdapter;
    }

    @Override
    protected String setApi() {

        LogUtil.d("交办路径==", AppConfig.GETSENDINSIDEMLIST());
        return AppConfig.GETSENDINSIDEMLIST();
    }

    @Override
    protected void readRespones(String response) {
        Log.d("test", "列表==" + response);
        try {
            // A syntax error leaves assInfo as it was, null before the first good reply.
            assInfo = new Gson().fromJson(response, AssInfoHandle.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean setFlag() {
        // Null assInfo reads as false.
        return assInfo==null?false:assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        // 0 when nothing was parsed or the result list is null.
        return assInfo==null||assInfo.getResult()==null?0:assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        // Any failure, including a null assInfo, becomes a toast instead of an exception.
        try {
            mainAdapter.addAll(assInfo.getResult());
        } catch (Exception e) {
            UiTipUtil.showToast(getContext(), "异常出现，我已经帮你拦截了");
        }
    }

    /**
     * Same time-filter codes as the plain list: 1 for timeNo 1, 2 for -1, 3 for -7, 4 for -30;
     * other values leave it unchanged.
     */
    int timeSelect = 0;

    //提供一个getTimeSelect的方法，其他fragment可以访问
    public int getTimeSelect() {
        return timeSelect;
    }

    public String getLxSelect() {
        return curLx;
    }

    @Override
    protected HashMap<String, String> setMap(int pogeNo, int timeNo, String title, String lx) {
        if (timeNo == 1) {//昨天的新增
            timeSelect = 1;
        } else if (timeNo == -1) {//明天到期
            timeSelect = 2;
        } else if (timeNo == -7) {//7天过期
            timeSelect = 3;
        } else if (timeNo == -30) {//一个月过期
            timeSelect = 4;
        }
        LogUtils.D("AsSignFragment", "我走了AsSignFragment");
        HashMap<String, String> map = new HashMap<>();
        // A null lx throws here; unknown labels add no status parameter.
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
        // For example timeNo -30 gives days="-30"; timeNo 0 adds nothing.
        if (timeNo != 0) {
            map.put("days", "" + timeNo);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", "" + title);
        }
        // Fixed page size of 10; pageNo comes from pogeNo.
        map.put("pageSize", "10");
        map.put("pageNo", "" + pogeNo);
        map.put("type", "1");
        LogUtil.d("map==", map.toString());
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the base fragment's current filters each time the fragment resumes.
        requestData(curTimeNo, curTitle, curLx);
    }
}
