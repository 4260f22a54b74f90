/*
 * Fills the work-panel grid with one tile per menu entry and turns a tap on a tile into navigation
 * to that entry's screen. onBindViewHolder keys everything off the entry's id string: it picks the
 * remark text and icon, shows a red count badge only on id 301, and attaches a click handler. That
 * handler first checks the application session and then opens the matching activity. For ids 301
 * and 801 the handler also weighs getCustType and getTxType and, failing those, initEvent, which
 * matches the stored user info against comma lists in the version info. addNum refreshes the list
 * and the badge count together.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.Illegal.IllegalReportActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.activity.mine.ordernotify.OrderNotifyActivity;
import com.roger.rogersesiment.activity.mine.reported.MineReportedActivity;
import com.roger.rogersesiment.activity.reportpublic.ReportPublicActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.activity.AsSignActivity;
import com.roger.rogersesiment.mrsun.activity.AsSignHandleActivity;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.mrsun.activity.MediaRoundsAcy;
import com.roger.rogersesiment.mrsun.activity.MyMediaRoundsAcy;
import com.roger.rogersesiment.mrsun.activity.ShuDiReportActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.LeaderReportActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity;
import com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignHandleActivity;
import com.roger.rogersesiment.mrsun.model.MenuItem;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.util.RepeatedClickUtil;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.roger.rogersesiment.view.RedDotLayout;

import java.util.ArrayList;

/**
 * 工作台适配器
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MenuItem.MenuItemBean> data;

    /**
     * Count shown in the badge of the 301 tile; it is set only through addNum, and zero or less
     * hides the badge.
     */
    int num = 0;
    int banneiNum = 0;
    redNum eNum;
    /**
     * Result of the last initEvent check. It starts true and persists between calls, so a call
     * that finds no customer match, or lacks stored data, returns whatever the previous call left
     * here.
     */
    private boolean isUserID = true;

    public MenuAdapter(Context context, ArrayList<MenuItem.MenuItemBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies item_menu's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // menuId must be non-null, since every branch below calls equals on it; title is also
        // captured by the click handler to tell the 801 tile's two variants apart.
        String title = data.get(position).getMenuName();
        final String menuId = data.get(position).getId();
        LogUtil.e("TAG", menuId+"=======ssssssssads2w4e234====");
        holder.tv_wode.setText(title);
        // Each of these ten ids sets its own remark and icon, and all but 301 hide the badge; any
        // other id leaves remark, icon and badge as the recycled holder last had them.
        if(menuId.equals("101")){
            holder.text_remark.setText("涉及本地区的舆情");
            holder.iv_wode.setBackgroundResource(R.mipmap.shudiyuqing);
            holder.rdl_assign.setVisibility(View.GONE);
        }else if(menuId.equals("201")){
            holder.text_remark.setText("各单位报送的舆情");
            holder.iv_wode.setBackgroundResource(R.mipmap.gejibaosong);
            holder.rdl_assign.setVisibility(View.GONE);
        }else if(menuId.equals("301")){
            holder.text_remark.setText("舆情通报协同处理");
            holder.iv_wode.setBackgroundResource(R.mipmap.yujingtongbao);
            // Example: after addNum(3, …) this row shows the dot with text 3; after addNum(0, …)
            // the dot is hidden and cleared, so a recycled row shows no stale count.
            if(num>0){
                holder.rdl_assign.setVisibility(View.VISIBLE);
                holder.rdl_assign.setText(num+"");
            }else{
                holder.rdl_assign.setVisibility(View.GONE);
                holder.rdl_assign.clear();
            }
        }else if(menuId.equals("401")){
            holder.text_remark.setText("舆情指令及通知");
            holder.iv_wode.setBackgroundResource(R.mipmap.zhilingtongzhi);
            holder.rdl_assign.setVisibility(View.GONE);
        }else if(menuId.equals("501")){
            holder.text_remark.setText("上报新的舆情");
            holder.iv_wode.setBackgroundResource(R.mipmap.shangbaoyuqing);
            holder.rdl_assign.setVisibility(View.GONE);
        }else if(menuId.equals("601")){
            holder.text_remark.setText("个人上报的舆情");
            holder.iv_wode.setBackgroundResource(R.mipmap.wodebaosong);
            holder.rdl_assign.setVisibility(View.GONE);
        }else if(menuId.equals("701")){
            holder.text_remark.setText("批示上报的舆情");
            holder.iv_wode.setBackgroundResource(R.mipmap.ldps);
            holder.rdl_assign.setVisibility(View.GONE);
        }
        else if(menuId.equals("801")){
            holder.text_remark.setText("举报违法违规信息");
            holder.iv_wode.setBackgroundResource(R.mipmap.bncl);
            holder.rdl_assign.setVisibility(View.GONE);
        }
        else if(menuId.equals("901")){
            holder.text_remark.setText("巡查媒体任务");
            holder.iv_wode.setBackgroundResource(R.mipmap.mediaxunca);
            holder.rdl_assign.setVisibility(View.GONE);
        }
        else if(menuId.equals("1001")){
            holder.text_remark.setText("历史巡查记录");
            holder.iv_wode.setBackgroundResource(R.mipmap.xunchalist);
            holder.rdl_assign.setVisibility(View.GONE);
        }
        /**
         * 点击每一行item事件
         */
        holder.rl_myreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("这里是点击每一行item的响应事件", menuId + "");
                try {
                    // When the session equals this marker string, every tile only shows the
                    // no-permission dialog and no screen opens.
                    if (RGApplication.getInstance().getSession().equals("nll")){
                        showNormalDialog("权限未分配，请联系（10000000000）");

                    }else{
                        // Every branch except 201 asks RepeatedClickUtil whether v was tapped
                        // again too soon and skips navigation if so.
                        if (menuId.equals("101")) {//101"涉及本地区舆情"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, ShuDiReportActivity.class, null);
                            }
                        }else if (menuId.equals("201")) {//201"各单位报送的舆情"
                            Log.w("ct--", "bao song getCustType = " + RGApplication.getInstance().getUser_2().getCustType() +
                                    ",  getTopCustId == " + RGApplication.getInstance().getUser_2().getTxCategory());
                            // Only when getCustType is below 4 and getTxCategory is 1 does this
                            // screen open; otherwise the tap does nothing.
                            if (RGApplication.getInstance().getUser_2().getCustType() < 4
                                    && RGApplication.getInstance().getUser_2().getTxCategory() == 1) {
                                RogerUtils.SwitchActivity(context, BaoSongAPPActivity.class, null);
                            }

                        }else if (menuId.equals("301")) {//301"舆情通报协同处理"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                // Three-way choice: AppConfig.CustType below 2 with getTxType 1
                                // opens AsSignActivity; otherwise initEvent decides whether
                                // SubAsSignActivity opens, and false opens nothing.
                                if (AppConfig.CustType < 2 && RGApplication.getInstance().getUser_2().getTxType() == 1) {
                                    RogerUtils.SwitchActivity(context, AsSignActivity.class, null);
                                } else if (initEvent()) {
                                    RogerUtils.SwitchActivity(context, SubAsSignActivity.class, null);
                                }
                            }
                        }else if (menuId.equals("401")) {//401"舆情指令"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, OrderNotifyActivity.class, null);

                            }
                        }
                        else if (menuId.equals("501")) {//501"上报新的舆情"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, ReportPublicActivity.class, null);
                            }
                        }
                        else if (menuId.equals("601")) {//601"个人上报的舆情"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, MineReportedActivity.class, null);
                            }
                        }
                        else if (menuId.equals("701")) {//701"批示上报的舆情"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, LeaderReportActivity.class, null);
                            }
                        }
                        else if (menuId.equals("801")) {//801"举报违法违规信息"，名为"办内处理"时为办内处理
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                // Any title other than 办内处理 opens IllegalReportActivity; with that
                                // title the tile follows the same three-way rule as 301, using the
                                // handle activities.
                                if (!"办内处理".equals(title)) {
                                    RogerUtils.SwitchActivity(context, IllegalReportActivity.class, null);
                                } else if (AppConfig.CustType < 2 && RGApplication.getInstance().getUser_2().getTxType() == 1) {
                                    RogerUtils.SwitchActivity(context, AsSignHandleActivity.class, null);
                                } else if (initEvent()) {
                                    RogerUtils.SwitchActivity(context, SubAsSignHandleActivity.class, null);
                                }
                            }
                        }
                        else if (menuId.equals("901")) {//901"巡查媒体任务"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, MediaRoundsAcy.class, null);
                            }
                        }
                        else if (menuId.equals("1001")) {//1001"历史巡查记录"
                            //过滤重复点击
                            if (!RepeatedClickUtil.isInvalidClick(v)){
                                RogerUtils.SwitchActivity(context, MyMediaRoundsAcy.class, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Reads the user info cached by Hawk and the application's version info; a customer id found
     * in the custId list makes the answer false unless the user id is also in the userId list.
     * Example with custId "5,7" and userId "12,30": customer 7, user 30 gives true; customer 7,
     * user 40 gives false; customer 9 leaves the field unchanged.
     */
    private boolean initEvent() {
        try {
            Object result = Hawk.get(AppConfig.UPDATAINFO);
            //解析获取版本信息
            VersionInfo versionInfo = RGApplication.getInstance().getVersionInfo();
            // With either value missing the matching is skipped and the stored field is returned
            // as is; a failed cast below lands in the outer catch with the same result.
            if (versionInfo != null && result != null) {
                UserInfoResultResponse response = (UserInfoResultResponse) result;
                boolean isFlag = false;
                String[] split = versionInfo.getCustId().split(",");
                String[] split1 = versionInfo.getUserId().split(",");
                try {
                    for (String s : split) {
                        // Ids are compared as strings, so entries must match exactly, with no
                        // trimming of spaces around the commas.
                        if (s.equals(String.valueOf(response.getCustId()))) {
                            isFlag = true;
                            isUserID = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The user list is checked only after a customer match, so it can only turn that
                // false back to true.
                if (isFlag) {
                    try {
                        for (String s : split1) {
                            if (s.equals(String.valueOf(response.getUserid()))) {
                                isUserID = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUserID;
    }

    /**
     * Shows a dialog titled 提示 with one close button; the empty handler suffices because
     * AlertDialog dismisses itself when a button is tapped.
     */
    private void showNormalDialog(String content) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(content);
        normalDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        normalDialog.show();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces both counts and the list, then rebinds every row so the 301 badge and the tiles
     * refresh in one pass; the list reference is stored, not copied.
     */
    public void addNum(int num, int banneiNum, ArrayList<MenuItem.MenuItemBean> data) {
        this.num = num;
        this.banneiNum = banneiNum;
        this.data = data;

        notifyDataSetChanged();
    }

    interface redNum {
        void getNum(int num);
    }

    public redNum geteNum() {
        return eNum;
    }

    public void seteNum(redNum eNum) {
        this.eNum = eNum;
    }

    /**
     * Finds the row's views once per inflated layout so later binds reuse them; rdl_assign is the
     * badge only the 301 tile can show.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_wode;
        private TextView text_remark;
        private ImageView iv_wode;
        private RelativeLayout rl_myreport;
        private RedDotLayout rdl_assign;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_wode = (TextView) itemView.findViewById(R.id.tv_wode);
            text_remark = (TextView) itemView.findViewById(R.id.text_remark);
            iv_wode = (ImageView) itemView.findViewById(R.id.iv_wode);
            rl_myreport = (RelativeLayout) itemView.findViewById(R.id.rl_myreport);
            rdl_assign = (RedDotLayout) itemView.findViewById(R.id.rdl_assign);
        }
    }
}
