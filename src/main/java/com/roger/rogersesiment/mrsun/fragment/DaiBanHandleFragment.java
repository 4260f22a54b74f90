/*
 * List fragment for handled assignments whose request URL, adapter and row taps depend on type. It
 * follows its parent's path: setMap builds the body, readRespones parses the reply into assInfo,
 * and setSize and addAll read it into an AsSignMainHandleAdapter created with the same type. A row
 * tap packs the item and its ids into a bundle for JiaoBanHandleDetailAcy.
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

import java.io.Serializable;
import java.util.HashMap;

public class DaiBanHandleFragment extends BaseReFreshHandleFragment {
	private AsSignMainHandleAdapter mainAdapter;
	private AssInfoHandle assInfo;

	private String curLx = "待办"; // 默认设置成待办
	int timeSelect = 0;

	private int type;

	public static DaiBanHandleFragment mInstance;

	public DaiBanHandleFragment() {
	}

	@SuppressLint("ValidFragment")
	public DaiBanHandleFragment(int type) {
		this.type = type;
	}

	public static DaiBanHandleFragment getmInstance() {
		return mInstance;
	}

	@Override
	public void doMain() {
		// Runs from initView after setAdapter, so mainAdapter is already set when the listener is
		// attached.
		mInstance = this;
		mainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, long itemId) {
				Bundle bundle = new Bundle();
				try {
					bundle.putString("custId", mainAdapter.getItem(position).getId() + "");
					// Type 1 takes asId from the item id. Any other type parses getZdId, and a
					// non-numeric value throws NumberFormatException, which is caught below so the
					// tap does nothing.
					if (type == 1) {
						bundle.putInt("asId", mainAdapter.getItem(position).getId());
					} else {
						bundle.putInt("asId", Integer.parseInt(mainAdapter.getItem(position).getZdId()));
					}
					bundle.putInt("type", type);

					// The item is passed whole, so its class must implement Serializable, or the
					// cast throws and the tap is dropped.
					bundle.putSerializable("result", (Serializable) mainAdapter.getItem(position));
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
		mainAdapter = new AsSignMainHandleAdapter(getContext(), type);
		return mainAdapter;
	}

	@Override
	protected String setApi() {
		// type 1 lists sent items, otherwise received items
		return type == 1 ? AppConfig.GETSENDINSIDEMLIST() : AppConfig.GETRECEIVERINSIDELIST();
	}

	@Override
	protected void readRespones(String response) {
		LogUtil.d("DaiBanFragment", "response==" + response);
		try {
			// On a JsonSyntaxException assInfo keeps its previous value.
			assInfo = new Gson().fromJson(response, AssInfoHandle.class);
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
		// Returns 0 when nothing was parsed or the result list is null.
		return assInfo == null ? 0 : assInfo != null && assInfo.getResult() != null ? assInfo.getResult().size() : 0;
	}

	@Override
	protected void addAll(BaseRecyclerAdapter adapter) {
		try {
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
	protected HashMap<String, String> setMap(int pageNo, int time, String title, String lx) {
		int s = time;
		// Maps the day offset to a selector index: 1→1, -1→2, -7→3, -30→4. Other values leave
		// timeSelect unchanged.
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
		map.put("status", "2");

		// 0 means no time filter. For example, -30 sends days "-30".
		if (time != 0) {
			map.put("days", time + "");
		}

		if (!TextUtils.isEmpty(title)) {
			map.put("title", title + "");
		}
		map.put("pageSize", "10");
		map.put("pageNo", pageNo + "");
		// type 2 sends "2". Types 1 and 0 send "1".
		map.put("type", type == 2 ? "2" : 1 + "");
		return map;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume. requestData stores these filters and uses rgRefreshStatus as
		// the last refresh, load-more, search or retry left it.
		requestData(curTimeNo, curTitle, curLx);
	}
}
