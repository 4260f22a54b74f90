/*
 * Connects WorkFragment's annotated fields and its click handler to the views of an inflated
 * layout, and detaches them again. bind looks up each id in the given source with the finder,
 * casts the view to the field's type and stores it on the target. The six row layouts also get a
 * listener that forwards to setOnClicks. unbind clears every field that bind set, so the two
 * methods must stay in step whenever a binding is added or removed.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.RedDotLayout;
import com.youth.banner.Banner;

public class WorkFragment$$ViewBinder<T extends com.roger.rogersesiment.mrsun.fragment.WorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each cast reads it right after the matching find,
    // so the order of each find, cast and listener group matters.
    View view;
    // Every lookup here is required: findRequiredView fails with the quoted description when the
    // id is absent from source, so a layout lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
    target.backTitle = (BackTitle) finder.castView(view, R.id.back_title, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rdl_assign, "field 'rdl_assign'");
    target.rdl_assign = (RedDotLayout) finder.castView(view, R.id.rdl_assign, "field 'rdl_assign'");
    // The description names both the field and the handler, because this one lookup serves both
    // the cast and the click listener below.
    view = finder.findRequiredView(source, R.id.rl_shudi, "field 'rlShudi' and method 'setOnClicks'");
    target.rlShudi = (RelativeLayout) finder.castView(view, R.id.rl_shudi, "field 'rlShudi'");
    // The debouncing listener drops a click that comes too soon after another, then hands the
    // clicked view to setOnClicks, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yuqingreport, "field 'rlYuqingreport' and method 'setOnClicks'");
    target.rlYuqingreport = (RelativeLayout) finder.castView(view, R.id.rl_yuqingreport, "field 'rlYuqingreport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_assign, "field 'rlAssign' and method 'setOnClicks'");
    target.rlAssign = (RelativeLayout) finder.castView(view, R.id.rl_assign, "field 'rlAssign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zhiling, "field 'rlZhiling' and method 'setOnClicks'");
    target.rlZhiling = (RelativeLayout) finder.castView(view, R.id.rl_zhiling, "field 'rlZhiling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shangbao, "field 'rlShangbao' and method 'setOnClicks'");
    target.rlShangbao = (RelativeLayout) finder.castView(view, R.id.rl_shangbao, "field 'rlShangbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myreport, "field 'rlMyreport' and method 'setOnClicks'");
    target.rlMyreport = (RelativeLayout) finder.castView(view, R.id.rl_myreport, "field 'rlMyreport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
    // The list view gets only a field, with no click binding.
    view = finder.findRequiredView(source, R.id.menurecyle, "field 'menurecyle'");
    target.menurecyle = (RecyclerView) finder.castView(view, R.id.menurecyle, "field 'menurecyle'");
  }

  @Override
  public void unbind(T target) {
    // After these are nulled, the target no longer holds the views. No listener is removed here.
    target.backTitle = null;
    target.banner = null;
    target.rdl_assign = null;
    target.rlShudi = null;
    target.rlYuqingreport = null;
    target.rlAssign = null;
    target.rlZhiling = null;
    target.rlShangbao = null;
    target.rlMyreport = null;
    target.menurecyle = null;
  }
}
