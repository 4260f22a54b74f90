/*
 * Connects the views of an inflated layout to the fields of a JBListDetailActivity, following
 * ButterKnife's ViewBinder contract. bind looks up each id through the Finder, casts the view to
 * the field's declared type and stores it on the target. Three of the views also get click
 * listeners that forward to the target's single onViewClicked handler. unbind clears the same
 * fields afterwards, so bind must run before any field is read, and unbind only once the views are
 * no longer used.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.view.MyListView;
import com.roger.rogersesiment.mrsun.view.UserDefineScrollView1;
import com.roger.rogersesiment.view.StateLayout;

/**
 * The type parameter lets this binder serve JBListDetailActivity or any subclass, because it only
 * touches fields and the one method declared on that class.
 */
public class JBListDetailActivity$$ViewBinder<T extends JBListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the failing field in that error. castView likewise reports a view whose type does not match
    // the field.
    view = finder.findRequiredView(source, R.id.layoutback, "field 'layoutback'");
    target.layoutback = finder.castView(view, R.id.layoutback, "field 'layoutback'");
    view = finder.findRequiredView(source, R.id.llayoutbootom, "field 'llayoutbootom'");
    target.llayoutbootom = finder.castView(view, R.id.llayoutbootom, "field 'llayoutbootom'");
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'recyclerView3'");
    view = finder.findRequiredView(source, R.id.llyoutdetail, "field 'llyoutdetail'");
    target.llyoutdetail = finder.castView(view, R.id.llyoutdetail, "field 'llyoutdetail'");
    view = finder.findRequiredView(source, R.id.txtitle, "field 'txtitle'");
    target.txtitle = finder.castView(view, R.id.txtitle, "field 'txtitle'");
    view = finder.findRequiredView(source, R.id.txtdate, "field 'txtdate'");
    target.txtdate = finder.castView(view, R.id.txtdate, "field 'txtdate'");
    view = finder.findRequiredView(source, R.id.toprightimg, "field 'toprightimg'");
    target.toprightimg = finder.castView(view, R.id.toprightimg, "field 'toprightimg'");
    // The description names both the field and the method because this one view serves both, so a
    // missing laoutpass also reports the broken click binding.
    view = finder.findRequiredView(source, R.id.laoutpass, "field 'laoutpass' and method 'onViewClicked'");
    target.laoutpass = finder.castView(view, R.id.laoutpass, "field 'laoutpass'");
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs the re-enable it posts after a click, so a quick double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view itself, so onViewClicked can tell the three sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.laoutbhui, "field 'laoutbhui' and method 'onViewClicked'");
    target.laoutbhui = finder.castView(view, R.id.laoutbhui, "field 'laoutbhui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userscrollview, "field 'userscrollview'");
    target.userscrollview = finder.castView(view, R.id.userscrollview, "field 'userscrollview'");
    view = finder.findRequiredView(source, R.id.imagetop, "field 'imagetop' and method 'onViewClicked'");
    target.imagetop = finder.castView(view, R.id.imagetop, "field 'imagetop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    view = finder.findRequiredView(source, R.id.probar, "field 'probar'");
    target.probar = finder.castView(view, R.id.probar, "field 'probar'");
    view = finder.findRequiredView(source, R.id.layouttop, "field 'layouttop'");
    target.layouttop = finder.castView(view, R.id.layouttop, "field 'layouttop'");
    view = finder.findRequiredView(source, R.id.llyoutpartent, "field 'llyoutpartent'");
    target.llyoutpartent = finder.castView(view, R.id.llyoutpartent, "field 'llyoutpartent'");
    view = finder.findRequiredView(source, R.id.viewline2, "field 'viewline2'");
    // No cast is needed because the field is declared as a plain View.
    target.viewline2 = view;
    view = finder.findRequiredView(source, R.id.listlayout1, "field 'listlayout1'");
    target.listlayout1 = finder.castView(view, R.id.listlayout1, "field 'listlayout1'");
    view = finder.findRequiredView(source, R.id.viewline3, "field 'viewline3'");
    target.viewline3 = view;
    // The layout id and the field name differ here; the id comes from the @Bind annotation on
    // commonRefreshLayout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_normal_refresh_header_arrow, "field 'mHeaderArrowIv'");
    target.mHeaderArrowIv = finder.castView(view, R.id.iv_normal_refresh_header_arrow, "field 'mHeaderArrowIv'");
    view = finder.findRequiredView(source, R.id.iv_normal_refresh_header_chrysanthemum, "field 'mHeaderChrysanthemumIv'");
    target.mHeaderChrysanthemumIv = finder.castView(view, R.id.iv_normal_refresh_header_chrysanthemum, "field 'mHeaderChrysanthemumIv'");
    view = finder.findRequiredView(source, R.id.tv_normal_refresh_header_status, "field 'mHeaderStatusTv'");
    target.mHeaderStatusTv = finder.castView(view, R.id.tv_normal_refresh_header_status, "field 'mHeaderStatusTv'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.layoutback = null;
    target.llayoutbootom = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.llyoutdetail = null;
    target.txtitle = null;
    target.txtdate = null;
    target.toprightimg = null;
    target.laoutpass = null;
    target.laoutbhui = null;
    target.userscrollview = null;
    target.imagetop = null;
    target.commonStateLayout = null;
    target.probar = null;
    target.layouttop = null;
    target.llyoutpartent = null;
    target.viewline2 = null;
    target.listlayout1 = null;
    target.viewline3 = null;
    target.commonRefreshLayout = null;
    target.mHeaderArrowIv = null;
    target.mHeaderChrysanthemumIv = null;
    target.mHeaderStatusTv = null;
    target.layoutRefresh = null;
  }
}
