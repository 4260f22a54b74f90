/*
 * Lets the user create a monitoring topic from a form: a topic name, a classification picked in a
 * separate screen, a start date from a date picker, and area, event and other keywords. On each
 * resume a presenter is built with this fragment as its view and asked for the classification
 * tree. The reply is parsed on a pool thread and flattened into list, which is handed to
 * ClassificationActivity when the classification row is tapped; the chosen item comes back through
 * onActivityResult into response. Submit validates the inputs, then asks the presenter to send
 * them, and the presenter reads them back through the getter methods. Success is routed through
 * handler to clear the form.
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
import com.roger.rogersesiment.vesion_2.presenter.QuickConfigurationPresenter;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.activity.ClassificationActivity;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationGroupResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ChangeResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.QuickConfigurationResponse;
import com.roger.rogersesiment.vesion_2.view.QuickConfigurationView;
import com.roger.rogersesiment.view.LocalThreadPools;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速配置
 */
public class QuickConfigurationFragment extends BaseFragment implements QuickConfigurationView {

    /**
     * Request code for ClassificationActivity, matched in onActivityResult.
     */
    private static final int CLASSIFICATION = 100;
    /**
     * Message code posted by submitSuccess and handled in handler.
     */
    private static final int QUICKRESULT = 101;

    private View view;
    private Context context;
    @Bind(R.id.quick_etTopicName)
    EditText quickEtTopicName;
    @Bind(R.id.quick_ivDateRight)
    LinearLayout quickIvDateRight;
    @Bind(R.id.quick_etStartTime)
    TextView quickEtStartTime;
    @Bind(R.id.quick_ivRight)
    LinearLayout quickIvRight;
    @Bind(R.id.quick_etClassificationName)
    TextView quickEtClassificationName;
    @Bind(R.id.quick_rlClassificationName)
    RelativeLayout quickRlClassificationName;
    @Bind(R.id.quick_etGeographicKeywords)
    EditText quickEtGeographicKeywords;
    @Bind(R.id.quick_etEventKeywords)
    EditText quickEtEventKeywords;
    @Bind(R.id.quick_etOtherKeywords)
    EditText quickEtOtherKeywords;
    @Bind(R.id.quick_btnSubmit)
    Button quickBtnSubmit;

    private QuickConfigurationPresenter presenter;
    /**
     * Flattened classification tree built by classificationSuccess, each group entry followed by
     * its keyword entries. It stays empty until the first reply is parsed, and while it is empty
     * the classification row ignores taps.
     */
    private List<ClassificationGroupResponse> list;
    /**
     * Chosen start date as epoch milliseconds in decimal text, set only by the picker; the form
     * shows the same date as yyyy-MM-dd.
     */
    private String time;
    /**
     * Set only by onActivityResult and read by parentid for the submitted parent id.
     */
    private ClassificationGroupResponse response;//选择分类后得到的结果

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quick, container, false);
        // Binding must come before init and before any click, since they use the view and its
        // bound fields; onDestroyView undoes it.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is applied; a cancelled screen leaves the earlier choice and text
        // in place. The picked item's keyword, not its type name, fills the classification field.
        if (requestCode == CLASSIFICATION && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            response = (ClassificationGroupResponse) bundle.getSerializable("data");
            quickEtClassificationName.setText(response.getKeyword());
        }
    }

    private void init() {
        // context is cached for the submit request and the thread pool lookups.
        context = view.getContext();
        list = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The classification tree is requested again on every resume, so list is replaced with
        // fresh data each time a reply is parsed.
        event();
    }

    private void event() {
        // A new presenter is made each time, so submit and lazyLoad use the one from the latest
        // resume.
        presenter = new QuickConfigurationPresenter(this);
        presenter.requestClassification(view.getContext());
    }

    @Override
    protected void lazyLoad() {
        // Uses the presenter made in event, so it relies on onResume having run first.
        presenter.requestClassification(view.getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Shuts down the pool that classificationSuccess parses on, after unbind has nulled the
        // view fields.
        LocalThreadPools.getInstance(view.getContext()).shutDown();
    }

    @OnClick({R.id.quick_btnSubmit, R.id.quick_rlClassificationName, R.id.quick_rlStartTimeRoot, R.id.quick_etStartTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quick_btnSubmit:
                // Checks run in this order and the first failure shows its toast and stops. For
                // example a topic name of "a b" is stopped by the space check, while an empty one
                // passes it and is caught by the next check. Because spaces are rejected first,
                // the later replace calls leave the text unchanged and act as plain emptiness
                // tests.
                if (quickEtTopicName.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtTopicName.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请输入专题名称");
                } else if (quickEtClassificationName.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请选择所属分类");
                } else if (quickEtStartTime.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请选择开始时间");
                } else if (quickEtGeographicKeywords.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtGeographicKeywords.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请输入地域关键字，并以|线分隔");
                } else if (quickEtEventKeywords.getText().toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (quickEtEventKeywords.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtils.showShort("请输入事件关键字，并以|线分隔");
                } else {//数据处理完成后发送网络请求
                    // Reached only when topic name, classification, start date, area keywords and
                    // event keywords are all filled and the three checked fields hold no spaces;
                    // other keywords may be empty. Classification text is set only by
                    // onActivityResult and start text only by the picker, so response and time are
                    // set here as well.
                    presenter.configurationModel(context);
                }
                break;
            case R.id.quick_rlStartTimeRoot://选择开始时间
                startTimePicker();
                break;
            case R.id.quick_rlClassificationName://跳转到选择分类界面
                // Does nothing until classificationSuccess has filled list.
                if (list.size() > 0) {
                    Intent intent = new Intent(view.getContext(), ClassificationActivity.class);
                    Bundle bundleObject = new Bundle();
                    // The list goes out as a Serializable extra under "data", the same key
                    // onActivityResult reads the chosen item from.
                    bundleObject.putSerializable("data", (Serializable) list);
                    intent.putExtras(bundleObject);
                    startActivityForResult(intent, CLASSIFICATION);
                }
                break;
            case R.id.quick_etStartTime:
                startTimePicker();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hintProgress() {

    }

    @Override
    public String getCookie() {
        // Session value held by the application object, for the presenter to send with its
        // requests.
        return RGApplication.getInstance().getJitmonitorSession();
    }

    @Override
    public String topicName() {
        return quickEtTopicName.getText().toString();
    }

    @Override
    public String parentid() {
        // Needs response to be set; it is assigned only in onActivityResult.
        return String.valueOf(response.getId());
    }

    @Override
    public String startTime() {
        // Epoch milliseconds from the picker, not the yyyy-MM-dd text shown in the form.
        return time;
    }

    @Override
    public String areaTopic() {
        return quickEtGeographicKeywords.getText().toString();
    }

    @Override
    public String eventKeywords() {
        return quickEtEventKeywords.getText().toString();
    }

    @Override
    public String otherKeyWords() {
        return quickEtOtherKeywords.getText().toString();
    }

    @Override
    public void submitSuccess(Object msg) {
        // The result is posted to handler, so the toast, the event and the field clearing run on
        // the handler's looper thread, not on whatever thread the presenter calls back from.
        Message message = handler.obtainMessage();
        message.what = QUICKRESULT;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    public void submitFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void classificationSuccess(final String msg) {
        //耗时操作放在子线程中去完成
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. Only return code "1001" counts as success; any other code
                // leaves list unchanged and shows nothing.
                ClassificationResponse response = JSON.parseObject(msg, ClassificationResponse.class);
                if (response.getReturnCode().equals("1001")) {
                    List<ClassificationResponse.ReturnDataBean> returnData = response.getReturnData();//数据
                    List<ClassificationGroupResponse> items = new ArrayList<>();
                    // Flattens two levels into one list: group A with keywords k1 and k2, followed
                    // by group B with none, gives A, k1, k2, B. Group entries carry only id and
                    // type name, while keyword entries carry id, date, keyword, parent id and
                    // status.
                    for (int i = 0; i < returnData.size(); i++) {
                        ClassificationResponse.ReturnDataBean classification = returnData.get(i);
                        int id = classification.getId();
                        String typeName = classification.getTypeName();
                        ClassificationGroupResponse typebean = new ClassificationGroupResponse();
                        typebean.setId(id);
                        typebean.setTypeName(typeName);
                        items.add(typebean);
                        for (int j = 0; j < classification.getKeywordList().size(); j++) {//通过所属分类id来获取子id，名字，时间
                            ClassificationResponse.ReturnDataBean.KeywordListBean subclassification = classification.getKeywordList().get(j);
                            ClassificationGroupResponse subbean = new ClassificationGroupResponse();
                            String createDate = subclassification.getCreateDate();
                            int id1 = subclassification.getId();
                            String keyword = subclassification.getKeyword();
                            int parentId = subclassification.getParentId();
                            int status = subclassification.getStatus();
                            subbean.setId(id1);
                            subbean.setCreateDate(createDate);
                            subbean.setKeyword(keyword);
                            subbean.setParentId(parentId);
                            subbean.setStatus(status);
                            items.add(subbean);
                        }
                    }
                    // list is replaced as a whole once items is complete, rather than filled in
                    // place.
                    list = items;
                }
            }
        });
    }

    @Override
    public void classificationFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 此类内容不需要
     */
    @Override
    public void onRelogin() {

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUICKRESULT:
                    // On success, shows the server message, has the topic tabs load again and
                    // clears every input. response and time keep their earlier values.
                    QuickConfigurationResponse result = (QuickConfigurationResponse) msg.obj;
                    ToastUtils.showShort(result.getReturnMsg());
                    EventBus.getDefault().post(new ChangeResponse());
                    // The view fields are null once onDestroyView has unbound them, so a reply
                    // that arrives after that stops here, with the toast and event already sent.
                    if (quickEtTopicName == null) break;
                    quickEtTopicName.setText("");
                    quickEtClassificationName.setText("");
                    quickEtStartTime.setText("");
                    quickEtGeographicKeywords.setText("");
                    quickEtEventKeywords.setText("");
                    quickEtOtherKeywords.setText("");
                    break;
            }
        }
    };

    /**
     * 选择开始时间
     */
    private void startTimePicker() {
        //时间选择器
//controlTime[0]年，controlTime[1]月，controlTime[2]日，controlTime[3]时，controlTime[4]分，controlTime[5]秒，控制这些字段是否显示
        boolean[] controlTime = new boolean[]{true, true, true, false, false, false};
        // cal is the current moment; it is both the date first shown and the latest date the
        // picker allows.
        Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is 1 January 2013, since Calendar months count from 0.
        startDate.set(2013, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(view.getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date systemDate = new Date();
                // A choice later than the current moment is rejected, and the earlier text and
                // time stay as they were.
                if (date.getTime() > systemDate.getTime()) {
                    UiTipUtil.showToast(view.getContext(), "发表时间不能大于系统时间!");
                } else {
                    // The picked date is kept twice: as yyyy-MM-dd text for display and as epoch
                    // milliseconds in time for startTime.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    quickEtStartTime.setText(sdf.format(date.getTime()));
                    time = String.valueOf(date.getTime());
                }
            }
        }).setType(controlTime).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("开始时间").setOutSideCancelable(true)
                .isCyclic(true).setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF00A0FF).setDate(cal).setRangDate(startDate, cal).setLabel("年", "月", "日", "", "", "").setType(new boolean[]{true, true, true, false, true, false}).isCenterLabel(false).build();
        // A new picker is built on every tap of the start-time row or text.
        pvTime.show();
    }
}
