/*
 * Binds the views of AsSignActivity's layout into its fields and routes clicks on seven buttons to
 * the activity's single onClick method. bind looks up each id through the ButterKnife Finder,
 * casts the view to the field's type, and for the clickable buttons attaches a debouncing
 * listener. unbind later sets every one of those fields back to null, so the activity stops
 * holding view references after teardown.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.RedLayout;

public class AsSignActivity$$ViewBinder<T extends AsSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener goes onto the view found just
    // before it, so lookup and listener must stay paired in this order.
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'backTitle'");
    target.backTitle = finder.castView(view, R.id.titleView, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpage, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bt_all, "field 'bt_all' and method 'onClick'");
    target.bt_all = finder.castView(view, R.id.bt_all, "field 'bt_all'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven buttons share target.onClick, which tells them apart by view id; a new button
        // bound here needs a matching case there.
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
    view = finder.findRequiredView(source, R.id.bt_yiban, "field 'bt_yiban' and method 'onClick'");
    target.bt_yiban = finder.castView(view, R.id.bt_yiban, "field 'bt_yiban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_recieve, "field 'bt_recieve' and method 'onClick'");
    target.bt_recieve = finder.castView(view, R.id.bt_recieve, "field 'bt_recieve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'onClick'");
    target.bt_send = finder.castView(view, R.id.bt_send, "field 'bt_send'");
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
    view = finder.findRequiredView(source, R.id.bt_weijieshou, "field 'bt_weijieshou' and method 'onClick'");
    target.bt_weijieshou = finder.castView(view, R.id.bt_weijieshou, "field 'bt_weijieshou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two header rows and the three RedLayout badges are bound without listeners; the activity
    // only shows, hides or relabels them.
    view = finder.findRequiredView(source, R.id.ll_asign_head1, "field 'll_asign_head1'");
    target.ll_asign_head1 = finder.castView(view, R.id.ll_asign_head1, "field 'll_asign_head1'");
    view = finder.findRequiredView(source, R.id.ll_asign_head2, "field 'll_asign_head2'");
    target.ll_asign_head2 = finder.castView(view, R.id.ll_asign_head2, "field 'll_asign_head2'");
    view = finder.findRequiredView(source, R.id.rdl_receive, "field 'rdl_receive'");
    target.rdl_receive = finder.castView(view, R.id.rdl_receive, "field 'rdl_receive'");
    view = finder.findRequiredView(source, R.id.rdl_daiban, "field 'rdl_daiban'");
    target.rdl_daiban = finder.castView(view, R.id.rdl_daiban, "field 'rdl_daiban'");
    view = finder.findRequiredView(source, R.id.rdl_daishen, "field 'rdl_daishen'");
    target.rdl_daishen = finder.castView(view, R.id.rdl_daishen, "field 'rdl_daishen'");
  }

  @Override
  public void unbind(T target) {
    target.backTitle = null;
    target.viewPager = null;
    target.bt_all = null;
    target.bt_daiban = null;
    target.bt_yiban = null;
    target.bt_recieve = null;
    target.bt_send = null;
    target.bt_daishen = null;
    target.bt_weijieshou = null;
    target.ll_asign_head1 = null;
    target.ll_asign_head2 = null;
    target.rdl_receive = null;
    target.rdl_daiban = null;
    target.rdl_daishen = null;
  }
}
