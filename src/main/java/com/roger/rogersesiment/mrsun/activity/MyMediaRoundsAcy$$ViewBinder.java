/*
 * Finds the ten views of the inspection screen in a source view hierarchy, casts each into the
 * matching field of the activity, and sends clicks on the three range buttons to the activity's
 * onViewClicked. bind must run once the layout is in place, and unbind clears the same ten fields,
 * so the two methods have to name the same set of fields.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.RedDotLayout;

public class MyMediaRoundsAcy$$ViewBinder<T extends MyMediaRoundsAcy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error that
   * quotes the description string, such as "field 'firstPublicTitle'". One local view variable is
   * reused for every lookup, so each listener is attached right after its own lookup and before
   * the next lookup replaces the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_public_title, "field 'firstPublicTitle'");
    target.firstPublicTitle = finder.castView(view, R.id.first_public_title, "field 'firstPublicTitle'");
    view = finder.findRequiredView(source, R.id.first_public_viewPager, "field 'firstPublicViewPager'");
    target.firstPublicViewPager = finder.castView(view, R.id.first_public_viewPager, "field 'firstPublicViewPager'");
    view = finder.findRequiredView(source, R.id.bt_weijieshou, "field 'btWeijieshou' and method 'onViewClicked'");
    target.btWeijieshou = finder.castView(view, R.id.bt_weijieshou, "field 'btWeijieshou'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap gives one onViewClicked call. All three buttons share that
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdl_receive, "field 'rdlReceive'");
    target.rdlReceive = finder.castView(view, R.id.rdl_receive, "field 'rdlReceive'");
    view = finder.findRequiredView(source, R.id.bt_daiban, "field 'btDaiban' and method 'onViewClicked'");
    target.btDaiban = finder.castView(view, R.id.bt_daiban, "field 'btDaiban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdl_daiban, "field 'rdlDaiban'");
    target.rdlDaiban = finder.castView(view, R.id.rdl_daiban, "field 'rdlDaiban'");
    view = finder.findRequiredView(source, R.id.bt_daishen, "field 'btDaishen' and method 'onViewClicked'");
    target.btDaishen = finder.castView(view, R.id.bt_daishen, "field 'btDaishen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdl_daishen, "field 'rdlDaishen'");
    target.rdlDaishen = finder.castView(view, R.id.rdl_daishen, "field 'rdlDaishen'");
    view = finder.findRequiredView(source, R.id.home_drawer_right_content, "field 'homeDrawerRightContent'");
    target.homeDrawerRightContent = finder.castView(view, R.id.home_drawer_right_content, "field 'homeDrawerRightContent'");
    view = finder.findRequiredView(source, R.id.home_drawer, "field 'homeDrawer'");
    target.homeDrawer = finder.castView(view, R.id.home_drawer, "field 'homeDrawer'");
  }

  /**
   * Only the ten fields are set to null here; the click listeners attached in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.firstPublicTitle = null;
    target.firstPublicViewPager = null;
    target.btWeijieshou = null;
    target.rdlReceive = null;
    target.btDaiban = null;
    target.rdlDaiban = null;
    target.btDaishen = null;
    target.rdlDaishen = null;
    target.homeDrawerRightContent = null;
    target.homeDrawer = null;
  }
}
