/*
 * Shows the report topics the user can pick and hands the chosen one back to the calling screen.
 * onCreate binds the views and sets up click handlers in initView, then getReportype posts an
 * empty JSON body with the session cookie. On the callback it copies up to five returned groups
 * into the parallel arrays ids, titles and childsStr. initData then decodes each group's children
 * with Gson, keeps those whose pid matches the group id, and fills one header and one list per
 * group. Tapping any list item returns that ResEntity under key_bean with RESULT_OK and finishes.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.publicsubmit.adapter.ChooseSeminarAdapter;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResEntity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.LoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择上报专题
 */
public class ChooseTopichange1Activity extends BaseActivity implements AdapterView.OnItemClickListener{

	private static final String TAG = "专题列表";

	/**
	 * Filled by ButterKnife.bind in onCreate through the generated view binder, which fails if the
	 * layout has no progressbar view, and cleared again when that binder unbinds.
	 */
	@Bind(R.id.progressbar)
	ProgressBar progressbar;

	private Context mContext;
	private MyListView listView;
	private MyListView listType2View;
	private TextView text1,text2,text3;
	private TextView text4,text5;
	private MyListView listView4,listView5;
	private MyListView listOtherView;
	private View whiteView;
	/**
	 * Children kept for each group after the pid filter. Groups 0 to 4 feed listView,
	 * listType2View, listOtherView, listView4 and listView5 in that order, and each list is
	 * rebuilt only in the initData branch that matches the group count.
	 */
	List<ResEntity> typeOneList;
	List<ResEntity> typetwoList;
	List<ResEntity> typeThreeList ;
	RelativeLayout rl_other;
	List<ResEntity> typeFourList;
	List<ResEntity> typeFiveList;

	/**
	 * Each show call creates a new dialog and overwrites this reference, so disLoadProgress only
	 * dismisses the most recent one.
	 */
	private LoadProgressDialog dialog;
	private LoadProgressDialog dialog1;
	/**
	 * One map per returned group, in response order, holding id, title and the raw children JSON
	 * as strings. It stays null until a response parses, and initData reads its size to pick a
	 * branch.
	 */
	private ArrayList<HashMap<String, Object>> listTypeStr;
	/**
	 * Parallel slots filled from listTypeStr: slot i gives the id, header title and children text
	 * for group i. Slots past the group count keep their defaults of 0 and null.
	 */
	private int[] ids = new int[5];
	private String[] titles = new String[5];
	private String[] childsStr = new String[5];
	private String caChe;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_topic2);
		// Must run after setContentView so the generated binder can find progressbar in the
		// inflated layout.
		ButterKnife.bind(this);
		mContext = ChooseTopichange1Activity.this;
		initView();
		// Value read from the app cache under DateCache; the topic lists below come from the
		// network request, not from this value.
		caChe = MrsunAppCacheUtils.get(this).getAsString("DateCache");
		// The request is asynchronous: this returns at once and the lists are filled later from
		// the response callback, so the log below runs before any data arrives.
		getReportype();
		LogUtil.e(TAG, "我是实时从网络获取的");

	}

	private void initView() {
		BackTitle title = (BackTitle) findViewById(R.id.choose_topic_title);
		title.setTitleName("上报专题");
		title.setBackListener(this);
		rl_other = (RelativeLayout) findViewById(R.id.rl_other) ;
		listView = (MyListView) findViewById(R.id.listView_choosezt);
		listType2View = (MyListView) findViewById(R.id.listView_choosetype2);
		listOtherView = (MyListView) findViewById(R.id.listView_other);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		listView4 = (MyListView) findViewById(R.id.listView4);
		listView5 = (MyListView) findViewById(R.id.listView5);
		whiteView = findViewById(R.id.choose_topic_view);
		listView.setOnItemClickListener(this);

		// Each list gets its own handler that reads the tapped row from that list. The intent only
		// carries the result back through setResult and is never started, so its target class does
		// not affect delivery.
		listType2View.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				ResEntity bean = (ResEntity) listType2View.getItemAtPosition(i);
				//返回上个界面的对应值
				Intent intent = new Intent(ChooseTopichange1Activity.this, ReportPublicActivity.class);
				// The caller reads the picked topic under key_bean; every list handler uses the
				// same key.
				intent.putExtra("key_bean", bean);
				setResult(RESULT_OK, intent);
				finish();

			}
		});
		listOtherView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				ResEntity bean = (ResEntity) listOtherView.getItemAtPosition(i);
				//返回上个界面的对应值
				Intent intent = new Intent(ChooseTopichange1Activity.this, ReportPublicActivity.class);
				intent.putExtra("key_bean", bean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				ResEntity bean = (ResEntity) listView4.getItemAtPosition(i);
				//返回上个界面的对应值
				Intent intent = new Intent(ChooseTopichange1Activity.this, ReportPublicActivity.class);
				intent.putExtra("key_bean", bean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				ResEntity bean = (ResEntity) listView5.getItemAtPosition(i);
				//返回上个界面的对应值
				Intent intent = new Intent(ChooseTopichange1Activity.this, ReportPublicActivity.class);
				intent.putExtra("key_bean", bean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// Users whose swx id is not 696 never see the third group: its header and listOtherView
		// are hidden here, even though initData still fills that list when three or more groups
		// arrive.
		if(getBaseUser().getSwxId() != 696l){
			rl_other.setVisibility(View.GONE);
			listOtherView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示等待Dialog
	 */
	@Override
	protected void showLoadProgress() {
		dialog = new LoadProgressDialog(this);
		dialog.show();
	}

	/**
	 * 隐藏等待Dialog
	 */
	@Override
	protected void disLoadProgress() {
		// Guards a dismiss before any show has created the dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	/**
	 * 显示等待Dialog
	 */
	protected void showLoadProgress1() {
		// Kept apart from dialog so a second wait dialog can be shown and dismissed without
		// touching the first.
		dialog1 = new LoadProgressDialog(this);
		dialog1.show();
	}

	/**
	 * 隐藏等待Dialog
	 */
	protected void disLoadProgress1() {
		if (dialog1 != null) {
			dialog1.dismiss();
		}
	}
	private void getReportype() {
		// Both callbacks dismiss this dialog, so it closes on error as well as on success.
		showLoadProgress();
		//封装请求参数
		Map<String, String> map = new HashMap<>();
		LogUtil.i(TAG, "请求对象==" + AppConfig.URL_GET_REPORTYPE() + map.toString());
		// Posts JSON to the report-type URL with the application session as the cookie header, so
		// the server answers for the logged-in user.
		OkHttpUtils
				.postString()
				.url(AppConfig.URL_GET_REPORTYPE())
				.addHeader("cookie", RGApplication.getInstance().getSession())
				.content(new Gson().toJson(map))
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// On failure only the dialog closes: no message is shown, initData never
						// runs, and the white view stays on screen over empty lists.
						disLoadProgress();
					}

					@Override
					public void onResponse(String response, int id) {
						Log.i("test", "getReportype:" + response);
						disLoadProgress();
						//解析返回的JSON
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Read before returnCode is checked, so a reply without returnData
							// throws here and is caught below, leaving the screen empty and
							// skipping the 20011 dialog.
							JSONArray jsonArray = jsonObject.getJSONArray("returnData");
							// This code opens the exception dialog, but parsing goes on with
							// whatever returnData contains.
							if(jsonObject.getString("returnCode").equals("20011")){
								UiTipUtil.showExceptionDialog(ChooseTopichange1Activity.this);
							}
							// Rebuilt on every response. Children is kept as JSON text and decoded
							// by Gson later in initData.
							listTypeStr = new ArrayList<HashMap<String, Object>>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								HashMap<String, Object> map = new HashMap<>();
								String idstr = object.getString("id");
								map.put("id",idstr );
								map.put("title", object.getString("title"));
								map.put("children", object.getString("children"));
								listTypeStr.add(map);
							}
							// Stops at five because the arrays hold five slots; any further groups
							// stay only in listTypeStr.
							for (int i = 0; i < listTypeStr.size() && i < ids.length; i++) {
								String idt = (String) listTypeStr.get(i).get("id");
								// id must be an integer string; otherwise the response is
								// dropped below.
								ids[i] = Integer.parseInt(idt);
								titles[i] = (String) listTypeStr.get(i).get("title");
								childsStr[i] = (String) listTypeStr.get(i).get("children");
							}
							// Reached only after every copied id has parsed, so a JSON or number
							// error skips initData entirely.
							initData();
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}

				});
	}



	/**
	 * 初始化数据
	 */
	private void initData() {
		// Checked after the response arrives; without a connection a snack is shown on listView
		// and nothing is filled.
		if(!NetUtil.hasNetConnect(mContext)){
			//没有网络
			UiTipUtil.showLongSnack(listView, R.string.check_phone_net);
		}else {
			//有网络
			UserImpl user = RGApplication.getInstance().getUser_2();
			// With no stored user, the toast asks for a new login, the login screen is started,
			// and AppManager finishes every tracked activity.
			if(user == null){
				UiTipUtil.showLongToast(this, "请重新登录");
				Intent intent = new Intent();
				intent.setClass(this, Login_NewActivity.class);
				startActivity(intent);
				AppManager.getAppManager().finishAllActivity();

			}else{
				// Hidden only on this path, so it stays visible after errors, a missing network or
				// a missing user.
				whiteView.setVisibility(View.GONE);
				// One branch per group count from 1 to 5. With zero groups or more than five, none
				// matches and the lists stay without adapters.
				if(listTypeStr.size() == 1){
					text1.setText(titles[0]);
					Gson gson = new Gson();
					List<ResEntity> resEntities = gson.fromJson(childsStr[0],new TypeToken<List<ResEntity>>() {}.getType());
					typeOneList = new ArrayList<>();
					for (int i = 0; i < resEntities.size(); i++) {
						// Keeps only children whose pid equals the group id: with id 12 and
						// children of pid 12, 12 and 30, two rows reach listView.
						if(resEntities.get(i).getPid() == ids[0]){
							typeOneList.add(resEntities.get(i));
						}
					}
					// 添加typeList到ListView
					if (typeOneList != null && typeOneList.size() > 0) {
						// An empty filtered group sets no adapter, so its list stays blank rather
						// than showing an empty adapter.
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeOneList);
						listView.setAdapter(adapter);
					}
				}else if(listTypeStr.size() == 2){
					// Same steps as with one group, with group 1 going to text2 and listType2View.
					text1.setText(titles[0]);
					text2.setText(titles[1]);
					Gson gson = new Gson();
					List<ResEntity> resEntities = gson.fromJson(childsStr[0],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities1 = gson.fromJson(childsStr[1],new TypeToken<List<ResEntity>>() {}.getType());
					typeOneList = new ArrayList<>();
					typetwoList = new ArrayList<>();
					for (int i = 0; i < resEntities.size(); i++) {
						if(resEntities.get(i).getPid() == ids[0]){
							typeOneList.add(resEntities.get(i));
						}
					}
					for (int i = 0; i < resEntities1.size(); i++) {
						if(resEntities1.get(i).getPid() == ids[1]){
							typetwoList.add(resEntities1.get(i));
						}
					}
					// 添加typeList到ListView
					if (typeOneList != null && typeOneList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeOneList);
						listView.setAdapter(adapter);
					}
					if (typetwoList != null && typetwoList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typetwoList);
						listType2View.setAdapter(adapter);
					}

				}else if(listTypeStr.size() == 3){
					// Group 2 lands in listOtherView, which initView hides for users whose swx id
					// is not 696.
					text1.setText(titles[0]);
					text2.setText(titles[1]);
					text3.setText(titles[2]);
					Gson gson = new Gson();
					List<ResEntity> resEntities = gson.fromJson(childsStr[0],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities1 = gson.fromJson(childsStr[1],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities2 = gson.fromJson(childsStr[2],new TypeToken<List<ResEntity>>() {}.getType());
					typeOneList = new ArrayList<>();
					typetwoList = new ArrayList<>();
					typeThreeList = new ArrayList<>();
					for (int i = 0; i < resEntities.size(); i++) {
						if(resEntities.get(i).getPid() == ids[0]){
							typeOneList.add(resEntities.get(i));
						}
					}
					for (int i = 0; i < resEntities1.size(); i++) {
						if(resEntities1.get(i).getPid() == ids[1]){
							typetwoList.add(resEntities1.get(i));
						}
					}
					for (int i = 0; i < resEntities2.size(); i++) {
						if(resEntities2.get(i).getPid() == ids[2]){
							typeThreeList.add(resEntities2.get(i));
						}
					}
					// 添加typeList到ListView
					if (typeOneList != null && typeOneList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeOneList);
						listView.setAdapter(adapter);
					}
					if (typetwoList != null && typetwoList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typetwoList);
						listType2View.setAdapter(adapter);
					}
					if (typeThreeList != null && typeThreeList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeThreeList);
						listOtherView.setAdapter(adapter);
					}
				}else if(listTypeStr.size() == 4){
					// Four groups: group 3 adds text4 and listView4, while text5 and listView5 are
					// left untouched.
					text1.setText(titles[0]);
					text2.setText(titles[1]);
					text3.setText(titles[2]);
					text4.setText(titles[3]);
					Gson gson = new Gson();
					List<ResEntity> resEntities = gson.fromJson(childsStr[0],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities1 = gson.fromJson(childsStr[1],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities2 = gson.fromJson(childsStr[2],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities3 = gson.fromJson(childsStr[3],new TypeToken<List<ResEntity>>() {}.getType());
					typeOneList = new ArrayList<>();
					typetwoList = new ArrayList<>();
					typeThreeList = new ArrayList<>();
					typeFourList = new ArrayList<>();
					for (int i = 0; i < resEntities.size(); i++) {
						if(resEntities.get(i).getPid() == ids[0]){
							typeOneList.add(resEntities.get(i));
						}
					}
					for (int i = 0; i < resEntities1.size(); i++) {
						if(resEntities1.get(i).getPid() == ids[1]){
							typetwoList.add(resEntities1.get(i));
						}
					}
					for (int i = 0; i < resEntities2.size(); i++) {
						if(resEntities2.get(i).getPid() == ids[2]){
							typeThreeList.add(resEntities2.get(i));
						}
					}
					for (int i = 0; i < resEntities3.size(); i++) {
						if(resEntities3.get(i).getPid() == ids[3]){
							typeFourList.add(resEntities3.get(i));
						}
					}
					// 添加typeList到ListView
					if (typeOneList != null && typeOneList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeOneList);
						listView.setAdapter(adapter);
					}
					if (typetwoList != null && typetwoList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typetwoList);
						listType2View.setAdapter(adapter);
					}
					if (typeThreeList != null && typeThreeList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeThreeList);
						listOtherView.setAdapter(adapter);
					}
					if (typeFourList != null && typeFourList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeFourList);
						listView4.setAdapter(adapter);
					}
					
				}else if(listTypeStr.size() == 5){
					// All five slots are used, so every header and list is set, with each child
					// list still filtered by its own group id.
					text1.setText(titles[0]);
					text2.setText(titles[1]);
					text3.setText(titles[2]);
					text4.setText(titles[3]);
					text5.setText(titles[4]);
					Gson gson = new Gson();
					List<ResEntity> resEntities = gson.fromJson(childsStr[0],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities1 = gson.fromJson(childsStr[1],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities2 = gson.fromJson(childsStr[2],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities3 = gson.fromJson(childsStr[3],new TypeToken<List<ResEntity>>() {}.getType());
					List<ResEntity> resEntities4 = gson.fromJson(childsStr[4],new TypeToken<List<ResEntity>>() {}.getType());
					typeOneList = new ArrayList<>();
					typetwoList = new ArrayList<>();
					typeThreeList = new ArrayList<>();
					typeFourList = new ArrayList<>();
					typeFiveList = new ArrayList<>();
					for (int i = 0; i < resEntities.size(); i++) {
						if(resEntities.get(i).getPid() == ids[0]){
							typeOneList.add(resEntities.get(i));
						}
					}
					for (int i = 0; i < resEntities1.size(); i++) {
						if(resEntities1.get(i).getPid() == ids[1]){
							typetwoList.add(resEntities1.get(i));
						}
					}
					for (int i = 0; i < resEntities2.size(); i++) {
						if(resEntities2.get(i).getPid() == ids[2]){
							typeThreeList.add(resEntities2.get(i));
						}
					}
					for (int i = 0; i < resEntities3.size(); i++) {
						if(resEntities3.get(i).getPid() == ids[3]){
							typeFourList.add(resEntities3.get(i));
						}
					}
					for (int i = 0; i < resEntities4.size(); i++) {
						if(resEntities4.get(i).getPid() == ids[4]){
							typeFiveList.add(resEntities4.get(i));
						}
					}
					// 添加typeList到ListView
					if (typeOneList != null && typeOneList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeOneList);
						listView.setAdapter(adapter);
					}
					if (typetwoList != null && typetwoList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typetwoList);
						listType2View.setAdapter(adapter);
					}
					if (typeThreeList != null && typeThreeList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeThreeList);
						listOtherView.setAdapter(adapter);
					}
					if (typeFourList != null && typeFourList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeFourList);
						listView4.setAdapter(adapter);
					}
					if (typeFiveList != null && typeFiveList.size() > 0) {
						ChooseSeminarAdapter adapter = new ChooseSeminarAdapter(mContext, typeFiveList);
						listView5.setAdapter(adapter);
					}
				}
			}

		}
	}


	//listview点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Registered only on listView in initView, so the row is read from listView; the other
		// lists use their own anonymous handlers.
		ResEntity bean = (ResEntity) listView.getItemAtPosition(position);
		//返回上个界面的对应值
		Intent intent = new Intent(this, ReportPublicActivity.class);
		intent.putExtra("key_bean", bean);
		setResult(RESULT_OK,intent);
		finish();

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
		// Hands this activity to AppManager's finishActivity after the base class cleanup.
		AppManager.getAppManager().finishActivity(this);
	}

}
