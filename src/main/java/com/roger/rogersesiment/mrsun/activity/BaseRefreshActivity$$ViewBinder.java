/*
 * Wires the four view fields of a BaseRefreshActivity to their views in the layout, and later
 * releases them. bind finds each required id in source and casts it to the field's type. A missing
 * id or a view of the wrong type fails the lookup or the cast, and the failure names the field.
 * unbind sets the same four fields back to null.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.view.TitleView;
import com.roger.rogersesiment.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshActivity$$ViewBinder<T extends BaseRefreshActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.refreshlayout, "field 'commonRefreshLayout'");
		target.commonRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'commonRefreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recyclerView'");
		view = (View) finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
		target.commonStateLayout = (StateLayout) finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
		target.titleView = (TitleView) finder.castView(view, R.id.tv_title, "field 'titleView'");
	}

	@Override
	public void unbind(T target)
	{
		// Nulls exactly the fields that bind assigns, so any field added to bind needs a matching
		// line here.
		target.commonRefreshLayout = null;
		target.recyclerView = null;
		target.commonStateLayout = null;
		target.titleView = null;
	}
}
