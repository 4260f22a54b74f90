/*
 * Connects the activity's view fields to the views of its layout. bind looks up each required id
 * in source through the finder, casts the found view to the field's declared type and stores it on
 * the target; unbind sets the same twenty fields back to null. bind must run after the layout is
 * set and before any field is read, which AsignForwardActivity.onCreate ensures by calling
 * ButterKnife.bind right after setContentView.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class AsignForwardActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.jiaoban.AsignForwardActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = (View) finder.findRequiredView(source, R.id.back_title_jb, "field 'back_title_jb'");
		// castView checks the found view against the field's type, so an id that points at a
		// different widget class fails at bind time with the same field description.
		target.back_title_jb = (com.roger.rogersesiment.view.BackTitle) finder.castView(view, R.id.back_title_jb, "field 'back_title_jb'");

		view = (View) finder.findRequiredView(source, R.id.ed_tbbt, "field 'ed_tbbt'");
		target.ed_tbbt = (android.widget.EditText) finder.castView(view, R.id.ed_tbbt, "field 'ed_tbbt'");

		view = (View) finder.findRequiredView(source, R.id.ll_day_limit, "field 'll_day_limit'");
		target.ll_day_limit = (android.widget.LinearLayout) finder.castView(view, R.id.ll_day_limit, "field 'll_day_limit'");

		view = (View) finder.findRequiredView(source, R.id.tv_day_limit, "field 'tv_day_limit'");
		target.tv_day_limit = (android.widget.TextView) finder.castView(view, R.id.tv_day_limit, "field 'tv_day_limit'");

		view = (View) finder.findRequiredView(source, R.id.ll_yq_label, "field 'll_yq_label'");
		target.ll_yq_label = (android.widget.LinearLayout) finder.castView(view, R.id.ll_yq_label, "field 'll_yq_label'");

		view = (View) finder.findRequiredView(source, R.id.tv_yq_label, "field 'tv_yq_label'");
		target.tv_yq_label = (android.widget.TextView) finder.castView(view, R.id.tv_yq_label, "field 'tv_yq_label'");

		view = (View) finder.findRequiredView(source, R.id.ed_yqbt, "field 'ed_yqbt'");
		target.ed_yqbt = (android.widget.EditText) finder.castView(view, R.id.ed_yqbt, "field 'ed_yqbt'");

		view = (View) finder.findRequiredView(source, R.id.ed_yqlj, "field 'ed_yqlj'");
		target.ed_yqlj = (android.widget.EditText) finder.castView(view, R.id.ed_yqlj, "field 'ed_yqlj'");

		view = (View) finder.findRequiredView(source, R.id.ed_yqzy, "field 'ed_yqzy'");
		// ed_yqzy and ed_jyyq are declared as TextView in the activity, so the cast is to
		// TextView, not EditText; the cast must always match the declared field type.
		target.ed_yqzy = (android.widget.TextView) finder.castView(view, R.id.ed_yqzy, "field 'ed_yqzy'");

		view = (View) finder.findRequiredView(source, R.id.ed_jyyq, "field 'ed_jyyq'");
		target.ed_jyyq = (android.widget.TextView) finder.castView(view, R.id.ed_jyyq, "field 'ed_jyyq'");

		view = (View) finder.findRequiredView(source, R.id.iv_upload_file, "field 'iv_upload_file'");
		target.iv_upload_file = (android.widget.ImageView) finder.castView(view, R.id.iv_upload_file, "field 'iv_upload_file'");

		view = (View) finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
		target.tv_file_name = (android.widget.TextView) finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");

		view = (View) finder.findRequiredView(source, R.id.tv_file_size, "field 'tv_file_size'");
		target.tv_file_size = (android.widget.TextView) finder.castView(view, R.id.tv_file_size, "field 'tv_file_size'");

		view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
		target.iv_delete = (android.widget.ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");

		view = (View) finder.findRequiredView(source, R.id.rcv_company, "field 'rcv_company'");
		target.rcv_company = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.rcv_company, "field 'rcv_company'");

		view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
		target.bt_submit = (android.widget.Button) finder.castView(view, R.id.bt_submit, "field 'bt_submit'");

		view = (View) finder.findRequiredView(source, R.id.early_jb_yj, "field 'early_jb_yj'");
		target.early_jb_yj = (android.widget.TextView) finder.castView(view, R.id.early_jb_yj, "field 'early_jb_yj'");

		view = (View) finder.findRequiredView(source, R.id.ll_early_time, "field 'll_early_time'");
		target.ll_early_time = (android.widget.LinearLayout) finder.castView(view, R.id.ll_early_time, "field 'll_early_time'");

		view = (View) finder.findRequiredView(source, R.id.view_early_time, "field 'view_early_time'");
		// view_early_time is a plain View field, so the found view is stored without a cast.
		target.view_early_time = view;

		view = (View) finder.findRequiredView(source, R.id.ll_jyyq, "field 'll_jyyq'");
		target.ll_jyyq = (android.widget.LinearLayout) finder.castView(view, R.id.ll_jyyq, "field 'll_jyyq'");

	}

	/**
	 * Nulls every field that bind filled, so the target keeps no view references afterwards; none
	 * of these fields may be read after this call.
	 */
	@Override
	public void unbind(T target) {
		target.back_title_jb = null;
		target.ed_tbbt = null;
		target.ll_day_limit = null;
		target.tv_day_limit = null;
		target.ll_yq_label = null;
		target.tv_yq_label = null;
		target.ed_yqbt = null;
		target.ed_yqlj = null;
		target.ed_yqzy = null;
		target.ed_jyyq = null;
		target.iv_upload_file = null;
		target.tv_file_name = null;
		target.tv_file_size = null;
		target.iv_delete = null;
		target.rcv_company = null;
		target.bt_submit = null;
		target.early_jb_yj = null;
		target.ll_early_time = null;
		target.view_early_time = null;
		target.ll_jyyq = null;
	}
}
