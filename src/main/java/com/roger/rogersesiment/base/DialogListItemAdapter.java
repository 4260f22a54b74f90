/*
 * Shows a list of task items in a dialog using the platform's two-line row layout: the title goes
 * in the first line, unit name and creation time in the second.
 */
package com.roger.rogersesiment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.entity.JiaobanData;

import java.util.List;

/**
 * 相同或相似交办的列表对话框：每行交办标题，下方交办单位和创建时间
 */
public class DialogListItemAdapter extends ArrayAdapter<JiaobanData.ReturnData> {

    public DialogListItemAdapter(Context context, List<JiaobanData.ReturnData> list) {
        // text1 is the view the ArrayAdapter fills by default; getView overwrites it afterwards.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The super call inflates or reuses the row and puts the item's toString into text1, so
        // the two texts must be set after it.
        View view = super.getView(position, convertView, parent);
        JiaobanData.ReturnData data = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(data.getTitle());
        // Null fields become empty so the text "null" never shows; the two parts are separated by
        // two spaces.
        String custName = data.getCustName() == null ? "" : data.getCustName();
        String createTime = data.getCreateTime() == null ? "" : data.getCreateTime();
        ((TextView) view.findViewById(android.R.id.text2)).setText(custName + "  " + createTime);
        return view;
    }
}
