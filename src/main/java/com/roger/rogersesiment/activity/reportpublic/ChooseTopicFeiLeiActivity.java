/*
 * Shows a category list supplied by the caller and returns the one the user taps. initData reads
 * the list from the intent extras under "key_array_bean" and shows it through a
 * ChooseFeiLeiAdapter. onItemClick sends the tapped ResPublicFeiLeiEntity back under "key_bean"
 * with RESULT_OK and finishes.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.adapter.ChooseFeiLeiAdapter;
import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.view.BackTitle;

import java.util.List;

public class ChooseTopicFeiLeiActivity extends Activity implements AdapterView.OnItemClickListener{
	private static final String TAG = "ChooseCategoriesActivity";
	private Context mContext;
	private List<ResPublicFeiLeiEntity> listChannelItem;
	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_categories);
		mContext = this;
		initView();
		initData();
	}
	/**
	 * 加载布局内各个控件
	 */
	private void initView() {
		BackTitle title = (BackTitle) findViewById(R.id.yqsb_choose_title);
		title.setTitleName("所属分类");
		title.setBackListener(this);
		listView = (ListView) findViewById(R.id.choose_categories_listview);
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		// The caller must start this screen with extras, since getExtras() is dereferenced
		// directly. A missing list under the key leaves the ListView without an adapter.
		List<ResPublicFeiLeiEntity> listFeiLeis =(List<ResPublicFeiLeiEntity>) getIntent().getExtras().getSerializable("key_array_bean");
		if(listFeiLeis!=null){
			ChooseFeiLeiAdapter adapter = new ChooseFeiLeiAdapter(mContext, listFeiLeis);
			listView.setAdapter(adapter);
		}
	}
	//ListView的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter, so the cast relies on the caller's list holding
		// ResPublicFeiLeiEntity objects.
		ResPublicFeiLeiEntity chate = (ResPublicFeiLeiEntity) listView.getItemAtPosition(position);
		Intent intent = new Intent(this, ReportPublicActivity.class);
		intent.putExtra("key_bean", chate);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Lifecycle logging only; the screen keeps no state that needs saving here.
		LogUtil.ii(TAG,"onPause");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.ii(TAG,"onDestroy");
	}


}
