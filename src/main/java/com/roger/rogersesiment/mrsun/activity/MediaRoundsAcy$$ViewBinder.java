/*
 * Wires the layout views of MediaRoundsAcy into its fields and clears them again. bind looks up
 * each of nine views by resource id in the source, casts it to the field's type and stores it on
 * the target. The three tab buttons also get a debouncing click listener that forwards to the
 * target's onViewClicked. unbind sets the same nine fields back to null, so it belongs after bind
 * and before the target is dropped.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.RedDotLayout;

public class MediaRoundsAcy$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.MediaRoundsAcy>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description string when the id is absent, so a layout that
    // lacks any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.first_public_title, "field 'firstPublicTitle'");
    target.firstPublicTitle = finder.castView(view, R.id.first_public_title, "field 'firstPublicTitle'");
    view = finder.findRequiredView(source, R.id.first_public_viewPager, "field 'firstPublicViewPager'");
    target.firstPublicViewPager = finder.castView(view, R.id.first_public_viewPager, "field 'firstPublicViewPager'");
    // The description names both the field and the method because this one view serves both, and
    // the listener below is set on the raw view returned here.
    view = finder.findRequiredView(source, R.id.bt_weijieshou, "field 'btWeijieshou' and method 'onViewClicked'");
    target.btWeijieshou = finder.castView(view, R.id.bt_weijieshou, "field 'btWeijieshou'");
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onViewClicked once; the target switches on the view id
    // to tell the three buttons apart.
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
    view = finder.findRequiredView(source, R.id.ll_asign_head1, "field 'llAsignHead1'");
    target.llAsignHead1 = finder.castView(view, R.id.ll_asign_head1, "field 'llAsignHead1'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled in turn so the target keeps no view references after
    // teardown.
    target.firstPublicTitle = null;
    target.firstPublicViewPager = null;
    target.btWeijieshou = null;
    target.rdlReceive = null;
    target.btDaiban = null;
    target.rdlDaiban = null;
    target.btDaishen = null;
    target.rdlDaishen = null;
    target.llAsignHead1 = null;
  }
}
