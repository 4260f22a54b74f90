/*
 * Shows a paged list of AssInfoHandle results inside the base refresh fragment. The base class
 * gets the endpoint from setApi and the query from setMap, hands the reply to readRespones, then
 * uses setFlag, setSize and addAll to judge the page and append it to the adapter made in
 * setAdapter. doMain stores the instance in a static field and makes each tapped row open
 * JiaoBanHandleDetailAcy with that item. onResume asks the base class to load again with its
 * current time, title and category filters.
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
import com.roger.rogersesiment.mrsun.activity.JiaoBanHandleDetailAcy;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainHandleAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfoHandle;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.io.Serializable;
import java.util.HashMap;

public class YiShouHandleFragment extends BaseReFreshHandleFragment {
    /**
     * Returns the fragment whose doMain ran last; it is null until any doMain has run.
     */
    public static YiShouHandleFragment getmInstance() {
        return mInstance;
    }

    /**
     * Assigned only in doMain, and nothing here clears it.
     */
    public static YiShouHandleFragment mInstance;
    private AssInfoHandle assInfo;
    private AsSignMainHandleAdapter mainAdapter;

    @Override
    public void doMain() {
        mInstance = this;
        //设置每一项的监听
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle = new Bundle();
                bundle.putString("custId", mainAdapter.getItem(position).getId() + "");
                // zdId is held as a string on the item and is parsed to an int here, so it must
                // hold a decimal integer.
                bundle.putInt("asId", Integer.parseInt(mainAdapter.getItem(position).getZdId()));
                bundle.putInt("status", mainAdapter.getItem(position).getStatus());
                // Type 2 matches the mode given to the adapter and the type sent in the request
                // map.
                bundle.putInt("type", 2);
                // The whole item goes into the bundle, so its class must implement Serializable
                // for this cast to work.
                bundle.putSerializable("result", (Serializable) (mainAdapter.getItem(position)));
                RogerUtils.SwitchActivity(getContext(), JiaoBanHandleDetailAcy.class, bundle);

            }
        });

    }






    @Override
    protected BaseRecyclerAdapter setAdapter() {//设置适配器
        mainAdapter = new AsSignMainHandleAdapter(getContext(), 2);

        return mainAdapter;
    }

    @Override
    protected String setApi() {
        return AppConfig.GETRECEIVERINSIDELIST();
    }

    @Override
    protected void readRespones(String response) {
        LogUtil.d("已收到Fragment从服务器得到的数据", response);
        try {
            // On bad JSON the exception is only printed, and assInfo keeps whatever it held
            // before.
            assInfo = new Gson().fromJson(response, AssInfoHandle.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean setFlag() {//返回结果
        // A missing parse result counts as a failed request.
        return assInfo == null ? false : assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        // Gives 0 when nothing was parsed or the result list is absent. For example, a reply with
        // flag true and no result gives 0.
        return (assInfo == null || assInfo.getResult() == null) ? 0 : assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // Appends into mainAdapter, not the adapter passed in. Any failure here, such as a
            // null assInfo, becomes a toast.
            mainAdapter.addAll(assInfo.getResult());
        } catch (Exception e) {
            UiTipUtil.showToast(getContext(), "异常出现，我已经帮你拦截了");
        }
    }


    //——————————————4条时间启用新变量来做————————————
    int timeSelect = 0;
    public int getTimeSelect() {
        return timeSelect;
    }

    public String getLxSelect() {
        return curLx;
    }

    @Override
    protected HashMap<String, String> setMap(int pogeNo, int timeNo, String title, String lx) {//设置请求的参数
        // Maps the day offset to a 1-based time choice: 1→1, -1→2, -7→3 and -30→4. Any other
        // value, 0 included, leaves timeSelect as it was.
        if (timeNo == 1) timeSelect = 1;
        else if (timeNo == -1) timeSelect = 2;
        else if (timeNo == -7) timeSelect = 3;
        else if (timeNo == -30) timeSelect = 4;
        String curLx = getLxSelect();
        LogUtils.D("AsSignFragment", "我走了AsSignFragment");
        HashMap map = new HashMap<>();
        // The category label chooses status 1 to 4, and a label that matches none of them sends no
        // status.
        if (curLx.equals("待收")) map.put("status", "1");
        else if (curLx.equals("已收")) map.put("status", "2");
        else if (curLx.equals("待办")) map.put("status", "3");
        else if (curLx.equals("办结")) map.put("status", "4");
        // A timeNo of 0 means no time filter, so days is left out; -7 sends days=-7.
        if (timeNo != 0) map.put("days", "" + timeNo);
        if (!TextUtils.isEmpty(title)) map.put("title", "" + title);
        // Page size is fixed at 10. For example, page 2 with no title, timeNo 0 and label 待收 sends
        // status=1, pageSize=10, pageNo=2 and type=2.
        map.put("pageSize", "" + 10);
        map.put("pageNo", "" + pogeNo);
        map.put("type", "2");
        LogUtil.d("已收到", "map==" + map.toString());
        return map;
    }




    @Override
    public void onResume() {
        super.onResume();
        // Loads again with the base class's current filters each time the fragment comes back to
        // the foreground.
        requestData(curTimeNo,curTitle, curLx);
    }

}
