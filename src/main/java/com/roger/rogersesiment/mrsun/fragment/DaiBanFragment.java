/*
 * List fragment for assignment items, filtered by status and time, built on BaseReFreshFragment.
 * setMap turns the page and filters into the request map, and readRespones parses the reply into
 * assInfo. setSize and addAll read that field to fill the AsSignMainAdapter. Tapping a row opens
 * one of two detail screens chosen by the item's type, and onResume requests the list again each
 * time the fragment returns.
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

public class DaiBanFragment extends BaseReFreshFragment {
  private AsSignMainAdapter mainAdapter;
  private AssInfo assInfo;

  /**
   * setMap reads this field rather than its lx argument.
   */
  private String curLx = "待办"; // 默认设置成待办
  /**
   * Selector index set in setMap from the time offset. It stays 0 until a known offset is seen.
   */
  int timeSelect = 0;

  private int type;

  /**
   * Set in doMain to the most recent instance whose view was built.
   */
  public static DaiBanFragment mInstance;

  public DaiBanFragment() {
  }

  /**
   * The type given here decides the request's type field in setMap.
   */
  @SuppressLint("ValidFragment")
  public DaiBanFragment(int type) {
    this.type = type;
  }

  public static DaiBanFragment getmInstance() {
    return mInstance;
  }

  @Override public void doMain() {
    mInstance = this;
    mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position, long itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("custId", mainAdapter.getItem(position).getCustId() + "");
        bundle.putInt("asId", mainAdapter.getItem(position).getId());
        bundle.putInt("status", mainAdapter.getItem(position).getStatus());
        bundle.putString("custName", mainAdapter.getItem(position).getCustName());
        Log.d("类型==", "type==" + mainAdapter.getItem(position).getType());
        // Type "1" opens SendJiaoBanDetailActivity and any other type opens
        // JiaoBanDetailsActivity. Both get the same bundle.
        if (mainAdapter.getItem(position).getType().equals("1")) {
          RogerUtils.SwitchActivity(getContext(), SendJiaoBanDetailActivity.class, bundle);
        } else {
          RogerUtils.SwitchActivity(getContext(), JiaoBanDetailsActivity.class, bundle);
        }
      }
    });
  }

  @Override protected BaseRecyclerAdapter setAdapter() {
    mainAdapter = new AsSignMainAdapter(getContext());
    return mainAdapter;
  }

  @Override protected String setApi() {
        return AppConfig.GETASSIGNLISTDATE();
  }

  @Override protected void readRespones(String response) {
    LogUtil.d("DaiBanFragment", "response==" + response);
    try {
      assInfo = new Gson().fromJson(response, AssInfo.class);
      // fresh runs only when parsing succeeds. A JsonSyntaxException leaves assInfo at its
      // previous value.
      transmit.fresh();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  @Override protected boolean setFlag() {
    return assInfo == null ? false : assInfo.isFlag();
  }

  @Override protected int setSize() {
    // Returns 0 when nothing was parsed or the result list is null.
    return assInfo == null || assInfo.getResult() == null ? 0 : assInfo.getResult().size();
  }

  @Override protected void addAll(BaseRecyclerAdapter adapter) {
    try {
      // Any exception here, such as a null assInfo, shows a toast instead of propagating.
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

  @Override protected HashMap<String, String> setMap(int pageNo, int time, String title,
      String lx) {
    // Maps the day offset to a selector index: 1→1, -1→2, -7→3, -30→4. Other values leave
    // timeSelect as it was.
    int s = time;
    if (s == 1) {
      timeSelect = 1;
    } else if (s == -1) {
      timeSelect = 2;
    } else if (s == -7) {
      timeSelect = 3;
    } else if (s == -30) {
      timeSelect = 4;
    }

    String l = curLx;
    LogUtils.D("AsSignFragment", "我走了AsSignFragment");
    HashMap<String, String> map = new HashMap<>();
    // Status code by category label. An unknown label sends no status field.
    if (l.equals("待收")) {
      map.put("status", "1");
    } else if (l.equals("已收")) {
      map.put("status", "2");
    } else if (l.equals("待办")) {
      map.put("status", "3");
    } else if (l.equals("办结")) {
      map.put("status", "4");
    } else if (l.equals("办结待审")) {
      map.put("status", "12");
    } else if (l.equals("未接收")) {
      map.put("status", "11");
    }

    // 0 means no time filter. For example, -7 sends days "-7".
    if (time != 0) {
      map.put("days", time + "");
    }

    if (!TextUtils.isEmpty(title)) {
      map.put("title", title + "");
    }
    map.put("pageSize", "10");
    map.put("pageNo", pageNo + "");
    // type 2 sends "2". Any other value, including the 0 left by the no-argument constructor,
    // sends "1".
    map.put("type", type == 2 ? "2" : 1 + "");
    return map;
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume with the stored time and title filters and this class's curLx.
    requestData(curTimeNo, curTitle, curLx);
  }
}
