/*
 * Connects each view field of EarlyWarningActivity to its layout view by resource id, and later
 * releases those fields. bind runs on each ButterKnife.bind(this) call in the activity's onCreate.
 * For every field, bind finds the view in source and casts it to the field's declared type; if the
 * id is absent, it fails with the quoted field name. unbind sets the same fields back to null, so
 * the activity holds no view references afterwards. The activity reads these fields in init, so
 * bind must run first.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

/**
 * The type bound T lets this binder serve EarlyWarningActivity or a subclass. The fields are
 * written directly, so they cannot be private in the activity.
 */
public class EarlyWarningActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.EarlyWarningActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * finder decides how views are looked up, and source is the object searched, here the activity
   * itself. Each pair of lines requires one view and then casts it. The quoted string names the
   * field in the error text, so a missing or wrongly typed view points straight at its field. The
   * pairs are independent of each other, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so once bind returns, every field listed
    // here is non-null.
    view = finder.findRequiredView(source, R.id.back_title_jb, "field 'back_title_jb'");
    target.back_title_jb = finder.castView(view, R.id.back_title_jb, "field 'back_title_jb'");
    view = finder.findRequiredView(source, R.id.ed_tbbt, "field 'ed_tbbt'");
    target.ed_tbbt = finder.castView(view, R.id.ed_tbbt, "field 'ed_tbbt'");
    view = finder.findRequiredView(source, R.id.ll_day_limit, "field 'll_day_limit'");
    target.ll_day_limit = finder.castView(view, R.id.ll_day_limit, "field 'll_day_limit'");
    view = finder.findRequiredView(source, R.id.tv_day_limit, "field 'tv_day_limit'");
    target.tv_day_limit = finder.castView(view, R.id.tv_day_limit, "field 'tv_day_limit'");
    view = finder.findRequiredView(source, R.id.ll_yq_label1, "field 'll_yq_label1'");
    target.ll_yq_label1 = finder.castView(view, R.id.ll_yq_label1, "field 'll_yq_label1'");
    view = finder.findRequiredView(source, R.id.tv_yq_label, "field 'tv_yq_label'");
    target.tv_yq_label = finder.castView(view, R.id.tv_yq_label, "field 'tv_yq_label'");
    view = finder.findRequiredView(source, R.id.ed_yqbt, "field 'ed_yqbt'");
    target.ed_yqbt = finder.castView(view, R.id.ed_yqbt, "field 'ed_yqbt'");
    view = finder.findRequiredView(source, R.id.ed_yqlj, "field 'ed_yqlj'");
    target.ed_yqlj = finder.castView(view, R.id.ed_yqlj, "field 'ed_yqlj'");
    view = finder.findRequiredView(source, R.id.iv_upload_file, "field 'iv_upload_file'");
    target.iv_upload_file = finder.castView(view, R.id.iv_upload_file, "field 'iv_upload_file'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
    target.tv_file_name = finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");
    view = finder.findRequiredView(source, R.id.tv_file_size, "field 'tv_file_size'");
    target.tv_file_size = finder.castView(view, R.id.tv_file_size, "field 'tv_file_size'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.rcv_company, "field 'rcv_company'");
    target.rcv_company = finder.castView(view, R.id.rcv_company, "field 'rcv_company'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // When the field name differs from the id, the message quotes the field name (tvJiaobanclass),
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_jiaobanclass, "field 'tvJiaobanclass'");
    target.tvJiaobanclass = finder.castView(view, R.id.tv_jiaobanclass, "field 'tvJiaobanclass'");
    view = finder.findRequiredView(source, R.id.jiaobanclassvalue, "field 'jiaobanclassvalue'");
    target.jiaobanclassvalue = finder.castView(view, R.id.jiaobanclassvalue, "field 'jiaobanclassvalue'");
    view = finder.findRequiredView(source, R.id.layoutjiaobanclass, "field 'layoutjiaobanclass'");
    target.layoutjiaobanclass = finder.castView(view, R.id.layoutjiaobanclass, "field 'layoutjiaobanclass'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layoutbannei, "field 'layoutbannei'");
    target.layoutbannei = finder.castView(view, R.id.layoutbannei, "field 'layoutbannei'");
    view = finder.findRequiredView(source, R.id.tv_left1, "field 'tvLeft1'");
    target.tvLeft1 = finder.castView(view, R.id.tv_left1, "field 'tvLeft1'");
    view = finder.findRequiredView(source, R.id.layoutbanneibootom, "field 'layoutbanneibootom'");
    target.layoutbanneibootom = finder.castView(view, R.id.layoutbanneibootom, "field 'layoutbanneibootom'");
    view = finder.findRequiredView(source, R.id.tv_early_1, "field 'tv_early_1'");
    target.tv_early_1 = finder.castView(view, R.id.tv_early_1, "field 'tv_early_1'");
    view = finder.findRequiredView(source, R.id.tv_early_2, "field 'tv_early_2'");
    target.tv_early_2 = finder.castView(view, R.id.tv_early_2, "field 'tv_early_2'");
    view = finder.findRequiredView(source, R.id.tv_early_3, "field 'tv_early_3'");
    target.tv_early_3 = finder.castView(view, R.id.tv_early_3, "field 'tv_early_3'");
    view = finder.findRequiredView(source, R.id.rl_early_remind, "field 'rl_early_remind'");
    target.rl_early_remind = finder.castView(view, R.id.rl_early_remind, "field 'rl_early_remind'");
    view = finder.findRequiredView(source, R.id.tv_early_close, "field 'tv_early_close'");
    target.tv_early_close = finder.castView(view, R.id.tv_early_close, "field 'tv_early_close'");
    view = finder.findRequiredView(source, R.id.lv_early_list, "field 'lv_early_list'");
    target.lv_early_list = finder.castView(view, R.id.lv_early_list, "field 'lv_early_list'");
    // view_early_time is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_early_time, "field 'view_early_time'");
    target.view_early_time = view;
    view = finder.findRequiredView(source, R.id.ll_early_time, "field 'll_early_time'");
    target.ll_early_time = finder.castView(view, R.id.ll_early_time, "field 'll_early_time'");
  }

  /**
   * Clears exactly the fields that bind set. After this call, any use of them throws
   * NullPointerException, so it belongs at the end of the views' lifetime.
   */
  @Override public void unbind(T target) {
    target.back_title_jb = null;
    target.ed_tbbt = null;
    target.ll_day_limit = null;
    target.tv_day_limit = null;
    target.ll_yq_label1 = null;
    target.tv_yq_label = null;
    target.ed_yqbt = null;
    target.ed_yqlj = null;
    target.iv_upload_file = null;
    target.tv_file_name = null;
    target.tv_file_size = null;
    target.iv_delete = null;
    target.rcv_company = null;
    target.bt_submit = null;
    target.tvJiaobanclass = null;
    target.jiaobanclassvalue = null;
    target.layoutjiaobanclass = null;
    target.tvLeft = null;
    target.layoutbannei = null;
    target.tvLeft1 = null;
    target.layoutbanneibootom = null;
    target.tv_early_1 = null;
    target.tv_early_2 = null;
    target.tv_early_3 = null;
    target.rl_early_remind = null;
    target.tv_early_close = null;
    target.lv_early_list = null;
    target.view_early_time = null;
    target.ll_early_time = null;
  }
}
