/*
 * Connects the views of the label-editing screen to the fields of AddLabelAcy and sends their
 * clicks to its handler. bind looks up seven views by resource id in the given source and casts
 * each one to its field type. It attaches a click listener to the back, confirm and add views, and
 * all three call the same target.onViewClicked(View). unbind then clears those seven fields. bind
 * needs the content view to be set already, because every lookup is required.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class AddLabelAcy$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.AddLabelAcy> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field-and-method text when the id is absent.
        // castView reports the quoted field text when the view has a different type.
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
        // The debouncing listener drops a rapid repeat click. The clicked view is passed on so the
        // target can tell back, confirm and add apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {

                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'onViewClicked'");
        target.llConfirm = (LinearLayout) finder.castView(view, R.id.ll_confirm, "field 'llConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {

                target.onViewClicked(p0);
            }
        });
        // The input field and the three lists are bound without listeners, so only clicks on back,
        // confirm and add reach the target.
        view = (View) finder.findRequiredView(source, R.id.inputcontext, "field 'inputcontext'");
        target.inputcontext = (EditText) finder.castView(view, R.id.inputcontext, "field 'inputcontext'");
        view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {

                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rcv_company, "field 'rcvCompany'");
        target.rcvCompany = (RecyclerView) finder.castView(view, R.id.rcv_company, "field 'rcvCompany'");
        view = (View) finder.findRequiredView(source, R.id.rcv_useful, "field 'rcvUseful'");
        target.rcvUseful = (RecyclerView) finder.castView(view, R.id.rcv_useful, "field 'rcvUseful'");
        view = (View) finder.findRequiredView(source, R.id.rcv_standard, "field 'rcvStandard'");
        target.rcvStandard = (RecyclerView) finder.castView(view, R.id.rcv_standard, "field 'rcvStandard'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the activity drop its view references. The fields hold
        // views again only after a new bind.
        target.llBack = null;
        target.llConfirm = null;
        target.inputcontext = null;
        target.btnAdd = null;
        target.rcvCompany = null;
        target.rcvUseful = null;
        target.rcvStandard = null;
    }
}
