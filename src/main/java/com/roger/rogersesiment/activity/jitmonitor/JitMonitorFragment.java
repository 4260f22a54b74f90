/*
 * Loads the monitoring topics from the server when the fragment is resumed and not hidden. It
 * keeps only the enabled child topics, flattened into tabs, and shows one
 * ContentJitMonitorFragment page per tab in a ViewPager bound to the TabLayout. The selected index
 * pos is shared by the page-change listener, the search action and the "more" button. The "more"
 * button opens TabListJitMonitorActivity with the parsed response, and the index that activity
 * returns selects the page. Filters received from the host go to whichever page the adapter last
 * marked as primary. The host activity is cast to BaoSongAPPActivity for drawer and search-hint
 * calls, so the fragment must be hosted by that activity.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitTopicEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.base.SearchNewsWeiboActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.listener.OnReceiveFilterListener;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 实时监测
 * <p>
 */
public class JitMonitorFragment extends BaseFragment implements View.OnClickListener, OnReceiveFilterListener {

    private static final String TAG = "实时监测";
    private View view;

    private CommonFilterTitle title;
    private TabLayout jitTabLayout;
    private ImageView jitMonitorTabMoreImg;
    private View jitMonitorTabGradientView;
    private ViewPager mViewPager;
    private ViewPagerAdapter pageAdapter;
    private ViewPagerListener pageChangeListener;

    private String xunChaId;
    private int pageNo = 1;
    private int typeId = -1;
    /**
     * Flattened list of enabled child topics in response order. The adapter's page count and
     * titles read it directly, and pos indexes into it.
     */
    private List<ResJitTopicEntity> tabs = new ArrayList<>();
    /**
     * Index of the selected page. onPageSelected updates it; the search and "more" actions read
     * it, and setViewPage restores it after a reload.
     */
    private int pos = 0;

    private boolean isNews = true;
    /**
     * Mirrors onHiddenChanged so that onResume does not load while the fragment is hidden.
     */
    private boolean isHidden;
    /**
     * Starts true so the first onResume loads. It is cleared once a request is sent, and set back
     * to true when there is no network, so the next onResume retries.
     */
    private boolean isGoToNetSetting = true;

    private boolean isReady;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (xunChaId == null || xunChaId.equals("")) {
                jitMonitorTabMoreImg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Page that setPrimaryItem reported last. It stays null until the pager has laid out a page,
     * and filters received before then are dropped.
     */
    private ContentJitMonitorFragment mCurFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jit_monitor, container, false);
        LogUtil.e(TAG, "onCreateView");
        initView();
        return view;
    }

    /**
     * Binds the layout views and wires the title bar; both drawer callbacks cast the host activity
     * to BaoSongAPPActivity.
     */
    private void initView() {
        title = (CommonFilterTitle) view.findViewById(R.id.jit_monitor_title);
        title.setGone();
        title.sethideBack();
        title.setContentName("舆情监测");
        title.setFilterTitleListener(new CommonFilterTitle.CommonFilterTitleClickListener() {
            @Override
            public void clickUserInfo() {
                ((BaoSongAPPActivity)getActivity()).openDrawerFromStart();
            }

            @Override
            public void clickFilter() {
                ((BaoSongAPPActivity)getActivity()).openDrawerFromEnd();

            }

            @Override
            public void clickSearch() {
                // Search needs at least one loaded tab. The selected tab's id is stored on the
                // application singleton, and the intent carries only the search mode.
                if(tabs != null && tabs.size() > 0){
                    long tabId = tabs.get(pos).getId();
                    LogUtil.ii(TAG,"tabId=" + tabId);
                    RGApplication.getInstance().setJitTabId(tabId);
                    Intent intent1 = new Intent();
                    intent1.putExtra("key", SearchNewsWeiboActivity.jitSearch);
                    intent1.setClass(bfCxt, SearchNewsWeiboActivity.class);
                    startActivity(intent1);
                }else {
                    UiTipUtil.showToast(bfCxt,"专题列表为空");
                }
            }
        });
        jitTabLayout = (TabLayout) view.findViewById(R.id.jit_monitor_tabLayout);
        jitMonitorTabMoreImg = (ImageView) view.findViewById(R.id.jit_monitor_tabMoreImg);
        jitMonitorTabGradientView = view.findViewById(R.id.jit_monitor_tab_gradientView);
        mViewPager = (ViewPager) view.findViewById(R.id.jit_monitor_viewPager);
        jitMonitorTabMoreImg.setOnClickListener(this);
    }

    /**
     * Must run only with a non-empty tabs list, because it reads tabs.get(0) for the initial
     * search hint.
     */
    private void setViewPage(){

        String tabName = tabs.get(0).getTitle();
        title.setSearchTextTip("搜索" + tabName);
        ((BaoSongAPPActivity) getActivity()).setJitMonitorSearchTextName(tabName + "搜索");

        // The adapter is created on the first load only; later calls reuse it, and its count comes
        // from tabs.
        if (pageAdapter == null) {
            pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pageAdapter);
        }

        // With more than three tabs the strip scrolls and keeps its gradient and "more" button.
        // With three or fewer, for example three, the tabs are fixed-width and both extras are
        // hidden.
        if (tabs.size() > 3) {
            jitTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            jitMonitorTabGradientView.setVisibility(View.GONE);
            jitMonitorTabMoreImg.setVisibility(View.GONE);
            jitTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // Rebuilds the tab strip from the adapter, taking each tab's text from getPageTitle.
        jitTabLayout.setupWithViewPager(mViewPager);
        jitTabLayout.setSmoothScrollingEnabled(true);
        pageChangeListener = new ViewPagerListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Returns to the previously selected index rather than the first page.
        mViewPager.setCurrentItem(pos);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while a reload is pending and the fragment is visible, for example when
        // returning from network settings after a failed connection check.
        if (isGoToNetSetting && !isHidden) {
            getJitTabContentNew();
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG,"hidden==" + hidden);
        isHidden = hidden;
    }


    @Override
    protected void lazyLoad() {
    }


    @Override
    public void onReceiveFilter(ReqFilterEntity bean) {
        if (mCurFragment != null) {
            mCurFragment.onFilterInfo(bean);
            LogUtil.e("frist", "实时监测我走了onReceiveFilter");
        }
    }

    /**
     * Last parsed topic response. The "more" button sends it to the tab list screen; it stays null
     * until the first successful response.
     */
    private JitTopicEntity bean = null;



    private void getJitTabContent() {
    }


    private void getJitTabContentNew() {
        // Without a connection the flag stays set and gotoSetting is called, so the load is
        // retried on the next resume.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoToNetSetting = true;
            gotoSetting();
        } else {
            // When the session value equals "nll", no request is sent and a permission dialog is
            // shown instead.
            if (RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
                showNormalDialog("权限未分配，请联系（12345678901）");
            } else {
                // Cleared before the request so that later resumes do not fetch again, even if
                // this request fails.
                isGoToNetSetting = false;
                UserImpl user = getBaseUser();
                if (user == null) {
                    renewFLogin();
                } else {
                    showLoadProgress();
                    // The body is an empty JSON object, and the session string is sent as the
                    // cookie header.
                    Map<String, String> map = new HashMap<String, String>();
                    OkHttpUtils.postString().url(AppConfig.URL_GET_JIT_TAB_NEW())
                            .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                            .content(new Gson().toJson(map))
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                   // On failure the progress indicator is hidden and a toast is
                                   // shown. Because the flag is already cleared, resuming does not
                                   // retry.
                                   disLoadProgress();
                                    UiTipUtil.showToast(bfCxt, R.string.server_error);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.i(TAG, "response==" + response);
                                    Gson gson = new Gson();
                                    bean = gson.fromJson(response, JitTopicEntity.class);
                                    if (bean != null) {
                                        // Return code "20011" shows the exception dialog, but the
                                        // response is still parsed for tabs.
                                        if (bean.getReturnCode().equals("20011")) {
                                            UiTipUtil.showExceptionDialog(getActivity());
                                        }
                                        if (bean.getReturnData() != null) {

                                            // tabs is cleared only when the response has at least
                                            // one group; an empty group list leaves the previous
                                            // tabs in place.
                                            if (bean.getReturnData().size() > 0) {
                                                tabs.clear();
                                                // Each group's children with status 1 are appended
                                                // in order. For example, groups A{a1 status 1, a2
                                                // status 0} and B{b1 status 1} give tabs [a1, b1].
                                                for (int i = 0; i < bean.getReturnData().size(); i++) {
                                                    JitTopicEntity.ReturnData returnData = bean.getReturnData().get(i);

                                                    for (int j = 0; j < returnData.getChildren().size(); j++) {
                                                        JitTopicEntity.Children children = returnData.getChildren().get(j);
                                                        if (children.getStatus() == 1) {
                                                            ResJitTopicEntity resJitTopicEntity = new ResJitTopicEntity();
                                                            resJitTopicEntity.setId(children.getId());
                                                            resJitTopicEntity.setTitle(children.getTitle());
                                                            resJitTopicEntity.setStatus(children.getStatus());
                                                            tabs.add(resJitTopicEntity);
                                                        }
                                                    }
                                                }
                                                disLoadProgress();
                                                // If every child is disabled, tabs stays empty and
                                                // the pager is not set up.
                                                if (tabs.size() > 0) {
                                                    setViewPage();
                                                }
                                            } else {
                                                disLoadProgress();
                                            }

                                        } else {
                                            disLoadProgress();
                                        }
                                    } else {
                                        UiTipUtil.showLongToast(bfCxt, "获取专题为空,请联系张三或退出应用重试");
                                        disLoadProgress();
                                    }

                                }
                            });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jit_monitor_tabMoreImg:
                if (tabs != null && tabs.size() > 0 && bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TabListJitMonitorActivity.class);
                    intent.putExtra("key", pos);
                    intent.putExtra("bean", bean);
                    startActivityForResult(intent,2);
                } else {
                    // With no tabs loaded, the permission dialog appears only when the session
                    // value is "nll"; otherwise the tap does nothing.
                    if (RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
                        showNormalDialog("权限未分配，请联系（12345678901）");
                    }

                }
                break;

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (data != null) {
            // The index follows the tab list screen's numbering, where items of the inspection
            // group come first.
            final int clickPos = data.getExtras().getInt("key",-1);
            mViewPager.setCurrentItem(clickPos);
            // The pager switches at once, and the matching tab is selected 50 ms later on the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              jitTabLayout.getTabAt(clickPos).select();
                                          }
                                      },
                    50);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dialog with one "close" button whose handler does nothing, so pressing it only dismisses the
     * dialog.
     */
    private void showNormalDialog(String content) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(content);
        normalDialog.setPositiveButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }


    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the new index and updates the search hint in both the title and the host. It
            // also calls resetRightDefault on the host each time the page changes.
            pos = position;
            String tabName = tabs.get(position).getTitle();
            title.setSearchTextTip("搜索" + tabName);
            ((BaoSongAPPActivity) getActivity()).setJitMonitorSearchTextName(tabName + "搜索");
            ((BaoSongAPPActivity)getActivity()).resetRightDefault();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * A state adapter that builds a new ContentJitMonitorFragment for each position from the
     * matching entry in tabs.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ContentJitMonitorFragment.newInstance(tabs.get(position));
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles longer than five characters are cut to five plus "..", so a seven-character
            // title becomes its first five characters followed by ".."; a null title becomes an
            // empty string.
            String tabName = tabs.get(position).getTitle();
            if (!StringUtil.isNull(tabName)) {
                if (tabName.length() > 5) {
                    tabName = tabName.substring(0, 5) + "..";
                }
            }else {
                tabName = "";
            }
            return tabName;

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records the page now shown so that onReceiveFilter can forward to it.
            mCurFragment = (ContentJitMonitorFragment) object;
        }

    }


}
