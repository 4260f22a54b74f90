/*
 * Connects SendJiaoBanDetailActivity's view fields to views in its inflated layout, sends clicks
 * on five of those views to the activity's single onClick method, and clears the fields again on
 * unbind. bind looks up each id with findRequiredView, which fails at bind time if the layout
 * lacks that id. castView then converts the found view to the field's declared type. unbind nulls
 * the same fields in the same order, but it leaves the click listeners on the views.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.view.MyViewPager;
import com.roger.rogersesiment.view.BackTitle;

/**
 * The generic bound lets the same binder fill the fields of SendJiaoBanDetailActivity or of any
 * subclass of it.
 */
public class SendJiaoBanDetailActivity$$ViewBinder<T extends SendJiaoBanDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each listener must be attached right after its
		// own findRequiredView and before the next lookup reassigns view.
		View view;
		// The quoted description only feeds the error message raised when the id is missing or the
		// view has the wrong type; it does not affect which view is found.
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
		view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tv_title_content'");
		target.tv_title_content = finder.castView(view, R.id.tv_title_content, "field 'tv_title_content'");
		// The description names both the field and the onClick method, so an error for this id
		// reports both uses.
		view = finder.findRequiredView(source, R.id.tv_content_url, "field 'tv_content_url' and method 'onClick'");
		target.tv_content_url = finder.castView(view, R.id.tv_content_url, "field 'tv_content_url'");
		// ButterKnife's debouncing listener filters rapid repeated taps before doClick runs, so
		// one tap reaches the activity's handler once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				// The handler receives the tapped view and chooses its branch by the view's id, so
				// every listener can forward to the same method.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_content_content, "field 'tv_content_content'");
		target.tv_content_content = finder.castView(view, R.id.tv_content_content, "field 'tv_content_content'");
		view = finder.findRequiredView(source, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
		target.tv_content_yaoqiu = finder.castView(view, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
		// The reply text and the ll_reply row both forward here, and the activity's onClick treats
		// them as the same reply action.
		view = finder.findRequiredView(source, R.id.tv_daiban_response, "field 'tv_daiban_response' and method 'onClick'");
		target.tv_daiban_response = finder.castView(view, R.id.tv_daiban_response, "field 'tv_daiban_response'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		// The row and the text view inside it both forward to onClick, and both ids open the same
		// confirmation branch.
		view = finder.findRequiredView(source, R.id.ll_jiaoban_do_or_recieve, "field 'll_jiaoban_do_or_recieve' and method 'onClick'");
		target.ll_jiaoban_do_or_recieve = finder.castView(view, R.id.ll_jiaoban_do_or_recieve, "field 'll_jiaoban_do_or_recieve'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_do_or_recieve, "field 'tv_do_or_recieve' and method 'onClick'");
		target.tv_do_or_recieve = finder.castView(view, R.id.tv_do_or_recieve, "field 'tv_do_or_recieve'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
		target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
		view = finder.findRequiredView(source, R.id.jiaoban_view_line, "field 'jiaoban_view_line'");
		// No castView is needed because the field is declared as a plain View.
		target.jiaoban_view_line = view;
		view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown'");
		target.tv_countdown = finder.castView(view, R.id.tv_countdown, "field 'tv_countdown'");
		view = finder.findRequiredView(source, R.id.tv_daiban_response_count, "field 'tv_daiban_response_count'");
		target.tv_daiban_response_count = finder.castView(view, R.id.tv_daiban_response_count, "field 'tv_daiban_response_count'");
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.tv_shushi, "field 'tvShushi'");
		target.tvShushi = finder.castView(view, R.id.tv_shushi, "field 'tvShushi'");
		view = finder.findRequiredView(source, R.id.content_shushi, "field 'contentShushi'");
		target.contentShushi = finder.castView(view, R.id.content_shushi, "field 'contentShushi'");
		view = finder.findRequiredView(source, R.id.shushilayout, "field 'shushilayout'");
		target.shushilayout = finder.castView(view, R.id.shushilayout, "field 'shushilayout'");
		view = finder.findRequiredView(source, R.id.ll_jb_shixian, "field 'll_jb_shixian'");
		target.ll_jb_shixian = finder.castView(view, R.id.ll_jb_shixian, "field 'll_jb_shixian'");
		view = finder.findRequiredView(source, R.id.tv_jb_yj, "field 'tv_jb_yj'");
		target.tv_jb_yj = finder.castView(view, R.id.tv_jb_yj, "field 'tv_jb_yj'");
		view = finder.findRequiredView(source, R.id.tv_jbyj_number, "field 'tv_jbyj_number'");
		target.tv_jbyj_number = finder.castView(view, R.id.tv_jbyj_number, "field 'tv_jbyj_number'");
		view = finder.findRequiredView(source, R.id.sendjiaoban_title_ok, "field 'sendjiaoban_title_ok'");
		target.sendjiaoban_title_ok = finder.castView(view, R.id.sendjiaoban_title_ok, "field 'sendjiaoban_title_ok'");
		view = finder.findRequiredView(source, R.id.jiaoban_title_back, "field 'jiaoban_title_back'");
		target.jiaoban_title_back = finder.castView(view, R.id.jiaoban_title_back, "field 'jiaoban_title_back'");
		// The layout id ends in 1 while the field is named back_title_title, so a layout id rename
		// must be made here and in the activity's @Bind annotation.
		view = finder.findRequiredView(source, R.id.back_title_title1, "field 'back_title_title'");
		target.back_title_title = finder.castView(view, R.id.back_title_title1, "field 'back_title_title'");
		// ll_reply has a click listener but no field, which is why unbind has nothing to clear for
		// it.
		view = finder.findRequiredView(source, R.id.ll_reply, "method 'onClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the fields are set to null here; listeners attached in bind stay on the views and still
	 * hold the target until those views are released.
	 */
	@Override
	public void unbind(T target) {
		target.backTitle = null;
		target.tv_title = null;
		target.tv_time = null;
		target.tv_name = null;
		target.tv_shixian = null;
		target.tv_title_content = null;
		target.tv_content_url = null;
		target.tv_content_content = null;
		target.tv_content_yaoqiu = null;
		target.tv_daiban_response = null;
		target.ll_jiaoban_do_or_recieve = null;
		target.tv_do_or_recieve = null;
		target.iv_state = null;
		target.jiaoban_view_line = null;
		target.tv_countdown = null;
		target.tv_daiban_response_count = null;
		target.tabLayout = null;
		target.viewPager = null;
		target.tvShushi = null;
		target.contentShushi = null;
		target.shushilayout = null;
		target.ll_jb_shixian = null;
		target.tv_jb_yj = null;
		target.tv_jbyj_number = null;
		target.sendjiaoban_title_ok = null;
		target.jiaoban_title_back = null;
		target.back_title_title = null;
	}
}
