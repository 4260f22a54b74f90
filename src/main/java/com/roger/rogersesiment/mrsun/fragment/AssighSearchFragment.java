/*
 * Shows a search panel for assigned items with a keyword box, a grid of time ranges and a date
 * picker, binding its views through ButterKnife in onCreateView. Once the activity exists,
 * onActivityCreated fills listTimes from the fixed times labels and only then hands that list to
 * the grid adapter. The list and the grid therefore share the same entity objects. Taps on a grid
 * cell move the checked mark through the adapter's record of the last checked entity, and taps on
 * the bound buttons arrive in onClick.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.adapter.AssighSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssighSearchFragment extends Fragment {
    private static final String TAG = "交办搜索";
    /**
     * 顶部层
     */
    @Bind(R.id.back_title_back)
    RelativeLayout back_title_back;
    @Bind(R.id.back_title_ok)
    RelativeLayout back_title_ok;
    @Bind(R.id.ed_search)
    EditText ed_search;//关键词
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    /**
     * 时间区间部分
     */
    @Bind(R.id.tv_time_limit)
    TextView tv_time_limit;
    @Bind(R.id.gv_time_limit)
    GridView gv_time_limit;//时间区间
    @Bind(R.id.rl_day_left)
    RelativeLayout rl_day_left;
    @Bind(R.id.tv_left)
    TextView tv_left;
    @Bind(R.id.v_left)
    View v_left;
    @Bind(R.id.rl_day_right)
    RelativeLayout rl_day_right;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.v_right)
    View v_right;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.dp_limit)
    DatePicker dp_limit;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.tv_positive)
    TextView tv_positive;


    private View view;
    private AssighSearchAdapter adapter;

    /**
     * Labels for the time-range grid, in display order; each becomes one ItemFilterEntity, so grid
     * position i corresponds to times[i].
     */
    private String[] times = new String[]{"不限", "今日", "近两日", "近三日", "近一周", "自定义"};
    private List<ItemFilterEntity> listTimes=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; binding has to happen here, before any bound field is used.
        view=inflater.inflate(R.layout.fragment_assigh_search,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.ii(TAG,"onActivityCreated");
        // initFilterTime must run first, because the adapter created in initTimeGridView reads
        // listTimes, which stays empty until then.
        initFilterTime();
        initTimeGridView();
    }

    private void initFilterTime(){
        for(int i=0;i<times.length;i++){
            ItemFilterEntity tmp=new ItemFilterEntity();
            tmp.setName(times[i]);
            listTimes.add(tmp);
        }
    }

    private void initTimeGridView(){
        adapter=new AssighSearchAdapter(RGApplication.getInstance(),listTimes);
        gv_time_limit.setAdapter(adapter);

        gv_time_limit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listTimes directly because the adapter was built from this same
                // list.
                ItemFilterEntity curEntity=listTimes.get(position);
                // A tap on the already checked cell changes nothing; otherwise the entity the
                // adapter last recorded is unchecked, the tapped one is checked and recorded in
                // its place, and the grid redraws, so the check moves from the old cell to the
                // tapped one.
                if(!curEntity.isCheck()){
                    adapter.getLastCheckEntity().setCheck(false);
                    curEntity.setCheck(true);
                    adapter.setCheckEntity(curEntity);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.back_title_back, R.id.back_title_ok, R.id.tv_clear,R.id.tv_delete, R.id.tv_positive})
    public void onClick(View view) {
        // Routes by view id; the ids are the five listed in @OnClick, which the view binder
        // connects to this method.
        switch (view.getId()) {
            case R.id.back_title_back:
                break;
            case R.id.back_title_ok:
                break;
            case R.id.tv_clear:

                break;
            case R.id.tv_delete:

                break;
            case R.id.tv_positive:

                break;
        }
    }

}
