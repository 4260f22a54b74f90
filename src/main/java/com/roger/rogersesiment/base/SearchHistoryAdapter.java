/*
 * Search history rows built in code with no layout file: each item is one TextView styled by its
 * type. The view type comes from each item, so RecyclerView keeps separate view pools for plain
 * records and the clear row. SearchItem equality covers text and type, which lets lookups such as
 * removeItem find an earlier identical entry.
 */
package com.roger.rogersesiment.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 搜索历史列表：type 0 为一条搜索记录，type 1 为末尾的"清空搜索历史"
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryAdapter.SearchItem> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null out of range, but RecyclerView only asks for positions below the
        // item count.
        return getItem(position).getType();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is given in dp and scaled by screen density, e.g. density 2.0 gives 32 px left
        // and right, 24 px top and bottom; setTextSize uses sp.
        textView.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        textView.setTextSize(14);
        // The clear row is centred and lighter grey; records use the darker grey and the default
        // start gravity.
        if (type == 1) {
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFF999999);
        } else {
            textView.setTextColor(0xFF333333);
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView; binding casts
        // itemView back to TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SearchItem item, int position) {
        ((TextView) holder.itemView).setText(item.getSearchText());
    }

    public static class SearchItem {
        private String searchText;
        private int type;

        public SearchItem(String searchText) {
            // Plain records default to type 0.
            this(searchText, 0);
        }

        public SearchItem(String searchText, int type) {
            this.searchText = searchText;
            this.type = type;
        }

        public String getSearchText() {
            return searchText;
        }

        public int getType() {
            return type;
        }

        /**
         * 同类型、同文字即为同一条，重复搜索时移到最前
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SearchItem)) {
                return false;
            }
            SearchItem other = (SearchItem) o;
            // Null-safe text compare: "abc" type 0 equals another "abc" type 0 but not "abc" type
            // 1.
            return type == other.type && (searchText == null ? other.searchText == null : searchText.equals(other.searchText));
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal items always hash alike.
            return (searchText == null ? 0 : searchText.hashCode()) * 31 + type;
        }
    }
}
