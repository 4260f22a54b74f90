/*
 * Connects AccActivity's views for ButterKnife. bind looks up the four views by id and casts them
 * into the activity's fields. It also routes clicks on close, confirm and reset to setOnClicks.
 * unbind clears those fields again.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class AccActivity$$ViewBinder<T extends AccActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source. The quoted text names the
        // field or method in that error message.
        view = finder.findRequiredView(source, R.id.rc_time, "field 'rc_time'");
        target.rc_time = finder.castView(view, R.id.rc_time, "field 'rc_time'");
        view = finder.findRequiredView(source, R.id.rc_status, "field 'rc_status'");
        target.rc_status = finder.castView(view, R.id.rc_status, "field 'rc_status'");
        view = finder.findRequiredView(source, R.id.rc_lx, "field 'rc_lx'");
        target.rc_lx = finder.castView(view, R.id.rc_lx, "field 'rc_lx'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
        view = finder.findRequiredView(source, R.id.rl_close, "method 'setOnClicks'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling setOnClicks, which
        // switches on the view id. All three buttons share that one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_sure, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_reserlvt, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared. The click listeners stay attached to the views.
        target.rc_time = null;
        target.rc_status = null;
        target.rc_lx = null;
        target.et_title = null;
    }
}
