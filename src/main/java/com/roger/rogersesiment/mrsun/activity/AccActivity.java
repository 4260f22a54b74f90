/*
 * Shows a filter screen with three single-choice grids (time range, status, type) and a title
 * field. On confirm, it sends the chosen filter to the assignment screen and to one list fragment,
 * then closes. onCreate builds the grids in the order time, status, type. Each grid's adapter
 * keeps the selected position, which is preselected from intent extras. The type grid's option
 * list is shared with the status grid's click handler, which switches it between five and three
 * options. Results are delivered through static getmInstance() accessors, not through an activity
 * result.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.adapter.AsSignTimeAdapter;
import com.roger.rogersesiment.mrsun.fragment.AsSignFragment;
import com.roger.rogersesiment.mrsun.fragment.ForMeAsSignFragment;
import com.roger.rogersesiment.mrsun.fragment.ForOtherAsSignFragment;
import com.roger.rogersesiment.activity.home.filter.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */
public class AccActivity extends BaseActivity {
    @Bind(R.id.rc_time)
    RecyclerView rc_time;
    @Bind(R.id.rc_status)
    RecyclerView rc_status;
    @Bind(R.id.rc_lx)
    RecyclerView rc_lx;


    @Bind(R.id.et_title)
    EditText et_title;



    /**
     * Each grid has its own AsSignTimeAdapter. The adapter records the selected position, which is
     * read back when the filter is confirmed.
     */
    private AsSignTimeAdapter timeAdapter;
    private AsSignTimeAdapter statusAdapter;
    private AsSignTimeAdapter lxAdapter;


    /**
     * Type labels that back lxAdapter. The status grid's click handler clears and refills this
     * same list object.
     */
    private List<String> lxList;

    /**
     * Type label passed in the "lxSelect" extra. It is matched against lxList to preselect a
     * position.
     */
    private String lxClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignfiiter);
        // Views must be bound before the init methods touch rc_time, rc_status and rc_lx.
        ButterKnife.bind(this);
        initTimeRecycleView();
        initStatusRecycleView();
        // initLxRecycleView assigns lxList and lxAdapter, which the status grid's click handler
        // relies on.
        initLxRecycleView();
    }


    private void initTimeRecycleView() {
        List<String> timeList = new ArrayList<>();
        timeList.add("全部");
        timeList.add("今日");
        timeList.add("昨日");
        timeList.add("最近一周");
        timeList.add("最近一月");
        // Three-column grid, so the five time options wrap onto two rows.
        rc_time.setLayoutManager(new GridLayoutManager(this, 3));
        rc_time.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        timeAdapter = new AsSignTimeAdapter(this);
        rc_time.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                timeAdapter.setClickPosition(position);
            }
        });
        timeAdapter.addAll(timeList);
        // Preselects from the "timeSelect" extra, or 0 (all) when it is absent. setOnClicks later
        // maps this position to a day offset.
        timeAdapter.setClickPosition(getIntent().getIntExtra("timeSelect", 0));
    }

    private void initLxRecycleView() {
         lxList = new ArrayList<>();
        lxList.add("全部");
        // When status position 2 is passed in, the two receive options are left out, giving 3
        // entries instead of 5. This matches the list the status grid builds for that position.
        if (getIntent().getIntExtra("statusClick", 0)!= 2){
            lxList.add("待收");
            lxList.add("已收");
        }
        lxList.add("待办");
        lxList.add("办结");
        rc_lx.setLayoutManager(new GridLayoutManager(this, 3));
        rc_lx.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        lxAdapter = new AsSignTimeAdapter(this);
        rc_lx.setAdapter(lxAdapter);
        lxAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                lxAdapter.setClickPosition(position);
            }
        });
        lxAdapter.addAll(lxList);

        lxClick = getIntent().getStringExtra("lxSelect");
        // The preselected position is the label's index in lxList. For example, "办结" is 2 in the
        // 3-item list and 4 in the 5-item list. Unknown labels fall back to 0.
        if (lxList.size() == 3){
            switch (lxClick){
                case "全部":
                    lxAdapter.setClickPosition(0);
                    break;
                case "待办":
                    lxAdapter.setClickPosition(1);
                    break;
                case "办结":
                    lxAdapter.setClickPosition(2);
                    break;
                default:
                    lxAdapter.setClickPosition(0);
                    break;
            }
        }else if (lxList.size() == 5){
            switch (lxClick){
                case "全部":
                    lxAdapter.setClickPosition(0);
                    break;
                case "待收":
                    lxAdapter.setClickPosition(1);
                    break;
                case "已收":
                    lxAdapter.setClickPosition(2);
                    break;
                case "待办":
                    lxAdapter.setClickPosition(3);
                    break;
                case "办结":
                    lxAdapter.setClickPosition(4);
                    break;
                default:
                    lxAdapter.setClickPosition(0);
                    break;
            }
        }

    }

    private void initStatusRecycleView() {
        List<String> statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("已接收");
        statusList.add("已发布");
        rc_status.setLayoutManager(new GridLayoutManager(this, 3));
        rc_status.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        statusAdapter = new AsSignTimeAdapter(this);
        rc_status.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                statusAdapter.setClickPosition(position);
                // Choosing status 2 shrinks the type options to all, to-do and finished; any other
                // status restores all five. cleanDates empties the adapter before addAll, so the
                // new entries replace the old ones rather than being appended.
                if (position != 2){
                    lxList.clear();
                    lxList.add("全部");
                    lxList.add("待收");
                    lxList.add("已收");
                    lxList.add("待办");
                    lxList.add("办结");
                    lxAdapter.cleanDates();
                    lxAdapter.addAll(lxList);
                }else{
                    lxList.clear();
                    lxList.add("全部");
                    lxList.add("待办");
                    lxList.add("办结");
                    lxAdapter.cleanDates();
                    lxAdapter.addAll(lxList);
                }
            }
        });
        statusAdapter.addAll(statusList);
        // Preselects from "statusClick", the same extra that decided the size of lxList.
        statusAdapter.setClickPosition(getIntent().getIntExtra("statusClick", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rl_close,R.id.bt_reserlvt,R.id.bt_sure})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            // Reset returns status and time to their first option and clears the title.
            case R.id.bt_reserlvt:
                statusAdapter.setClickPosition(0);
                timeAdapter.setClickPosition(0);
                et_title.setText("");
                break;
            case R.id.bt_sure:
                String title = et_title.getText().toString().trim();
                // AsSignActivity receives the raw positions for status and time, plus the selected
                // type label taken from lxAdapter.
                AsSignActivity.getmInstance().requestDate(title,statusAdapter.getClickPosition(),
                        timeAdapter.getClickPosition(),lxAdapter.getItem(lxAdapter.getClickPosition()));
                // Maps the time position to a day offset: all 0, today 1, yesterday -1, last week
                // -7, last month -30. For example, position 3 gives -7.
                int timeNo = 0;
                if (timeAdapter.getClickPosition() == 0){
                    timeNo = 0;
                }else if (timeAdapter.getClickPosition() == 1){
                    timeNo = 1;
                }else if (timeAdapter.getClickPosition() == 2){
                    timeNo = -1;
                }else if (timeAdapter.getClickPosition() == 3){
                    timeNo = -7;
                }else if (timeAdapter.getClickPosition() == 4){
                    timeNo = -30;
                }
                // The status position chooses which fragment reloads: 0 AsSignFragment, 1
                // ForMeAsSignFragment, 2 ForOtherAsSignFragment. An empty or blank title is sent
                // as null instead of an empty string.
                switch (statusAdapter.getClickPosition()){
                    case 0:
                        if (!TextUtils.isEmpty(title)) {
                            AsSignFragment.getmInstance().requestData(timeNo,title,lxAdapter.getItem(lxAdapter.getClickPosition()));
                        }else{
                            AsSignFragment.getmInstance().requestData(timeNo,null,lxAdapter.getItem(lxAdapter.getClickPosition()));
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(title)) {
                            ForMeAsSignFragment.getmInstance().requestData(timeNo,title,lxAdapter.getItem(lxAdapter.getClickPosition()));
                        }else{
                            ForMeAsSignFragment.getmInstance().requestData(timeNo,null,lxAdapter.getItem(lxAdapter.getClickPosition()));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(title)) {
                            ForOtherAsSignFragment.getmInstance().requestData(timeNo,title,lxAdapter.getItem(lxAdapter.getClickPosition()));
                        }else{
                            ForOtherAsSignFragment.getmInstance().requestData(timeNo,null,lxAdapter.getItem(lxAdapter.getClickPosition()));
                        }
                        break;
                }

                // Closes only after both the activity and the chosen fragment have been given the
                // filter.
                finish();
                break;
        }
    }

}
