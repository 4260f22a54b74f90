/*
 * Binds the views of SelectCompanyDetailActivity to its fields through ButterKnife's Finder, and
 * clears those fields again when the binding is released.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

/**
 * Works for any subclass of the activity, because every field it assigns is declared on
 * SelectCompanyDetailActivity itself.
 */
public class SelectCompanyDetailActivity$$ViewBinder<T extends SelectCompanyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type; findRequiredView fails if
   * an id is missing, so the layout set in onCreate must hold all eleven ids before
   * ButterKnife.bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and only appears in the message when a lookup fails.
    view = finder.findRequiredView(source, R.id.back_title_title, "field 'back_title_title'");
    target.back_title_title = finder.castView(view, R.id.back_title_title, "field 'back_title_title'");
    view = finder.findRequiredView(source, R.id.back_title_cancel, "field 'back_title_cancel'");
    target.back_title_cancel = finder.castView(view, R.id.back_title_cancel, "field 'back_title_cancel'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.lv_company_detail, "field 'lv_company_detail'");
    target.lv_company_detail = finder.castView(view, R.id.lv_company_detail, "field 'lv_company_detail'");
    view = finder.findRequiredView(source, R.id.rl_state, "field 'rl_state'");
    target.rl_state = finder.castView(view, R.id.rl_state, "field 'rl_state'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.tv_current_company, "field 'tv_current_company'");
    target.tv_current_company = finder.castView(view, R.id.tv_current_company, "field 'tv_current_company'");
    view = finder.findRequiredView(source, R.id.ll_select_all, "field 'll_select_all'");
    target.ll_select_all = finder.castView(view, R.id.ll_select_all, "field 'll_select_all'");
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cb_select_all'");
    target.cb_select_all = finder.castView(view, R.id.cb_select_all, "field 'cb_select_all'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
  }

  /**
   * Sets the same eleven fields back to null so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.back_title_title = null;
    target.back_title_cancel = null;
    target.search_et = null;
    target.iv_delete = null;
    target.lv_company_detail = null;
    target.rl_state = null;
    target.tv_company = null;
    target.tv_current_company = null;
    target.ll_select_all = null;
    target.cb_select_all = null;
    target.tv_sure = null;
  }
}
