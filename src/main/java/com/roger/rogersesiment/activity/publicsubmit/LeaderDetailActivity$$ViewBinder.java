/*
 * Connects the activity's view fields to the views of its inflated layout and sends taps on three
 * layouts to one shared handler. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target. For layoutcopy, layoutjiaoban and
 * layoutpisi it also attaches a debouncing click listener that calls target.onViewClicked. unbind
 * only sets the same 25 fields back to null. bind must run before any code reads those fields, and
 * after unbind they read as null.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * Generic over T so the same binder also serves subclasses of LeaderDetailActivity;
 * ButterKnife.bind(this) in the activity locates this binder and calls bind with the activity as
 * both target and source.
 */
public class LeaderDetailActivity$$ViewBinder<T extends LeaderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of statements first finds a view and
        // then casts it, so each listener block below attaches to the view found just before it.
        View view;
        // findRequiredView throws an IllegalStateException carrying the description, such as
        // "field 'ivBack'", when the layout has no view with that id, so a layout missing any of
        // these ids fails during bind instead of later through a null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView takes its result type from the field, so iv_back is stored as a RelativeLayout;
        // a view of another type makes castView throw with the same description.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName'");
        target.tvContentName = finder.castView(view, R.id.tv_content_name, "field 'tvContentName'");
        view = finder.findRequiredView(source, R.id.tv_content_origin, "field 'tvContentOrigin'");
        target.tvContentOrigin = finder.castView(view, R.id.tv_content_origin, "field 'tvContentOrigin'");
        view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
        target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
        // The description names both the field and the click method because this one view serves
        // both, so a failure message reports both uses.
        view = finder.findRequiredView(source, R.id.layoutcopy, "field 'layoutcopy' and method 'onViewClicked'");
        target.layoutcopy = finder.castView(view, R.id.layoutcopy, "field 'layoutcopy'");
        // DebouncingOnClickListener drops taps that arrive before the re-enable task it posts has
        // run, so a quick double tap calls onViewClicked once; target is final so the listener can
        // call it later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the three listeners passes the clicked view itself, so onViewClicked
                // tells them apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutjiaoban, "field 'layoutjiaoban' and method 'onViewClicked'");
        target.layoutjiaoban = finder.castView(view, R.id.layoutjiaoban, "field 'layoutjiaoban'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutpisi, "field 'layoutpisi' and method 'onViewClicked'");
        target.layoutpisi = finder.castView(view, R.id.layoutpisi, "field 'layoutpisi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bootoomlayout, "field 'bootoomlayout'");
        target.bootoomlayout = finder.castView(view, R.id.bootoomlayout, "field 'bootoomlayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
        target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
        view = finder.findRequiredView(source, R.id.reportzt, "field 'reportzt'");
        target.reportzt = finder.castView(view, R.id.reportzt, "field 'reportzt'");
        view = finder.findRequiredView(source, R.id.sheshidiqu, "field 'sheshidiqu'");
        target.sheshidiqu = finder.castView(view, R.id.sheshidiqu, "field 'sheshidiqu'");
        view = finder.findRequiredView(source, R.id.sheshidiqute, "field 'sheshidiqute'");
        target.sheshidiqute = finder.castView(view, R.id.sheshidiqute, "field 'sheshidiqute'");
        view = finder.findRequiredView(source, R.id.tasknumber, "field 'tasknumber'");
        target.tasknumber = finder.castView(view, R.id.tasknumber, "field 'tasknumber'");
        view = finder.findRequiredView(source, R.id.timeshangbao, "field 'timeshangbao'");
        target.timeshangbao = finder.castView(view, R.id.timeshangbao, "field 'timeshangbao'");
        view = finder.findRequiredView(source, R.id.timeshangbaosj, "field 'timeshangbaosj'");
        target.timeshangbaosj = finder.castView(view, R.id.timeshangbaosj, "field 'timeshangbaosj'");
        view = finder.findRequiredView(source, R.id.taskstyletitle, "field 'taskstyletitle'");
        target.taskstyletitle = finder.castView(view, R.id.taskstyletitle, "field 'taskstyletitle'");
        view = finder.findRequiredView(source, R.id.taskstyle, "field 'taskstyle'");
        target.taskstyle = finder.castView(view, R.id.taskstyle, "field 'taskstyle'");
        view = finder.findRequiredView(source, R.id.tasklink, "field 'tasklink'");
        target.tasklink = finder.castView(view, R.id.tasklink, "field 'tasklink'");
        view = finder.findRequiredView(source, R.id.tasklinktext, "field 'tasklinktext'");
        target.tasklinktext = finder.castView(view, R.id.tasklinktext, "field 'tasklinktext'");
        view = finder.findRequiredView(source, R.id.taskcontent, "field 'taskcontent'");
        target.taskcontent = finder.castView(view, R.id.taskcontent, "field 'taskcontent'");
        view = finder.findRequiredView(source, R.id.textnum, "field 'textnum'");
        target.textnum = finder.castView(view, R.id.textnum, "field 'textnum'");
        view = finder.findRequiredView(source, R.id.morelayoutxiangsi, "field 'morelayoutxiangsi'");
        target.morelayoutxiangsi = finder.castView(view, R.id.morelayoutxiangsi, "field 'morelayoutxiangsi'");
        // Only the reference is stored here; the activity's initView sets the layout manager,
        // decoration and adapter after ButterKnife.bind returns.
        view = finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'");
        target.recyclerlist = finder.castView(view, R.id.recyclerlist, "field 'recyclerlist'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the views and the click listeners attached in
        // bind are left as they are.
        target.ivBack = null;
        target.tvContentName = null;
        target.tvContentOrigin = null;
        target.toplayout = null;
        target.layoutcopy = null;
        target.layoutjiaoban = null;
        target.layoutpisi = null;
        target.bootoomlayout = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvCountdown = null;
        target.reportzt = null;
        target.sheshidiqu = null;
        target.sheshidiqute = null;
        target.tasknumber = null;
        target.timeshangbao = null;
        target.timeshangbaosj = null;
        target.taskstyletitle = null;
        target.taskstyle = null;
        target.tasklink = null;
        target.tasklinktext = null;
        target.taskcontent = null;
        target.textnum = null;
        target.morelayoutxiangsi = null;
        target.recyclerlist = null;
    }
}
