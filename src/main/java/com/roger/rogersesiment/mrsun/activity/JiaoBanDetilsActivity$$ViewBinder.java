/*
 * Wires JiaoBanDetilsActivity's view fields to the views in an inflated layout, and detaches them
 * again. bind looks up each id in source through the Finder, casts it to the field's type and
 * stores it on the target. The two buttons bt_jieshou and bt_talk also get a debouncing click
 * listener that passes the clicked view to the target's setOnClicks. unbind sets every bound field
 * back to null, so bind must come first and the fields cannot be used after unbind.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class JiaoBanDetilsActivity$$ViewBinder<T extends JiaoBanDetilsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a fixed order and every one is required. The first id missing from source
     * makes findRequiredView fail, with the quoted field description in its message, and no later
     * field is set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
        target.backTitle = finder.castView(view, R.id.back_title, "field 'backTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_shixian, "field 'tv_shixian'");
        target.tv_shixian = finder.castView(view, R.id.tv_shixian, "field 'tv_shixian'");
        view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tv_content_title'");
        target.tv_content_title = finder.castView(view, R.id.tv_content_title, "field 'tv_content_title'");
        view = finder.findRequiredView(source, R.id.tv_content_url, "field 'tv_content_url'");
        target.tv_content_url = finder.castView(view, R.id.tv_content_url, "field 'tv_content_url'");
        view = finder.findRequiredView(source, R.id.tv_content_content, "field 'tv_content_content'");
        target.tv_content_content = finder.castView(view, R.id.tv_content_content, "field 'tv_content_content'");
        view = finder.findRequiredView(source, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
        target.tv_content_yaoqiu = finder.castView(view, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
        // The description names both the field and the click method because this one view serves
        // both. The listener below is attached to the same view object that was cast into
        // bt_jieshou.
        view = finder.findRequiredView(source, R.id.bt_jieshou, "field 'bt_jieshou' and method 'setOnClicks'");
        target.bt_jieshou = finder.castView(view, R.id.bt_jieshou, "field 'bt_jieshou'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // finished being dispatched, so a rapid double tap reaches setOnClicks once. p0 is the
        // clicked view, and setOnClicks tells the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_jieshou, "field 'rl_jieshou'");
        target.rl_jieshou = finder.castView(view, R.id.rl_jieshou, "field 'rl_jieshou'");
        view = finder.findRequiredView(source, R.id.bt_talk, "field 'bt_talk' and method 'setOnClicks'");
        target.bt_talk = finder.castView(view, R.id.bt_talk, "field 'bt_talk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rc_talk, "field 'rc_talk'");
        target.rc_talk = finder.castView(view, R.id.rc_talk, "field 'rc_talk'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.backTitle = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_name = null;
        target.tv_shixian = null;
        target.tv_content_title = null;
        target.tv_content_url = null;
        target.tv_content_content = null;
        target.tv_content_yaoqiu = null;
        target.bt_jieshou = null;
        target.rl_jieshou = null;
        target.bt_talk = null;
        target.rc_talk = null;
    }
}
