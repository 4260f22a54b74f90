/*
 * Wires the UserActivity layout to the activity's fields and its click handler. bind looks up each
 * required view by id in source, casts it and stores it on the target. It also attaches debouncing
 * listeners that forward clicks on the head image and on the back-title back and ok views to the
 * target's single onClick. unbind later sets the stored fields back to null, but the listeners
 * stay attached to their views.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is missing from source, so every id listed here must exist in
   * the bound layout; the description strings only appear in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_title, "field 'back_title'");
    target.back_title = finder.castView(view, R.id.back_title, "field 'back_title'");
    // civ_head is both a field and a click source, so its view is looked up once and used for both
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'onClick'");
    target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, even across its
    // instances, so a double tap on the same or another bound view yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.ed_remarks, "field 'ed_remarks'");
    target.ed_remarks = finder.castView(view, R.id.ed_remarks, "field 'ed_remarks'");
    view = finder.findRequiredView(source, R.id.ed_job, "field 'ed_job'");
    target.ed_job = finder.castView(view, R.id.ed_job, "field 'ed_job'");
    view = finder.findRequiredView(source, R.id.ed_office_phone, "field 'ed_office_phone'");
    target.ed_office_phone = finder.castView(view, R.id.ed_office_phone, "field 'ed_office_phone'");
    view = finder.findRequiredView(source, R.id.ed_mobile_phone, "field 'ed_mobile_phone'");
    target.ed_mobile_phone = finder.castView(view, R.id.ed_mobile_phone, "field 'ed_mobile_phone'");
    view = finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'");
    target.ed_email = finder.castView(view, R.id.ed_email, "field 'ed_email'");
    view = finder.findRequiredView(source, R.id.ed_address, "field 'ed_address'");
    target.ed_address = finder.castView(view, R.id.ed_address, "field 'ed_address'");
    // The back and ok views are click sources only; no field is assigned for them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_title_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back_title = null;
    target.civ_head = null;
    target.ed_name = null;
    target.ll_sex = null;
    target.tv_sex = null;
    target.ed_remarks = null;
    target.ed_job = null;
    target.ed_office_phone = null;
    target.ed_mobile_phone = null;
    target.ed_email = null;
    target.ed_address = null;
  }
}
