/*
 * Backs a multi-choice ListView of ResPublicFeiLeiEntity items. Each row shows the item's
 * typeName, and tapping it flips the item's own check flag. The chosen state lives on the beans,
 * not in the ListView, so getData hands back the same list with every flag as tapped.
 */
package com.roger.rogersesiment.activity.publicsubmit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.roger.rogersesiment.activity.reportpublic.entity.ResPublicFeiLeiEntity;

import java.util.List;

/**
 * 报送对象多选列表：点击一行切换该对象的 check 状态，getData 返回带状态的整个列表
 */
public class ChooseDealWayAdapter extends ArrayAdapter<ResPublicFeiLeiEntity> {

    /**
     * The same list handed to ArrayAdapter; getData returns it, not a copy.
     */
    private final List<ResPublicFeiLeiEntity> list;

    public ChooseDealWayAdapter(Context context, List<ResPublicFeiLeiEntity> list) {
        super(context, android.R.layout.simple_list_item_multiple_choice, list);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_multiple_choice is a CheckedTextView, so the cast holds.
        // Its default text is replaced by typeName.
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        final ResPublicFeiLeiEntity bean = getItem(position);
        view.setText(bean.getTypeName());
        // Recycled rows are reset from the bean, so a row's tick always matches its item.
        view.setChecked(bean.isCheck());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated first and the view is then set from it, so both agree
                // without calling notifyDataSetChanged.
                bean.setCheck(!bean.isCheck());
                ((CheckedTextView) v).setChecked(bean.isCheck());
            }
        });
        return view;
    }

    public List<ResPublicFeiLeiEntity> getData() {
        return list;
    }
}
