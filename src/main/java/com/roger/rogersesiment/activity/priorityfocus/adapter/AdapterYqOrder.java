/*
 * Binds a list of order entities to rows of adapter_prifoucs_yqorder. Each row shows title,
 * content, creator, a day-formatted time and a status label. Row views are recycled, with their
 * TextViews cached in a ViewHolder kept as the view's tag. The list passed to the constructor is
 * held by reference, so addAll appends to the caller's own list and then refreshes the ListView.
 */
package com.roger.rogersesiment.activity.priorityfocus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.simplenews.entity.SimpleNewsEntity;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqOrderEntity;
import com.roger.rogersesiment.common.DateHelper;

import java.util.List;

public class AdapterYqOrder extends BaseAdapter {

	private static final String TAG = "AdapterYqOrder";
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ResYqOrderEntity> data;

	public AdapterYqOrder(Context context, List<ResYqOrderEntity> journalList) {
		this.mContext = context;
		this.data = journalList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, not a value taken from the entity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row view is inflated and its five TextViews looked up only once. Recycled views
		// reuse the holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_prifoucs_yqorder, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_order_content);
			holder.summary = (TextView) convertView
					.findViewById(R.id.tv_order_summary);
			holder.creatorName = (TextView) convertView
					.findViewById(R.id.tv_order_creater);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.tv_order_sbsj);
			holder.status = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(data.get(position).getTitle());
		holder.summary.setText(data.get(position).getContent());
		holder.creatorName.setText(data.get(position).getCreateUser());
		holder.createTime.setText(DateHelper.timestamp2strDay(data
				.get(position).getCreateTime()));
		// Status 1 to 4 each map to one fixed label. Any other value leaves the label's text
		// untouched.
		int stu = data.get(position).getStatus();
		if (stu == 1) {
			holder.status.setText("未接收");
		}
		if (stu == 2) {
			holder.status.setText("已接收");
		}
		if (stu == 3) {
			holder.status.setText("已反馈");
		}
		if (stu == 4) {
			holder.status.setText("已待规范");
		}

		return convertView;
	}

	static class ViewHolder {
		TextView title, createTime, creatorName, summary, status;
	}

	/**
	 * Appends after the current last row, then notifies so the ListView redraws with the longer
	 * list.
	 */
	public void addAll(List<ResYqOrderEntity> list) {
		this.data.addAll(list);
		notifyDataSetChanged();
	}

	public void remove(SimpleNewsEntity journalImpl) {
		this.data.remove(journalImpl);
		notifyDataSetChanged();
	}
}
