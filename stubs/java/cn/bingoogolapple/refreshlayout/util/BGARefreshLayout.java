// Stand-in for the project's fork of BGA-RefreshLayout: the served upstream layout with the fork's
// delegate (onRefreshing / onLoadingMore) and endRefreshings().
package cn.bingoogolapple.refreshlayout.util;

import android.content.Context;
import android.util.AttributeSet;

public class BGARefreshLayout extends cn.bingoogolapple.refreshlayout.BGARefreshLayout {

    public BGARefreshLayout(Context context) {
        super(context);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 把上游的开始刷新 / 开始加载更多回调转给项目的代理 */
    public void setDelegate(final BGARefreshLayoutDelegate delegate) {
        if (delegate == null) {
            super.setDelegate(null);
            return;
        }
        super.setDelegate(new cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(cn.bingoogolapple.refreshlayout.BGARefreshLayout layout) {
                delegate.onRefreshing(BGARefreshLayout.this);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(cn.bingoogolapple.refreshlayout.BGARefreshLayout layout) {
                return delegate.onLoadingMore(BGARefreshLayout.this);
            }
        });
    }

    /** 结束刷新后，同时结束可能还在进行的加载更多 */
    public void endRefreshings() {
        if (isLoadingMore()) {
            endLoadingMore();
        }
    }

    public interface BGARefreshLayoutDelegate {
        void onRefreshing(BGARefreshLayout refreshLayout);

        boolean onLoadingMore(BGARefreshLayout refreshLayout);
    }
}
