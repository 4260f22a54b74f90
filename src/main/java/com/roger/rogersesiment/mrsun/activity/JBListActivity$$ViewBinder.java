/*
 * Binds the six views JBListActivity uses (date bar, list, state layout, refresh layout, total
 * text and progress bar) into the activity's fields, and sets them to null again in unbind. Each
 * lookup uses findRequiredView, which fails with the quoted field description when an id is absent
 * from the layout.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.JbTopTitle;
import com.roger.rogersesiment.view.StateLayout;

public class JBListActivity$$ViewBinder<T extends JBListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jbtopbar, "field 'jbtopbar'");
    target.jbtopbar = (JbTopTitle) finder.castView(view, R.id.jbtopbar, "field 'jbtopbar'");
    view = finder.findRequiredView(source, R.id.recylejblist, "field 'recylejblist'");
    target.recylejblist = (RecyclerView) finder.castView(view, R.id.recylejblist, "field 'recylejblist'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = (StateLayout) finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    // The layout id is refreshLayout while the field is commonRefreshLayout; the quoted text names
    // the field.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.txtotal, "field 'txtotal'");
    target.txtotal = (TextView) finder.castView(view, R.id.txtotal, "field 'txtotal'");
    view = finder.findRequiredView(source, R.id.probar, "field 'probar'");
    target.probar = (ProgressBar) finder.castView(view, R.id.probar, "field 'probar'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity stops holding its views after unbinding.
    target.jbtopbar = null;
    target.recylejblist = null;
    target.commonStateLayout = null;
    target.commonRefreshLayout = null;
    target.txtotal = null;
    target.probar = null;
  }
}
