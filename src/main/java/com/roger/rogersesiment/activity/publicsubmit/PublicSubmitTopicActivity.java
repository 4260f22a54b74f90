/*
 * Shows the topic list held in RGApplication as a two-column grid, with the entry whose index came
 * in the "key" extra marked as checked. Tapping an entry returns its index under "key" with
 * RESULT_OK only when it differs from the incoming one; otherwise, and when the close icon is
 * pressed, the activity finishes without setting a result.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterPublicSubmitTopic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.common.LogUtil;

import java.util.List;

public class PublicSubmitTopicActivity extends BaseActivity {

    private static final String TAG = "Tab列表";

    private ImageView jitTabClose;
    private RecyclerView jitTabRecycler;
    private AdapterPublicSubmitTopic adapterJitTab;
    private List<ResPublicTopicEntity> tabAll;
    private Context mContext;

    /**
     * pos is the incoming selected index, clickPos the tapped one.
     */
    private int pos, clickPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_submiss_tab);
        mContext = this;
        LogUtil.i(TAG, "onCreate");
        initView();
        initData();
    }

    private void initView() {
        jitTabClose = (ImageView) findViewById(R.id.submiss_tab_close);
        jitTabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jitTabRecycler = (RecyclerView) findViewById(R.id.submiss_tab_recycler);
        jitTabRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    private void initData() {
        // The caller must pass a "key" extra, and when the stored list is non-empty it must be a
        // valid index into it, or get throws.
        pos = getIntent().getExtras().getInt("key");
        tabAll = RGApplication.getInstance().getPublicSubmitTopic();
        // With a null or empty list no adapter is attached and the grid stays empty; only the
        // close icon ends the activity.
        if (tabAll != null && tabAll.size() > 0) {
            tabAll.get(pos).setCheck(true);
            // Each entity records its own list index, which the click handler reads back as the
            // value to return.
            for (int i = 0; i < tabAll.size(); i++) {
                ResPublicTopicEntity tmp = tabAll.get(i);
                tmp.setPosition(i);
            }
            adapterJitTab = new AdapterPublicSubmitTopic(mContext);
            jitTabRecycler.setAdapter(adapterJitTab);
            adapterJitTab.addAll(tabAll);
            adapterJitTab.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    // The adapter receives tabAll in list order, so the tapped row's stored
                    // position equals its index in tabAll.
                    clickPos = tabAll.get(position).getPosition();
                    returnData();
                }
            });
        }
    }

    private void returnData() {
        // The check flag is cleared on the stored entity before the activity closes.
        tabAll.get(pos).setCheck(false);
        // Example: opened with key 1, tapping entry 3 returns key 3, while tapping entry 1 returns
        // no result, so the caller sees no change.
        if (pos != clickPos) {
            Bundle bundle = new Bundle();
            bundle.putInt("key", clickPos);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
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

}
