/*
 * Shows the topic groups from a response bean passed in the intent as two two-column grids: the
 * inspection group and all other groups. Tapping an item returns its flattened index under "key"
 * with RESULT_OK and finishes. The close button finishes without a result. Indexes count the
 * inspection items first, so an item in the other grid returns the inspection count plus its own
 * position.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitTopicEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterJitOneTab;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterJitTab;
import com.roger.rogersesiment.base.BaseRecyclersubjectAdapter;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.model.TabListInfo;
import com.roger.rogersesiment.mrsun.model.TabListOneInfo;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 * <p>
 */

public class TabListJitMonitorActivity extends BaseActivity {

    private static final String TAG = "Tab列表";

    private ImageView jitTabClose;
    private AdapterJitTab adapterJitTabInspect;
    private AdapterJitOneTab adapterJitTabOther;
    private RecyclerView jitTabRecyclerInspect;
    private RecyclerView jitTabRecyclerOther;
    private List<ResJitTopicEntity> tabAll;
    private TextView jitInspectTabText;
    private LinearLayout jitTabOtherLayout;
    private List<ResJitTopicEntity> tabNameInspects = new ArrayList<>();
    private List<ResJitTopicEntity> tabNameOthers = new ArrayList<>();


    /**
     * Enabled children for the inspection grid. Their count offsets the indexes of the other grid.
     */
    private List<TabListInfo.ResultBean> tabNameInspects1 = new ArrayList<>();
    /**
     * Enabled children for the other grid, kept in response order.
     */
    private List<TabListOneInfo.ResultBean> tabNameOthers1 = new ArrayList<>();

    private int pos;
    private List<TabListInfo.ResultBean> tabAll1;
    private TabListInfo listInfo;
    private TabListOneInfo listInfo1;
    /**
     * Flattened index of the tapped item; returnData sends it back to the caller.
     */
    private int clickPos;
    private String xunChaId;
    private String ontherId;
    private String ontheroneId;

    private WaitingDialog waittingDialog;
    private JitTopicEntity bean = null;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jit_tab);
        // mContext is assigned before initView, because initView passes it to the grid layout
        // managers.
        mContext = this;
        LogUtil.i(TAG, "onCreate");
        waittingDialog = new WaitingDialog(this);

        initView();
        Bundle bundle = getIntent().getExtras();
        pos = bundle.getInt("key");
        tabAll = RGApplication.getInstance().getJitTabs();
        // Response bean sent by JitMonitorFragment. initData expects it to be non-null, with
        // non-null return data.
        bean = (JitTopicEntity) bundle.getSerializable("bean");
        initData();
    }



    private void initData() {
        if (bean.getReturnData().size() > 0) {
            for (int i = 0; i < bean.getReturnData().size(); i++) {
                JitTopicEntity.ReturnData returnData = bean.getReturnData().get(i);
                // A group goes to the inspection grid when its title is "巡查专题", or when it is
                // "巡查主题" with status 0. Every other group goes to the other grid.
                if (!returnData.getTitle().equals("巡查专题") && !(returnData.getTitle().equals("巡查主题") && returnData.getStatus() == 0)) {
                    for (int j = 0; j < returnData.getChildren().size(); j++) {
                        JitTopicEntity.Children children = returnData.getChildren().get(j);
                        // Only children with status 1 are listed, and their numeric ids are stored
                        // as strings.
                        if (children.getStatus() == 1) {
                            TabListOneInfo.ResultBean resultBean = new TabListOneInfo.ResultBean();
                            resultBean.setId(children.getId()+"");
                            resultBean.setTitle(children.getTitle());
                            resultBean.setStatus(children.getStatus());
                            tabNameOthers1.add(resultBean);
                        }
                    }
                } else {
                    for (int j = 0; j < returnData.getChildren().size(); j++) {
                        JitTopicEntity.Children children = returnData.getChildren().get(j);
                        // The same status-1 filter applies here, so these indexes match the
                        // enabled-only numbering.
                        if (children.getStatus() == 1) {
                            TabListInfo.ResultBean resultBean = new TabListInfo.ResultBean();
                            resultBean.setId(children.getId()+"");
                            resultBean.setTitle(children.getTitle());
                            resultBean.setStatus(children.getStatus());
                            tabNameInspects1.add(resultBean);
                        }
                    }
                }
            }
            adapterJitTabOther = new AdapterJitOneTab(mContext);
            jitTabRecyclerOther.setAdapter(adapterJitTabOther);
            adapterJitTabOther.addAll(tabNameOthers1);
            adapterJitTabOther.setOnItemClickListener(new BaseRecyclersubjectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    // Indexes in the other grid come after the inspection items. For example, with
                    // three inspection items, tapping position 1 here returns 4.
                    clickPos = tabNameInspects1.size() + position;
                    returnData();
                }
            });


            adapterJitTabInspect = new AdapterJitTab(mContext);
            jitTabRecyclerInspect.setAdapter(adapterJitTabInspect);
            adapterJitTabInspect.addAll(tabNameInspects1);

            adapterJitTabInspect.setOnItemClickListener(new BaseRecyclersubjectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    // Indexes in the inspection grid are their positions unchanged.
                    clickPos = position;
                    returnData();

                }
            });
        } else {
            // With no groups, a toast is shown and neither grid gets an adapter.
            UiTipUtil.showLongToast(this, "获取专题为空,请联系张三或退出应用重试");
            disLoadProgress();
        }

    }

    private void initView() {
        jitTabClose = (ImageView) findViewById(R.id.jit_tab_close);
        jitTabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListJitMonitorActivity.this.finish();
            }
        });
        jitTabRecyclerInspect = (RecyclerView) findViewById(R.id.jit_tab_recycler_inspect);
        jitTabRecyclerOther = (RecyclerView) findViewById(R.id.jit_tab_recycler_other);

        jitInspectTabText = (TextView) findViewById(R.id.jit_tab_inspect_text);
        jitTabOtherLayout = (LinearLayout) findViewById(R.id.jit_tab_other_layout);

        // Both grids show two items per row.
        jitTabRecyclerInspect.setLayoutManager(new GridLayoutManager(mContext, 2));
        jitTabRecyclerOther.setLayoutManager(new GridLayoutManager(mContext, 2));

    }

    /**
     * Puts clickPos under "key", which JitMonitorFragment.onActivityResult reads, then finishes
     * with RESULT_OK.
     */
    private void returnData() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", clickPos);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void getSubjectId() {

    }

    private void initOtherDate() {

    }

    private void initDate() {

    }

}
