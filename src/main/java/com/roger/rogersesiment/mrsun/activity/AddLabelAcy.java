/*
 * Lets the user build a set of at most five labels by typing new ones, then returns the chosen set
 * to the calling screen. onCreate binds the views, takes any labels passed in under "labelList",
 * and fills the selected-label grid from selectedList. The add button checks the typed name and
 * posts it through mHandler. The handler appends it to selectedList and passes the list to the
 * adapter. Confirm returns selectedList under "list" and closes.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.adapter.DiyTagAdapter;
import com.roger.rogersesiment.mrsun.adapter.SelectedLabelAdapter;
import com.roger.rogersesiment.mrsun.adapter.UseLabelAdapter;
import com.roger.rogersesiment.mrsun.model.TagBean;

import java.util.ArrayList;
import java.util.List;

public class AddLabelAcy extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.ll_confirm)
    LinearLayout llConfirm;
    @Bind(R.id.inputcontext)
    EditText inputcontext;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.rcv_company)
    RecyclerView rcvCompany;
    @Bind(R.id.rcv_useful)
    RecyclerView rcvUseful;
    @Bind(R.id.rcv_standard)
    RecyclerView rcvStandard;
    /**
     * Holds the chosen labels that rcvCompany shows and confirm returns. initData may swap in the
     * incoming list before initRecy gives this list to the adapter.
     */
    private List<TagBean> selectedList = new ArrayList<>();
    private SelectedLabelAdapter selectedLabelAdapter;
    /**
     * The Handler is tied to the Looper of the thread that creates the activity. Messages from
     * addaTag are therefore handled on that thread after the current click handler returns.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // The cast holds because addaTag is the only sender of what 0 in this class,
                    // and it always sends a TagBean.
                    TagBean tagBean = (TagBean) msg.obj;

                    getzdyList();
                    // Cap of five labels. With five already selected, the new tag is dropped and
                    // no message is shown. With four selected, it becomes the fifth.
                    if (selectedList.size() < 5) {
                        selectedList.add(tagBean);
                        selectedLabelAdapter.addAllAdapter(selectedList);

                    }
                    break;

            }
        }
    };

    private List<TagBean> tagBeanList = null;
    private List<TagBean> tagBeanList1 = null;
    private List<TagBean> systemTagList = new ArrayList<>();
    private List<TagBean> diyTagList = new ArrayList<>();
    private UseLabelAdapter useLabelAdapter;

    private DiyTagAdapter diyTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addlabelacy);
        ButterKnife.bind(this);
        // initData must run before initRecy so the adapter gets the incoming labels and not the
        // empty default list.
        initData();
        initRecy();
        getTagList();
    }

    private void initData() {
        if (getIntent().getParcelableArrayListExtra("labelList")!= null) {
            ArrayList<TagBean> beanArrayList = getIntent().getParcelableArrayListExtra("labelList");
            // The incoming list is used only when its last element has a null name, and that
            // element is removed first. For example, three named labels plus one nameless entry
            // leave three labels. If the last element has a name, selectedList stays empty.
            if (beanArrayList.get(beanArrayList.size() - 1).getName() == null) {
                beanArrayList.remove(beanArrayList.size() - 1);
                selectedList = beanArrayList;
            }
        }
    }

    private void initRecy() {

        // Each RecyclerView gets its own three-column GridLayoutManager, because a layout manager
        // can be attached to only one RecyclerView at a time.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        rcvCompany.setLayoutManager(layoutManager);

        selectedLabelAdapter = new SelectedLabelAdapter(this, selectedList);
        rcvCompany.setAdapter(selectedLabelAdapter);
        rcvCompany.setNestedScrollingEnabled(false);
        selectedLabelAdapter.setClickDeletListener(new SelectedLabelAdapter.clickDeletListener() {
            @Override
            public void delete(View view, int position) {
            }
        });


        GridLayoutManager usefulLayoutManager = new GridLayoutManager(this, 3);
        rcvUseful.setLayoutManager(usefulLayoutManager);
        rcvUseful.setNestedScrollingEnabled(false);


        GridLayoutManager standardLayoutManager = new GridLayoutManager(this, 3);
        rcvStandard.setLayoutManager(standardLayoutManager);
        rcvStandard.setNestedScrollingEnabled(false);

    }

    @OnClick({R.id.ll_back, R.id.ll_confirm, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_confirm:
                Intent intent = new Intent();
                // The cast holds because selectedList is always an ArrayList: either the initial
                // one or the one read from the intent. The caller reads the labels under "list"
                // with result code 0.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) selectedList);
                setResult(0, intent);
                finish();
                break;
            case R.id.btn_add:
                // Trimming comes first, so surrounding spaces count neither toward the length
                // limit nor in the duplicate check. "  news " is checked as "news".
                String labelTxt = inputcontext.getText().toString().trim();
                if (labelTxt.equals("")) {
                    Toast.makeText(AddLabelAcy.this, "请输入标签名称!", Toast.LENGTH_SHORT).show();
                } else {
                    // The limit counts chars after trimming, so eight characters pass and nine are
                    // rejected.
                    if (labelTxt.length() > 8) {
                        Toast.makeText(AddLabelAcy.this, "标签名称超过限制!", Toast.LENGTH_SHORT).show();
                    } else {
                        // canAdd becomes true when the name already exists in tagBeanList or selectedList, and
                        // true means "do not add". A null or empty tagBeanList skips the check.
                        if (null != tagBeanList && tagBeanList.size() > 0) {
                            for (TagBean tagBean : tagBeanList) {
                                if (tagBean.getName() != null && tagBean.getName().equals(labelTxt)) {
                                    canAdd = true;
                                    break;
                                }
                            }
                        }
                        for (TagBean tagBean : selectedList) {
                            if (tagBean.getName() != null && tagBean.getName().equals(labelTxt)) {
                                canAdd = true;
                                break;
                            }
                        }

                        if (!canAdd) {
                            addaTag(labelTxt);
                        } else {
                            Toast.makeText(AddLabelAcy.this, "标签已经存在!", Toast.LENGTH_SHORT).show();
                            // canAdd is a field, so it would otherwise stay true. Resetting it
                            // here keeps the next add attempt from inheriting the duplicate found
                            // now.
                            canAdd = false;
                        }
                    }
                }
                break;
        }
    }

    boolean canAdd = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getTagList() {


    }

    private void getzdyList() {


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        canAdd = false;
    }

    boolean sysselect = false;
    boolean diyselect = false;

    private void addaTag(String labelname) {
        // 自定义标签（type "2"）交给 handler 加入已选
        mHandler.sendMessage(mHandler.obtainMessage(0, new TagBean(labelname, "2")));
        // The input is cleared at once, before the posted message adds the tag. It therefore
        // empties even when the five-label cap later drops the tag.
        inputcontext.setText("");
    }
}
