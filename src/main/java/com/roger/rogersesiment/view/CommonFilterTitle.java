/*
 * A title bar with a user-info area, a search area, a filter area, a content name and two optional
 * back buttons. The bar itself handles clicks on the three areas and forwards each to a single
 * registered listener, so callers only implement that interface. Visibility setters let each
 * screen hide or show parts of the bar after inflation.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.activity.BaoSongAPPActivity;

public class CommonFilterTitle extends RelativeLayout implements View.OnClickListener{
    private RelativeLayout iv_back;
    private RelativeLayout iv_back1;

    LinearLayout common_filter_layout;
    private TextView search_text_tip;
    private final LinearLayout viewById;
    private final TextView contentName;

    public CommonFilterTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_filter_title, this, true);
        // Registers this bar as the click handler for all three areas; onClick tells them apart by
        // view id.
        view.findViewById(R.id.common_user_info_layout).setOnClickListener(this);
        view.findViewById(R.id.common_searchLayout).setOnClickListener(this);
        view.findViewById(R.id.common_filter_layout).setOnClickListener(this);

        common_filter_layout = (LinearLayout) view.findViewById(R.id.common_filter_layout);
        search_text_tip = view.findViewById(R.id.common_search_text_tip);
        viewById = view.findViewById(R.id.common_searchLayout);
        contentName = view.findViewById(R.id.tv_content_name);
        iv_back = view.findViewById(R.id.iv_back);
        iv_back1 = view.findViewById(R.id.iv_back1);
        // Finishes whatever activity BaoSongAPPActivity.mIntance refers to at click time, not
        // necessarily the one hosting this bar.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaoSongAPPActivity.mIntance.finish();
            }
        });
    }

    /**
     * Hides the search area, the layout held in viewById.
     */
    public void setGone(){
        viewById.setVisibility(View.GONE);
    }

    public void setContentName(String str){
        contentName.setText(str);
    }
    /**
     * Returns the shown text with surrounding whitespace trimmed, so "  News " comes back as
     * "News".
     */
    public String getContentName(){
        return contentName.getText().toString().trim();
    }

    public void setSearchTextTip(String str){
        search_text_tip.setText(str);
    }

    public void setShowBack() {
       iv_back.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the layout so the caller can attach its own click handler; none is set here.
     */
    public RelativeLayout setShowBack1() {
        iv_back1.setVisibility(View.VISIBLE);
        return iv_back1;
    }

    /**
     * Despite its name, this hides the filter area, not the search area; setGone hides the search
     * area.
     */
    public void sethideSearch(){
        common_filter_layout.setVisibility(View.GONE);
    }
    public void sethideBack(){
        iv_back.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Each branch checks for a listener first, so clicks before setFilterTitleListener is
        // called are ignored.
        switch (view.getId()) {
            case R.id.common_filter_layout:
                if (listener != null) {
                    listener.clickFilter();
                }
                break;
            case R.id.common_searchLayout:
                if (listener != null) {
                    listener.clickSearch();
                }
                break;
            case R.id.common_user_info_layout:
                if (listener != null) {
                    listener.clickUserInfo();
                }
                break;
        }
    }

    /**
     * Holds a single receiver; a later setFilterTitleListener call replaces the earlier one, and
     * passing null turns forwarding off.
     */
    private CommonFilterTitleClickListener listener;

    public void setFilterTitleListener(CommonFilterTitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three clickable areas, one method per area.
     */
    public interface CommonFilterTitleClickListener {
        void clickFilter();

        void clickSearch();

        void clickUserInfo();
    }
}
