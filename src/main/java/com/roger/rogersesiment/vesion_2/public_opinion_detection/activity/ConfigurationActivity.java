/*
 * Configuration screen with two tabs that share one container, each backed by a fragment, plus a
 * cancel control. onCreate binds views, then init gets the fragment manager and reuses any
 * FilterFragment or TopicFragment already restored under its class-name tag, creating the others.
 * initEvent then reads a TitleListBean from the intent extra "data" and shows the filter fragment
 * with it. showFragment keeps one fragment visible at a time by hiding currentFragment and adding
 * or showing the requested one, and onViewClicked swaps the tab styling alongside it.
 * currentFragment and listBean are the state these methods share.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.FilterFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.TopicFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.bean.TitleListBean;

public class ConfigurationActivity extends BaseActivity {
    @Bind(R.id.config_tvTopicConfiguration)
    TextView configTvTopicConfiguration;
    @Bind(R.id.config_llTopicConfiguration)
    LinearLayout configLlTopicConfiguration;
    @Bind(R.id.config_tvFilter)
    TextView configTvFilter;
    @Bind(R.id.config_llFilter)
    LinearLayout configLlFilter;
    @Bind(R.id.config_llLeftTriangle)
    LinearLayout configLlLeftTriangle;
    @Bind(R.id.config_llRightTriangle)
    LinearLayout configLlRightTriangle;
    @Bind(R.id.activity_flLayout)
    FrameLayout activityFlLayout;
    private FilterFragment filterFragment;
    private TopicFragment topicFragment;
    private FragmentManager manager;
    /**
     * Starts as a placeholder that is never added, so the first showFragment call always differs
     * from it and runs a transaction.
     */
    private Fragment currentFragment = new Fragment();
    private TitleListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        ButterKnife.bind(this);
        // init() creates or restores both fragments and the manager before initEvent() shows the first one.
        init();
        initEvent();
    }

    private void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Kept in a field because the filter tab click later passes it on to the topic
            // fragment.
            listBean = (TitleListBean) bundle.getSerializable("data");

            // If the extras bundle is missing, nothing is shown until a tab is clicked.
            showFragment(filterFragment, listBean);
        }
    }

    private void init() {


        manager = getSupportFragmentManager();
        // The tags are the class names that showFragment uses when adding. After a recreation
        // these lookups therefore find the fragments the manager restored instead of making
        // duplicates.
        Fragment restoredFilter = manager.findFragmentByTag(FilterFragment.class.getName());
        Fragment restoredTopic = manager.findFragmentByTag(TopicFragment.class.getName());
        filterFragment = restoredFilter != null ? (FilterFragment) restoredFilter : new FilterFragment();
        topicFragment = restoredTopic != null ? (TopicFragment) restoredTopic : new TopicFragment();
        // Only a visible restored TopicFragment becomes current; otherwise currentFragment stays
        // the placeholder.
        if (restoredTopic != null && !restoredTopic.isHidden()) {
            currentFragment = topicFragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.config_llCancel, R.id.config_llFilter, R.id.config_llTopicConfiguration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config_llCancel:
                finish();
                break;
            // Clicking the filter tab shows topicFragment with listBean, then applies the
            // right-hand tab's selected style and hides the left triangle.
            case R.id.config_llFilter:
                showFragment(topicFragment, listBean);
                configLlTopicConfiguration.setBackgroundResource(R.drawable.bg_monitor_configtion_left);
                configTvTopicConfiguration.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                configLlLeftTriangle.setVisibility(View.INVISIBLE);
                configLlFilter.setBackgroundResource(R.drawable.bg_monitor_configtion_right_select);
                configTvFilter.setTextColor(view.getContext().getResources().getColor(me.curzbin.library.R.color.white));
                configLlRightTriangle.setVisibility(View.VISIBLE);
                break;
            case R.id.config_llTopicConfiguration:
                // Passing null leaves any arguments set earlier on filterFragment unchanged.
                showFragment(filterFragment, null);
                configLlTopicConfiguration.setBackgroundResource(R.drawable.bg_monitor_configtion_left_select);
                configTvTopicConfiguration.setTextColor(view.getContext().getResources().getColor(me.curzbin.library.R.color.white));
                configLlLeftTriangle.setVisibility(View.VISIBLE);
                configLlFilter.setBackgroundResource(R.drawable.bg_monitor_configtion_right);
                configTvFilter.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
                configLlRightTriangle.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    private void showFragment(Fragment fragment, TitleListBean value) {
        // Reselecting the visible fragment does nothing, so its arguments are not reset and no
        // transaction is committed.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(currentFragment);
            if (value != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", value);
                fragment.setArguments(bundle);
            }
            currentFragment = fragment;
            // A fragment is added once under its class-name tag; later calls only show it, which
            // keeps its view and state while it is hidden.
            if (!fragment.isAdded()) {
                transaction.add(R.id.activity_flLayout, fragment, fragment.getClass().getName()).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }


}
