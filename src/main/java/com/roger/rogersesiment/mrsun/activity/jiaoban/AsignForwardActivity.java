/*
 * Shows a form prefilled from an existing assignment loaded by its asId, lets the user edit the
 * time limit, tag, title, link, summary, suggestion, attachment and receiving units, and posts it
 * as a forwarded assignment. Each picker screen is started with startActivityForResult, and its
 * answer arrives in onActivityResult, which updates both the fields and the widgets. Sending is a
 * chain: submit validates and fills map, checkTitle posts the title and checkUrl the link to check
 * endpoints, and only a returnCode of "100" from each leads to submitNet, which posts map and
 * closes the screen on success. An EventBus event of type "101" also calls submitNet directly.
 */
package com.roger.rogersesiment.mrsun.activity.jiaoban;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.JiaobanData;
import com.roger.rogersesiment.entity.JiaobanData1;
import com.roger.rogersesiment.mrsun.activity.EarlyAbstractActivity;
import com.roger.rogersesiment.mrsun.activity.EarlyProposalActivity;
import com.roger.rogersesiment.mrsun.activity.EarlyUnitActivity;
import com.roger.rogersesiment.mrsun.adapter.DayLimitAdapter;
import com.roger.rogersesiment.mrsun.adapter.MyGridAdapter;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;
import com.roger.rogersesiment.mrsun.model.EventBusCarrier;
import com.roger.rogersesiment.mrsun.model.LabelListBean;
import com.roger.rogersesiment.mrsun.model.SinggerASData;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.util.MyFileUtils;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//转发交办
public class AsignForwardActivity extends Base2Activity implements View.OnClickListener{

    public final String TAG = AsignForwardActivity.class.getSimpleName();

    @Bind(R.id.back_title_jb)
    BackTitle back_title_jb;
    @Bind(R.id.ed_tbbt)
    EditText ed_tbbt;
    @Bind(R.id.ll_day_limit)
    LinearLayout ll_day_limit;
    @Bind(R.id.tv_day_limit)
    TextView tv_day_limit;
    @Bind(R.id.ll_yq_label)
    LinearLayout ll_yq_label;
    @Bind(R.id.tv_yq_label)
    TextView tv_yq_label;
    @Bind(R.id.ed_yqbt)
    EditText ed_yqbt;
    @Bind(R.id.ed_yqlj)
    EditText ed_yqlj;
    @Bind(R.id.ed_yqzy)
    TextView ed_yqzy;
    @Bind(R.id.ed_jyyq)
    TextView ed_jyyq;
    @Bind(R.id.iv_upload_file)
    ImageView iv_upload_file;
    @Bind(R.id.tv_file_name)
    TextView tv_file_name;
    @Bind(R.id.tv_file_size)
    TextView tv_file_size;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.rcv_company)
    RecyclerView rcv_company;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.early_jb_yj)
    TextView early_jb_yj;
    @Bind(R.id.ll_early_time)
    LinearLayout ll_early_time;
    @Bind(R.id.view_early_time)
    View view_early_time;
    @Bind(R.id.ll_jyyq)
    LinearLayout ll_jyyq;

    WaitingDialog dialog;

    /**
     * Not bound by ButterKnife; init looks these up itself. The row opens EarlyUnitActivity and
     * the text shows how many units were chosen.
     */
    private LinearLayout ll_assign_jsdx;
    private TextView tv_assign_jsdx;

    //返回结果静态参数
    public static final int SELECT_FILE = 1;
    /**
     * Request codes for startActivityForResult, all dispatched in one switch in onActivityResult
     * together with the literal codes 101, 102 and 104, so no two of them may share a value.
     */
    public static final int SELECT_COMPANY = 2;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 3;
    public static final int SELECT_DAY_OR_LABEL = 4;
    /**
     * Result code that SelectCompanyActivity and SelectActivity answers are checked against,
     * instead of RESULT_OK (-1), which the 101, 102 and 104 cases use.
     */
    public final int RESULTOK = 22;
    /**
     * Extra key under which the chosen company list is read back from SelectCompanyActivity.
     */
    public final String SELECT_LIST = "list";
    /**
     * Passed unchanged to SelectCompanyActivity each time the company grid is opened.
     */
    public int radioValue1 = 1;
    public int radioValue2 = 0;
    //发布·的固定键值
    private String fileName;//文件名
    private String tbbt;//舆情标题
    private long fileId;//文件id
    /**
     * Comma-joined ids of the attachments already on the loaded assignment. It is built by
     * concatenating onto a null field, so its text starts with "null", which submit removes with
     * substring(4).
     */
    private String fileids;//多个文件id
    /**
     * Number of days as text. A non-null value is one of the two ways to pass the time-limit check
     * in submit.
     */
    private String xsyq;//限时要求
    private String yqbq;//舆情标签
    private String yqbt;//舆情标题
    private String yqlj;//舆情链接
    private String yqzy;//舆情摘要
    private String jyyq;//建议要求

    /**
     * When true, submit sends timeLimit "-1" together with endTime instead of a day count.
     */
    private boolean isSelfDefine; //是否自定义了截止时间
    private String endTime;//自定义截止时间
    /**
     * 1 means SelectActivity returned a time limit and 2 means a tag; other values are ignored.
     */
    private int dayOrLabel;//限时要求和舆情标签公用该界面，用常量进行区分。
    private String path;//文件路径
    private String fileSize;//文件大小

    /**
     * 0 means no id arrived in the intent, and submit then refuses to send.
     */
    private int asId;//交办id
    /**
     * 1 shows the early-time row and 2 hides it; the early_jb_yj button toggles between them, and
     * the current value is sent with the form.
     */
    private int classify;//预警类型

    private int year;//年
    private int month;//月
    private int day;//日
    private int hour;//小时
    private int minute;//分钟

    /**
     * Filled only by submit after all checks pass, and read later by submitNet, possibly from the
     * EventBus path, so it holds the last validated form.
     */
    HashMap<String, String> map;//发布所需参数
    /**
     * The same list instance is handed to each MyGridAdapter, so changes must be made in place and
     * followed by a notify or a new adapter.
     */
    private List<CompanyInfo> companyList = new ArrayList<CompanyInfo>();
    private List<LabelListBean.Label> lableList = new ArrayList<LabelListBean.Label>();
    MyGridAdapter adapter;

    /**
     * Receiving unit ids chosen in EarlyUnitActivity. They are sent as addCustIds, and an empty
     * list blocks sending.
     */
    private List<Integer> listIds = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder looks the views up
        // in this layout; init reads the bound views, so it runs after both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_forward);
        ButterKnife.bind(this);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Both values are read before init, because init chooses the title and visibility from
        // classify and loads data for asId.
        asId = getIntent().getIntExtra("asId",0);
        classify = getIntent().getIntExtra("classify",0);

        init();

    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from holding and calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void init(){

        // Every clickable view is routed to the single onClick below, which switches on the view
        // id.
        ll_day_limit.setOnClickListener(this);
        ll_yq_label.setOnClickListener(this);
        iv_upload_file.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        early_jb_yj.setOnClickListener(this);
        ed_yqzy.setOnClickListener(this);
        ll_jyyq.setOnClickListener(this);

        ll_assign_jsdx = (LinearLayout) findViewById(R.id.ll_early_unit);
        tv_assign_jsdx = (TextView) findViewById(R.id.tv_jsdx);
        ll_assign_jsdx.setOnClickListener(this);

        Log.w("ct--","AsignForwardActivity classify 111 == " + classify);

        // Initial state of the early-warning toggle: 1 shows the early-time row and 2 hides it.
        // Any other value, including the default 0, only gets the plain title and leaves the
        // toggle unstyled.
        if(classify == 1){

            back_title_jb.setTitleName("转发通报交办");

            early_jb_yj.setBackgroundResource(R.drawable.jb_yj_bg);

            ll_early_time.setVisibility(View.VISIBLE);

            view_early_time.setVisibility(View.VISIBLE);


        }else if(classify == 2){

            back_title_jb.setTitleName("转发通报交办");

            early_jb_yj.setBackgroundResource(R.drawable.jb_yj_bg1);

            ll_early_time.setVisibility(View.GONE);

            view_early_time.setVisibility(View.GONE);

        }else{

            back_title_jb.setTitleName("通报交办");

        }

       // Routes the title bar's back view into onClick as well.
       back_title_jb.getBackView().setOnClickListener(this);

        initRcv();

        // Loads the assignment and overwrites the form fields once the response arrives.
        requsetDate(asId);

    }

    private void selectDayLimit(){
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(300);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        View view = LayoutInflater.from(this).inflate(R.layout.popup_day_limit, null);
        ListView lv_day_limit = (ListView) view.findViewById(R.id.lv_day_limit);
        List<String> list = new ArrayList<>();
        for(int i = 0;i<10;i++){
            list.add((i+1)+"");
        }
        lv_day_limit.setAdapter(new DayLimitAdapter(this,list));
        lv_day_limit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xsyq = list.get(position);
                LogUtil.d("限时要求",xsyq+"天以内");
                tv_day_limit.setText(xsyq+"天以内");
                tv_day_limit.setTextColor(Color.BLACK);
                popupWindow.dismiss();

            }
        });
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(ll_day_limit, 0, 1);
    }

    //选择文件
    private void selectFile(){

        // Accepts any MIME type but only openable content; the picker's answer comes back as
        // SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), SELECT_FILE);
        } catch (ActivityNotFoundException exception) {
            return;
        }
    }


    //删除文件
    private void deleteFiles(){
        // Clears only the newly uploaded file. fileids from the loaded assignment is untouched, so
        // submit still sends those ids through its second fileids branch.
        path = null;
        fileName = null;
        fileId = 0;
        tv_file_size.setVisibility(View.GONE);
        tv_file_name.setVisibility(View.GONE);
        iv_delete.setVisibility(View.GONE);
    }



    private void initRcv(){
        // Three-column grid over companyList. Tapping the adapter's add item opens
        // SelectCompanyActivity with the current list, and the answer returns as SELECT_COMPANY.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rcv_company.setLayoutManager(manager);
        adapter = new MyGridAdapter(this,companyList);
        rcv_company.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setClickImgListener(new MyGridAdapter.clickImgListener() {
            @Override
            public void clickItem() {
                Intent intent = new Intent();
                intent.setClass(AsignForwardActivity.this,SelectCompanyActivity.class);
                intent.putParcelableArrayListExtra("companyList", (ArrayList<? extends Parcelable>) companyList);
                intent.putExtra("radioValue1",radioValue1);
                intent.putExtra("radioValue2",radioValue2);
                startActivityForResult(intent,SELECT_COMPANY);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("EarlyWarningActivity","选择文件成功");

        switch (requestCode){
            case SELECT_FILE:
                // Only data is checked, not resultCode, so a cancelled picker that returns no data
                // is simply ignored.
                if (data != null) {
                    // Get the URI of the selected file
                    final Uri uri = data.getData();

                    // The path lookup and size calculation run on a worker thread, and the loading
                    // dialog opened here is closed by upLoad's callbacks. Views cannot be touched
                    // from that thread, so message 0 asks the main-thread handler to show the file
                    // row.
                    showLoadDialog();
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            path = MyFileUtils.getRealFilePath(AsignForwardActivity.this,uri);
                            fileSize = MyFileUtils.getAutoFileOrFilesSize(path);
                            upLoad(path);
                            handler.obtainMessage(0).sendToTarget();
                        }
                    }.start();
                }
                break;
            case SELECT_COMPANY:
                if(RESULTOK==resultCode){
                    // The returned list replaces the current one in place, so the adapter that
                    // shares the list sees the new contents.
                    List<CompanyInfo> list = data.getParcelableArrayListExtra(SELECT_LIST);
                    companyList.clear();
                    companyList.addAll(list);
                    for(int i =0;i<companyList.size();i++){

                        // Entries without a name are dropped. i-- re-checks the index that the
                        // next element has shifted into, so for [A, null, null, B] both nulls go.
                        if(companyList.get(i).getName()==null){

                            companyList.remove(i);//把没有名字的都移除
                            i--;

                        }
                    }
                    // Compares names pairwise and removes the later of two equal ones; getName is
                    // non-null here because the loop above removed the unnamed entries.
                    for(int i =0;i<companyList.size();i++){
                        for(int j =i+1;j<companyList.size();j++){
                            if(companyList.get(i).getName().equals(companyList.get(j).getName())){
                                companyList.remove(companyList.get(j));
                            }
                        }
                    }

                    // A fresh adapter over the same list gets a delete listener that removes the
                    // tapped position from companyList and refreshes the grid.
                    adapter = new MyGridAdapter(this,companyList);

                    adapter.setClickDeletListener(new MyGridAdapter.clickDeletListener() {
                        @Override
                        public void delete(View v,int position) {
                            companyList.remove(position);
                            LogUtil.d("EarlyWarningActivity","移除了集合位置："+position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    rcv_company.setAdapter(adapter);
                    LogUtil.d("EarlyWarningActivity","选中的集合大小："+list.size());
                }
                break;
            case SELECT_DAY_OR_LABEL:
                if(RESULTOK==resultCode){//返回限时要求
                    dayOrLabel = data.getIntExtra("dayOrLabel",0);
                    if (dayOrLabel ==1){
                        // A custom end date sets isSelfDefine and shows the date. Otherwise
                        // isSelfDefine is reset to false, so a custom date picked earlier no
                        // longer wins in submit and the new day count is sent.
                        if(data.getBooleanExtra("isSelfDefine",false)){
                            isSelfDefine = data.getBooleanExtra("isSelfDefine",false);
                            tv_day_limit.setText(data.getStringExtra("endTime"));
                            tv_day_limit.setTextColor(Color.BLACK);
                            endTime = data. getStringExtra("endTime");
                        }else{
                            isSelfDefine = false;
                            xsyq = data.getStringExtra("xsyq");
                            tv_day_limit.setText(data.getStringExtra("xsyqText"));
                            tv_day_limit.setTextColor(Color.BLACK);
                        }

                    }else if(dayOrLabel ==2){//返回舆情标签
                        // The tag is shown in tv_yq_label; submit reads it back from that label's
                        // text, not from this field.
                        yqbq = data.getStringExtra("yqbq");
                        tv_yq_label.setText(yqbq);
                        tv_yq_label.setTextColor(Color.BLACK);
                    }
                }
                break;

            case 101:
                if (resultCode == RESULT_OK) {
                    //获取从EarlyProposalActivity中返回的建议要求
                    jyyq = data.getStringExtra("pro_content");
                    Log.w("ct--", "earlyWarning add onActivityResult jyyq == " + jyyq);
                    if (!TextUtils.isEmpty(jyyq)) {
                        if(jyyq.length() > 10){
                            ed_jyyq.setText(jyyq.substring(0,10) + "...");
                        }else {
                            ed_jyyq.setText(jyyq);
                        }
                    } else ed_jyyq.setText("");
                }
                break;

            case 102:
                if (resultCode == RESULT_OK) {
                    //获取从EarlyAbstractActivity中返回的舆情摘要
                    yqzy = data.getStringExtra("abs_content");
                    Log.w("ct--", "earlyWarning add onActivityResult yqzy == " + yqzy);
                    if (!TextUtils.isEmpty(yqzy)) {
                        if(yqzy.length() > 10){
                            ed_yqzy.setText(yqzy.substring(0,10) + "...");
                        }else {
                            ed_yqzy.setText(yqzy);
                        }
                    } else ed_yqzy.setText("");
                }
                break;

            case 104:
                if (resultCode == RESULT_OK) {
                    //获取交办单位集合
                    listIds = data.getIntegerArrayListExtra("listIds");
                    tv_assign_jsdx.setText("已选择"+listIds.size()+"家单位");
                    Log.w("ct--", "eraly warning 104 listIds = " + listIds.size());
                }
                break;
        }
    }

    /**
     * Called on the worker thread started in onActivityResult. The file name is the text after the
     * last '/', so "/sdcard/a/b.pdf" uploads as "b.pdf" in a form part named "file", with the
     * session cookie as header.
     */
    private void upLoad(String path){

        String filename = path.substring(path.lastIndexOf("/") + 1);

        LogUtil.d("AsignForwardActivity","文件名"+filename);

        File file = new File(path);

        HashMap<String,String> map = new HashMap<>();
        map.put("userId",getBaseUser().getUserId()+"");

        PostFormBuilder builder = OkHttpUtils.post();
        builder.addFile("file",filename,file);
        LogUtil.d("AsignForwardActivity","是否是文件=="+file.isFile()+",文件名"+file.getName()+"用户id："+getBaseUser().getUserId()+",文件："+file);

        builder.url(AppConfig.FILEUPLOAD()).addHeader("cookie", RGApplication.getInstance().getSession()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks close the loading dialog opened in onActivityResult.
                dissMissLoad();
                LogUtil.d("AsignForwardActivity", "异常" + e.getMessage());
                UiTipUtil.showToast(AsignForwardActivity.this,"上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                LogUtil.d("AsignForwardActivity","response=="+response);
                Gson gson = new Gson();
                // A response that cannot be parsed leaves data null and is reported as a failed
                // upload.
                UpLoadFileBean data = null;
                try {
                    data = gson.fromJson(response,UpLoadFileBean.class);
                } catch (Exception e) {
                    LogUtil.d(TAG, "异常" + e.getMessage());
                }
                UpLoadFileBean.AssignmFile file = data == null ? null : data.getAssignmFile();
                // Success needs both assignmFile and its fileName. fileName and fileId are then
                // set for submit; a file entry without a name changes nothing and shows no toast.
                if(file!=null){
                    if(file.getFileName()!=null){
                        UiTipUtil.showToast(AsignForwardActivity.this,"文件上传成功");
                        fileName = file.getFileName();
                        fileId = file.getId();
                    }
                }else{
                    UiTipUtil.showToast(AsignForwardActivity.this,"文件上传失败");
                }
            }
        });
    }



    //提交
    private void submit() throws Exception {
        // title and yqTitle are both taken from ed_yqbt's text.
        tbbt = ed_yqbt.getText().toString();
        yqbt = ed_yqbt.getText().toString();
        yqlj = ed_yqlj.getText().toString();
        // The tag is read from the label's displayed text, which onActivityResult and requsetDate
        // both set.
        yqbq = tv_yq_label.getText().toString();

        List<String> companyIdList = new ArrayList<>();
        for (CompanyInfo c: companyList) {
            if(StringUtil.isNull(c.getId())||c.getId().equals("0")){ break;}
            else {
                companyIdList.add(c.getId()+"");
            }
        }

        LogUtil.d(TAG,"companyIdList集合toSring=="+companyIdList.toString());

        // Checks run in this order and the first failure only shows its toast, so nothing is sent
        // until every check passes.
        if(asId==0){
            UiTipUtil.showToast(this,"请重新打开");
        } else if(!(isSelfDefine || (xsyq!=null))){
            UiTipUtil.showToast(this,"限制时间不能为空");
        }else if(StringUtil.isNull(yqbq)){
            UiTipUtil.showToast(this,"舆情标签不能为空");
        }else if(yqbt.length()==0|| yqbt ==null){
            UiTipUtil.showToast(this,"舆情标题不能为空");
        } else if(yqbt.length()<=5 || yqbt.length()>=250){
            UiTipUtil.showToast(this,"舆情标题少于5个字或大于250个字!");
        }else if(yqzy ==null|| yqzy.length()==0){
            UiTipUtil.showToast(this,"舆情摘要不能为空");
        }else if(jyyq ==null|| jyyq.length()==0){
            UiTipUtil.showToast(this,"建议要求不能为空");
        } else if(StringUtil.isNull(yqlj)){
        UiTipUtil.showToast(this,"请输入舆情链接！");
        }else if(!StringUtil.isNull(yqlj)&&!yqlj.equals("无")&&!isValid(yqlj)){
        UiTipUtil.showToast(this,"请输入正确的链接！");
        } else if( listIds.size() != 0){
            //addCustIds的String集合
            for (int j = 0; j < companyList.size(); j++) {
                for (int k = j + 1; k < companyList.size(); k++) {
                    if (companyList.get(j).getName().equals(companyList.get(k).getName())) {
                        UiTipUtil.showToast(this, "请去除重复的单位");
                        return;
                    }
                }
            }

            // starts as null, so the joined string begins with "null", cut off by substring(4)
            String iList = null;

            // For listIds [5, 9] the loop builds "null5," and then "null5,9", which substring(4)
            // below turns into "5,9".
            for (int i = 0; i < listIds.size(); i++) {
                if (i == listIds.size()-1) {
                    iList += String.valueOf(listIds.get(i));
                    break;
                }
                iList += (String.valueOf(listIds.get(i)) + ",");
            }



            map = new HashMap<>();
            map.put("addCustIds",iList.substring(4));//发送单位id
            map.put("title",tbbt);
            map.put("demand",jyyq);//建议要求
            map.put("yqTitle",yqbt);//舆情标题
            map.put("yqUrl",yqlj);//舆情链接
            map.put("yqContent",yqzy);//舆情摘要
            // A custom end date is sent as timeLimit "-1" plus limitEndTime; otherwise the day
            // count in xsyq is sent alone.
            if(isSelfDefine)
            {
                map.put("timeLimit", "-1");
                map.put("limitEndTime",endTime);
            }
            else {
                map.put("timeLimit", xsyq);//限制天数
            }
            map.put("yqTag",yqbq);//舆情标签
            map.put("flag", "1");
            map.put("id", asId+"");//交办的ID
            map.put("classify",classify+"");//预警类型
            // With a new upload the ids are merged: fileids "null3,7" and fileId 12 give "3,7,12",
            // and with no loaded ids only "12" is sent. Without a new upload only the loaded ids
            // go, and with neither no fileids key is sent.
            if(fileName!=null){
                map.put("fileids",fileids==null ? fileId+"" : fileids.substring(4)+","+fileId);//文件的id集合
            }else if(fileids!=null){
                map.put("fileids",fileids.substring(4));//文件的id集合
            }


            LogUtil.d("AsignForwardActivity","map=="+map.toString());

                // Starts the server-side checks; map is posted only if checkTitle and then
                // checkUrl both return "100".
                checkTitle();

        } else{
            UiTipUtil.showToast(this,"请选择发送单位");
        }

    }

    /**
     * Delivered on the main thread, so submitNet's dialog and toasts run there. It relies on map
     * having been filled by an earlier submit; type "100" is accepted and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        try{
            String content = carrier.getEventType();
            if(content.equals("101")){
                submitNet();
            }else if(content.equals("100")){

            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts the title with an empty id as JSON. "100" continues to checkUrl; "302" parses the
     * matching assignments and passes them to showListDialog; any other code shows the server's
     * returnMsg. Network errors are only logged, so the user gets no toast then.
     */
    private void checkTitle() throws Exception {

        HashMap<String, String> map = new HashMap<>();
        map.put("yqTitle", yqbt);
        map.put("id", "");

        OkHttpUtils.postString().url(AppConfig.CHECKASSIGNMSIMILARITY()).addHeader("cookie", RGApplication.getInstance()
           .getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse
           ("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("AsignForwardActivity","新建交办异常=="+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("AsignForwardActivity","检查标题=="+response);
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("returnCode");
                    if (success.equals("100")) {
                        try {
                            checkUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if(success.equals("302")){

                        Gson gson = new Gson();
                        JiaobanData data = gson.fromJson(response,JiaobanData.class);
                        List<JiaobanData.ReturnData> list = data.getReturnData();
                        showListDialog(list);

                    } else {
                        UiTipUtil.showToast(AsignForwardActivity.this, object.getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for the link. On "100" the form is sent with submitNet; on "302" the names of
     * matching units are listed in a dialog.
     */
    private void checkUrl() throws Exception {

        HashMap<String, String> map = new HashMap<>();
        map.put("yqUrl", yqlj);
        map.put("id", "");

        OkHttpUtils.postString().url(AppConfig.CHECKASSIGNM()).addHeader("cookie", RGApplication.getInstance()
                .getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse
                ("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("AsignForwardActivity","新建交办异常=="+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("AsignForwardActivity","检查链接=="+response);
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("returnCode");
                    if (success.equals("100")) {
                        try {
                            submitNet();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if(success.equals("302")){

                        Gson gson = new Gson();
                        JiaobanData1 data = gson.fromJson(response,JiaobanData1.class);
                        List<JiaobanData1.ReturnData> list = data.getReturnData();

                        String names = "";
                        // At most three names, each followed by a comma: two matches A and B give
                        // "该链接已经交办给A,B,...".
                        for(int i = 0 ; i < list.size() && i <3 ; i++){

                           names +=  list.get(i).getrCustName()+",";

                        }

                        showJiaoBanDialog("该链接已经交办给"+names+"...");

                    } else {
                        UiTipUtil.showToast(AsignForwardActivity.this, object.getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts map as JSON; both callbacks close the loading dialog. "100" shows success and closes
     * the screen, any other code shows returnMsg, and a non-JSON response counts as a failure.
     */
    private void submitNet() throws Exception{
        showLoadDialog();
        OkHttpUtils.postString().url(AppConfig.SAVEORUPDATEASSIGNM()).addHeader("cookie", RGApplication.getInstance()
                .getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse
                ("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
                LogUtil.d("AsignForwardActivity","转发交办异常=="+e.getMessage());
                UiTipUtil.showToast(AsignForwardActivity.this,"发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dissMissLoad();
                LogUtil.d("AsignForwardActivity","转发交办response=="+response);
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("returnCode");
                    if (success.equals("100")) {
                        UiTipUtil.showToast(AsignForwardActivity.this, "发布成功");
                        finish();
                    } else {
                        UiTipUtil.showToast(AsignForwardActivity.this, object.getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UiTipUtil.showToast(AsignForwardActivity.this, "发布失败");
                }
            }
        });
    }

    /**
     * Posts {"id": asId} and fills the form from the returned assignment. Setting xsyq from its
     * timeLimit lets the loaded limit pass the check in submit without reopening the picker.
     */
    private void requsetDate(int asId){
        showLoadDialog();
        HashMap <String,String> map = new HashMap<>();
        map.put("id",String.valueOf(asId));
        LogUtil.d("参数","id是"+asId+"链接是"+AppConfig.GETSINGERDATE());
        OkHttpUtils.postString().url(AppConfig.GETSINGERDATE()).addHeader("cookie", RGApplication.getInstance()
                .getSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse
                ("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissMissLoad();
                LogUtil.d("交办详情信息","错误信息"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("JiaoBanDetilsActivity",response);
                dissMissLoad();
                // Any missing field throws inside this try, is only logged, and leaves the later
                // fields unset.
                try{
                    Gson gson = new Gson();
                    SinggerASData data = gson.fromJson(response,SinggerASData.class);
                    SinggerASData.AssignmBean assignm = data.getReturnData();
                    ed_tbbt.setText(assignm.getTitle());

                    xsyq = assignm.getTimeLimit()+"";
                    tv_day_limit.setText(assignm.getShowLimitTime());
                    tv_day_limit.setTextColor(Color.BLACK);
                    tv_yq_label.setText(assignm.getYqTag());
                    tv_yq_label.setTextColor(Color.BLACK);
                    yqzy = assignm.getYqContent();
                    // Here only texts shorter than 10 characters are shown whole, so a text of
                    // exactly 10 characters gets "..." appended, unlike in onActivityResult.
                    if(assignm.getYqContent().length()<10) {
                        ed_yqzy.setText(assignm.getYqContent());
                    }
                    else {
                        ed_yqzy.setText(assignm.getYqContent().substring(0,10)+"...");
                    }

                    ed_yqbt.setText(assignm.getYqTitle());
                    ed_yqlj.setText(assignm.getYqUrl());
                    jyyq = assignm.getDemand();
                    if(assignm.getDemand().length()<10) {
                        ed_jyyq.setText(assignm.getDemand());
                    }
                    else{
                        ed_jyyq.setText(assignm.getDemand().substring(0,10)+"...");
                    }


                    List<SinggerASData.FileDatas> filesList = data.getReturnData().getFileDatas();
                    // Ids 3 and 7 build "null3," then "null3,7" onto the null field, and submit
                    // strips the "null" prefix. Only the first file's name is shown.
                    if(filesList.size()>0){
                        for (int k = 0; k < filesList.size(); k++) {
                            if (k == filesList.size()-1) {
                                fileids+=String.valueOf(filesList.get(k).getId());
                                break;
                            }
                            fileids+=(String.valueOf(filesList.get(k).getId())+",");
                        }
                        LogUtil.d("AsignForwardActivity","文件id集合=="+fileids);
                        tv_file_name.setVisibility(View.VISIBLE);
                        tv_file_name.setText(filesList.get(0).getFileName());

                    }
                } catch (Exception e){
                    LogUtil.d("AsignForwardActivity","请求详情异常=="+e.getMessage());
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        // One Intent per click; only the two SelectActivity cases use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Both rows open SelectActivity under the same request code, and dayOrLabel (1 for the
            // time limit, 2 for the tag) tells the two answers apart in onActivityResult.
            case R.id.ll_day_limit:
                intent.setClass(this, SelectActivity.class);//限时要求
                intent.putExtra("dayOrLabel", 1);
                startActivityForResult(intent, SELECT_DAY_OR_LABEL);
                break;
            case R.id.ll_yq_label:
                intent.setClass(this, SelectActivity.class);//舆情标签
                intent.putExtra("dayOrLabel", 2);
                startActivityForResult(intent, SELECT_DAY_OR_LABEL);
                break;
            case R.id.iv_upload_file:
                // When the storage permission is missing, this tap only requests it, and
                // selectFile is not called in that branch.
                if (ContextCompat.checkSelfPermission(AsignForwardActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }else {
                    selectFile();
                }

                break;
            case R.id.iv_delete:
                deleteFiles();
                break;
            case R.id.bt_submit:
                // submit's exceptions are printed and otherwise ignored.
                try {
                    submit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back_title_back:
                finish();
                break;

            case R.id.early_jb_yj:
                Log.w("ct--","AsignForwardActivity classify 222 == " + classify);
                // Toggles classify between 1 (early time shown) and 2 (hidden); any other value
                // leaves it unchanged. submit sends the current value.
                if(classify == 1){
                    classify = 2;//2代表 无需预警

                    early_jb_yj.setBackgroundResource(R.drawable.jb_yj_bg1);

                    ll_early_time.setVisibility(View.GONE);
                    view_early_time.setVisibility(View.GONE);


                }else if(classify == 2){
                    classify = 1;//1代表 提前预警

                    early_jb_yj.setBackgroundResource(R.drawable.jb_yj_bg);

                    ll_early_time.setVisibility(View.VISIBLE);
                    view_early_time.setVisibility(View.VISIBLE);


                }

                break;

            case R.id.ed_yqzy:
                Log.w("ct--","ll_yqzy_click ===========");
                Intent involveDetailIntent = new Intent(AsignForwardActivity.this, EarlyAbstractActivity.class);
                // The current full summary is passed so the editor can start from it; its answer
                // returns as 102.
                involveDetailIntent.putExtra("AbsText",yqzy);
                startActivityForResult(involveDetailIntent, 102);
                break;

            case R.id.ll_jyyq:
                Intent proposalIntent = new Intent(AsignForwardActivity.this, EarlyProposalActivity.class);
                // Same for the suggestion text, answered as 101.
                proposalIntent.putExtra("proText",jyyq);
                startActivityForResult(proposalIntent, 101);
                break;

            case R.id.ll_early_unit:
                Intent intent1 = new Intent(AsignForwardActivity.this, EarlyUnitActivity.class);
                // The current ids go out under the key "userIds" and come back as "listIds" with
                // request code 104.
                intent1.putIntegerArrayListExtra("userIds", (ArrayList<Integer>) listIds);
                startActivityForResult(intent1, 104);
                break;
        }
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private String startTime;

    /**
     * Created when the activity is built on the main thread, so its messages are handled there.
     * Message 0, sent by the file thread, shows the file name after the last '/' and the computed
     * size, and makes the delete icon visible.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LogUtil.d("文件路径==", path);
                    tv_file_name.setVisibility(View.VISIBLE);
                    tv_file_size.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_file_name.setText(path.substring(path.lastIndexOf("/") + 1, path.length()));
                    tv_file_size.setText(fileSize);
                    break;
            }
        }
    };

}
