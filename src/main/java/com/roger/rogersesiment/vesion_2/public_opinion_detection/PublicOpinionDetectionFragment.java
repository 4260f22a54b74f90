/*
 * Runs a screen with a three-tab header, a two-page ViewPager and an overlay frame that holds a
 * configuration fragment. The binder fills the view fields and routes clicks on the add, tab and
 * search containers into onViewClicked. That method switches between pager and overlay, moves the
 * pager through setHeadSelect, or starts another activity. setHeadSelect keeps the pager page and
 * the header images, text colours and backgrounds in step, and the pager's page listener also
 * calls it on swipes. An EventBus subscription, registered in onCreateView and removed in
 * onDestroyView, records an index that is passed to the search screen together with the tab chosen
 * by the last header click.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.AnalysisActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.bean.MonitorChilIndexBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment.ConfigurationFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.EarlyWarningFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.MonitorFragment;
import com.roger.rogersesiment.vesion_2.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicOpinionDetectionFragment extends BaseFragment {
    @Bind(R.id.opinion_llAdd)
    LinearLayout opinionLlAdd;
    @Bind(R.id.opinion_ivMonitor)
    ImageView opinionIvMonitor;
    @Bind(R.id.opinion_tvMonitor)
    TextView opinionTvMonitor;
    @Bind(R.id.opinion_llMonitor)
    LinearLayout opinionLlMonitor;
    @Bind(R.id.opinion_ivEarlyWarning)
    ImageView opinionIvEarlyWarning;
    @Bind(R.id.opinion_tvEarlyWarning)
    TextView opinionTvEarlyWarning;
    @Bind(R.id.opinion_llEarlyWarning)
    LinearLayout opinionLlEarlyWarning;
    @Bind(R.id.opinion_ivAnalysis)
    ImageView opinionIvAnalysis;
    @Bind(R.id.opinion_tvAnalysis)
    TextView opinionTvAnalysis;
    @Bind(R.id.opinion_llAnalysis)
    LinearLayout opinionLlAnalysis;
    @Bind(R.id.opinion_llSearch)
    LinearLayout opinionLlSearch;
    @Bind(R.id.opinion_vpLayout)
    ViewPager opinionVpLayout;
    @Bind(R.id.opinion_ivAddImage)
    ImageView opinionIvAddImage;
    @Bind(R.id.opinion_flLayout)
    FrameLayout opinionFlLayout;
    private View rootView;
    /**
     * Last page reported by the pager; closing the overlay restores the header to this page.
     */
    private int indexPosition = 0;
    /**
     * Placeholder so the first showFragment call has a current fragment to compare with and hide;
     * afterwards it holds the fragment last shown in the overlay.
     */
    private Fragment currentFragment = new Fragment();
    private FragmentManager manager;
    /**
     * Pages in pager order, index 0 monitor and index 1 early warning; the adapter reads this list
     * directly, so its size is the page count.
     */
    private List<Fragment> framents = new ArrayList<>();
    private ViewPagerAdapter pageAdapter;
    private MonitorFragment monitorFragment;
    private EarlyWarningFragment earlyWarningFragment;
    private ConfigurationFragment configurationFragment;
    /**
     * Tab index sent to the search screen as "index". Only the monitor and early-warning header
     * clicks set it, so swiping the pager leaves it unchanged.
     */
    private int selectStatus=0;
    /**
     * Latest index received from a MonitorChilIndexBean event, sent to the search screen as
     * "indexNumber"; it stays 0 until an event arrives.
     */
    private int index;

    //设置三角形的大小
    private static final float ARROW_WIDTH = 9;
    private static final float ARROW_HEIGHT = 9;
    /**
     * These four arrays are indexed by tab position (0 monitor, 1 early warning, 2 analysis),
     * matching the cases of setHeadSelect.
     */
    private int[] headSelect = {R.drawable.rectangle_detection_head_left, R.drawable.rectangle_detection_head_center, R.drawable.rectangle_detection_head_right};//已选择
    private int[] headUnSelect = {R.drawable.rectangle_detection_head_left_unseelect, R.drawable.rectangle_detection_head_center_unselect, R.drawable.rectangle_detection_head_right_unselect};//未选择
    private int[] imageSelect = {R.mipmap.icon_select_jiance, R.mipmap.icon_select_yujing, R.mipmap.icon_select_fenxi};
    private int[] imageUnSelect = {R.mipmap.icon_unselect_jiance, R.mipmap.icon_unselect_yujing, R.mipmap.icon_unselect_fenxi};



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_public_opinion_detection, container, false);
        // Binding must happen before init, which uses opinionVpLayout. Registration here is
        // matched by the unregister in onDestroyView, so the subscriber does not outlive its
        // views.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        init();
        return rootView;
    }

    private void init() {
        configurationFragment = new ConfigurationFragment();
        // Child fragment manager scoped to this fragment. The overlay transactions in showFragment
        // use it, and the pager adapter gets its own reference from the same call.
        manager = getChildFragmentManager();
        earlyWarningFragment = new EarlyWarningFragment();
        monitorFragment=new MonitorFragment();
        // Add order fixes the page positions that setHeadSelect and the header clicks assume: 0
        // for monitor, 1 for early warning.
        framents.add(monitorFragment);
        framents.add(earlyWarningFragment);
        //配置adapter等
        pageAdapter = new ViewPagerAdapter(getChildFragmentManager());
        opinionVpLayout.setAdapter(pageAdapter);
        // ViewPager raises any limit below 1 to 1, and setHeadSelect sets 1 explicitly on every
        // selection.
        opinionVpLayout.setOffscreenPageLimit(0);
        opinionVpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the header to a swipe. setHeadSelect's own setCurrentItem targets the page
                // already selected, so it does not move the pager again.
                setHeadSelect(position);
                indexPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void lazyLoad() {

    }
    //传递数据
  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(MonitorChilIndexBean message) {

      index=message.getIndex();

    }
    @OnClick({R.id.opinion_llAdd, R.id.opinion_llMonitor, R.id.opinion_llEarlyWarning, R.id.opinion_llAnalysis, R.id.opinion_llSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.opinion_llAdd:
                // The frame's tag marks the overlay as open. showFragment sets it, and only the
                // else branch below clears it, so the monitor, early-warning, analysis and search
                // clicks hide the frame but leave the tag set.
                if(opinionFlLayout.getTag()==null){
                    //创建
                    Glide.with(getContext()).load(R.mipmap.icon_fanhui).into(opinionIvAddImage);
                    // Shows the configuration fragment inside opinionFlLayout, then swaps the
                    // frame in for the pager.
                    showFragment(configurationFragment);
                    opinionFlLayout.setVisibility(View.VISIBLE);
                    opinionVpLayout.setVisibility(View.GONE);
                }else {
                    opinionFlLayout.setTag(null);
                    Glide.with(getContext()).load(R.mipmap.icon_chuangjian).into(opinionIvAddImage);
                    // Restores the header and pager to the page last selected; for example, after
                    // swiping to page 1 and opening the overlay, this re-highlights early warning.
                    setHeadSelect(indexPosition);
                    opinionVpLayout.setVisibility(View.VISIBLE);
                    opinionFlLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.opinion_llMonitor:
                // Replaces the back icon that the add button shows while the overlay is open.
                Glide.with(getContext()).load(R.mipmap.icon_chuangjian).into(opinionIvAddImage);
                setHeadSelect(0);
                opinionVpLayout.setVisibility(View.VISIBLE);
                opinionFlLayout.setVisibility(View.GONE);
                selectStatus=0;
                break;
            case R.id.opinion_llEarlyWarning:
                Glide.with(getContext()).load(R.mipmap.icon_chuangjian).into(opinionIvAddImage);
                setHeadSelect(1);
                opinionVpLayout.setVisibility(View.VISIBLE);
                opinionFlLayout.setVisibility(View.GONE);
                selectStatus=1;
                break;
            case R.id.opinion_llAnalysis:
                Glide.with(getContext()).load(R.mipmap.icon_chuangjian).into(opinionIvAddImage);
                // The analysis tab opens a separate activity instead of a pager page, and it
                // leaves the header highlight and selectStatus unchanged.
                startActivity(new Intent(getContext(), AnalysisActivity.class));
                opinionVpLayout.setVisibility(View.VISIBLE);
                opinionFlLayout.setVisibility(View.GONE);
                break;
            case R.id.opinion_llSearch:
                //启动搜索页面
                Intent intent = new Intent(getContext(), SearchActivity.class);
                Bundle bundle = new Bundle();
                // Example: after tapping the early-warning header and receiving an event with
                // index 3, the search screen gets index 1 and indexNumber 3.
                bundle.putInt("index", selectStatus);
                bundle.putInt("indexNumber",index);
                Log.e("TAG","======》？===》"+selectStatus);
                intent.putExtras(bundle);
                startActivity(intent);
                opinionVpLayout.setVisibility(View.VISIBLE);
                opinionFlLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so no view field may be used after this point.
        // Unregistering stops further events from reaching onGetStickyEvent.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the pager to index. For 0 to 2 it gives that tab the select image, dark blue text and
     * select background, while the other two get the unselect set and white text. Case 3 only
     * moves the pager and tags it 1, and other values do nothing.
     */
    private void setHeadSelect(int index) {
        switch (index) {
            case 0:
                opinionVpLayout.setCurrentItem(index);
                opinionVpLayout.setOffscreenPageLimit(1);
                // The pager's tag records 0 after a tab selection and 1 after case 3.
                opinionVpLayout.setTag(0);
                opinionIvMonitor.setImageResource(imageSelect[0]);
                opinionIvEarlyWarning.setImageResource(imageUnSelect[1]);
                opinionIvAnalysis.setImageResource(imageUnSelect[2]);
                opinionTvMonitor.setTextColor(getResources().getColor(R.color.dark_blue));
                opinionTvEarlyWarning.setTextColor(getResources().getColor(R.color.white));
                opinionTvAnalysis.setTextColor(getResources().getColor(R.color.white));
                opinionLlMonitor.setBackgroundResource(headSelect[0]);
                opinionLlEarlyWarning.setBackgroundResource(headUnSelect[1]);
                opinionLlAnalysis.setBackgroundResource(headUnSelect[2]);

                break;
            case 1:
                opinionVpLayout.setCurrentItem(index);
                opinionVpLayout.setOffscreenPageLimit(1);
                opinionVpLayout.setTag(0);
                opinionIvMonitor.setImageResource(imageUnSelect[0]);
                opinionIvEarlyWarning.setImageResource(imageSelect[1]);
                opinionIvAnalysis.setImageResource(imageUnSelect[2]);
                opinionTvMonitor.setTextColor(getResources().getColor(R.color.white));
                opinionTvEarlyWarning.setTextColor(getResources().getColor(R.color.dark_blue));
                opinionTvAnalysis.setTextColor(getResources().getColor(R.color.white));
                opinionLlMonitor.setBackgroundResource(headUnSelect[0]);
                opinionLlEarlyWarning.setBackgroundResource(headSelect[1]);
                opinionLlAnalysis.setBackgroundResource(headUnSelect[2]);


                break;
            case 2:
                opinionVpLayout.setCurrentItem(index);
                opinionVpLayout.setOffscreenPageLimit(1);
                opinionVpLayout.setTag(0);
                opinionIvMonitor.setImageResource(imageUnSelect[0]);
                opinionIvEarlyWarning.setImageResource(imageUnSelect[1]);
                opinionIvAnalysis.setImageResource(imageSelect[2]);
                opinionTvMonitor.setTextColor(getResources().getColor(R.color.white));
                opinionTvEarlyWarning.setTextColor(getResources().getColor(R.color.white));
                opinionTvAnalysis.setTextColor(getResources().getColor(R.color.dark_blue));
                opinionLlMonitor.setBackgroundResource(headUnSelect[0]);
                opinionLlEarlyWarning.setBackgroundResource(headUnSelect[1]);
                opinionLlAnalysis.setBackgroundResource(headSelect[2]);

                break;
            case 3:
                opinionVpLayout.setCurrentItem(index);
                opinionVpLayout.setOffscreenPageLimit(1);
                opinionVpLayout.setTag(1);

                break;
        }
    }
    /**
     * Returns the same instances held in framents rather than creating new ones, so the monitor
     * and early-warning fragments are reused whenever the pager asks for a page.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return framents.get(position);
        }

        @Override
        public int getCount() {
            return framents.size();
        }

    }

    //隐藏原来的显示新的
    private void showFragment(Fragment fragment) {

            // Setting the tag first marks the overlay open even when fragment is already current
            // and no transaction runs.
            opinionFlLayout.setTag(fragment);

        // Only configurationFragment is passed in, so a transaction runs on the first call only:
        // it hides the placeholder, adds the fragment to opinion_flLayout and shows it. Later
        // calls just set the tag, and visibility is handled on the frame.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(currentFragment);
            currentFragment = fragment;
            // isAdded decides between adding and merely showing, so a fragment already attached is
            // not added twice.
            if (!fragment.isAdded()) {
                transaction.add(R.id.opinion_flLayout, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }
}
