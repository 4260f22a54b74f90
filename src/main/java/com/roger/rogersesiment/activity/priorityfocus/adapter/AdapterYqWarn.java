/*
 * Binds a list of warning entities to rows showing title, summary, creator name and a full
 * date-time. Each text passes through ReplaceUtil.keyWordsTabRed before display. Rows are
 * recycled, with their TextViews cached in a ViewHolder on the view's tag. addAll appends to the
 * list given to the constructor, which is held by reference, so the caller's list grows too.
 */
package com.roger.rogersesiment.activity.priorityfocus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.priorityfocus.entity.ResYqWarnEntity;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.ReplaceUtil;

import java.util.List;

/*
 * 与情预警数据显示适配器
 */
public class AdapterYqWarn extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ResYqWarnEntity> data;

	public AdapterYqWarn(Context context, List<ResYqWarnEntity> newsList) {
		this.mContext = context;
		this.data = newsList;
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and the four lookups happen once per row view. Recycled views take their
		// holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_prifoucs_yqwarn,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.history_news_title);
			holder.summary = (TextView) convertView
					.findViewById(R.id.history_news_summary);
			holder.createname = (TextView) convertView
					.findViewById(R.id.history_news_createname);
			holder.pagedate = (TextView) convertView
					.findViewById(R.id.history_news_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//处理内容
		String txtTitle = ReplaceUtil.keyWordsTabRed(data.get(position).getTitle());
		// Five leading spaces indent the summary's first line after the keyword processing.
		String txtContent ="     "+ ReplaceUtil.keyWordsTabRed(data.get(position).getSummary());
		String txtSiteName=ReplaceUtil.keyWordsTabRed(data.get(position).getCreatorName());
		
		holder.title.setText(txtTitle);
		holder.summary.setText(txtContent);
		holder.createname.setText(txtSiteName);
		// Uses timestamp2strallDay, the same formatter as the detail screen, whereas the order
		// adapter formats with timestamp2strDay.
		holder.pagedate.setText(DateHelper.timestamp2strallDay(data.get(
				position).getCreateTime()));

		return convertView;
	}

	static class ViewHolder {
		public TextView title, summary, pagedate, createname;
	}

	/**
	 * Appends to the shared list and notifies, so a next page shows up below the rows already
	 * loaded.
	 */
	public void addAll(List<ResYqWarnEntity> list) {
		this.data.addAll(list);
		notifyDataSetChanged();
	}
}
