/*
 * Fills the activity's two RippleLayout tab fields by id when ButterKnife.bind runs, and sets them
 * back to null in unbind.
 */
package com.roger.rogersesiment.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.view.RippleLayout;

public class HomePageAPPActivity$$ViewBinder<T extends HomePageAPPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message, so a layout
    // without either tab fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.homepage_vip_all_search, "field 'homepageVipAllSearch'");
    target.homepageVipAllSearch = finder.castView(view, R.id.homepage_vip_all_search, "field 'homepageVipAllSearch'");
    view = finder.findRequiredView(source, R.id.homepage_vip_jianbao, "field 'homepageVipJianbao'");
    target.homepageVipJianbao = finder.castView(view, R.id.homepage_vip_jianbao, "field 'homepageVipJianbao'");
  }

  @Override
  public void unbind(T target) {
    target.homepageVipAllSearch = null;
    target.homepageVipJianbao = null;
  }
}
