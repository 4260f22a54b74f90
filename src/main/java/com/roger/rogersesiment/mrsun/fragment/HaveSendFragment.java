/*
 * Lists type 1 assignments for the current user as a paged, refreshable list, and opens a detail
 * screen when a row is tapped. The hooks share state through assInfo: readRespones fills it, and
 * setFlag, setSize and addAll read it, so they need a parsed reply first. Status filtering reads
 * the private curLx, fixed at 全部, so requests from this class carry no status key. onResume
 * reloads with that same value each time the screen returns.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.activity.JiaoBanDetilsActivity;
import com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetilsActivity;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.roger.rogersesiment.mrsun.util.LogUtils;
import com.roger.rogersesiment.mrsun.util.RogerUtils;

import java.util.HashMap;

/**
 * 已发
 */

public class HaveSendFragment extends BaseReFreshFragment{
        private AsSignMainAdapter mainAdapter;

    private AssInfo assInfo;
    /**
     * Hides any inherited curLx; setMap, getLxSelect and onResume all use this value.
     */
    private String curLx="全部";
    int timeSelect=0;
    /**
     * Set in doMain, so getmInstance returns null before the first doMain call.
     */
    public static HaveSendFragment mInstance;

    public static HaveSendFragment getmInstance() {
        return mInstance;
    }

    @Override
    public void doMain() {
        mInstance=this;
        mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Bundle bundle=new Bundle();
                bundle.putString("custId",""+mainAdapter.getItem(position).getCustId());
                bundle.putInt("asId",mainAdapter.getItem(position).getId());
                bundle.putInt("status",mainAdapter.getItem(position).getStatus());
                // Rows of type "1" go to SendJiaoBanDetilsActivity and others go to
                // JiaoBanDetilsActivity. Unlike DaiShenFragment, custName is not put in the
                // Bundle.
                if (mainAdapter.getItem(position).getType().equals("1")){
                    RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetilsActivity.class,bundle);
                }else {
                    RogerUtils.SwitchActivity(getContext(), JiaoBanDetilsActivity.class,bundle);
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
    protected void readRespones(String response) {
        assInfo = new Gson().fromJson(response, AssInfo.class);
    }

    @Override
    protected boolean setFlag() {
        return assInfo.isFlag();
    }

    @Override
    protected int setSize() {
        return assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // Fills mainAdapter rather than the adapter argument, and turns any failure into a
            // toast.
            mainAdapter.addAll(assInfo.getResult());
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
        if (curLx.equals("待收")){
            map.put("status","1");
        }else if (curLx.equals("已收")){
            map.put("status","2");
        }else if (curLx.equals("待办")){
            map.put("status","3");
        }else if (curLx.equals("办结")){
            map.put("status","4");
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
        map.put("type","1");


        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData(curTimeNo, curTitle, curLx);
    }
}
