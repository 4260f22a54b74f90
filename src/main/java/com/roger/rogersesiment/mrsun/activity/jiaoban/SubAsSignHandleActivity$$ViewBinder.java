/*
 * Wires the views of SubAsSignHandleActivity's layout into its fields after the layout is
 * inflated, and removes those references again. bind looks up each required view by resource ID
 * and casts it into the matching field on the target. For the clickable views it also installs a
 * listener that forwards the click to the single target.onClick(View), which then branches on the
 * view ID. unbind nulls the same field set so the activity no longer holds views after teardown;
 * the two back_title views are never stored in fields, so unbind has nothing to clear for them.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * The type parameter lets the same binder serve SubAsSignHandleActivity or any subclass, because
 * every field it writes is declared on that base class.
 */
public class SubAsSignHandleActivity$$ViewBinder<T extends SubAsSignHandleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; each lookup must be followed by its cast
        // before the next lookup overwrites it.
        View view;
        // findRequiredView throws instead of returning null when the ID is absent from the source,
        // and the quoted text names the field in that error, so a layout missing any of these IDs
        // fails here rather than later with a null field.
        view = finder.findRequiredView(source, R.id.ll_recieve_title, "field 'll_recieve_title'");
        target.ll_recieve_title = finder.castView(view, R.id.ll_recieve_title, "field 'll_recieve_title'");
        view = finder.findRequiredView(source, R.id.ll_recieve_only, "field 'll_recieve_only'");
        target.ll_recieve_only = finder.castView(view, R.id.ll_recieve_only, "field 'll_recieve_only'");
        view = finder.findRequiredView(source, R.id.dl_assigh, "field 'dl_assigh'");
        target.dl_assigh = finder.castView(view, R.id.dl_assigh, "field 'dl_assigh'");
        // The description mentions both the field and onClick because this one view is stored and
        // also given a listener; the listener must be set on the same view just cast.
        view = finder.findRequiredView(source, R.id.rl_recieve, "field 'rl_recieve' and method 'onClick'");
        target.rl_recieve = finder.castView(view, R.id.rl_recieve, "field 'rl_recieve'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_recieve2 is stored but given no listener, unlike rl_recieve, so taps on it never
        // reach onClick.
        view = finder.findRequiredView(source, R.id.rl_recieve2, "field 'rl_recieve2'");
        target.rl_recieve2 = finder.castView(view, R.id.rl_recieve2, "field 'rl_recieve2'");
        view = finder.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'onClick'");
        target.rl_send = finder.castView(view, R.id.rl_send, "field 'rl_send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rdl_daishen, "field 'rdl_daishen'");
        target.rdl_daishen = finder.castView(view, R.id.rdl_daishen, "field 'rdl_daishen'");
        view = finder.findRequiredView(source, R.id.rdl_weijieshou, "field 'rdl_weijieshou'");
        target.rdl_weijieshou = finder.castView(view, R.id.rdl_weijieshou, "field 'rdl_weijieshou'");
        view = finder.findRequiredView(source, R.id.rdl_daiban, "field 'rdl_daiban'");
        target.rdl_daiban = finder.castView(view, R.id.rdl_daiban, "field 'rdl_daiban'");
        view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
        target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
        view = finder.findRequiredView(source, R.id.tv_receive, "field 'tv_receive'");
        target.tv_receive = finder.castView(view, R.id.tv_receive, "field 'tv_receive'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
        target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
        view = finder.findRequiredView(source, R.id.bt_all, "field 'bt_all' and method 'onClick'");
        target.bt_all = finder.castView(view, R.id.bt_all, "field 'bt_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_weijieshou, "field 'bt_weijieshou' and method 'onClick'");
        target.bt_weijieshou = finder.castView(view, R.id.bt_weijieshou, "field 'bt_weijieshou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_daiban, "field 'bt_daiban' and method 'onClick'");
        target.bt_daiban = finder.castView(view, R.id.bt_daiban, "field 'bt_daiban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_daishen, "field 'bt_daishen' and method 'onClick'");
        target.bt_daishen = finder.castView(view, R.id.bt_daishen, "field 'bt_daishen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_yiban, "field 'bt_yiban' and method 'onClick'");
        target.bt_yiban = finder.castView(view, R.id.bt_yiban, "field 'bt_yiban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description uses the Java field name tvPublish, not the layout ID tv_publish,
        // because the error text should point at the field.
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
        target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
        view = finder.findRequiredView(source, R.id.rl_publish, "field 'rlPublish' and method 'onClick'");
        target.rlPublish = finder.castView(view, R.id.rl_publish, "field 'rlPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pri_focus_title, "field 'priFocusTitle'");
        target.priFocusTitle = finder.castView(view, R.id.pri_focus_title, "field 'priFocusTitle'");
        // back_title_back and back_title_ok are looked up only to attach listeners; they are still
        // required, so a layout without them throws here.
        view = finder.findRequiredView(source, R.id.back_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_title_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null exactly the twenty fields that bind assigned; listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.ll_recieve_title = null;
        target.ll_recieve_only = null;
        target.dl_assigh = null;
        target.rl_recieve = null;
        target.rl_recieve2 = null;
        target.rl_send = null;
        target.rdl_daishen = null;
        target.rdl_weijieshou = null;
        target.rdl_daiban = null;
        target.viewpage = null;
        target.tv_receive = null;
        target.tv_send = null;
        target.bt_all = null;
        target.bt_weijieshou = null;
        target.bt_daiban = null;
        target.bt_daishen = null;
        target.bt_yiban = null;
        target.tvPublish = null;
        target.rlPublish = null;
        target.priFocusTitle = null;
    }
}
