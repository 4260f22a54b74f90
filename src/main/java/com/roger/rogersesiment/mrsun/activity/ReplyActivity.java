/*
 * Shows one tab per unit that received an assigned task, each tab holding an AsTalkNewFragment
 * with that unit's replies. onCreate stores the instance statically, reads the intent extras and
 * calls requestTalk, which loads the unit list and builds the tabs and fragments. The page
 * listener keeps curPosition and adId in line with the visible tab. Talk posts a reply for that
 * unit and asks the fragment at curPosition to reload its replies.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.adapter.TalkViewNewPagerAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsTalkNewFragment;
import com.roger.rogersesiment.mrsun.model.DanweiListInfo;
import com.roger.rogersesiment.mrsun.model.SinggerASData;
import com.roger.rogersesiment.mrsun.model.UpdateAsInfo;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReplyActivity extends BaseActivity {

    @Bind(R.id.back_title)
    BackTitle backTitle;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * 单位名称列表
     */

    private DanweiListInfo danweiListInfo;

    private SinggerASData info;
    private List<String> titleList = new ArrayList<>();
    /**
     * Holds one fragment per unit in the same order as titleList and the unit list, so a tab
     * position indexes all three.
     */
    public List<AsTalkNewFragment> fragmentList = new ArrayList<>();

    String custName;
    private int showStatus;
    String custId;
    private int status;
    /**
     * Unit record id that Talk posts to. It is set to the first unit's id while the tabs are built
     * and updated on each page change.
     */
    private String adId;
    /**
     * Index of the selected tab. It stays 0 until a page change, matching the first tab shown
     * after loading.
     */
    private int curPosition;
    /**
     * Set to the newest instance in onCreate; getmInstance returns null before any ReplyActivity
     * has been created.
     */
    public static ReplyActivity mInstance;

    public static ReplyActivity getmInstance() {
        return mInstance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
        mInstance=this;
        custId = getBaseUser().getCustomerId() + "";
        // custName is compared with the unit names while the list is built, so it must be present
        // in the intent for that comparison.
        custName = this.getIntent().getStringExtra("custName");
        status = this.getIntent().getIntExtra("status", 0);
        initView();
        requestTalk();
    }

    private void initView() {
        backTitle.setTitleName("查看回复");
        backTitle.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                curPosition = position;
                // Reads the unit list loaded by requestTalk; pages exist only after that list
                // arrived, so it is set by then.
                adId = danweiListInfo.getResult().get(position).getId() + "";

                if (danweiListInfo.getResult().get(0).getRCustName().length() > 6) {
                }
                if (danweiListInfo.getResult().get(position).getLeaderStatus() != 2) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取单位集合
     */
    private void requestTalk() {
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        // The task id goes to the server under the "mid" key, with 0 sent when the extra is
        // missing.
        map.put("mid", getIntent().getIntExtra("asId", 0) + "");
        map.put("userId", getBaseUser().getUserId() + "");
        map.put("type", "1");
        // Up to 99 units are asked for in one page, so all tabs come from this single request.
        map.put("pageSize", "99");
        OkHttpUtils.get().url(AppConfig.GETDANWEILIST()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
                UiTipUtil.showToast(ReplyActivity.this, "获取单位列表失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("回复json数据==", response);
                dissMissLoad();
                try {
                    danweiListInfo = new Gson().fromJson(response, DanweiListInfo.class);
                    // Tabs are built only when the flag is set and the list has at least one unit.
                    // Otherwise the pager stays empty.
                    if (danweiListInfo.isFlag() && danweiListInfo.getResult().size() > 0) {
                        for (int i = 0; i < danweiListInfo.getResult().size(); i++) {
                            LogUtil.d("单位名", custName + "....." + danweiListInfo.getResult().get(0).getRCustName());
                            if (custName.equals(danweiListInfo.getResult().get(0).getRCustName())) {
                                LogUtil.d("单位名称是否一样判断", "我进来了");
                            }
                            if (danweiListInfo.getResult().get(0).getLeaderStatus() == 2) {
                            }
                            if (danweiListInfo.getResult().get(0).getRCustName().length() > 6) {
                            }
                            // Points adId at the first unit, which is the tab shown first.
                            adId = danweiListInfo.getResult().get(0).getId() + "";

                            // The title and fragment are added at the same index i, keeping tab
                            // labels aligned with their fragments.
                            titleList.add(danweiListInfo.getResult().get(i).getRCustName());
                            LogUtil.d("单位集合大小==", titleList.size() + "");
                            // Each fragment gets the unit's record id, the task id, the user id
                            // and the unit's status, and loads its own replies from them.
                            AsTalkNewFragment asTalkFragment = new AsTalkNewFragment(danweiListInfo.getResult().get(i).getId() + "" ,
                                    getIntent().getIntExtra("asId", 0) + "", getBaseUser().getUserId(), danweiListInfo.getResult().get(i).getStatus());
                            fragmentList.add(asTalkFragment);
                            //创建适配器
                            TalkViewNewPagerAdapter pagerAdapter = new TalkViewNewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
                            //给ViewPager设置适配器
                            viewPager.setAdapter(pagerAdapter);
                            //将TabLayout和ViewPager关联起来
                            tabLayout.setupWithViewPager(viewPager);
                            // With more than three units the tab strip scrolls instead of
                            // squeezing every tab into the screen width.
                            if (danweiListInfo.getResult().size() > 3) {
                                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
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
     * 评论
     *
     * @param content
     */
    public void Talk(String content) {
        showLoadDialog();
        Map<String, String> map = new HashMap<String, String>();
        // adId decides which unit receives the reply; it tracks the selected tab through
        // onPageSelected.
        map.put("adId", adId);
        map.put("userId", String.valueOf(getBaseUser().getUserId()));
        map.put("type", String.valueOf(1));
        map.put("reply", content);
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
                        // Reloads only the visible tab's replies, indexed by curPosition into
                        // fragmentList.
                        fragmentList.get(curPosition).requestTalkDate();
                        UiTipUtil.showToast(ReplyActivity.this, "评论成功");
                    } else {
                        // Any code other than "100" shows a fixed busy message rather than the
                        // server's text.
                        UiTipUtil.showToast(ReplyActivity.this, "服务器正忙，请稍后再试");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

}
