/*
 * Plain string list in simple_list_item_1; each row shows the string itself, since that is what a
 * String's toString returns.
 */
package com.roger.rogersesiment.activity.submitted.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 专题新增页的选项列表（类型、时效、时间），每行一段文字
 */
public class SubmittedContentAdapter extends ArrayAdapter<String> {

    public SubmittedContentAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
