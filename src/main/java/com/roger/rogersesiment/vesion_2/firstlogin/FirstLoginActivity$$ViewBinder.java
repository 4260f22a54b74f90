/*
 * Wires the first-login screen's views into a FirstLoginActivity: bind looks up seven views by id
 * in the given source, casts each to its field's type and stores it on the target. It also gives
 * each of the three clickable views one click listener, all forwarding to the target's
 * onViewClicked, and unbind clears the same seven fields.
 */
package com.roger.rogersesiment.vesion_2.firstlogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class FirstLoginActivity$$ViewBinder<T extends FirstLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.first_tvPhoneNumber, "field 'firstTvPhoneNumber'");
        target.firstTvPhoneNumber = finder.castView(view, R.id.first_tvPhoneNumber, "field 'firstTvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.first_etCode, "field 'firstEtCode'");
        target.firstEtCode = finder.castView(view, R.id.first_etCode, "field 'firstEtCode'");
        view = finder.findRequiredView(source, R.id.first_tvGetCode, "field 'firstTvGetCode'");
        target.firstTvGetCode = finder.castView(view, R.id.first_tvGetCode, "field 'firstTvGetCode'");
        view = finder.findRequiredView(source, R.id.first_llGetCode, "field 'firstLlGetCode' and method 'onViewClicked'");
        target.firstLlGetCode = finder.castView(view, R.id.first_llGetCode, "field 'firstLlGetCode'");
        // The debouncing listener drops repeat clicks that land before the first one's handling
        // finishes on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.first_btnLogin, "field 'firstBtnLogin' and method 'onViewClicked'");
        target.firstBtnLogin = finder.castView(view, R.id.first_btnLogin, "field 'firstBtnLogin'");
        // The login button and the cancel icon below use the same forwarding; onViewClicked tells
        // the three views apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.first_tvTelPhone, "field 'firstTvTelPhone'");
        target.firstTvTelPhone = finder.castView(view, R.id.first_tvTelPhone, "field 'firstTvTelPhone'");
        view = finder.findRequiredView(source, R.id.first_ivCancel, "field 'firstIvCancel' and method 'onViewClicked'");
        target.firstIvCancel = finder.castView(view, R.id.first_ivCancel, "field 'firstIvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.firstTvPhoneNumber = null;
        target.firstEtCode = null;
        target.firstTvGetCode = null;
        target.firstLlGetCode = null;
        target.firstBtnLogin = null;
        target.firstTvTelPhone = null;
        target.firstIvCancel = null;
    }
}
