/*
 * Shows the monitoring topics available to the user as an expandable list of groups and child
 * items, and opens JitMonitorActivity for a tapped child. On resume, getJitTabContentNew posts to
 * the topic endpoint with the session cookie. On success or failure it then sends getFigureKeyword
 * and getOrienteeringList, and each callback appends a group and its children to the shared
 * groupList and childList, then refreshes the adapter. The adapter reads the same two list
 * objects, so the group at index i must have its children at childList index i. Every request
 * first checks network, session and user, and stops with a prompt if any check fails.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.JitMonitorActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.FigureKeyWord;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitMonitorPeople;
import com.roger.rogersesiment.activity.jitmonitor.entity.JitTopicEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Every request callback adds to the same two lists, so any code that adds a group must also add
 * exactly one child list in the same step.
 */
public class JitMonitorSpecialFragment extends BaseFragment {
    private CommonFilterTitle title;
    private static final String TAG = "实时监测";
    private View view;
    private List<ResJitTopicEntity> tabs = new ArrayList<>();
    /**
     * Updated by onHiddenChanged so that onResume skips loading while the fragment is hidden
     * behind another one.
     */
    private boolean isHidden;
    /**
     * Starts true so the first onResume loads data. Each request method sets it to false once the
     * network check passes, and sets it back to true when there is no network. So after a trip to
     * the network settings, the next onResume tries again; once a load has started, later resumes
     * do not reload.
     */
    private boolean isGoToNetSetting = true;
    @Bind(R.id.expend_list)
    ExpandableListView expendList;
    /**
     * Parallel to childList: entry i is the header row whose child rows are childList.get(i). Both
     * lists are only appended to in this class, never cleared.
     */
    private List<ResJitTopicEntity> groupList = new ArrayList<>();
    private List<List<ResJitTopicEntity>> childList = new ArrayList<>();
    private MyExtendableListViewAdapter expandableListAdapter;
    //是否有全网舆情监测
    private boolean allLineJit = false;
    //是否有人物舆情监测
    private boolean figureJit = false;
    //是否有定向监测
    private boolean orientataionJit = false;
    //全网舆情监测是否完成获取
    private boolean allLineJitComplete = false;
    //人物舆情监测是否完成获取
    private boolean figureJitComplete = false;
    //定向监测是否完成获取
    private boolean orientataionJitComplete = false;
    /**
     * Field rather than local, and only ever set to true here, so once an active directed item has
     * been seen it stays true for later responses too.
     */
    boolean originteer = false;
    /**
     * Copied into every child built by buildData, so those children carry -1. Figure and directed
     * entries are given -2 instead.
     */
    int keywordId = -1;
    boolean keywordSuc = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run after inflation and before initView, because initView uses
        // expendList, which bind assigns.
        view = inflater.inflate(R.layout.fragment_jit_monitor_special, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        title = (CommonFilterTitle) view.findViewById(R.id.jit_monitor_title);
        title.setGone();
        title.sethideBack();
        title.setContentName("舆情监测");
        title.sethideSearch();

        // The adapter gets the fragment's own list objects, so later appends to groupList and
        // childList are visible to it once notifyDataSetChanged runs.
        expandableListAdapter = new MyExtendableListViewAdapter(groupList, childList, bfCxt);
        expendList.setAdapter(expandableListAdapter);

        // 分组列表的点击事件
        expendList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets ExpandableListView handle the tap itself, so groups still
                // expand and collapse.
                return false;
            }
        });

        // 子列表的点击事件
        expendList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(bfCxt, JitMonitorActivity.class);
                // The cast needs ResJitTopicEntity to implement Serializable, or it throws
                // ClassCastException at runtime. The indices come straight from the list, so they
                // follow the groupList/childList pairing.
                intent.putExtra("bean", (Serializable) childList.get(groupPosition).get(childPosition));
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume with the fragment visible gives true && true, so it loads.
        // After a request has set isGoToNetSetting to false, later resumes skip this block.
        if (isGoToNetSetting && !isHidden) {
            try {
                // The application-level flag gates the whole load. Any exception from the chain is
                // printed and swallowed here.
                if (RGApplication.getInstance().isCheckJitmonitor()) {
                    getJitTabContentNew();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.ii(TAG, "hidden==" + hidden);
        // Only stores the state; becoming visible again does not load anything by itself. The next
        // onResume uses the stored value.
        isHidden = hidden;
    }

    /**
     * Entry point of the loading chain. Its callbacks, on success and on error, start the
     * figure-keyword and directed-monitoring requests, so those two depend on this one finishing
     * first.
     */
    private void getJitTabContentNew() throws Exception {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoToNetSetting = true;
            gotoSetting();
            return;
        }
        // A session value equal to "nll" is treated as no permission assigned: a dialog is shown
        // and no request is sent.
        if (RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
            showNormalDialog("权限未分配，请联系（13000000000）");
            return;
        }
        // Cleared before the user check, so a missing user still stops onResume from retrying this
        // load.
        isGoToNetSetting = false;
        final UserImpl user = getBaseUser();
        if (user == null) {
            //弹出登录界面
            renewFLogin();
            return;
        }
        showLoadProgress();
        // An empty HashMap becomes the JSON body "{}", so the server gets no parameters; the
        // cookie header carries the session.
        Map<String, String> map = new HashMap();
        String json = new Gson().toJson(map);

        OkHttpUtils.postString().url(AppConfig.URL_GET_JIT_TAB_NEW()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The follow-up requests still run after a failed topic request, so figure
                        // and directed groups can appear even without the topic groups.
                        disLoadProgress();
                        try {
                            getFigureKeyword();
                            getOrienteeringList();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        UiTipUtil.showToast(bfCxt, R.string.server_error);
                        // Set here but not read anywhere in this class.
                        allLineJitComplete = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disLoadProgress();
                        LogUtil.i(TAG, "response==" + response);
                        Gson gson = new Gson();
                        JitTopicEntity bean = gson.fromJson(response, JitTopicEntity.class);
                        if (bean != null) {
                            // That return code opens the exception dialog but does not stop the
                            // method; any returnData is still processed below.
                            if (bean.getReturnCode().equals("20011")) {
                                UiTipUtil.showExceptionDialog(getActivity());
                            }
                            if (bean.getReturnData() != null) {
                                if (bean.getReturnData().size() > 0) {
                                    allLineJit = true;
                                    // Appends one group per topic that has children, each with its
                                    // active children, before the adapter is notified.
                                    buildData(bean);
                                    disLoadProgress();
                                    // Passes the same list objects the adapter already holds, so
                                    // in effect this is a refresh of the list view.
                                    expandableListAdapter.addData(groupList, childList);
                                    // Expands every group so all children are visible. The null
                                    // check stops the loop if the view was unbound after
                                    // onDestroyView.
                                    for (int i = 0; expendList != null && i < expandableListAdapter.getGroupCount(); i++) {
                                        expendList.expandGroup(i);
                                    }
                                }
                            } else {
                                disLoadProgress();
                            }
                        } else {
                            UiTipUtil.showLongToast(bfCxt, "获取专题为空,请联系星河或退出应用重试");
                            disLoadProgress();
                        }
                        // Runs on every non-exception path of onResponse, including an empty or
                        // null body. The two requests are sent one after the other without
                        // waiting, so the order in which their groups are added depends on which
                        // response comes back first.
                        try {
                            getFigureKeyword();
                            getOrienteeringList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same guards and response handling as getJitTabContentNew, against the figure-list endpoint.
     * It fills groups through buildData and marks figureJitComplete on both success and error, and
     * starts no further requests.
     */
    private void getJitfigureList() throws Exception {
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoToNetSetting = true;
            gotoSetting();
            return;
        }
        if (RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
            showNormalDialog("权限未分配，请联系（13000000000）");
            return;
        }
        isGoToNetSetting = false;
        final UserImpl user = getBaseUser();
        if (user == null) {
            //弹出登录界面
            renewFLogin();
            return;
        }
        showLoadProgress();
        Map<String, String> map = new HashMap();
        String json = new Gson().toJson(map);

        OkHttpUtils.postString().url(AppConfig.URL_GET_FIGURE_LIST()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        UiTipUtil.showToast(bfCxt, R.string.server_error);
                        figureJitComplete = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "response==" + response);
                        disLoadProgress();
                        Gson gson = new Gson();
                        JitTopicEntity bean = gson.fromJson(response, JitTopicEntity.class);
                        if (bean != null) {
                            if (bean.getReturnCode().equals("20011")) {
                                UiTipUtil.showExceptionDialog(getActivity());
                            }
                            if (bean.getReturnData() != null) {
                                if (bean.getReturnData().size() > 0) {
                                    figureJit = true;
                                    // Results go through the same buildData, so figure-list topics
                                    // appear as ordinary groups with children carrying keywordId.
                                    buildData(bean);
                                    disLoadProgress();
                                    expandableListAdapter.addData(groupList, childList);
                                    for (int i = 0; expendList != null && i < expandableListAdapter.getGroupCount(); i++) {
                                        expendList.expandGroup(i);
                                    }
                                }
                            } else {
                                disLoadProgress();
                            }
                        } else {
                            UiTipUtil.showLongToast(bfCxt, "获取专题为空,请联系星河或退出应用重试");
                            disLoadProgress();
                        }
                        figureJitComplete = true;
                    }
                });
    }

    /**
     * 定向监测
     *
     * @throws Exception
     */
    private void getOrienteeringList() throws Exception {
        // Sends no progress indicator of its own; the other requests in the chain manage that. Its
        // error callback only shows a toast and leaves orientataionJitComplete unset.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoToNetSetting = true;
            gotoSetting();
            return;
        }
        if (RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
            showNormalDialog("权限未分配，请联系（13000000000）");
            return;
        }
        isGoToNetSetting = false;
        final UserImpl user = getBaseUser();
        if (user == null) {
            //弹出登录界面
            renewFLogin();
            return;
        }
        Map<String, String> map = new HashMap();
        String json = new Gson().toJson(map);

        OkHttpUtils.postString().url(AppConfig.URL_GET_ORIENTEERINGLIST()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiTipUtil.showToast(bfCxt, R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "response==" + response);
                        Gson gson = new Gson();
                        JitMonitorPeople bean = gson.fromJson(response, JitMonitorPeople.class);
                        try {
                            if (bean != null) {
                                if (bean.getReturnCode().equals("20011")) {
                                    UiTipUtil.showExceptionDialog(getActivity());
                                }
                                if (bean.getReturnData() != null) {
                                    if (bean.getReturnData().size() > 0) {
                                        // Finds the first item with status 1 and adds a single
                                        // "定向监测" header for it, using that item's id. The break
                                        // keeps it to one header per response, no matter how many
                                        // items are active.
                                        for (int i = 0; i < bean.getReturnData().size(); i++) {
                                            if (bean.getReturnData().get(i).getStatus() == 1) {
                                                originteer = true;
                                                ResJitTopicEntity resJitTopicEntity = new ResJitTopicEntity();
                                                resJitTopicEntity.setId(bean.getReturnData().get(i).getId());
                                                resJitTopicEntity.setTitle("定向监测");
                                                resJitTopicEntity.setStatus(bean.getReturnData().get(i).getStatus());
                                                resJitTopicEntity.setKeyWordId(-2);
                                                groupList.add(resJitTopicEntity);
                                                break;
                                            }
                                        }
                                        // Only when a header was added is a child list added,
                                        // which keeps groupList and childList the same length.
                                        if (originteer) {
                                            List<ResJitTopicEntity> childataList = new ArrayList<>();
                                            // Every item with status 1 becomes a child, including
                                            // the one whose id was copied into the header.
                                            // Example: statuses [0, 1, 1] give a header with the
                                            // id of index 1 and two children, for indices 1 and 2.
                                            for (int j = 0; j < bean.getReturnData().size(); j++) {
                                                JitMonitorPeople.ReturnData children = bean.getReturnData().get(j);
                                                if (children.getStatus()==1) {
                                                    ResJitTopicEntity resJitTopicEntity1 = new ResJitTopicEntity();
                                                    resJitTopicEntity1.setId(children.getId());
                                                    resJitTopicEntity1.setTitle(children.getTitle());
                                                    resJitTopicEntity1.setStatus(children.getStatus());
                                                    resJitTopicEntity1.setKeyWordId(-2);
                                                    childataList.add(resJitTopicEntity1);
                                                }
                                            }
                                            // Because originteer is never reset, a later response
                                            // with no active items would still reach this point
                                            // and add a child list without a header; the adapter
                                            // pairs lists by index.
                                            childList.add(childataList);
                                            expandableListAdapter.addData(groupList, childList);
                                            for (int i = 0; expendList != null && i < expandableListAdapter.getGroupCount(); i++) {
                                                expendList.expandGroup(i);
                                            }
                                        }
                                    }
                                } else {
                                    disLoadProgress();
                                }
                            } else {
                                UiTipUtil.showLongToast(bfCxt, "获取专题为空,请联系星河或退出应用重试");
                                disLoadProgress();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the flag is set even if the parsing above
                        // threw.
                        orientataionJitComplete = true;
                    }
                });
    }

    /**
     * 人物关键词
     *
     * @throws Exception
     */
    private void getFigureKeyword() throws Exception {
        // Requests the user's single figure keyword. If its status is 1, a "人物监测" group is added
        // with exactly one child whose title is the keyword.
        if (!NetUtil.hasNetConnect(bfCxt)) {
            isGoToNetSetting = true;
            gotoSetting();
            return;
        }
        if (RGApplication.getInstance().getJitmonitorSession().equals("nll")) {
            showNormalDialog("权限未分配，请联系（13000000000）");
            return;
        }
        isGoToNetSetting = false;
        final UserImpl user = getBaseUser();
        if (user == null) {
            //弹出登录界面
            renewFLogin();
            return;
        }
        showLoadProgress();
        Map<String, String> map = new HashMap();
        String json = new Gson().toJson(map);

        OkHttpUtils.postString().url(AppConfig.URL_GET_GETFIGUREKEYWORD()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        UiTipUtil.showToast(bfCxt, R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "response==" + response);
                        disLoadProgress();
                        Gson gson = new Gson();
                        FigureKeyWord bean = gson.fromJson(response, FigureKeyWord.class);
                        if (bean != null) {
                            if (bean.getReturnCode().equals("20011")) {
                                UiTipUtil.showExceptionDialog(getActivity());
                            }
                            // Any other status, or a missing returnData, adds nothing, so no extra
                            // group or child list breaks the index pairing.
                            if (bean.getReturnData() != null && bean.getReturnData().getStatus() == 1) {
                                ResJitTopicEntity resJitTopicEntity = new ResJitTopicEntity();
                                resJitTopicEntity.setId(bean.getReturnData().getId());
                                resJitTopicEntity.setTitle("人物监测");
                                resJitTopicEntity.setStatus(bean.getReturnData().getStatus());
                                resJitTopicEntity.setKeyWordId(-2);
                                // The header and its one-child list are appended together. Both
                                // share the returnData id and use keyWordId -2, like directed
                                // entries.
                                groupList.add(resJitTopicEntity);
                                List<ResJitTopicEntity> childataList = new ArrayList<>();
                                // Always true at this point, because the condition above already
                                // required status 1.
                                if (bean.getReturnData().getStatus() == 1) {
                                    ResJitTopicEntity resJitTopicEntity1 = new ResJitTopicEntity();
                                    resJitTopicEntity1.setId(bean.getReturnData().getId());
                                    resJitTopicEntity1.setTitle(bean.getReturnData().getKeyword());
                                    resJitTopicEntity1.setStatus(bean.getReturnData().getStatus());
                                    resJitTopicEntity1.setKeyWordId(-2);
                                    childataList.add(resJitTopicEntity1);
                                }
                                childList.add(childataList);
                                expandableListAdapter.addData(groupList, childList);
                                for (int i = 0; expendList != null && i < expandableListAdapter.getGroupCount(); i++) {
                                    expendList.expandGroup(i);
                                }
                            } else {
                                disLoadProgress();
                            }
                        } else {
                            disLoadProgress();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a simple notice with the given message. Its only button has an empty listener, because
     * AlertDialog dismisses itself when a button is clicked.
     */
    private void showNormalDialog(String content) {
        /* @setTitle 设置对话框标题
         * @setMessage 设置对话框消息提示
         */
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(content);
        normalDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        normalDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets expendList to null through the generated binder. Callbacks that finish after this
        // skip their expand loops.
        ButterKnife.unbind(this);
    }

    /**
     * Turns each topic with at least one child into a group, keeping only children whose status is
     * 1. Example: a topic with children of status [1, 0, 1] yields one group with two children. A
     * topic with no children at all adds nothing. A topic whose children are all inactive still
     * adds a group with an empty child list.
     */
    private void buildData(JitTopicEntity bean) {
        for (int i = 0; i < bean.getReturnData().size(); i++) {
            JitTopicEntity.ReturnData returnData = bean.getReturnData().get(i);
            // getChildren() must not be null here, or this call throws. The size check is what
            // skips childless topics.
            if (returnData.getChildren().size() > 0) {
                ResJitTopicEntity resJitTopicEntity = new ResJitTopicEntity();
                resJitTopicEntity.setId(returnData.getId());
                resJitTopicEntity.setTitle(returnData.getTitle());
                resJitTopicEntity.setStatus(returnData.getStatus());
                groupList.add(resJitTopicEntity);
                List<ResJitTopicEntity> childataList = new ArrayList<>();

                for (int j = 0; j < returnData.getChildren().size(); j++) {
                    JitTopicEntity.Children children = returnData.getChildren().get(j);
                    if (children.getStatus()==1) {
                        ResJitTopicEntity resJitTopicEntity1 = new ResJitTopicEntity();
                        resJitTopicEntity1.setId(children.getId());
                        resJitTopicEntity1.setTitle(children.getTitle());
                        resJitTopicEntity1.setStatus(children.getStatus());
                        // Tags each topic child with the keywordId field, -1 unless changed, which
                        // separates them from the -2 entries built for figure and directed
                        // monitoring.
                        resJitTopicEntity1.setKeyWordId(keywordId);
                        childataList.add(resJitTopicEntity1);
                    }

                }
                childList.add(childataList);
            }
        }
    }


    /**
     * Inner class whose fields hide the fragment's groupList and childList. They are given the
     * same objects, so both sides read and write one pair of lists.
     */
    class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
        private List<ResJitTopicEntity> groupList = null;
        private List<List<ResJitTopicEntity>> childList = null;
        Context context;

        public MyExtendableListViewAdapter(List<ResJitTopicEntity> groupList, List<List<ResJitTopicEntity>> childList, Context context) {
            this.context = context;
            this.groupList = groupList;
            this.childList = childList;
        }

        /**
         * Replaces the references and redraws. Called with the fragment's own lists, so the
         * references stay the same and only the redraw matters.
         */
        public void addData(List<ResJitTopicEntity> groupList, List<List<ResJitTopicEntity>> childList) {
            this.groupList = groupList;
            this.childList = childList;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupList != null ? groupList.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Indexes childList with the group position, so every group needs a matching child
            // list at the same index. If the lists ever differ in length, this throws
            // IndexOutOfBoundsException.
            return childList != null && childList.size() > 0 ? childList.get(groupPosition).size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // When the list is null, the fallback is the boxed Integer 0, not an entity.
            return groupList != null ? groupList.get(groupPosition) : 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childList != null ? childList.get(groupPosition).get(childPosition) : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, so an id changes whenever an earlier group is inserted.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Declares the position-based ids stable, even though they follow positions rather
            // than items.
            return true;
        }

        // 取得用于显示给定分组的视图. 这个方法仅返回分组的视图对象
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
            GroupHolder holder;
            // Inflates a row only when no recycled view is given. The holder stored in the tag
            // saves a findViewById call each time a row is reused.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.partent_item, null);
                holder.groupName = (TextView) convertView
                        .findViewById(R.id.text2);
                // 缓存视图持有者以便复用
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Reads the title straight from groupList, so the position has to be within the
            // current list size.
            holder.groupName.setText(groupList.get(groupPosition).getTitle());
            return convertView;
        }

        // 取得显示给定分组给定子位置的数据用的视图
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.child_item, null);
                holder.childName = (TextView) convertView
                        .findViewById(R.id.child_title);
                // 缓存视图持有者以便复用
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // Takes the child's title from the child list at the same group index, relying on the
            // same pairing as getChildrenCount.
            holder.childName.setText(childList.get(groupPosition).get(childPosition).getTitle());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        // 分组视图持有者
        class GroupHolder {
            public TextView groupName;
        }

        // 子元素视图持有者
        class ChildHolder {
            public TextView childName;

        }
    }
}
