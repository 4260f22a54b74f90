/*
 * Lists CompanyInfo names in a list view and shows a set of option entries under each row, whose
 * visibility depends on two radio values fixed at construction. The one click listener passed in
 * is shared by each row's three option containers, so it has to tell them apart by view. getView
 * stores the current row's ViewHolder in a field, and visibanwai and visibannei act on that field,
 * so they change the row that getView most recently returned.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;

import java.util.List;

public class SelectCompanyAdapter extends BaseAdapter{
	private Context context;
	private List<CompanyInfo> companyInfoList;
	/**
	 * Holds the holder of the row that getView handled last. The two visibility methods read it,
	 * so getView must have run first.
	 */
	ViewHolder holder = null;
    View.OnClickListener listener;
    /**
     * Fixed at construction. The pair 1, 0 shows the wx and zs entries, the pair 0, 1 shows the cs
     * entry, and any other pair leaves visibility as the layout or a recycled row had it.
     */
    int radioValue1,radioValue2;
	

	public SelectCompanyAdapter(Context context, List<CompanyInfo> companyInfoList,View.OnClickListener listener,int radioValue1,int radioValue2) {
		this.context = context;
		this.companyInfoList = companyInfoList;
		this.listener=listener;
		this.radioValue1=radioValue1;
		this.radioValue2=radioValue2;
	}

	@Override
	public int getCount() {
		return companyInfoList.size();
	}

	@Override
	public Object getItem(int i) {
		return companyInfoList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Rows are recycled. A new row is inflated and its holder is stored as the view's tag,
		// while a reused view returns its stored holder.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_lv_select_company, null, false);
			holder.textView = (TextView) view.findViewById(R.id.tv_company);
            holder.rel_tv_wx=(RelativeLayout)view.findViewById(R.id.rel_tv_wx);
            holder.rel_tv_zs=(RelativeLayout)view.findViewById(R.id.rel_tv_zs);
            holder.rel_tv_cs=(RelativeLayout)view.findViewById(R.id.rel_tv_cs);
            holder.layout_more=(LinearLayout)view.findViewById(R.id.layout_more);
            holder.image=(ImageView)view.findViewById(R.id.image);
            view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.textView.setText(companyInfoList.get(i).getName());
        // All three containers get the same listener, and it is set again on each call because the
        // row may be recycled.
        holder.rel_tv_wx.setOnClickListener(listener);
        holder.rel_tv_zs.setOnClickListener(listener);
        holder.rel_tv_cs.setOnClickListener(listener);

        // For example, radioValue1 = 1 and radioValue2 = 0 shows the wx and zs entries and hides
        // cs.
        if (radioValue1==1&&radioValue2==0)
        {
            visibanwai();
        }else if (radioValue1==0&&radioValue2==1){
            visibannei();
        }
        return view;
	}
    /**
     * Opens the options area on the holder in the field with wx and zs visible and cs gone. It
     * does not trigger a refresh.
     */
    public void visibanwai(){
        holder.layout_more.setVisibility(View.VISIBLE);
        holder.rel_tv_wx.setVisibility(View.VISIBLE);
        holder.rel_tv_zs.setVisibility(View.VISIBLE);
        holder.rel_tv_cs.setVisibility(View.GONE);
    }
    /**
     * Shows only the cs entry in the options area of the current holder, without a refresh.
     */
    public void visibannei(){
        holder.layout_more.setVisibility(View.VISIBLE);
        holder.rel_tv_wx.setVisibility(View.GONE);
        holder.rel_tv_zs.setVisibility(View.GONE);
        holder.rel_tv_cs.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the row's looked-up views so that reused rows skip findViewById.
     */
    class ViewHolder {
		TextView textView;
		LinearLayout layout_more;
        ImageView image;
        RelativeLayout rel_tv_cs,rel_tv_wx,rel_tv_zs;
	}
}
