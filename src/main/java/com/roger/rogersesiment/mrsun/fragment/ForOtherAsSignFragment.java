/*
 * Lists type 3 assignments for the current user as a paged, refreshable list, with no row click
 * handler. It mirrors ForMeAsSignFragment except for the type it sends. readRespones stores the
 * parsed AssInfo, which setFlag, setSize and addAll then read directly, so those three need a
 * parsed reply before they run.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.AsSignMainAdapter;
import com.roger.rogersesiment.mrsun.model.AssInfo;
import com.roger.rogersesiment.mrsun.util.LogUtils;

import java.util.HashMap;

/**
 * 给其他人的交办
 */

public class ForOtherAsSignFragment extends BaseReFreshFragment{


    private AsSignMainAdapter mainAdapter;

    private AssInfo assInfo;
    int timeSelect=0;
    /**
     * Holds the fragment whose doMain ran most recently.
     */
    public static ForOtherAsSignFragment mInstance;

    public static ForOtherAsSignFragment getmInstance() {
        return mInstance;
    }

    @Override
    public void doMain() {
        mInstance=this;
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
        // The row count is the size of the last parsed reply's result list.
        return assInfo.getResult().size();
    }

    @Override
    protected void addAll(BaseRecyclerAdapter adapter) {
        try {
            // Failures while adding rows are shown as a toast rather than thrown.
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


        LogUtils.D("AsSignFragment", "我走了ForOtherAsSignFragment");
        HashMap<String,String> map=new HashMap<>();
        if (lx.equals("待收")){
            map.put("status","1");
        }else if (lx.equals("已收")){
            map.put("status","2");
        }else if (lx.equals("待办")){
            map.put("status","3");
        }else if (lx.equals("办结")){
            map.put("status","4");
        }
        map.put("userId",""+getBaseUser().getUserId());
        if (timeNo!=0){//0是全部
            map.put("days",""+timeNo);
        }


        if (!TextUtils.isEmpty(title)){
            map.put("title",title);
        }
        map.put("pageSize","10");

        map.put("pageNo",""+pogeNo);
        // The fixed type 3 is what separates this list's request from the type 2 and type 1 lists.
        map.put("type","3");


        return map;
    }
}
