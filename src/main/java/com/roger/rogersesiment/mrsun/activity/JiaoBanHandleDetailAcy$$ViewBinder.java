/*
 * Connects the detail screen's layout views to the activity's fields and detaches them again. bind
 * looks up each required view in source by resource id, casts it to the field's declared type and
 * stores it on target. The submit button also gets a debounced click listener that calls
 * target.onViewClicked. unbind clears the same fields, so bind must run before any of them is used
 * and nothing should read them after unbind.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * T is bounded by the activity type, so the generic target can assign its package-visible fields
 * directly, with no reflection.
 */
public class JiaoBanHandleDetailAcy$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.JiaoBanHandleDetailAcy> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails at once if the id is missing from source's view hierarchy, and the
     * description text, for example "field 'backTitle'", names the member in that error. castView
     * then casts to the field's type, so a layout view of another class fails here instead of
     * later at its first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is needed only until it is stored
        // on target or gets its listener.
        View view;
        view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
        target.backTitle = finder.castView(view, R.id.back_title, "field 'backTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
        target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
        view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'");
        target.tvTitleContent = finder.castView(view, R.id.tv_title_content, "field 'tvTitleContent'");
        view = finder.findRequiredView(source, R.id.listattachment, "field 'listattachment'");
        target.listattachment = finder.castView(view, R.id.listattachment, "field 'listattachment'");
        view = finder.findRequiredView(source, R.id.ll_attach, "field 'llAttach'");
        target.llAttach = finder.castView(view, R.id.ll_attach, "field 'llAttach'");
        view = finder.findRequiredView(source, R.id.tv_left3, "field 'tvLeft3'");
        target.tvLeft3 = finder.castView(view, R.id.tv_left3, "field 'tvLeft3'");
        view = finder.findRequiredView(source, R.id.tv_content_yaoqiu, "field 'tvContentYaoqiu'");
        target.tvContentYaoqiu = finder.castView(view, R.id.tv_content_yaoqiu, "field 'tvContentYaoqiu'");
        view = finder.findRequiredView(source, R.id.ll_tail, "field 'llTail'");
        target.llTail = finder.castView(view, R.id.ll_tail, "field 'llTail'");
        view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
        target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
        view = finder.findRequiredView(source, R.id.recyclerleader, "field 'recyclerleader'");
        target.recyclerleader = finder.castView(view, R.id.recyclerleader, "field 'recyclerleader'");
        view = finder.findRequiredView(source, R.id.remakereplay, "field 'remakereplay'");
        target.remakereplay = finder.castView(view, R.id.remakereplay, "field 'remakereplay'");
        view = finder.findRequiredView(source, R.id.recylereplay, "field 'recylereplay'");
        target.recylereplay = finder.castView(view, R.id.recylereplay, "field 'recylereplay'");
        view = finder.findRequiredView(source, R.id.remakebeiz, "field 'remakebeiz'");
        target.remakebeiz = finder.castView(view, R.id.remakebeiz, "field 'remakebeiz'");
        view = finder.findRequiredView(source, R.id.remakeyqbz, "field 'remakeyqbz'");
        target.remakeyqbz = finder.castView(view, R.id.remakeyqbz, "field 'remakeyqbz'");
        // This view serves both a field and a click method, so it is looked up once and the same
        // instance is both stored and given the listener below.
        view = finder.findRequiredView(source, R.id.submitremark, "field 'submitremark' and method 'onViewClicked'");
        target.submitremark = finder.castView(view, R.id.submitremark, "field 'submitremark'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap on submit reaches onViewClicked only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // The clicked view p0 is not passed on, because onViewClicked takes no
                        // argument.
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.layoutyqc, "field 'layoutyqc'");
        target.layoutyqc = finder.castView(view, R.id.layoutyqc, "field 'layoutyqc'");
        view = finder.findRequiredView(source, R.id.texttitle, "field 'texttitle'");
        target.texttitle = finder.castView(view, R.id.texttitle, "field 'texttitle'");
        view = finder.findRequiredView(source, R.id.textsendpe, "field 'textsendpe'");
        target.textsendpe = finder.castView(view, R.id.textsendpe, "field 'textsendpe'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tvContentTitle'");
        target.tvContentTitle = finder.castView(view, R.id.tv_content_title, "field 'tvContentTitle'");
        view = finder.findRequiredView(source, R.id.tv_left2, "field 'tvLeft2'");
        target.tvLeft2 = finder.castView(view, R.id.tv_left2, "field 'tvLeft2'");
        view = finder.findRequiredView(source, R.id.tv_content_url, "field 'tvContentUrl'");
        target.tvContentUrl = finder.castView(view, R.id.tv_content_url, "field 'tvContentUrl'");
        view = finder.findRequiredView(source, R.id.tvorigintitle, "field 'tvorigintitle'");
        target.tvorigintitle = finder.castView(view, R.id.tvorigintitle, "field 'tvorigintitle'");
    }

    /**
     * Nulls all 25 fields that bind assigned, in the same order. The click listener set on
     * submitremark is not removed here; it stays on the view object itself.
     */
    @Override public void unbind(T target) {
        target.backTitle = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvCountdown = null;
        target.tvTitleContent = null;
        target.listattachment = null;
        target.llAttach = null;
        target.tvLeft3 = null;
        target.tvContentYaoqiu = null;
        target.llTail = null;
        target.svMain = null;
        target.recyclerleader = null;
        target.remakereplay = null;
        target.recylereplay = null;
        target.remakebeiz = null;
        target.remakeyqbz = null;
        target.submitremark = null;
        target.layoutyqc = null;
        target.texttitle = null;
        target.textsendpe = null;
        target.tvTime = null;
        target.tvContentTitle = null;
        target.tvLeft2 = null;
        target.tvContentUrl = null;
        target.tvorigintitle = null;
    }
}
