/*
 * Looks up each of the thirteen views that EarlyWarningHandleActivity marks with @Bind and stores
 * each one in the matching field, then sets all of those fields back to null on unbind. The fields
 * listed in bind and in unbind must match the activity's annotated fields, so adding or removing a
 * bound view in the activity needs the same change in both methods.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

/**
 * The type bound T lets bind and unbind write the activity's package-private view fields directly,
 * so those fields must stay visible within this package.
 */
public class EarlyWarningHandleActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.EarlyWarningHandleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair first finds the view by id in the source and
    // then casts it to the field's type. The quoted text names the field in the error Butter Knife
    // raises when the view is missing or has another type.
    View view;
    view = finder.findRequiredView(source, R.id.back_title_jb, "field 'back_title_jb'");
    target.back_title_jb = (BackTitle) finder.castView(view, R.id.back_title_jb, "field 'back_title_jb'");
    view = finder.findRequiredView(source, R.id.tv_left4, "field 'tvLeft4'");
    target.tvLeft4 = (TextView) finder.castView(view, R.id.tv_left4, "field 'tvLeft4'");
    view = finder.findRequiredView(source, R.id.ed_yqlj, "field 'ed_yqlj'");
    target.ed_yqlj = (EditText) finder.castView(view, R.id.ed_yqlj, "field 'ed_yqlj'");
    view = finder.findRequiredView(source, R.id.tv_left3, "field 'tvLeft3'");
    target.tvLeft3 = (TextView) finder.castView(view, R.id.tv_left3, "field 'tvLeft3'");
    view = finder.findRequiredView(source, R.id.ed_yqbt, "field 'ed_yqbt'");
    target.ed_yqbt = (EditText) finder.castView(view, R.id.ed_yqbt, "field 'ed_yqbt'");
    view = finder.findRequiredView(source, R.id.ed_yqzy, "field 'ed_yqzy'");
    target.ed_yqzy = (EditText) finder.castView(view, R.id.ed_yqzy, "field 'ed_yqzy'");
    view = finder.findRequiredView(source, R.id.ed_jyyq, "field 'ed_jyyq'");
    target.ed_jyyq = (EditText) finder.castView(view, R.id.ed_jyyq, "field 'ed_jyyq'");
    view = finder.findRequiredView(source, R.id.iv_upload_file, "field 'iv_upload_file'");
    target.iv_upload_file = (ImageView) finder.castView(view, R.id.iv_upload_file, "field 'iv_upload_file'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
    target.tv_file_name = (TextView) finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");
    view = finder.findRequiredView(source, R.id.tv_file_size, "field 'tv_file_size'");
    target.tv_file_size = (TextView) finder.castView(view, R.id.tv_file_size, "field 'tv_file_size'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.rcv_company, "field 'rcv_company'");
    target.rcv_company = (RecyclerView) finder.castView(view, R.id.rcv_company, "field 'rcv_company'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = (Button) finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the views be released once the activity is unbound; any later
    // use of these fields sees null.
    target.back_title_jb = null;
    target.tvLeft4 = null;
    target.ed_yqlj = null;
    target.tvLeft3 = null;
    target.ed_yqbt = null;
    target.ed_yqzy = null;
    target.ed_jyyq = null;
    target.iv_upload_file = null;
    target.tv_file_name = null;
    target.tv_file_size = null;
    target.iv_delete = null;
    target.rcv_company = null;
    target.bt_submit = null;
  }
}
