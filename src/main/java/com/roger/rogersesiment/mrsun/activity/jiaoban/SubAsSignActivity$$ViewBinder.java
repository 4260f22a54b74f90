/*
 * Connects the views of the SubAsSignActivity layout to that activity's fields and click handler.
 * bind looks up each view by its R.id in source through the Finder, casts it to the field's
 * declared type and stores it in target. Views that also take clicks get a listener that forwards
 * to target.onClick, where one switch on the view id picks the action. unbind later nulls the same
 * fields. bind has to run after the layout is set: a required view that cannot be found, or that
 * has another class, makes the Finder throw, and the quoted text names the field or method in the
 * error message.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.RedDotLayout;
import com.roger.rogersesiment.view.RedLayout;
import com.roger.rogersesiment.view.SearchLayout;

public class SubAsSignActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.jiaoban.SubAsSignActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of statements finds a view and then
        // casts it, so a view of the wrong class fails here at the cast rather than later inside
        // the activity.
        View view;
        view = finder.findRequiredView(source, R.id.ll_recieve_title, "field 'll_recieve_title'");
        target.ll_recieve_title = (LinearLayout) finder.castView(view, R.id.ll_recieve_title, "field 'll_recieve_title'");
        view = finder.findRequiredView(source, R.id.ll_recieve_only, "field 'll_recieve_only'");
        target.ll_recieve_only = (LinearLayout) finder.castView(view, R.id.ll_recieve_only, "field 'll_recieve_only'");
        view = finder.findRequiredView(source, R.id.dl_assigh, "field 'dl_assigh'");
        target.dl_assigh = (DrawerLayout) finder.castView(view, R.id.dl_assigh, "field 'dl_assigh'");
        // The description names both the field and onClick, so a failure for this id reports both
        // uses of the view.
        view = finder.findRequiredView(source, R.id.rl_recieve, "field 'rl_recieve' and method 'onClick'");
        target.rl_recieve = (RedDotLayout) finder.castView(view, R.id.rl_recieve, "field 'rl_recieve'");
        // Each listener is a DebouncingOnClickListener, which drops a repeated click that arrives
        // before the first one has been handled. Every listener passes the clicked view to the
        // same target.onClick, so only the view id tells the actions apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_recieve2, "field 'rl_recieve2'");
        target.rl_recieve2 = (RedDotLayout) finder.castView(view, R.id.rl_recieve2, "field 'rl_recieve2'");
        view = finder.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'onClick'");
        target.rl_send = (RedDotLayout) finder.castView(view, R.id.rl_send, "field 'rl_send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        // The three RedLayout badges are only stored. No listener is attached to them here.
        view = finder.findRequiredView(source, R.id.rdl_daishen, "field 'rdl_daishen'");
        target.rdl_daishen = (RedLayout) finder.castView(view, R.id.rdl_daishen, "field 'rdl_daishen'");
        view = finder.findRequiredView(source, R.id.rdl_weijieshou, "field 'rdl_weijieshou'");
        target.rdl_weijieshou = (RedLayout) finder.castView(view, R.id.rdl_weijieshou, "field 'rdl_weijieshou'");
        view = finder.findRequiredView(source, R.id.rdl_daiban, "field 'rdl_daiban'");
        target.rdl_daiban = (RedLayout) finder.castView(view, R.id.rdl_daiban, "field 'rdl_daiban'");
        view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
        target.viewpage = (ViewPager) finder.castView(view, R.id.viewpage, "field 'viewpage'");
        view = finder.findRequiredView(source, R.id.tv_receive, "field 'tv_receive'");
        target.tv_receive = (TextView) finder.castView(view, R.id.tv_receive, "field 'tv_receive'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
        target.tv_send = (TextView) finder.castView(view, R.id.tv_send, "field 'tv_send'");
        view = finder.findRequiredView(source, R.id.bt_all, "field 'bt_all' and method 'onClick'");
        target.bt_all = (Button) finder.castView(view, R.id.bt_all, "field 'bt_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_weijieshou, "field 'bt_weijieshou' and method 'onClick'");
        target.bt_weijieshou = (Button) finder.castView(view, R.id.bt_weijieshou, "field 'bt_weijieshou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_daiban, "field 'bt_daiban' and method 'onClick'");
        target.bt_daiban = (Button) finder.castView(view, R.id.bt_daiban, "field 'bt_daiban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_daishen, "field 'bt_daishen' and method 'onClick'");
        target.bt_daishen = (Button) finder.castView(view, R.id.bt_daishen, "field 'bt_daishen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_yiban, "field 'bt_yiban' and method 'onClick'");
        target.bt_yiban = (Button) finder.castView(view, R.id.bt_yiban, "field 'bt_yiban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        // The view with id tv_publish is stored in the camelCase field tvPublish. The quoted name
        // follows the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
        target.tvPublish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
        view = finder.findRequiredView(source, R.id.rl_publish, "field 'rlPublish' and method 'onClick'");
        target.rlPublish = (RelativeLayout) finder.castView(view, R.id.rl_publish, "field 'rlPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        // The SearchLayout title view is bound as a field only and gets no click forwarding.
        view = finder.findRequiredView(source, R.id.pri_focus_title, "field 'priFocusTitle'");
        target.priFocusTitle = (SearchLayout) finder.castView(view, R.id.pri_focus_title, "field 'priFocusTitle'");
        view = finder.findRequiredView(source, R.id.ll_subassign_title, "field 'll_subassign_title'");
        target.ll_subassign_title = (LinearLayout) finder.castView(view, R.id.ll_subassign_title, "field 'll_subassign_title'");
        // back_title_back and back_title_ok are looked up only to attach a listener. No field
        // keeps them, so unbind has nothing to clear for these two.
        view = finder.findRequiredView(source, R.id.back_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.back_title_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity stops holding its
     * views. The click listeners set in bind remain on the views themselves.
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
        target.ll_subassign_title = null;
    }
}
