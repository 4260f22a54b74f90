/*
 * ButterKnife binder that fills the two view fields of ClassificationActivity from the inflated
 * layout when bind runs, and clears them again in unbind. The activity's init and event code reads
 * both fields, so bind must run first.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class ClassificationActivity$$ViewBinder<T extends ClassificationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing, so a layout
    // without this RecyclerView stops binding here.
    view = finder.findRequiredView(source, R.id.classification_rvList, "field 'classificationRvList'");
    target.classificationRvList = (RecyclerView) finder.castView(view, R.id.classification_rvList, "field 'classificationRvList'");
    view = finder.findRequiredView(source, R.id.about_titleView, "field 'aboutTitleView'");
    target.aboutTitleView = (BackTitle) finder.castView(view, R.id.about_titleView, "field 'aboutTitleView'");
  }

  @Override public void unbind(T target) {
    target.classificationRvList = null;
    target.aboutTitleView = null;
  }
}
