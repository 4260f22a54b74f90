/*
 * Shows one assignment, whose id comes from the intent's "asId", with one feedback tab for each
 * receiving unit. onCreate binds the views, stores the instance in a static field, sets up the
 * listeners and then starts two asynchronous requests. requsetDate fills the header text, and
 * requestTalk builds one AsTalkFragment and one tab title per unit. The shared fields adId and
 * curPosition track the selected unit: requestTalk and onPageSelected set them, and banJie, Talk
 * and the comment button read them. Talk is public, and getmInstance exposes the instance, so
 * other classes can call it.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.TalkViewPagerAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsTalkFragment;
import com.roger.rogersesiment.mrsun.model.DanweiListInfo;
import com.roger.rogersesiment.mrsun.model.SinggerASData;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.mrsun.util.RogerUtils;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class SendJiaoBanDetilsActivity extends BaseActivity {
    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_shixian)
    TextView tv_shixian;
    @Bind(R.id.tv_content_title)
    TextView tv_content_title;
    @Bind(R.id.tv_content_url)
    TextView tv_content_url;
    @Bind(R.id.tv_content_content)
    TextView tv_content_content;
    @Bind(R.id.tv_content_yaoqiu)
    TextView tv_content_yaoqiu;
    @Bind(R.id.bt_talk)
    Button bt_talk;
    @Bind(R.id.bt_banjie)
    Button bt_banjie;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_bot)
    TextView tv_bot;
    private SinggerASData info;
    /**
     * Id of the selected unit's record, sent by banJie and Talk. It stays null until requestTalk
     * has parsed a list.
     */
    private String adId;

    /**
     * Index of the selected tab. It indexes both danweiListInfo's result list and fragmentList,
     * and it starts at 0, the first tab.
     */
    private int curPosition;
    String custId;
    String custName;

    /**
     * Assigned in onCreate, so it holds the most recently created instance.
     */
    public static SendJiaoBanDetilsActivity mInstance;
    private DanweiListInfo danweiListInfo;
    private int showStatus;
    public static SendJiaoBanDetilsActivity getmInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendjiaobanxiangqing);
        Log.w("ct--","SendJiaoBanDetilsActivity === ");
        // Binding has to come before initView, because initView reads backTitle and viewPager.
        ButterKnife.bind(this);
        mInstance = this;
        custId = getBaseUser().getCustomerId() + "";
        custName = getIntent().getStringExtra("custName");
        initView();

        // When the intent has no "asId", both requests are sent with id 0.
        requsetDate(getIntent().getIntExtra("asId", 0));
        requestTalk();
    }
      private void requestTalk(){
          showLoadDialog();
          HashMap<String, String> map = new HashMap<>();
          // The body is the JSON text of this map, for example {"mid":"12","type":"1"} for asId
          // 12.
          map.put("mid", getIntent().getIntExtra("asId", 0)+"");
          map.put("type","1");
          OkHttpUtils.postString().url(AppConfig.GETDANWEILIST())
                  .addHeader("cookie",RGApplication.getInstance().getSession())
                  .content(new Gson().toJson(map))
                  .mediaType(MediaType.parse("application/json; charset=utf-8"))
                  .build().execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                  dissMissLoad();
                  UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "获取单位列表失败");
              }

              @Override
              public void onResponse(String response, int id) {
                  dissMissLoad();


                  try {
                      JSONObject jsonObject = new JSONObject(response);
                      // returnData is read as text and then parsed by Gson into DanweiListInfo.
                      danweiListInfo = new Gson().fromJson(jsonObject.getString("returnData"), DanweiListInfo.class);
                      // Tabs are built only when the server sets flag and returns at least one
                      // unit. Otherwise the pager stays empty and fragmentList stays empty.
                      if(danweiListInfo.isFlag() && danweiListInfo.getResult().size() > 0) {
                          // Each pass adds unit i's title and fragment, then puts a new adapter
                          // over the lists built so far. After the last pass the pager holds every
                          // unit. The label, button text and adId come from index 0, which matches
                          // tab 0, the tab shown first.
                          for (int i = 0; i < danweiListInfo.getResult().size(); i++) {
                              LogUtil.d("单位名", custName + "....." + danweiListInfo.getResult().get(0).getRCustName());
                              // When the intent carries no "custName", this call throws, and the
                              // outer catch drops the rest of the list without any message.
                              if (custName.equals(danweiListInfo.getResult().get(0).getRCustName())){
                                  LogUtil.d("单位名称是否一样判断", "我进来了");
                                  bt_banjie.setVisibility(View.GONE);
                              }
                              // Both branches make bt_banjie unclickable, so here only its label
                              // changes: status 2 gives the concluded text.
                              if (danweiListInfo.getResult().get(0).getLeaderStatus() == 2) {
                                  bt_banjie.setText("已办结");
                                  bt_banjie.setClickable(false);
                              } else {
                                  bt_banjie.setText("待办结");
                                  bt_banjie.setClickable(false);
                              }
                              // A name longer than 6 characters, for example one with 7, sets the
                              // text size to 10. Nothing sets it back, so later tabs keep the
                              // smaller size.
                              if(danweiListInfo.getResult().get(0).getRCustName().length()>6){
                                  tv_bot.setTextSize(10);
                              }
                              tv_bot.setText("反馈信息(" + danweiListInfo.getResult().get(0).getRCustName() + ")");
                              adId = danweiListInfo.getResult().get(0).getId() + "";
                              titleList.add(danweiListInfo.getResult().get(i).getRCustName());
                              // The fragment gets the unit record's id and the assignment id, both
                              // as strings. The + before the int is unary plus.
                              AsTalkFragment fragment = new AsTalkFragment("" + danweiListInfo.getResult().get(i).getId(), +getIntent().getIntExtra("asId", 0) + "");
                              fragmentList.add(fragment);

                              TalkViewPagerAdapter pagerAdapter = new TalkViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
                              viewPager.setAdapter(pagerAdapter);
                              tabLayout.setupWithViewPager(viewPager);
                              // With more than 3 units, for example 4, the tabs scroll instead of
                              // squeezing to fit.
                              if(danweiListInfo.getResult().size()>3){
                                  tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                              }
                          }
                      }
                  }catch(Exception e){

                  }
              }
          });
      }

    private void initView() {
        backTitle.setTitleName("交办详情");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "status" extra defaults to 0. Only the value 2 shows the concluded text.
        if(getIntent().getIntExtra("status", 0)==2){
            backTitle.getTv_right().setText("已办结");
        }else {
            backTitle.getTv_right().setText("办结");
        }

        backTitle.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When status is 2 a click does nothing. Otherwise a dialog opens: the button in
                // the negative slot calls AllbanJie, and the positive slot only closes the dialog.
                if (getIntent().getIntExtra("status", 0) != 2) {
                    AlertDialog.Builder b = new AlertDialog.Builder(
                            SendJiaoBanDetilsActivity.this);
                    b.setMessage("是否办结");
                    b.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AllbanJie();
                        }
                    });
                    b.setPositiveButton("取消", null);
                    b.create();
                    b.show();

                }
            }
        });

        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist only after requestTalk has filled danweiListInfo, so it is not null
                // here. position indexes the same list the tabs were built from.
                curPosition = position;
                adId = danweiListInfo.getResult().get(position).getId() + "";

                if (danweiListInfo.getResult().get(position).getRCustName().length() > 6) {
                    tv_bot.setTextSize(10);

                }
                tv_bot.setText("反馈信息(" + danweiListInfo.getResult().get(position).getRCustName() + ")");
                // Both branches set clickable to false, so the label is the only change: status 2
                // gives the concluded text, and any other value gives the pending text.
                if (danweiListInfo.getResult().get(position).getLeaderStatus() != 2) {
                    bt_banjie.setClickable(false);
                    bt_banjie.setText("待办结");
                } else {
                    bt_banjie.setClickable(false);
                    bt_banjie.setText("已办结");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * 整个交办办结
     */
    private void AllbanJie() {
        // Closes the whole assignment by sending id=asId and status=2. A network error only
        // dismisses the dialog, with no toast.
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("asId", 0) + "");
        map.put("status", "2");
        OkHttpUtils.get().url(AppConfig.ALLBANJIE()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("SendJiaoBanDetilsActivity", response + "map：：：" + adId + "  " + getBaseUser().getUserId());
                dissMissLoad();
                try {
                    UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                    // Success is returnCode "100". Any other code, and any parse exception, shows
                    // the failure toast.
                    if (updateAsInfo.getReturnCode().equals("100")) {
                        UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "办结成功");
                        // The selected unit is marked 2 in the local list, so when its tab is
                        // selected again, onPageSelected shows the concluded label.
                        danweiListInfo.getResult().get(curPosition).setLeaderStatus(2);
                        backTitle.getTv_right().setText("已办结");
                        backTitle.getOkView().setClickable(false);
                    } else {
                        UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "办结失败");

                    }
                } catch (Exception e) {
                    UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "办结失败");
                }

            }
        });
    }
    /**
     * 进行办结
     */
    private void banJie() {
        // Concludes only the selected unit, identified by adId, by sending leaderStatus "3" and
        // type "1". A network error only dismisses the dialog.
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", adId);
        map.put("userId", getBaseUser().getUserId() + "");
        map.put("leaderStatus", "3");
        map.put("type", "1");
        OkHttpUtils.get().url(AppConfig.UPDATEASSIGN()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("SendJiaoBanDetilsActivity", response + "map：：：" + adId + "  " + getBaseUser().getUserId());
                dissMissLoad();
                try {
                    UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                    if (updateAsInfo.getReturnCode().equals("100")) {
                        UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "办结成功");
                        // Locally the unit is stored as 2, the value that onPageSelected reads as
                        // concluded, not as the "3" that was sent.
                        danweiListInfo.getResult().get(curPosition).setLeaderStatus(2);
                        bt_banjie.setText("已办结");
                        bt_banjie.setClickable(false);
                    } else {
                        // On a non-"100" code, the message from the server is shown as it is.
                        UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, updateAsInfo.getReturnMsg());

                    }
                } catch (Exception e) {
                }

            }
        });
    }

    private void requsetDate(int asId) {
        // Loads the assignment details by id. The header fields are filled only when parsing and
        // every getter call succeed.
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(asId));
        OkHttpUtils.get().url(AppConfig.GETSINGERDATE()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("JiaoBanDetilsActivity", response);
                dissMissLoad();
                try {

                    info = new Gson().fromJson(response, SinggerASData.class);
                    tv_title.setText(info.getReturnData().getTitle());
                    tv_time.setText(info.getReturnData().getCreateTime());
                    tv_name.setText(info.getReturnData().getUserName());
                    // The time limit is shown as a number of days followed by a fixed suffix, for
                    // example 3 becomes "3天以内".
                    tv_shixian.setText(info.getReturnData().getTimeLimit() + "天以内");
                    tv_content_title.setText("【标题】  " + info.getReturnData().getYqTitle());
                    tv_content_content.setText("【摘要】  " + info.getReturnData().getYqContent());
                    tv_content_yaoqiu.setText(info.getReturnData().getDemand());
                        if (showStatus == 4) {
                           backTitle.getTv_right().setText("已办结");

                            backTitle.getOkView().setClickable(false);
                        }
                } catch (Exception e) {

                    // A parse failure or a missing returnData closes the screen instead of leaving
                    // the header blank.
                    finish();
                }

            }
        });
    }

    /**
     * The two lists run in parallel: index i is the title and the fragment of tab i. Only
     * requestTalk fills them.
     */
    private List<String> titleList = new ArrayList<>();
    public List<AsTalkFragment> fragmentList = new ArrayList<>();

    @OnClick({
            R.id.bt_talk,
            R.id.bt_banjie
    })
    void setOnClicks(View v) {
        // bt_talk opens HuiFuActivity with inType "send" and the selected tab index. bt_banjie
        // calls banJie.
        switch (v.getId()) {
            case R.id.bt_talk: //评论
                Bundle bundle = new Bundle();
                bundle.putString("inType", "send");
                bundle.putInt("position", curPosition);
                RogerUtils.SwitchActivity(SendJiaoBanDetilsActivity.this, HuiFuActivity.class, bundle);
                break;
            case R.id.bt_banjie: //办结
                banJie();
                break;
        }
    }

    /**
     * Sends the reply text for the selected unit to the same endpoint that banJie uses, with a
     * reply field and no leaderStatus. When the server returns "100", the fragment of the current
     * tab reloads its messages.
     */
    public void Talk(String inf) {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();

        map.put("adId", adId);
        map.put("userId", String.valueOf(getBaseUser().getUserId()));
        map.put("type", String.valueOf(1));
        map.put("reply", inf);
        OkHttpUtils.get().url(AppConfig.UPDATEASSIGN()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                try {
                    UpdateAsInfo updateAsInfo = new Gson().fromJson(response, UpdateAsInfo.class);
                    if (updateAsInfo.getReturnCode().equals("100")) {
                        // When fragmentList is empty, this get throws, and the empty catch hides
                        // it, so neither toast is shown.
                        fragmentList.get(curPosition).requestTalkDate();
                        UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "评论成功");
                    } else {
                        UiTipUtil.showToast(SendJiaoBanDetilsActivity.this, "服务器正忙，请稍后再试");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
