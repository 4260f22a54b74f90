/*
 * Collects a new topic configuration and passes it to AdvancedConfigurationPresenter. The inputs
 * are a topic name, a classification picked in ClassificationActivity, a start date from a picker,
 * and two keyword fields. On creation the fragment asks the presenter for classifications. The
 * success callback flattens the reply on a pool thread into one list, where each group row is
 * followed by its keyword rows, and that list is what ClassificationActivity receives. The chosen
 * row comes back through onActivityResult into the response field, and the
 * AdvancedConfigurationView getters expose the entered values. Submit results are queued to a
 * Handler, which shows the message, posts a ChangeResponse event and clears the form.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.vesion_2.presenter.AdvancedConfigurationPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.ClassificationActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationGroupResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ChangeResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.QuickConfigurationResponse;
import com.roger.rogersesiment.vesion_2.view.AdvancedConfigurationView;
import com.roger.rogersesiment.view.LocalThreadPools;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 高级配置
public class AdvancedConfigurationFragment extends BaseFragment implements AdvancedConfigurationView {
    /**
     * The views below are injected by ButterKnife.bind in onCreateView and released by
     * ButterKnife.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.quick_etTopicName)
    EditText quickEtTopicName;
    @Bind(R.id.quick_ivRight)
    LinearLayout quickIvRight;

    @Bind(R.id.quick_etClassificationName)
    TextView quickEtClassificationName;
    @Bind(R.id.quick_rlClassificationName)
    RelativeLayout quickRlClassificationName;
    @Bind(R.id.quick_ivDateRight)
    LinearLayout quickIvDateRight;
    @Bind(R.id.quick_etStartTime)
    TextView quickEtStartTime;
    @Bind(R.id.quick_rlStartTime)
    RelativeLayout quickRlStartTime;
    @Bind(R.id.quick_etGeographicKeywords)
    EditText quickEtGeographicKeywords;
    @Bind(R.id.quick_etEventKeywords)
    EditText quickEtEventKeywords;
    @Bind(R.id.quick_btnSubmit)
    Button quickBtnSubmit;
    private AdvancedConfigurationPresenter presenter;
    //启动判断
    private static final int CLASSIFICATION = 100;
    /**
     * Message code that submitSuccess puts on the Handler and handleMessage switches on.
     */
    private static final int QUICKRESULT = 101;
    /**
     * Epoch milliseconds of the chosen start date as a string; it stays null until the picker
     * accepts a date that is not in the future.
     */
    private String time;
    private Context context;
    /**
     * Flattened classification rows, filled by getClassificationSuccess and sent to
     * ClassificationActivity when the classification field is tapped.
     */
    private List<ClassificationGroupResponse> list;

    /**
     * Row returned by ClassificationActivity; parentid needs it set, and it is only assigned in
     * onActivityResult.
     */
    private ClassificationGroupResponse response;
    /**
     * Root view, kept so the time picker and its toast have a context.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs before bind, so the classification request starts before any view is injected;
        // its callback touches only list, not views.
        view = inflater.inflate(R.layout.fragment_advanced, container, false);
        init();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLASSIFICATION && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK the result intent is expected to carry a bundle holding the "data"
            // extra.
            Bundle rBundle = data.getExtras();
            response = (ClassificationGroupResponse) rBundle.getSerializable("data");
            quickEtClassificationName.setText(response.getKeyword());
        }
    }

    /**
     * Creates the presenter with this fragment as its view and starts the classification request
     * at once.
     */
    private void init() {
        context = getContext();
        list = new ArrayList<>();
        presenter = new AdvancedConfigurationPresenter(this);
        presenter.requestClassification(context);

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public String TopicName() {
        return quickEtTopicName.getText().toString();
    }


    /**
     * Reports the id of the row chosen in ClassificationActivity as a string, so a classification
     * must have been picked first.
     */
    @Override
    public String parentid() {
        return String.valueOf(response.getId());
    }

    /**
     * Returns milliseconds, not the yyyy-MM-dd text shown in quickEtStartTime.
     */
    @Override
    public String startTime() {
        return time;
    }

    @Override
    public String standardKeywords() {
        return quickEtGeographicKeywords.getText().toString();
    }


    @Override
    public String contentKeywords() {
        return quickEtEventKeywords.getText().toString();
    }

    @Override
    public void getClassificationSuccess(final Object success) {
        // Parsing and list building run on a pool thread; only returnCode "1001" fills the list,
        // and any other code leaves it unchanged without a message.
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                // This local response shadows the field, so the selected classification is not
                // touched here.
                ClassificationResponse response = JSON.parseObject(String.valueOf(success), ClassificationResponse.class);
                if (response.getReturnCode().equals("1001")) {
                    List<ClassificationResponse.ReturnDataBean> returnData = response.getReturnData();
                    for (int i = 0; i < returnData.size(); i++) {
                        ClassificationResponse.ReturnDataBean returnDataBean = returnData.get(i);
                        int id = returnDataBean.getId();
                        String typeName = returnDataBean.getTypeName();
                        // Each group adds one row with id and typeName, followed by one row per
                        // keyword with its parentId; a group with two keywords adds three entries
                        // in that order.
                        ClassificationGroupResponse groupResponse = new ClassificationGroupResponse();
                        groupResponse.setId(id);
                        groupResponse.setTypeName(typeName);
                        list.add(groupResponse);
                        for (int j = 0; j < returnDataBean.getKeywordList().size(); j++) {
                            ClassificationResponse.ReturnDataBean.KeywordListBean keywordListBean = returnDataBean.getKeywordList().get(j);
                            ClassificationGroupResponse groupResponse1 = new ClassificationGroupResponse();
                            String createDate = keywordListBean.getCreateDate();
                            int id1 = keywordListBean.getId();
                            String keyword = keywordListBean.getKeyword();
                            int parentId = keywordListBean.getParentId();
                            int status = keywordListBean.getStatus();
                            groupResponse1.setId(id1);
                            groupResponse1.setCreateDate(createDate);
                            groupResponse1.setKeyword(keyword);
                            groupResponse1.setParentId(parentId);
                            groupResponse1.setStatus(status);
                            list.add(groupResponse1);
                        }
                    }
                }

            }
        });

    }

    @Override
    public void getClassificationFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void submitSuccess(Object success) {
        // Hands the result to the Handler instead of touching views here, so the UI work happens
        // on the Handler's looper.
        Message message = handler.obtainMessage();
        message.what = QUICKRESULT;
        message.obj = success;
        handler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUICKRESULT:
                    // msg.obj must be a QuickConfigurationResponse. The topic tabs load again; only
                    // the visible fields are cleared; response and time keep their last values.
                    QuickConfigurationResponse result = (QuickConfigurationResponse) msg.obj;
                    ToastUtils.showShort(result.getReturnMsg());
                    EventBus.getDefault().post(new ChangeResponse());
                    // After onDestroyView the bound views are released, so the toast and event
                    // still happen but clearing is skipped.
                    if (quickEtTopicName == null) break;
                    quickEtTopicName.setText("");
                    quickEtClassificationName.setText("");
                    quickEtStartTime.setText("");
                    quickEtGeographicKeywords.setText("");
                    quickEtEventKeywords.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void submitFilure(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void hintProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public String cookie() {
        return RGApplication.getInstance().getJitmonitorSession();
    }


    @Override
    public void onRelogin() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Both start-time views open the same picker; the classification field opens the chooser; the
     * button validates and submits.
     */
    @OnClick({R.id.quick_etClassificationName, R.id.quick_etStartTime, R.id.quick_rlStartTime, R.id.quick_btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quick_etStartTime://   点击事件   获取日历
                startTimePicker();
                break;
            case R.id.quick_rlStartTime://   点击时间获取日历
                startTimePicker();
                break;
            case R.id.quick_etClassificationName:
                // Until the classification reply has been parsed the list is empty and the tap
                // does nothing.
                if (list.size() > 0) {
                    Intent intent = new Intent(view.getContext(), ClassificationActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast works because list is an ArrayList, which is Serializable.
                    bundle.putSerializable("data", (Serializable) list);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, CLASSIFICATION);
                }
                break;
            case R.id.quick_btnSubmit:
                // Checks run in field order and the first failure shows one toast and stops. Any
                // space is rejected, so keywords must be joined with | and no spaces. Because
                // spaces are caught first, each following replace check amounts to an emptiness
                // test: "a b" gets the space toast, while "" gets the enter-name prompt.
                if (quickEtTopicName.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtTopicName.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请输入专题名称");
                } else if (quickEtClassificationName.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtClassificationName.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请选择分类");
                } else if (quickEtStartTime.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtStartTime.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请选择开始时间");
                } else if (quickEtGeographicKeywords.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtGeographicKeywords.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请输入标准关键字，以|线分割");
                } else if (quickEtEventKeywords.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtEventKeywords.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请输入内容关键字，以|线分割");
                } else {
                    // The presenter collects the values itself through the view getters.
                    presenter.submit(context);
                }
                break;
        }
    }

    /**
     * The picker opens on the current moment, limited to dates from 2013-01-01 through now; month
     * index 0 in set means January.
     */
    private void startTimePicker() {
        Calendar cal = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(view.getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                long systemTime = systemDate.getTime();
                long pickTime = date.getTime();
                // Compares full timestamps, so a selection later than the present instant is
                // refused and the previous date is kept.
                if (pickTime > systemTime) {
                    UiTipUtil.showToast(AdvancedConfigurationFragment.this.view.getContext(), "发表时间不能大于系统时间!");
                } else {
                    // Only the date part is displayed, while time keeps the full milliseconds of
                    // the selection.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    quickEtStartTime.setText(sdf.format(date.getTime()));
                    time = String.valueOf(date.getTime());
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("开始时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF00A0FF)
                .setDate(cal)
                .setRangDate(startDate, cal)
                .setLabel("年", "月", "日", "", "", "")
                .setType(new boolean[]{true, true, true, false, true, false})
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }
}
