/*
 * Lists assignments in the 办结待审 state for the current user as a paged, refreshable list, and opens
 * a detail screen when a row is tapped. The overridden hooks split the work: setAdapter creates
 * the AsSignMainAdapter, and setApi and setMap give the endpoint and query parameters.
 * readRespones parses the reply into assInfo, which setFlag, setSize and addAll then read, so
 * those three depend on a reply having been parsed first. onResume reloads the list with the
 * fragment's own curLx value, 办结待审.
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

/**
 * 待审
 */

public class DaiShenFragment extends BaseReFreshFragment{


    private AsSignMainAdapter mainAdapter;

    private AssInfo assInfo;
    /**
     * This private field hides any inherited curLx, and getLxSelect and onResume read it. Nothing
     * in this class reassigns it, so it stays 办结待审.
     */
    private String curLx="办结待审";
    /**
     * Only the value 2 changes the request. The 0 left by the no-argument constructor, and any
     * other value, make setMap send type "1".
     */
    private int type;
    int timeSelect=0;
    /**
     * Set in doMain to the fragment that ran it most recently, so getmInstance returns null before
     * any doMain call.
     */
    public static DaiShenFragment mInstance;

    public DaiShenFragment() {
    }
    @SuppressLint("ValidFragment")
    public DaiShenFragment(int type) {
        this.type = type;
    }

    public static DaiShenFragment getmInstance() {
        return mInstance;
    }

    @Override
    public void doMain() {
        mInstance=this;

        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle=new Bundle();
                // custId goes in as a string while asId and status go in as ints, so a receiver
                // must read each key with the matching type.
                bundle.putString("custId",""+mainAdapter.getItem(position).getCustId());
                bundle.putInt("asId",mainAdapter.getItem(position).getId());
                bundle.putInt("status",mainAdapter.getItem(position).getStatus());
                bundle.putString("custName",mainAdapter.getItem(position).getCustName());
                Log.d("类型==","type=="+mainAdapter.getItem(position).getType());

                // A row whose type is "1" opens SendJiaoBanDetailActivity; any other type opens
                // JiaoBanDetailsActivity.
                if (mainAdapter.getItem(position).getType().equals("1")){
                    RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetailActivity.class,bundle);
                }else {
                    RogerUtils.SwitchActivity(getContext(), JiaoBanDetailsActivity.class,bundle);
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


        LogUtil.d("交办路径==",AppConfig.GETASSIGNLISTDATE());

        return AppConfig.GETASSIGNLISTDATE();
    }

    @Override
    protected void readRespones(String response) {
        try {
            // If parsing throws, the assignment never happens, so assInfo keeps the previously
            // parsed reply and transmit.fresh() is skipped.
            assInfo = new Gson().fromJson(response, AssInfo.class);
            transmit.fresh();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean setFlag() {
        return assInfo!=null?assInfo.isFlag():false;

    }

    @Override
    protected int setSize() {
        // A missing reply and a reply without a result list both count as zero rows.
        return assInfo==null||assInfo.getResult()==null?0:assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // Adds to mainAdapter, the instance made in setAdapter, rather than to the adapter
            // argument. Any failure becomes a toast instead of a crash.
            mainAdapter.addAll(assInfo.getResult());
            transmit.fresh();
        }catch (Exception e){
            UiTipUtil.showToast(getContext(),"异常出现，我已经帮你拦截了");
        }
    }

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


        LogUtils.D("AsSignFragment", "我走了AsSignFragment");
        HashMap<String,String> map=new HashMap<>();
        if (lx.equals("待收")){
            map.put("status","1");
        }else if (lx.equals("已收")){
            map.put("status","2");
        }else if (lx.equals("待办")){
            map.put("status","3");
        }else if (lx.equals("办结")){
            map.put("status","4");
        }else if (lx.equals("办结待审")){
            map.put("status","12");
        }else if (lx.equals("未接收")){
            map.put("status","11");
        }
        map.put("userId",""+getBaseUser().getUserId());
        if (timeNo!=0){//0是全部
            map.put("days",""+timeNo);
        }


        if (!TextUtils.isEmpty(title)){
            map.put("title",""+title);
        }
        map.put("pageSize","10");

        map.put("pageNo",""+pogeNo);
        map.put("type",type==2?2+"":1+"");
        LogUtil.d("map==",map.toString());
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData(curTimeNo, curTitle, curLx);
    }
}
