/*
 * Lets the user choose the report recipients from a checkable list and returns the whole list to
 * the caller. If the caller passes a list under "key_array_bean", that list is shown. Otherwise
 * getLocalData builds defaults from the user's custType. initView must run before getData, because
 * it sets listView and custType, which both data paths read. Tapping the title's OK view puts the
 * adapter's data back under the same "key_array_bean" key with RESULT_OK and finishes.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.publicsubmit.adapter.ChooseDealWayAdapter;
import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.view.BackTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseDealWayActivity extends Activity{
	private static final String TAG = "ChooseDegreeActivity";
	private Context mContext;
	private List<ResPublicFeiLeiEntity> listChannelItem;
	private ListView listView;
	ChooseDealWayAdapter adapter;
	/**
	 * Parallel arrays: entry i is named locals[i] with id degress[i], so they must stay the same
	 * length. getLocalData may replace both for custType 1.
	 */
	String[] locals  ={"省网信办","市网信办"};
	int[] degress = {1,2};
	String[] dynLocals  ={"处理建议","处理建议","处理建议"};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_categories);
		mContext = this;
		initView();
		// Runs after initView because getData needs listView and custType already set.
		getData();
	}

	private void initView() {
		BackTitle title = (BackTitle) findViewById(R.id.yqsb_choose_title);
		title.setTitleName("报送对象");
		title.setBackListener(this);
		title.settv_rightShow(View.VISIBLE);
		title.getOkView().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//返回数据
						Intent intent = new Intent(ChooseDealWayActivity.this, ReportPublicActivity.class);
						Bundle bundle = new Bundle();
						// The list is cast to Serializable so it fits in the Bundle. The result
						// uses the same key getData reads, so the returned list, check states
						// included, can be passed straight back in.
						bundle.putSerializable("key_array_bean", (Serializable) adapter.getData());
						intent.putExtras(bundle);
						ChooseDealWayActivity.this.setResult(RESULT_OK, intent);
						ChooseDealWayActivity.this.finish();
					}
				});
		listView = (ListView) findViewById(R.id.choose_categories_listview);
		// Read once here; getLocalData uses it to choose how many default entries exist and which
		// of them start checked.
		custType = RGApplication.getInstance().getUser_2().getCustType();
	}

	private int custType;
	private void getData() {
		listChannelItem =(List<ResPublicFeiLeiEntity>) getIntent().getSerializableExtra("key_array_bean");
		// A missing or empty incoming list both fall back to building the defaults locally.
		if(listChannelItem==null || listChannelItem.size()==0){
			getLocalData();
		}else{
			adapter = new ChooseDealWayAdapter(mContext, listChannelItem);
			listView.setAdapter(adapter);
		}
	}

	private void getLocalData() {
		// custType 1 keeps only the first recipient (id 1); any other value keeps both entries,
		// ids 1 and 2.
		if(custType==1){
			locals = new String[]{"省网信办"};
			degress = new int[]{1};
		}
		listChannelItem = new ArrayList<ResPublicFeiLeiEntity>();
		for(int i =0;i<locals.length;i++){
			ResPublicFeiLeiEntity bean = new ResPublicFeiLeiEntity();
			bean.setId(degress[i]);
			bean.setTypeName(locals[i]);
			bean.setCheck(false);
			listChannelItem.add(bean);
		}
		// Below 2, including 0 or negative values, only the first entry starts checked. Otherwise
		// both are checked, e.g. custType 3 gives two checked entries. Index 1 exists here because
		// only custType 1 shrinks the arrays.
		if(custType<2){
			listChannelItem.get(0).setCheck(true);
		}else{
			listChannelItem.get(0).setCheck(true);
			listChannelItem.get(1).setCheck(true);
		}
		LogUtil.e(TAG,"custType=="+custType);
		// custType 0 skips the call; 1 passes (0,1), 2 passes (0,2) and any other value passes
		// (1,3).
		if(custType !=0){
		if(custType==1){
			getDynLocals(0,1);
		}else if(custType==2){
			getDynLocals(0,2);
		}else{
			getDynLocals(1,3);
		}
		}
		adapter = new ChooseDealWayAdapter(mContext, listChannelItem);
		listView.setAdapter(adapter);
	}

	private void getDynLocals(int index,int number) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e(TAG,"===onDestroy=========");
	}

}
