/*
 * Shows three fixed opinion-severity levels and returns the one the user taps. The levels come
 * from two parallel arrays and are turned into ResPublicFeiLeiEntity rows for a
 * ChooseFeiLeiAdapter. Tapping a row sends that entity back under "key_bean" with RESULT_OK and
 * closes the screen.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.adapter.ChooseFeiLeiAdapter;
import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;
import com.roger.rogersesiment.view.BackTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：舆情级别选择页面
 */
public class ChooseDegreeActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private static final String TAG = "ChooseDegreeActivity";
	private Context mContext;
	private List<ResPublicFeiLeiEntity> listChannelItem;
	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_categories);
		mContext = this;
		initView();
		getLocalData();
	}

	private void initView()
	{
		BackTitle title = (BackTitle) findViewById(R.id.yqsb_choose_title);
		title.setTitleName("舆情级别");
		title.setBackListener(this);
		listView = (ListView) findViewById(R.id.choose_categories_listview);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Parallel arrays: level three (neutral) has id 3, level two has id 2 and level one has id 1,
	 * so the list runs from id 3 down to id 1.
	 */
	String[] locals  ={"三级（中性）","二级（较为负面）","一级（极为负面）"};
	int[] degress = {3,2,1};
	private void getLocalData() {
		listChannelItem= new ArrayList<ResPublicFeiLeiEntity>();
		// One entity per label, taking the id at the same index; the arrays must stay the same
		// length.
		for(int i =0;i<locals.length;i++){
			ResPublicFeiLeiEntity bean = new ResPublicFeiLeiEntity();
			bean.setId(degress[i]);
			bean.setTypeName(locals[i]);
			listChannelItem.add(bean);
		}
		ChooseFeiLeiAdapter adapter = new ChooseFeiLeiAdapter(mContext, listChannelItem);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row is read back from the adapter rather than from the ids, so the cast relies on
		// the adapter holding ResPublicFeiLeiEntity items.
		ResPublicFeiLeiEntity chate = (ResPublicFeiLeiEntity) listView.getItemAtPosition(position);
		Intent intent = new Intent(this, ReportPublicActivity.class);
		intent.putExtra("key_bean", chate);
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
}
