/*
 * Hosts quick and advanced configuration child fragments in one frame, and switches between them
 * when one of two tab containers is tapped, restyling both tabs to mark the active one.
 * onCreateView inflates the layout, resolves or creates both children through init, and then binds
 * the views. onViewClicked dispatches to one method per tab, and each of these goes through
 * showFragment. showFragment hides whatever currentFragment holds and shows, or first adds, the
 * requested child, so currentFragment has to track what is visible. Children are tagged with their
 * class names so that init can find them again after the child manager restores them.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;

public class ConfigurationFragment extends BaseFragment {
    @Bind(R.id.config_flLayout)
    FrameLayout configFlLayout;
    @Bind(R.id.config_ivQuickConfiguration)
    ImageView configIvQuickConfiguration;
    @Bind(R.id.config_tvQuickConfiguration)
    TextView configTvQuickConfiguration;
    @Bind(R.id.config_llQuickConfiguration)
    LinearLayout configLlQuickConfiguration;
    @Bind(R.id.config_ivAdvanced)
    ImageView configIvAdvanced;
    @Bind(R.id.config_tvAdvanced)
    TextView configTvAdvanced;
    @Bind(R.id.config_llAdvanced)
    LinearLayout configLlAdvanced;
    @Bind(R.id.config_llLeftTriangle)
    LinearLayout configLlLeftTriangle;
    @Bind(R.id.config_llRightTriangle)
    LinearLayout configLlRightTriangle;
    /**
     * This is the child fragment manager, set in init. showFragment uses it, so init must run
     * before any tab switch.
     */
    private FragmentManager manager;
    private QuickConfigurationFragment mFragmentE;
    private View view;
    private AdvancedConfigurationFragment configurationFragment;
    /**
     * Placeholder that is never added. It differs from any real tab, so the first showFragment
     * call always adds or shows the quick fragment.
     */
    private Fragment currentFragment = new Fragment();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // The inflated root is kept in a field so the tab methods can reach a Context for resolving
       // colors.
       view = inflater.inflate(R.layout.fragment_configuration, container, false);
        // init runs before bind, which works only because init touches the child fragments and not
        // the bound view fields.
        init();
        ButterKnife.bind(this, view);
        return view;
    }


    private void init() {
        manager = getChildFragmentManager();
        // A restored instance is reused so that showFragment sees it as already added and does not
        // add a second copy under the same tag.
        Fragment quick = manager.findFragmentByTag(QuickConfigurationFragment.class.getName());
        mFragmentE = quick != null ? (QuickConfigurationFragment) quick : new QuickConfigurationFragment();
        Fragment advanced = manager.findFragmentByTag(AdvancedConfigurationFragment.class.getName());
        configurationFragment = advanced != null ? (AdvancedConfigurationFragment) advanced : new AdvancedConfigurationFragment();
        // If a restored advanced fragment is already added, it becomes currentFragment, so the
        // showFragment call below hides it and leaves quick visible.
        if (configurationFragment.isAdded()) {
            currentFragment = configurationFragment;
        }
        showFragment(mFragmentE);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, so the tab restyling methods must not run after this point.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.config_llQuickConfiguration, R.id.config_llAdvanced})
    public void onViewClicked(View view) {
        // Any id other than the two tab containers falls through and does nothing.
        switch (view.getId()) {
            case R.id.config_llQuickConfiguration:
                quickConfiguration();
                break;
            case R.id.config_llAdvanced:
                advancedConfiguration();
                break;
        }
    }

    //高级配置
    private void advancedConfiguration() {
        // Content is swapped first. Then the left tab gets its unselected background, icon, dark
        // blue text and hidden triangle, and the right tab gets the selected counterparts.
        showFragment(configurationFragment);
        //左
        configLlQuickConfiguration.setBackgroundResource(R.drawable.bg_monitor_configtion_left);
        configIvQuickConfiguration.setImageResource(R.mipmap.icon_kuaisupeizhi_unselect);
        configTvQuickConfiguration.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
        configLlLeftTriangle.setVisibility(View.INVISIBLE);
        //右
        configLlAdvanced.setBackgroundResource(R.drawable.bg_monitor_configtion_right_select);
        configIvAdvanced.setImageResource(R.mipmap.icon_gaojipeizhi);
        configTvAdvanced.setTextColor(view.getContext().getResources().getColor(me.curzbin.library.R.color.white));
        configLlRightTriangle.setVisibility(View.VISIBLE);
    }

    //快速配置
    private void quickConfiguration() {
        // This mirrors advancedConfiguration: the left tab takes the selected styling and the
        // right tab the unselected styling.
        showFragment(mFragmentE);
        //左
        configLlQuickConfiguration.setBackgroundResource(R.drawable.bg_monitor_configtion_left_select);
        configIvQuickConfiguration.setImageResource(R.mipmap.icon_kuaisupeizhi);
        configTvQuickConfiguration.setTextColor(view.getContext().getResources().getColor(me.curzbin.library.R.color.white));
        configLlLeftTriangle.setVisibility(View.VISIBLE);
        //右
        configLlAdvanced.setBackgroundResource(R.drawable.bg_monitor_configtion_right);
        configIvAdvanced.setImageResource(R.mipmap.icon_gaojipeizhi_unselect);
        configTvAdvanced.setTextColor(view.getContext().getResources().getColor(R.color.dark_blue));
        configLlRightTriangle.setVisibility(View.INVISIBLE);
    }


    //切换选中碎片
    private void showFragment(Fragment mFragmentK) {
        // Example: quick is showing and advanced is tapped, so they differ; quick is hidden,
        // advanced becomes current, then it is added if needed and shown. Tapping quick while
        // quick is already current skips the transaction entirely.
        if (currentFragment != mFragmentK) {
            FragmentTransaction transaction = manager.beginTransaction();
            // The hide is queued before currentFragment is overwritten on the next line, because
            // after that the outgoing fragment is no longer referenced.
            transaction.hide(currentFragment);
            currentFragment = mFragmentK;
            if (!mFragmentK.isAdded()) {
                // The tag is the class name, which is the same key init passes to
                // findFragmentByTag. The child is placed into the config_flLayout frame.
                transaction.add(R.id.config_flLayout, mFragmentK, mFragmentK.getClass().getName()).show(mFragmentK).commit();
            } else {
                transaction.show(mFragmentK).commit();
            }

        }


    }
}
