/*
 * Fills in the hooks of BaseRefreshActivity, and each one returns null or 0, or does nothing. As a
 * result, this class supplies no adapter, list type, URL, tag, title, request map, right-button
 * label or listener. Item clicks at any position are ignored.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;

import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseRefreshActivity;

import java.lang.reflect.Type;
import java.util.Map;

public class XinDiReportActivity extends BaseRefreshActivity {



    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {

        return null;
    }

    @Override
    protected void onItemClickData(int pos) {

    }

    @Override
    protected Type getType() {
        return null;
    }

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    protected String getMtag() {
        return null;
    }

    @Override
    protected String getMtitle() {
        return null;
    }

    @Override
    protected Map<String, String> getMap() {
        return null;
    }

    @Override
    protected String getrightName() {
        return null;
    }

    @Override
    protected int rightShow() {
        return 0;
    }

    @Override
    protected View.OnClickListener getRightListener() {
        return null;
    }
}
