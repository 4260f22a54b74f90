/*
 * Topic picker whose data source is chosen in onCreate. A cached JSON string under "DateCache" is
 * parsed by resolutionCacheDate; without one, initData checks the network and the logged-in user.
 * Parsed topics are split into three lists by tid, and the third section's header and list are
 * hidden unless the user's swxId is 696. A tap in any of the three lists returns that
 * ResPublicTopicEntity under "key_bean" with RESULT_OK and finishes. The two progress dialogs are
 * tracked in separate fields so each show call has its own dismiss.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.LoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChooseTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private static final String TAG = "专题列表";
	private Context mContext;
	private MyListView listView;
	private MyListView listType2View;
	private MyListView listOtherView;
	RelativeLayout rl_other;
	
	/**
	 * Hidden once the parsed data has at least one topic.
	 */
	private View whiteView;
	private LoadProgressDialog dialog;
	private LoadProgressDialog dialog1;
	
	/**
	 * Buckets filled by resolutionCacheDate: tid 1, tid 2, and every other tid.
	 */
	List<ResPublicTopicEntity> typeOneList;
	List<ResPublicTopicEntity> typetwoList;
	List<ResPublicTopicEntity> typeThreeList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_topic);
		mContext = this;
		initView();
		// A non-null value is treated as a previously saved JSON response; null leads to initData.
		caChe =MrsunAppCacheUtils.get(this).getAsString("DateCache");
		if(caChe!=null){
			LogUtil.e(TAG,"我取得数据是缓存下来的");
			resolutionCacheDate(caChe);
		}else{
			initData();
			LogUtil.e(TAG,"我是实时从网络获取的");
		}
	}

	private String caChe;
	private void resolutionCacheDate(String cache) {
		Gson gson = new Gson();
		Type type = new TypeToken<PageNew<List<ResPublicTopicEntity>>>() {
		}.getType();
		PageNew<List<ResPublicTopicEntity>> bean = gson.fromJson(cache, type);
		// On a successful flag, the same JSON is stored again under "DateCache" with the extra
		// argument 10 before the lists are built.
		if (bean.isFlag()) {
			MrsunAppCacheUtils.get(this).put("DateCache", cache, 10);
			List<ResPublicTopicEntity> listChannelItem = bean.getResult();
			if (listChannelItem != null && listChannelItem.size()>0) {
				whiteView.setVisibility(View.GONE);
				
				typeOneList = new ArrayList<ResPublicTopicEntity>();
				typetwoList = new ArrayList<ResPublicTopicEntity>();
				typeThreeList = new ArrayList<ResPublicTopicEntity>();
				// Each topic goes to exactly one bucket: tid 1 to the first, 2 to the second,
				// anything else (for example 0 or 5) to the third.
				for(int i = 0;i<listChannelItem.size();i++){
					if(listChannelItem.get(i).getTid()==1){
						typeOneList.add(listChannelItem.get(i));
					}else if(listChannelItem.get(i).getTid()==2){
						typetwoList.add(listChannelItem.get(i));
					}else{
						typeThreeList.add(listChannelItem.get(i));
					}
				}
				if(typeOneList!=null && typeOneList.size()>0){
				}
				if(typetwoList!=null && typetwoList.size()>0){
				}
				if(typeThreeList!=null && typetwoList.size()>0){
				}
			}else{
				// A successful response with a null or empty result shows the generic no-data
				// message.
				UiTipUtil.showLongSnack(listView,R.string.error_no_data);
			}
		}else{
			// On a failed flag, the server's message is shown when present; otherwise the generic
			// no-data text is used.
			LogUtil.i(TAG,"bean.getMsg()=="+bean.getMsg());
			if(bean.getMsg()!=null){
				UiTipUtil.showLongSnack(listView,bean.getMsg());
			}else{
				UiTipUtil.showLongSnack(listView,R.string.error_no_data);
			}
		}
	}

	private void initView()
	{
		BackTitle title = (BackTitle) findViewById(R.id.choose_topic_title);
		title.setTitleName("上报专题");
		title.setBackListener(this);
		rl_other = (RelativeLayout) findViewById(R.id.rl_other);
		listView = (MyListView) findViewById(R.id.listView_choosezt);
		listType2View = (MyListView) findViewById(R.id.listView_choosetype2);
		listOtherView = (MyListView) findViewById(R.id.listView_other);
		whiteView = findViewById(R.id.choose_topic_view);
		listView.setOnItemClickListener(this);
		listType2View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1, int i,
									long l) {
				ResPublicTopicEntity bean = (ResPublicTopicEntity) listType2View.getItemAtPosition(i);
				Intent intent = new Intent(ChooseTopicActivity.this, ReportPublicActivity.class);
				intent.putExtra("key_bean", bean);
				ChooseTopicActivity.this.setResult(RESULT_OK, intent);
				ChooseTopicActivity.this.finish();
			}
		});
		listOtherView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int position,
											  long id) {
				ResPublicTopicEntity bean = (ResPublicTopicEntity) listOtherView.getItemAtPosition(position);
				Intent intent = new Intent(ChooseTopicActivity.this, ReportPublicActivity.class);
				intent.putExtra("key_bean", bean);
				ChooseTopicActivity.this.setResult(RESULT_OK, intent);
				ChooseTopicActivity.this.finish();
			}
		});
		// Only when swxId equals 696L do the third section's header and list stay visible; for any
		// other id both are hidden.
		if(getBaseUser().getSwxId()!=696L){
			rl_other.setVisibility(View.GONE);
			listOtherView.setVisibility(View.GONE);
		}
	}
	/**
	 * Overrides the base progress methods so this screen keeps its own dialog reference. Each call
	 * creates a new dialog and replaces the previous reference.
	 */
	@Override
	protected  void showLoadProgress(){
		dialog = new LoadProgressDialog(this);
		dialog.show();
	}
	@Override
	protected  void disLoadProgress(){
		// The null check lets a dismiss that comes before any show do nothing.
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	protected  void showLoadProgress1(){
		dialog1 = new LoadProgressDialog(this);
		dialog1.show();
	}
	protected  void disLoadProgress1(){
		if(dialog1!=null){
			dialog1.dismiss();
		}
	}
	/**
	 * Posts the customer id as unencrypted parameters to URL_GET_REPORTYPE and logs the raw
	 * response text.
	 */
	private void getReportype() {
		showLoadProgress();
		Map<String, String> map = new HashMap<String, String>();
		map.put("custId", String.valueOf(RGApplication.getInstance().getUser_2().getCustomerId()));
		LogUtil.i(TAG, "请求对象==" + AppConfig.URL_GET_REPORTYPE() + map.toString());
		OkHttpUtils.post().url(AppConfig.URL_GET_REPORTYPE()).paramsNoEncrypt(map).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				disLoadProgress1();
			}
			@Override
			public void onResponse(String response, int id) {
				disLoadProgress1();
				Log.i("test","getReportype:"+response);
			}
		});
	}

	private void initData()
	{
		// Without a connection, only a snackbar is shown and no further work is done.
		if (!NetUtil.hasNetConnect(mContext))
		{
			UiTipUtil.showLongSnack(listView, R.string.check_phone_net);
		} else
		{
			UserImpl user = RGApplication.getInstance().getUser_2();
			// A missing user sends the app to the login screen and asks AppManager to finish all
			// tracked activities.
			if (user == null)
			{
				UiTipUtil.showLongToast(this, "请重新登录");
				Intent intent = new Intent();
				intent.setClass(this, Login_NewActivity.class);
				startActivity(intent);
				AppManager.getAppManager().finishAllActivity();
			}else{
			// Parameters: customerId from the user, and status fixed at "1".
			showLoadProgress();
			Map<String, String> map = new HashMap<String, String>();
			map.put("customerId", String.valueOf(user.getCustomerId()));
			map.put("status",String.valueOf(1));
		} }
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Handles the first topic list; the two anonymous listeners in initView do the same for
		// the other two lists.
		ResPublicTopicEntity bean = (ResPublicTopicEntity) listView.getItemAtPosition(position);
		Intent intent = new Intent(this, ReportPublicActivity.class);
		intent.putExtra("key_bean", bean);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}
}
