/*
 * Shows a horizontal strip of monitoring titles and, below it, a child fragment for the selected
 * title. MonitorPresenter fetches the titles and calls back requestTitleListSuccess, which refills
 * the shared titleList, selects the first entry and swaps in its MonitorChildFragment. Tapping
 * another title does the same for that entry. The list is fetched again when a ChangeResponse
 * arrives on the EventBus and when ConfigurationActivity returns RESULT_OK. The bound views and
 * the EventBus registration last from onCreateView to onDestroyView.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.vesion_2.presenter.MonitorPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.ConfigurationActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.MonitorAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.bean.MonitorChilIndexBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment.MonitorChildFragment;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.bean.TitleListBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ChangeResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.KeyWordListResponse;
import com.roger.rogersesiment.vesion_2.util.FastUtil;
import com.roger.rogersesiment.vesion_2.view.MonitorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 舆情数据
 */
public class MonitorFragment extends BaseFragment implements MonitorView {

    /**
     * Request code passed to startActivityForResult in gotoConfiguration and matched in
     * onActivityResult to recognise the result from ConfigurationActivity.
     */
    private static final int CONFIGRESULT = 100;
    @Bind(R.id.monitor_rvTitleList)
    RecyclerView monitorRvTitleList;
    @Bind(R.id.monitor_llConfiguration)
    LinearLayout monitorLlConfiguration;

    private View view;
    private Context context;
    private MonitorAdapter adapter;
    private MonitorPresenter presenter;
    /**
     * A single list instance shared with the adapter and handed to ConfigurationActivity. It is
     * edited in place rather than replaced, so the adapter always sees current data after
     * notifyDataSetChanged.
     */
    private List<KeyWordListResponse.ReturnDataBean> titleList;
    @Bind(R.id.monitor_flLayout)
    FrameLayout monitorFlLayout;
    /**
     * Looked up by hand in init rather than bound, so unbind does not clear it.
     */
    LinearLayout monitorLlTop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_monitor, container, false);
        // Binding must come before init, which uses monitorRvTitleList, and init must come before
        // initEvent, which needs the adapter that init creates.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events are handled only while the view
        // exists.
        EventBus.getDefault().register(this);
        init();
        initEvent();
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "===asd=as=d=asd===" +requestCode +"====" +resultCode);
        // Other request codes and a cancelled configuration leave the current titles untouched.
        if(requestCode == CONFIGRESULT && resultCode == Activity.RESULT_OK ){
            presenter.requestTitleList();
        }
    }
    private void init() {
        presenter = new MonitorPresenter(this);
        monitorLlTop= (LinearLayout) view.findViewById(R.id.monitor_llTop);
        context = view.getContext();
        presenter.requestTitleList();
        titleList = new ArrayList<>();
        adapter = new MonitorAdapter(context, titleList);
        monitorRvTitleList.setAdapter(adapter);
        // A horizontal, non-reversed layout lays the titles out as a side-scrolling row.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        monitorRvTitleList.setLayoutManager(linearLayoutManager);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new MonitorAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped index becomes the adapter's selection and the row redraws before the
                // child fragment is swapped for that entry's id.
                adapter.setThisPosition(position);
                adapter.notifyDataSetChanged();
                replaceFragment(titleList.get(position).getId());
            }
        });
    }

    /**
     * Both callers pass an entry id, not a list index. Each call posts that id as a
     * MonitorChilIndexBean, builds a new MonitorChildFragment carrying it under the key index, and
     * replaces whatever occupies monitor_flLayout.
     */
    private void replaceFragment(int position) {
        MonitorChilIndexBean bean = new MonitorChilIndexBean();
        bean.setIndex(position);
        // A plain post reaches only the subscribers registered at that moment, so the child
        // fragment created below receives the id through its arguments.
        EventBus.getDefault().post(bean);

        MonitorChildFragment mFragmentE = new MonitorChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        mFragmentE.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.monitor_flLayout, mFragmentE);
        ft.commit();
    }

    /**
     * Loading starts in onCreateView, so this hook does nothing.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the three bound view fields, so none of them may be used after this point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted it, so requestTitleList is always
     * started from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ChangeResponse carrier) {
        presenter.requestTitleList();
    }

    @OnClick(R.id.monitor_llConfiguration)
    public void onViewClicked() {
        // The configuration screen opens only when FastUtil.isFastClick() returns true; otherwise
        // the tap is dropped.
        if (!FastUtil.isFastClick()) return;
        gotoConfiguration();
    }

    private void gotoConfiguration() {
        Intent intent = new Intent(getContext(), ConfigurationActivity.class);
        Bundle bundle = new Bundle();
        TitleListBean listBean = new TitleListBean();
        // The bean holds the live list reference, and ConfigurationActivity receives it under the
        // key data.
        listBean.setTitleList(titleList);
        bundle.putSerializable("data", listBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, CONFIGRESULT);
        // The same list is also posted on the EventBus, reaching only the subscribers registered
        // when startActivityForResult returns.
        EventBus.getDefault().post(titleList);
    }

    @Override
    public void hintProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public String getCookie() {
        // The session value is read from the application singleton on each call and is not cached
        // here.
        return RGApplication.getInstance().getJitmonitorSession();
    }

    @Override
    public void requestTitleListSuccess(Object o) {
        try {
            // The strip is emptied and redrawn first. If the cast or the loop below throws, the
            // catch only prints the stack trace, and the titles already added stay in the list.
            titleList.clear();
            adapter.notifyDataSetChanged();
            KeyWordListResponse listResponse = (KeyWordListResponse) o;
            for (int i = 0; i < listResponse.getReturnData().size(); i++) {
                titleList.add(listResponse.getReturnData().get(i));
            }
            // With at least one entry, the first becomes selected and its child fragment is shown.
            // For example, three titles give selection 0 and a child fragment for the first
            // title's id. An empty reply leaves the frame holding its previous child.
            if (titleList.size() > 0) {
                adapter.setThisPosition(0);
                replaceFragment(titleList.get(0).getId());
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestTitleListFailure(String error) {
        // Shows the presenter's message briefly and keeps the current titles and child fragment.
        ToastUtils.showShort(error);
    }

    @Override
    public void reLogin() {
        renewFLogin();
    }

    @Override
    public Context getMContext() {
        // Set in init, so this is null until onCreateView has run.
        return context;
    }
}
