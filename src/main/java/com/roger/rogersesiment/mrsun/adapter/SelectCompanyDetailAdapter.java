/*
 * Shows one list row per CompanyInfo, each with a checkbox and the company name. A row view is
 * inflated only when none is handed in for reuse, and its ViewHolder rides in the view's tag.
 * Every bind sets the checkbox state and its background image from isOpen(). The adapter keeps the
 * caller's list reference without copying it, and it has no refresh method, so whoever changes
 * that list must refresh the list view.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;

import java.util.List;

public class SelectCompanyDetailAdapter extends BaseAdapter{

    private List<CompanyInfo> companyInfoList;

    private Context context;

    public SelectCompanyDetailAdapter(Context context, List<CompanyInfo> companyInfoList){
        this.context=context;
        this.companyInfoList=companyInfoList;
    }

    @Override
    public int getCount() {
        return companyInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it is not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder  viewHolder;

        // A new row is inflated and its child views are looked up once; later binds reuse the
        // holder cached in the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_lv_select_company_detail,null,false);
            viewHolder.checkBox= (CheckBox) convertView.findViewById(R.id.cb_select_company);
            viewHolder.textView= (TextView) convertView.findViewById(R.id.tv_company);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Both branches set the checked state and the background, because a reused row may still
        // show another company's state.
        if(companyInfoList.get(position).isOpen()){
            viewHolder.checkBox.setChecked(true);
            viewHolder.checkBox.setBackgroundResource(R.mipmap.select_check_true);
        }else{
            viewHolder.checkBox.setChecked(false);
            viewHolder.checkBox.setBackgroundResource(R.mipmap.select_check_false);
        }

        viewHolder.textView.setText(companyInfoList.get(position).getName());

        return convertView;
    }

    /**
     * Caches the row's child views so getView avoids calling findViewById on every bind.
     */
    class ViewHolder{
        //选择框
        CheckBox checkBox;

        //选择的文字
        TextView textView;
    }
}
