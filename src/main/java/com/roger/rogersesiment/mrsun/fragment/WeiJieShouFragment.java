/*
 * Lists assignment records for one status in a paged, refreshable list, supplying the request
 * address, query map, JSON parsing and adapter to BaseReFreshFragment. setMap turns the time
 * filter, title and status label (lx) into request parameters. readRespones parses the reply into
 * assInfo with Gson, and setFlag, setSize and addAll read that parsed value. Tapping an item opens
 * one of two detail screens, passing the record's ids in a Bundle, and onResume reloads the list
 * each time the fragment comes back.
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

public class WeiJieShouFragment extends BaseReFreshFragment {

    private AssInfo assInfo;
    private AsSignMainAdapter mainAdapter;
    /**
     * Set in doMain, so getmInstance returns null until doMain has run. After that it returns the
     * instance that ran doMain most recently.
     */
    public static WeiJieShouFragment mInstance = null;
    /**
     * Status label this fragment always requests with. setMap maps it, together with type, to a
     * status code.
     */
    private String curLx="未接收";
    private int type;
    public WeiJieShouFragment() {
    }
    public static WeiJieShouFragment getmInstance() {
        return mInstance;
    }
    @Override
    public void doMain() {
        mInstance = this;
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle=new Bundle();
                bundle.putString("custId",""+mainAdapter.getItem(position).getCustId());
                bundle.putInt("asId",mainAdapter.getItem(position).getId());
                bundle.putInt("status",mainAdapter.getItem(position).getStatus());
                bundle.putString("custName",mainAdapter.getItem(position).getCustName());
                Log.d("类型==","type=="+mainAdapter.getItem(position).getType());
                // A record whose type is "1" opens SendJiaoBanDetailActivity, and any other type
                // opens JiaoBanDetailsActivity. Both screens receive custId as a string, plus
                // asId, status and custName.
                if (mainAdapter.getItem(position).getType().equals("1")){
                    RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetailActivity.class,bundle);
                }else {
                    RogerUtils.SwitchActivity(getContext(), JiaoBanDetailsActivity.class, bundle);
                }
            }
        });
    }

    @SuppressLint("ValidFragment")
    public WeiJieShouFragment(int type) {
        this.type=type;
    }

    @Override
    protected BaseRecyclerAdapter setAdapter() {
        mainAdapter=new AsSignMainAdapter(getContext());
        return mainAdapter;
    }

    @Override
    protected String setApi() {
        LogUtil.d("交办路径==", AppConfig.GETASSIGNLISTDATE());
        return AppConfig.GETASSIGNLISTDATE();
    }

    @Override
    protected void readRespones(String response) {
        LogUtil.d("WeiJieShouFragment","response=="+response);
        try {
            // On a JSON syntax error, assInfo keeps its previous value and fresh is not called.
            assInfo = new Gson().fromJson(response, AssInfo.class);
            transmit.fresh();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean setFlag() {
        // Before any reply has been parsed, the flag is false and the size is 0.
        return  assInfo==null?false:assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        return assInfo==null||assInfo.getResult()==null?0:assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            mainAdapter.addAll(assInfo.getResult());
            transmit.fresh();
        } catch (Exception e) {
            // Any exception while adding rows, such as one caused by a null assInfo, is reported
            // as a toast instead of being thrown.
            UiTipUtil.showToast(getContext(),"异常出现，我已经帮你拦截了");
        }


    }
    /**
     * Index of the last recognised time filter: 1, -1, -7 and -30 days map to 1 to 4. Any other
     * timeNo keeps the previous value, which starts at 0.
     */
    int timeSelect=0;
    public int getTimeSelect(){
        return timeSelect;
    }
    public String getLxSelect(){
        return curLx;
    }
    @Override
    protected HashMap<String, String> setMap(int pogeNo, int timeNo, String title, String lx) {
        if (timeNo==1){
            timeSelect=1;
        }else if (timeNo==-1){
            timeSelect=2;
        }else if (timeNo==-7){
            timeSelect=3;
        }else if (timeNo==-30){
            timeSelect=4;
        }
        LogUtils.D("WeiJieShouFragment","我走了WeiJieShouFragment");
        HashMap<String,String> map=new HashMap<>();
        // lx must not be null. 未接收 maps to status 11 for type 1 and to status 1 for type 2; any
        // other label or type adds no status.
        if (lx.equals("待收")){
            map.put("status","1");
        }else  if (lx.equals("已收")){
            map.put("status","2");
        }else  if (lx.equals("待办")){
            map.put("status","3");
        }else  if (lx.equals("办结")){
            map.put("status","4");
        }else  if (lx.equals("办结待审")){
            map.put("status","12");
        }else if (lx.equals("未接收")&&type==1){
            map.put("status","11");
        }else if (lx.equals("未接收")&&type==2){
            map.put("status","1");
        }
        if (timeNo!=0){
            map.put("days",""+timeNo);
        }
        if (!TextUtils.isEmpty(title)){
            map.put("title",""+title);
        }
        // Example: setMap(2, -7, "", "未接收") with type 1 gives timeSelect 3 and the map status=11,
        // days=-7, pageSize=10, pageNo=2, type=1. A timeNo of 0 adds no days entry, and an empty
        // title adds no title entry.
        map.put("pageSize","10");
        map.put("pageNo",""+pogeNo);
        // Any type other than 2 is sent as 1.
        map.put("type",(type==2?2:1)+"");
        LogUtil.d("map==",map.toString());
        return map;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, using the inherited curTimeNo and curTitle together with this
        // fragment's fixed curLx.
        requestData(curTimeNo,curTitle,curLx);
    }
}
