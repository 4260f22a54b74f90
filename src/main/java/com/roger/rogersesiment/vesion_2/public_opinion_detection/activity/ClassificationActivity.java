/*
 * Screen that shows a list of classification groups supplied by the caller and returns the group
 * the user taps. onCreate inflates the layout and binds views. Then init reads the serialized list
 * from the intent extra "data" and attaches an adapter, and after that event registers the item
 * click handler on that adapter. The order matters because event needs the adapter that init
 * creates. The chosen element goes back to the caller in a result intent under the same "data"
 * key.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter.ClassificationGroupAdapter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationGroupResponse;
import com.roger.rogersesiment.view.BackTitle;

import java.io.Serializable;
import java.util.List;

public class ClassificationActivity extends BaseActivity {
    @Bind(R.id.about_titleView)
    BackTitle aboutTitleView;
    @Bind(R.id.classification_rvList)
    RecyclerView classificationRvList;
    private ClassificationGroupAdapter adapter;
    private List<ClassificationGroupResponse> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        init();
        event();
    }

    private void event() {
        adapter.setOnItemClickListener(new ClassificationGroupAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The position from the adapter indexes the same list the adapter was built from,
                // so the returned item matches the tapped row.
                bundle.putSerializable("data",(Serializable) list.get(position));
                intent.putExtras(bundle);
                // RESULT_OK plus finish hands the item back to whichever activity started this one
                // for a result.
                setResult(RESULT_OK,intent);
                finish();


            }
        });
    }

    private void init() {
        aboutTitleView.setTitleName("舆情上报");
        aboutTitleView.setBackListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {


            // The caller must store a serializable List under "data"; its element type is not
            // checked here, only when items are read later.
            list = (List<ClassificationGroupResponse>) bundle.getSerializable("data");

            adapter = new ClassificationGroupAdapter(list, this);
            classificationRvList.setAdapter(adapter);
            classificationRvList.setLayoutManager(new LinearLayoutManager(this));

        }
    }
}
