/*
 * Shows the user's topic keywords in a two-column grid that can be reordered by long-press drag
 * and edited in place, and hands the changes to TopicPresenter. onCreateView binds the views and
 * then calls init, event, dataEvent and topicEvent in that order, because each later step uses the
 * lists and adapter that init creates. Text edits are collected in changeList. The adapter
 * callbacks item and itemChange turn a new order into TopicChangeBean rows, which the presenter
 * reads through keyWordList, and replay each edit through the getKeyWord and id accessors. When
 * the view is destroyed, a ChangeResponse is posted on EventBus.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.mrsun.util.DensityUtils;
import com.roger.rogersesiment.vesion_2.presenter.TopicPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.SpacesItemDecoration;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.TopicAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.TopicChangeBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.bean.TitleListBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.helper.ItemDragHelperCallback;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ChangeResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.KeyWordListResponse;
import com.roger.rogersesiment.vesion_2.view.TopicView;
import com.roger.rogersesiment.view.LocalThreadPools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
    主题管理
 */
public class TopicFragment extends BaseFragment implements TopicAdapter.ItemListener, TopicView {


    @Bind(R.id.topic_tvTitle)
    TextView topicTvTitle;
    @Bind(R.id.topic_llEdit)
    LinearLayout topicLlEdit;
    @Bind(R.id.topic_rvList)
    RecyclerView topicRvList;
    /**
     * Inflated root view; init takes the context from it, so it must be assigned before init runs.
     */
    private View view;
    private TopicAdapter topicAdapter;
    private TopicPresenter presenter;
    /**
     * Keyword list read from the "data" argument; it stays null when the fragment has no
     * arguments.
     */
    private TitleListBean titleList;
    /**
     * The same list instance is handed to the adapter's constructor and to setValue, so dataEvent
     * refills it in place instead of replacing it.
     */
    private List<KeyWordListResponse.ReturnDataBean> returnDataBeans;
    /**
     * Used only for the item decoration; GridLayoutManager gets a literal 2, so changing the
     * column count means changing both.
     */
    private int spanCount = 2; // 列数
    /**
     * Recomputed in init as 10dp in pixels before the decoration is built, so the 0 here never
     * reaches it.
     */
    private int spacing = 0; // 每个item的间距
    private boolean includeEdge = false; // 是否包含边缘间距
    private Context context;
    /**
     * One entry is appended per text-change callback, so a keyword edited several times appears
     * several times, and itemChange sends one edit per entry.
     */
    private List<KeyWordListResponse.ReturnDataBean> changeList;
    /**
     * Rows for the latest order; item rebuilds them and keyWordList returns this same list.
     */
    private List<TopicChangeBean> returnDataBeansChangeList;
    /**
     * Together with topID, this is one slot that the presenter reads through getKeyWord and id;
     * itemChange overwrites both before each presenter.edit call.
     */
    private String keyWord;
    private String topID;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_topic, container, false);
        // Binding must come before init, which uses topicRvList.
        ButterKnife.bind(this, view);
        init();
        event();
        dataEvent();
        topicEvent();
        return view;
    }

    /**
     * Records in-place text edits and starts a background read of the keyword list cached under
     * AppConfig.TOPICFRAGMENT.
     */
    private void topicEvent() {
        topicAdapter.setOnTextChangeListener(new TopicAdapter.onTextChangeListener() {
            @Override
            public void onTextChanged(int pos, String str) {

                // pos indexes returnDataBeans, the list the adapter displays, so the edited bean
                // is updated in the shared list and also logged in changeList.
                KeyWordListResponse.ReturnDataBean returnDataBean = returnDataBeans.get(pos);
                returnDataBean.setKeyword(str);
                returnDataBeans.set(pos,returnDataBean);
                changeList.add(returnDataBean);
            }
        });
        LocalThreadPools.getInstance(getContext()).execute(new Runnable() {
            @Override
            public void run() {
                Object topicFragment = Hawk.get(AppConfig.TOPICFRAGMENT);
                if (topicFragment != null) {
                    List<KeyWordListResponse.ReturnDataBean> list = (List<KeyWordListResponse.ReturnDataBean>) topicFragment;
                    if (titleList.getTitleList().size() == list.size()) {

                    }
                }

            }
        });
    }

    /**
     * Clearing and then calling addAll keeps the adapter's list instance; for example, five titles
     * in the argument leave five beans before the redraw.
     */
    private void dataEvent() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            titleList = (TitleListBean) bundle.getSerializable("data");
            returnDataBeans.clear();
            returnDataBeans.addAll(titleList.getTitleList());
            topicAdapter.setValue(returnDataBeans);
            topicAdapter.notifyDataSetChanged();
        }
    }

    private void event() {

        // Turns on long-press dragging so the touch helper can move grid cells.
        ItemDragHelperCallback callback = new ItemDragHelperCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(topicRvList);
    }

    /**
     * Creates every list before the adapter and presenter that use them; spacing is computed
     * before the decoration reads it.
     */
    private void init() {
        returnDataBeansChangeList = new ArrayList<>();
        changeList = new ArrayList<>();
        presenter = new TopicPresenter(this);
        returnDataBeans = new ArrayList<>();
        context = view.getContext();


        topicAdapter = new TopicAdapter(returnDataBeans, context, this);
        topicRvList.setAdapter(topicAdapter);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // For example, on a screen of density 2.0 this gives 20 px between cells.
        spacing = DensityUtils.dp2px(view.getContext(), 10);
        topicRvList.setLayoutManager(gridLayoutManager);
        topicRvList.addItemDecoration(new SpacesItemDecoration(spanCount, spacing, includeEdge));


    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields that the view binder set.
        ButterKnife.unbind(this);
        // Tells EventBus subscribers that the topic screen has closed.
        EventBus.getDefault().post(new ChangeResponse());
    }

    @OnClick(R.id.topic_llEdit)
    public void onViewClicked() {

        // Switches the adapter's edit mode; the full redraw updates every cell.
        topicAdapter.setEdit();
        topicAdapter.notifyDataSetChanged();


    }

    /**
     * Each position becomes its order value; for example, beans with ids 7 and 3 give rows (7,0)
     * and (3,1). The old rows are cleared first so that presenter.change reads only the new order.
     */
    @Override
    public void item(List<KeyWordListResponse.ReturnDataBean> returnDataBeans

    ) {
        returnDataBeansChangeList.clear();
        for (int i = 0; i < returnDataBeans.size(); i++) {
            KeyWordListResponse.ReturnDataBean returnDataBean = returnDataBeans.get(i);
            TopicChangeBean topicChangeBean = new TopicChangeBean();
            topicChangeBean.setKeywordId(returnDataBean.getId());
            topicChangeBean.setOrderValue(i);
            returnDataBeansChangeList.add(topicChangeBean);
        }
        presenter.change();

    }

    @Override
    public void itemChange(List<KeyWordListResponse.ReturnDataBean> returnDataBeans) {
        // Rebinds the adapter to the fragment's own field list, not the parameter.
        topicAdapter.setValue(this.returnDataBeans);
        topicAdapter.notifyDataSetChanged();
        // keyWord and topID are set for each logged edit just before presenter.edit, which reads
        // them through getKeyWord and id.
        for (int i = 0; i < changeList.size(); i++) {
            keyWord = changeList.get(i).getKeyword();
            topID = String.valueOf(changeList.get(i).getId());
            presenter.edit();
        }


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hintProgress() {

    }

    @Override
    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public String id() {
        return topID;
    }

    @Override
    public String cookie() {
        // The session from the application object is used as the request cookie.
        return RGApplication.getInstance().getSession();
    }

    @Override
    public void reLogin() {
        renewFLogin();
    }

    @Override
    public Context getMContext() {
        return getContext();
    }


    @Override
    public void editSuccess(Object o) {

    }

    @Override
    public void editFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void saveKeywordUserSuccess(Object o) {
        // The result is expected to be a ChangeResponse; its message is shown, and the same object
        // is then posted on EventBus.
        ChangeResponse response = (ChangeResponse) o;
        ToastUtils.showShort(response.getReturnMsg());
        EventBus.getDefault().post(response);
    }

    @Override
    public void saveKeywordUserFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public List<TopicChangeBean> keyWordList() {
        // Returns the live list, so a later call to item clears and refills what the caller holds.
        return returnDataBeansChangeList;
    }


}
