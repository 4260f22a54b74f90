/*
 * Wires ReportActivity's form to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching field of target. For nine views, one of them the submit
 * button, it also installs a debouncing listener that forwards the click to target.onViewClicked.
 * unbind later clears the same fields. bind must run after the layout is set, because every lookup
 * is required and a missing id makes the finder fail with the quoted description.
 */
package com.roger.rogersesiment.vesion_2.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * Writes the target's fields directly, so the activity's bound fields must stay at least
 * package-visible; T may be ReportActivity or any subclass of it.
 */
public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast to the field's declared type. The string argument only names
   * the field, and the method where one is wired, in the error raised when the view is absent or
   * has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after each clickable lookup it still refers to that view when its
    // listener is attached just below.
    View view;
    view = finder.findRequiredView(source, R.id.about_titleView, "field 'aboutTitleView'");
    target.aboutTitleView = finder.castView(view, R.id.about_titleView, "field 'aboutTitleView'");
    view = finder.findRequiredView(source, R.id.report_ivRight, "field 'reportIvRight'");
    target.reportIvRight = finder.castView(view, R.id.report_ivRight, "field 'reportIvRight'");
    view = finder.findRequiredView(source, R.id.report_tvTopicContent, "field 'reportTvTopicContent'");
    target.reportTvTopicContent = finder.castView(view, R.id.report_tvTopicContent, "field 'reportTvTopicContent'");
    // The description names both the field and onViewClicked because this view also receives a
    // click listener below.
    view = finder.findRequiredView(source, R.id.report_rlTopic, "field 'reportRlTopic' and method 'onViewClicked'");
    target.reportRlTopic = finder.castView(view, R.id.report_rlTopic, "field 'reportRlTopic'");
    // Debouncing filters out repeat clicks that arrive before the current one has been delivered,
    // so a double tap opens one chooser rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, and onViewClicked tells them apart by the id of
        // p0. A new clickable view therefore also needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_tvTitleContent, "field 'reportTvTitleContent'");
    target.reportTvTitleContent = finder.castView(view, R.id.report_tvTitleContent, "field 'reportTvTitleContent'");
    view = finder.findRequiredView(source, R.id.report_llTitleLayout, "field 'reportLlTitleLayout'");
    target.reportLlTitleLayout = finder.castView(view, R.id.report_llTitleLayout, "field 'reportLlTitleLayout'");
    view = finder.findRequiredView(source, R.id.report_ivDateRight, "field 'reportIvDateRight'");
    target.reportIvDateRight = finder.castView(view, R.id.report_ivDateRight, "field 'reportIvDateRight'");
    view = finder.findRequiredView(source, R.id.report_tvPublish, "field 'reportTvPublish'");
    target.reportTvPublish = finder.castView(view, R.id.report_tvPublish, "field 'reportTvPublish'");
    view = finder.findRequiredView(source, R.id.report_rvPublishLayout, "field 'reportRvPublishLayout' and method 'onViewClicked'");
    target.reportRvPublishLayout = finder.castView(view, R.id.report_rvPublishLayout, "field 'reportRvPublishLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_tvSource, "field 'reportTvSource'");
    target.reportTvSource = finder.castView(view, R.id.report_tvSource, "field 'reportTvSource'");
    view = finder.findRequiredView(source, R.id.report_ivAreaRight, "field 'reportIvAreaRight'");
    target.reportIvAreaRight = finder.castView(view, R.id.report_ivAreaRight, "field 'reportIvAreaRight'");
    view = finder.findRequiredView(source, R.id.report_tvAreaContent, "field 'reportTvAreaContent'");
    target.reportTvAreaContent = finder.castView(view, R.id.report_tvAreaContent, "field 'reportTvAreaContent'");
    view = finder.findRequiredView(source, R.id.report_rvArea, "field 'reportRvArea' and method 'onViewClicked'");
    target.reportRvArea = finder.castView(view, R.id.report_rvArea, "field 'reportRvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label, check mark and container of each of the three levels are bound separately, so the
    // activity can restyle all three on every level tap.
    view = finder.findRequiredView(source, R.id.report_tvEspeciallyBig, "field 'reportTvEspeciallyBig'");
    target.reportTvEspeciallyBig = finder.castView(view, R.id.report_tvEspeciallyBig, "field 'reportTvEspeciallyBig'");
    view = finder.findRequiredView(source, R.id.report_ivEspeciallyBig, "field 'reportIvEspeciallyBig'");
    target.reportIvEspeciallyBig = finder.castView(view, R.id.report_ivEspeciallyBig, "field 'reportIvEspeciallyBig'");
    view = finder.findRequiredView(source, R.id.report_llEspeciallyBig, "field 'reportLlEspeciallyBig' and method 'onViewClicked'");
    target.reportLlEspeciallyBig = finder.castView(view, R.id.report_llEspeciallyBig, "field 'reportLlEspeciallyBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_tvMajor, "field 'reportTvMajor'");
    target.reportTvMajor = finder.castView(view, R.id.report_tvMajor, "field 'reportTvMajor'");
    view = finder.findRequiredView(source, R.id.report_ivMajor, "field 'reportIvMajor'");
    target.reportIvMajor = finder.castView(view, R.id.report_ivMajor, "field 'reportIvMajor'");
    view = finder.findRequiredView(source, R.id.report_llMajor, "field 'reportLlMajor' and method 'onViewClicked'");
    target.reportLlMajor = finder.castView(view, R.id.report_llMajor, "field 'reportLlMajor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_tvGeneral, "field 'reportTvGeneral'");
    target.reportTvGeneral = finder.castView(view, R.id.report_tvGeneral, "field 'reportTvGeneral'");
    view = finder.findRequiredView(source, R.id.report_ivGeneral, "field 'reportIvGeneral'");
    target.reportIvGeneral = finder.castView(view, R.id.report_ivGeneral, "field 'reportIvGeneral'");
    view = finder.findRequiredView(source, R.id.report_llGeneral, "field 'reportLlGeneral' and method 'onViewClicked'");
    target.reportLlGeneral = finder.castView(view, R.id.report_llGeneral, "field 'reportLlGeneral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_etSummary, "field 'reportEtSummary'");
    target.reportEtSummary = finder.castView(view, R.id.report_etSummary, "field 'reportEtSummary'");
    view = finder.findRequiredView(source, R.id.report_llUpload, "field 'reportLlUpload' and method 'onViewClicked'");
    target.reportLlUpload = finder.castView(view, R.id.report_llUpload, "field 'reportLlUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is debounced here and, on the attachment path, also by the FastUtil check
    // inside onViewClicked.
    view = finder.findRequiredView(source, R.id.report_btnSubmit, "field 'reportBtnSubmit' and method 'onViewClicked'");
    target.reportBtnSubmit = finder.castView(view, R.id.report_btnSubmit, "field 'reportBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_ivDeletePhoto, "field 'reportIvDeletePhoto'");
    target.reportIvDeletePhoto = finder.castView(view, R.id.report_ivDeletePhoto, "field 'reportIvDeletePhoto'");
    // The delete container takes the click, not the image inside the frame; the image is bound
    // only so the activity can load the preview into it.
    view = finder.findRequiredView(source, R.id.report_llDeletePhoto, "field 'reportLlDeletePhoto' and method 'onViewClicked'");
    target.reportLlDeletePhoto = finder.castView(view, R.id.report_llDeletePhoto, "field 'reportLlDeletePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; the activity shows this frame and hides the upload container after a file is
    // picked, and reverses that on delete.
    view = finder.findRequiredView(source, R.id.report_flDeletePhotoLayout, "field 'reportFlDeletePhotoLayout'");
    target.reportFlDeletePhotoLayout = finder.castView(view, R.id.report_flDeletePhotoLayout, "field 'reportFlDeletePhotoLayout'");
  }

  /**
   * Clears only the fields; the listeners set in bind stay attached to the views. After this, any
   * use of these fields in the activity sees null.
   */
  @Override
  public void unbind(T target) {
    target.aboutTitleView = null;
    target.reportIvRight = null;
    target.reportTvTopicContent = null;
    target.reportRlTopic = null;
    target.reportTvTitleContent = null;
    target.reportLlTitleLayout = null;
    target.reportIvDateRight = null;
    target.reportTvPublish = null;
    target.reportRvPublishLayout = null;
    target.reportTvSource = null;
    target.reportIvAreaRight = null;
    target.reportTvAreaContent = null;
    target.reportRvArea = null;
    target.reportTvEspeciallyBig = null;
    target.reportIvEspeciallyBig = null;
    target.reportLlEspeciallyBig = null;
    target.reportTvMajor = null;
    target.reportIvMajor = null;
    target.reportLlMajor = null;
    target.reportTvGeneral = null;
    target.reportIvGeneral = null;
    target.reportLlGeneral = null;
    target.reportEtSummary = null;
    target.reportLlUpload = null;
    target.reportBtnSubmit = null;
    target.reportIvDeletePhoto = null;
    target.reportLlDeletePhoto = null;
    target.reportFlDeletePhotoLayout = null;
  }
}
