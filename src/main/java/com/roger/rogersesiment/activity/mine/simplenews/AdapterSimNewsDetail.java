/*
 * Shows simple-news detail records in a ListView, choosing one of two row layouts from each
 * record's type. Type 1 rows show a title, text, site and date. Type 2 rows show a blog post with
 * author, text, the reposted original, site, date and repost and comment counts. getItemViewType
 * maps the record type to a view type, and getView inflates or reuses a holder for that type and
 * then fills it. addAll, add and delete change the list given to the constructor, which the
 * adapter keeps as its own data, and then trigger a redraw.
 */
package com.roger.rogersesiment.activity.mine.simplenews;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.mine.simplenews.entity.SimpleNewsDetailEntity;
import com.roger.rogersesiment.common.DateHelper;
import com.roger.rogersesiment.common.ReplaceUtil;

import java.util.List;

public class AdapterSimNewsDetail extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<SimpleNewsDetailEntity> data;
	/**
	 * Record type values are also returned directly as ListView view types.
	 */
	private final int record_type_1 = 1;
	private final int record_type_2 = 2;
	/**
	 * Number of typed layouts; getViewTypeCount adds one more for the fallback type.
	 */
	private final int view_type = 2;

	public AdapterSimNewsDetail(Context context,
			List<SimpleNewsDetailEntity> list) {
		super();
		this.mContext = context;
		this.data = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemViewType(int position) {
		// A record type other than 1 or 2 falls back to BaseAdapter's default view type, 0.
		int type = data.get(position).getRecordType();
		if (type == record_type_1) {
			return record_type_1;
		} else if (type == record_type_2) {
			return record_type_2;
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Returns 3, so view types 0, 1 and 2 all lie in the range 0 to count-1 that ListView
		// needs for recycling.
		return 1 + view_type;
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
		// The position doubles as the id, so ids are not stable across inserts or deletes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder that matches this row's type gets set; the other stays null.
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);

		// For a new row, inflate the layout for this type and store its views in a holder set as
		// the tag, so reused rows skip findViewById.
		if (convertView == null) {
			switch (type) {
			case record_type_1:
				convertView = mInflater.inflate(
						R.layout.adapter_simple_news_detail_type1, null);
				holder1 = new ViewHolder1();
				holder1.title = (TextView) convertView
						.findViewById(R.id.journal_data_title);
				holder1.content = (TextView) convertView
						.findViewById(R.id.journal_data_content);
				holder1.website = (TextView) convertView
						.findViewById(R.id.journal_data_website);
				holder1.time = (TextView) convertView
						.findViewById(R.id.journal_data_time);
				convertView.setTag(holder1);
				break;
			case record_type_2:
				convertView = mInflater.inflate(
						R.layout.adapter_simple_news_detail_type2, null);
				holder2 = new ViewHolder2();
				holder2.bloggerName = (TextView) convertView
						.findViewById(R.id.blog_item_namew);
				holder2.content = (TextView) convertView
						.findViewById(R.id.blog_item_contentw);
				holder2.date = (TextView) convertView
						.findViewById(R.id.blog_item_datew);
				holder2.siteName = (TextView) convertView
						.findViewById(R.id.blog_item_sitenamew);
				holder2.redirectCount = (TextView) convertView
						.findViewById(R.id.blog_item_redirect_countw);
				holder2.commentCount = (TextView) convertView
						.findViewById(R.id.blog_item_comment_countw);
				holder2.relayBlogger = (TextView) convertView
						.findViewById(R.id.blog_item_relay_bloggerw);
				holder2.relayContent = (TextView) convertView
						.findViewById(R.id.blog_item_relay_contentw);
				convertView.setTag(holder2);
				break;
			default:
				break;
			}

		} else {

			// ListView recycles a view only into a row of the same type, so the tag can be cast to
			// that type's holder.
			switch (type) {
			case record_type_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case record_type_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			default:
				break;
			}

		}

		switch (type) {
		case record_type_1:
			SimpleNewsDetailEntity journalData = data.get(position);
			String titleT = journalData.getTitle();
			holder1.title.setText(titleT);
			String contentT = journalData.getContent();
			contentT = "      "
					+ contentT.trim().replace("\u3000", "");
			holder1.content.setText(contentT);
			String webSiteT = journalData.getSiteName();
			holder1.website.setText(webSiteT);
			long pubTimeT = journalData.getCreateTime();
			holder1.time.setText(DateHelper.timeFormatYMd(pubTimeT));
			break;
		case record_type_2:
			SimpleNewsDetailEntity wbBean = data.get(position);

			/** 博主昵称 **/
			String bloggerName = ReplaceUtil.keyWordsTabRed(wbBean.getAuthor());
			// The keyword-marked name is parsed as HTML; if the parse or the cast to Spannable
			// throws, the raw marked string is shown instead.
			try {
				Spannable spanBlogger = (Spannable) Html.fromHtml(bloggerName);
				holder2.bloggerName.setText(spanBlogger);
			} catch (Exception e) {
				holder2.bloggerName.setText(bloggerName);
			}

			/** 博客内容 **/
			String blogContent = ReplaceUtil.keyWordsTabRed("    " + wbBean.getBlogContent().trim()
					.replace("\u3000", ""));

			try {
				Spannable spanContent = (Spannable) Html.fromHtml(blogContent);

				// toString drops the HTML styling, so the body is shown as plain text, re-indented
				// with eight spaces after a second pass that strips ideographic spaces.
				String content = spanContent.toString();
				content = "        "
						+ content.trim().replace("\u3000", "");

				holder2.content.setText(content);
			} catch (Exception e) {
				holder2.content.setText(blogContent);
			}

			/** 博客被转发人昵称 **/
			String relayBlogger = ReplaceUtil.keyWordsTabRed(wbBean
					.getOrgBlogAuthor());
			// Same parse-or-fallback pattern as for the author name.
			try {
				Spannable relayName = (Spannable) Html.fromHtml(relayBlogger);
				holder2.relayBlogger.setText(relayName);
			} catch (Exception e) {
				holder2.relayBlogger.setText(relayBlogger);
			}

			/** 博客被转发内容 **/
			String relayContent = ReplaceUtil.keyWordsTabRed(wbBean
					.getOrgBlogContent());

			try {
				Spannable relaySpan = (Spannable) Html.fromHtml(relayContent);
				holder2.relayContent.setText(relaySpan);
			} catch (Exception e) {
				holder2.relayContent.setText(relayContent);
			}

			/** 站点名称 **/
			holder2.siteName.setText(wbBean.getSiteName());

			/** 发布时间 **/
			long showTime = wbBean.getCreateTime();

			holder2.date.setText(DateHelper.timeFormatYMd(showTime));

			/** 转发数 **/
			holder2.redirectCount.setText(String.valueOf(wbBean.getRelyCount()));

			/** 评论数 **/
			holder2.commentCount.setText(String.valueOf(wbBean
					.getCommentCount()));

			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Caches the views of a type 1 row.
	 */
	static class ViewHolder1 {

		public TextView title;
		public TextView content;
		public TextView website;
		public TextView relay_content;
		public TextView time;
	}

	static class ViewHolder2 {

		/** 博客数据匹配 **/
		/** 博主名字 **/
		public TextView bloggerName;
		/** 博客内容 **/
		public TextView content;
		/** 发布时间 **/
		public TextView date;
		/** 站点名称 **/
		public TextView siteName;
		/** 转发数量 **/
		public TextView redirectCount;
		/** 评论数量 **/
		public TextView commentCount;
		/** 转帖原博中的博客昵称 **/
		public TextView relayBlogger;
		/** 转帖原博中的博客内容 **/
		public TextView relayContent;
	}

	/**
	 * Appends to the shared list and redraws; the caller's list grows as well.
	 */
	public void addAll(List<SimpleNewsDetailEntity> mList) {
		data.addAll(mList);
		notifyDataSetChanged();
	}

	public void add(SimpleNewsDetailEntity detailImpl) {
		data.add(detailImpl);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first element equal to the argument, if any, and redraws.
	 */
	public void delete(SimpleNewsDetailEntity detailImpl) {
		data.remove(detailImpl);
		notifyDataSetChanged();
	}

}
