/*
 * Binds the six views JBListFragment uses by finding each id in the inflated source view and
 * casting it to the field's type, then clears those fields again in unbind. bind has to run before
 * the fragment touches any of these fields.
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

public class JBListFragment$$ViewBinder<T extends JBListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the quoted field when the layout lacks that id, so a
   * missing view fails here rather than as a later null dereference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jbtopbar, "field 'jbtopbar'");
    target.jbtopbar = finder.castView(view, R.id.jbtopbar, "field 'jbtopbar'");
    view = finder.findRequiredView(source, R.id.recylejblist, "field 'recylejblist'");
    target.recylejblist = finder.castView(view, R.id.recylejblist, "field 'recylejblist'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.txtotal, "field 'txtotal'");
    target.txtotal = finder.castView(view, R.id.txtotal, "field 'txtotal'");
    view = finder.findRequiredView(source, R.id.probar, "field 'probar'");
    target.probar = finder.castView(view, R.id.probar, "field 'probar'");
  }

  /**
   * Nulling each field drops the fragment's references to the view tree that was bound.
   */
  @Override public void unbind(T target) {
    target.jbtopbar = null;
    target.recylejblist = null;
    target.commonStateLayout = null;
    target.commonRefreshLayout = null;
    target.txtotal = null;
    target.probar = null;
  }
}
