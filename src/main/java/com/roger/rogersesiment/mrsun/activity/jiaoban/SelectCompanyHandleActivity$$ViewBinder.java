/*
 * Binds the eight widget fields of SelectCompanyHandleActivity to views in its inflated layout and
 * releases them again. bind looks each id up with findRequiredView, which rejects a missing view,
 * then castView turns it into the field's declared type. unbind sets the same eight fields back to
 * null so the activity stops referencing the views.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class SelectCompanyHandleActivity$$ViewBinder<T extends SelectCompanyHandleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines fills one field; the quoted text names that field in the error
     * ButterKnife raises when the view is absent or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_title_title, "field 'back_title_title'");
        target.back_title_title = finder.castView(view, R.id.back_title_title, "field 'back_title_title'");
        view = finder.findRequiredView(source, R.id.back_title_cancel, "field 'back_title_cancel'");
        target.back_title_cancel = finder.castView(view, R.id.back_title_cancel, "field 'back_title_cancel'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
        target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view = finder.findRequiredView(source, R.id.lv_company, "field 'lv_company'");
        target.lv_company = finder.castView(view, R.id.lv_company, "field 'lv_company'");
        view = finder.findRequiredView(source, R.id.rl_state, "field 'rl_state'");
        target.rl_state = finder.castView(view, R.id.rl_state, "field 'rl_state'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
        target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    }

    /**
     * Must clear exactly the fields that bind sets, so a field added to one method needs its
     * matching line in the other.
     */
    @Override public void unbind(T target) {
        target.back_title_title = null;
        target.back_title_cancel = null;
        target.search_et = null;
        target.iv_delete = null;
        target.lv_company = null;
        target.rl_state = null;
        target.tv_company = null;
        target.tv_sure = null;
    }
}
