/*
 * Base for this module's fragments. onCreateView inflates setLayout(), then calls initView and
 * initDate in that order. It marks the view as ready and calls lazyLoad right away if the page is
 * already visible. Later visibility changes call lazyLoad again only while a view exists, so
 * lazyLoad can run many times and must allow repeat calls.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.roger.rogersesiment.mrsun.view.WaitingDialog;

/**
 * mrsun 模块的 Fragment 基类：onCreateView 加载 setLayout() 的布局，依次调 initView、initDate；
 * 页面可见且视图已建好时调 lazyLoad。
 */
public abstract class MrsunFragment extends Fragment {

    /**
     * Set in onAttach, so it is usable from initView onward.
     */
    protected Context bfCxt;
    /**
     * Guards lazyLoad against running before the view exists or after it is torn down.
     */
    private boolean viewCreated;
    /**
     * Made on first use and kept for the fragment's life; onDestroyView only hides it.
     */
    private WaitingDialog waitingDialog;

    /** 布局 id */
    protected abstract int setLayout();

    /** 找控件、设监听 */
    protected abstract void initView(View view);

    /** 可见时的懒加载 */
    protected abstract void lazyLoad();

    /** 视图建好后加载数据，子类按需覆盖 */
    public void initDate() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bfCxt = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        initView(view);
        initDate();
        viewCreated = true;
        // Covers a page that was visible before its view was built, since the earlier
        // setUserVisibleHint call skipped lazyLoad then.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can come before onCreateView; the flag check waits until the views
        // from initView exist.
        if (isVisibleToUser && viewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops visibility changes from loading into a view that is gone; a
        // rebuilt view sets it again.
        viewCreated = false;
        // Hides any loading dialog left open, so it does not outlive the view.
        dissMissLoad();
    }

    protected void showLoadDialog() {
        // getContext() is read only on first show, so the first call must happen while the
        // fragment is attached.
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(getContext());
        }
        waitingDialog.show();
    }

    protected void dissMissLoad() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
