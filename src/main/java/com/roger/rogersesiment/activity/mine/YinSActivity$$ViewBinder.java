/*
 * Binds the view with id yqsb_title to the target activity's yqsbTitle field on bind and sets that
 * field back to null on unbind. findRequiredView fails with the given field description if the
 * layout lacks that view.
 */
package com.roger.rogersesiment.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class YinSActivity$$ViewBinder<T extends YinSActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yqsb_title, "field 'yqsbTitle'");
        target.yqsbTitle = (BackTitle) finder.castView(view, R.id.yqsb_title, "field 'yqsbTitle'");
    }

    @Override
    public void unbind(T target) {
        target.yqsbTitle = null;
    }
}
