/*
 * Binds the nine views of an AdapterAllXCAllPublic row holder and later releases them. bind looks
 * up each id in source through the ButterKnife Finder, casts the view to the field's declared type
 * and assigns it to the target holder. unbind then sets those same fields back to null. A holder's
 * fields are therefore usable only between a bind call and the next unbind.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class AdapterAllXCAllPublic$MViewHolder$$ViewBinder<T extends AdapterAllXCAllPublic.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is assigned to its field before
        // the next lookup starts.
        View view;
        // findRequiredView fails when the id is absent from the row layout. The quoted field text
        // names the missing field in that error.
        view = finder.findRequiredView(source, R.id.medianame, "field 'medianame'");
        target.medianame = finder.castView(view, R.id.medianame, "field 'medianame'");
        view = finder.findRequiredView(source, R.id.mediastate, "field 'mediastate'");
        target.mediastate = finder.castView(view, R.id.mediastate, "field 'mediastate'");
        view = finder.findRequiredView(source, R.id.mediatime, "field 'mediatime'");
        target.mediatime = finder.castView(view, R.id.mediatime, "field 'mediatime'");
        view = finder.findRequiredView(source, R.id.mediasc, "field 'mediasc'");
        target.mediasc = finder.castView(view, R.id.mediasc, "field 'mediasc'");
        view = finder.findRequiredView(source, R.id.todayxuncha, "field 'todayxuncha'");
        target.todayxuncha = finder.castView(view, R.id.todayxuncha, "field 'todayxuncha'");
        view = finder.findRequiredView(source, R.id.textcount, "field 'textcount'");
        target.textcount = finder.castView(view, R.id.textcount, "field 'textcount'");
        // castView infers its target type from the field, so linearemove and layoutitem come back
        // as LinearLayout and the rest as TextView.
        view = finder.findRequiredView(source, R.id.linearemove, "field 'linearemove'");
        target.linearemove = finder.castView(view, R.id.linearemove, "field 'linearemove'");
        view = finder.findRequiredView(source, R.id.textchange, "field 'textchange'");
        target.textchange = finder.castView(view, R.id.textchange, "field 'textchange'");
        view = finder.findRequiredView(source, R.id.layoutitem, "field 'layoutitem'");
        target.layoutitem = finder.castView(view, R.id.layoutitem, "field 'layoutitem'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them, so the holder no longer references
        // any view.
        target.medianame = null;
        target.mediastate = null;
        target.mediatime = null;
        target.mediasc = null;
        target.todayxuncha = null;
        target.textcount = null;
        target.linearemove = null;
        target.textchange = null;
        target.layoutitem = null;
    }
}
