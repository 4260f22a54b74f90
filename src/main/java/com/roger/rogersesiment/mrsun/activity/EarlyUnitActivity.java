/*
 * Lets the user pick receiving units from a unit tree fetched from the server, then returns the
 * chosen unit ids to the caller. Ids passed in as "userIds" mark nodes as checked when the tree is
 * built. The server list becomes Node objects under an added "全部" root, and
 * SimpleTreeRecyclerAdapter shows them. Each item click recounts the selection through getSize.
 * The submit button runs clickShow to collect the ids and sends them back as "listIds" with
 * RESULT_OK. Both counting methods count only checked nodes that have no checked child, so a
 * checked parent is not counted alongside its checked children.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.roger.rogersesiment.activity.Base2Activity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.submitted.Adapter.SimpleTreeRecyclerAdapter;
import com.roger.rogersesiment.activity.submitted.bean.CusttreeBean;
import com.roger.rogersesiment.activity.submitted.bean.Node;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.view.BackTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;

/**
 *  -----------                 早报，下发-选择接收单位
 */


public class EarlyUnitActivity extends Base2Activity implements View.OnClickListener{
    private BackTitle early_unit_titleView;
    private LinearLayout ll_unit_submit;
    private RecyclerView recyclerview;
    private SimpleTreeRecyclerAdapter mAdapter;
    private TextView tv_unit_tree;
    /**
     * Latest count from getSize, the number tv_unit_tree shows after an item click.
     */
    private int unitSize;
    /**
     * Rebuilt by each clickShow call and sent back to the caller; null until clickShow first runs.
     */
    private List<Integer> mediaIdList;// 保存已经选定了接收单位的
    /**
     * Checked top-level nodes (pid "0") that also have a checked child, rebuilt by both clickShow
     * and getSize.
     */
    private ArrayList<CusttreeBean> groupIdPids;
    /**
     * The empty list is replaced in onCreate by the "userIds" extra; filterData and the adapter
     * read it to pre-check nodes.
     */
    private List<Integer> listIds=new ArrayList<>();;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_unit);
        // filterData calls size() on this list, so the launching screen is expected to supply the
        // extra.
        listIds = getIntent().getIntegerArrayListExtra("userIds");
        initView();

    }

    private void initView() {

        early_unit_titleView = ((BackTitle) findViewById(R.id.early_unit_titleView));
        early_unit_titleView.setTitleName("选择接收单位");
        early_unit_titleView.setBackListener(this);
        early_unit_titleView.getOkView();
        early_unit_titleView.settv_rightShow(View.GONE);
        // Starts the asynchronous tree request; its callback uses recyclerview and tv_unit_tree,
        // which are looked up on the following lines.
        getSystemGetCustTree();
        ll_unit_submit = (LinearLayout) findViewById(R.id.ll_unit_submit);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        tv_unit_tree = (TextView) findViewById(R.id.tv_unit_tree);
        ll_unit_submit.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));


    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ll_unit_submit:
                // clickShow must run before the intent is built because it is what fills
                // mediaIdList, and the cast relies on mediaIdList being created there as an
                // ArrayList.
                clickShow();
                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("listIds", (ArrayList<Integer>) mediaIdList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }






    //获取树形结构单位
    private void getSystemGetCustTree() {
        // The body is an empty JSON object, and the session string from RGApplication goes in the
        // cookie header.
        JSONObject jsonObject= new JSONObject();
        OkHttpUtils
                .postString()
                .url(AppConfig.SYSTEMGETCUSTTREE())
                .addHeader("cookie", RGApplication.getInstance().getSession() )
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("ct--","单位数异常 =="+e.getMessage());
                        // The loading indicator is dismissed on both failure and success.
                        dissMissLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dissMissLoad();
                        LogUtil.d("ct--","单位数 response==" + response);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response);
                            // Only returnCode "100" builds the tree; any other code leaves the
                            // list empty and shows nothing.
                            if (object.getString("returnCode").equals("100")) {
                                String returnData = object.getString("returnData");
                                LogUtil.d("ct--","getSystemGetCustTree returnData==" + returnData);

                                //---------------------该部分将数据封装到list中处理--------
                                List<CusttreeBean> resultBeanList = JSON.parseArray(returnData, CusttreeBean.class);
                                // filterData adds the "全部" root and applies the preselection from
                                // listIds.
                                List<Node> nodes = filterData(resultBeanList);

                                // listIds is handed to the adapter as well as being applied to the
                                // nodes.
                                mAdapter = new SimpleTreeRecyclerAdapter(recyclerview, EarlyUnitActivity.this, nodes, 1,R.drawable
                                        .tree_ex, R.drawable.tree_ec,listIds);
                                recyclerview.setAdapter(mAdapter);
                                mAdapter.setOnItemClickListener(new SimpleTreeRecyclerAdapter.OnItemClickListener() {

                                    @Override
                                    public void onClick(int position) {
                                        // Each tap recomputes the count, so the number shown
                                        // follows the current checks.
                                        getSize();
                                    }
                                });


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Turns the server beans into tree nodes with string ids, starting with a root "全部" whose id
     * "0" equals the pid of top-level units, so they hang under it. A bean is checked when its id
     * equals any entry in listIds; for example, with listIds [5, 7] the bean with id 7 is checked
     * and the bean with id 6 is not.
     */
    private List<Node> filterData(List<CusttreeBean> taskUserList) {

        List<Node> mDatas = new ArrayList<Node>();
        Node node1 = new Node<>("0", "-2", "全部");
        mDatas.add(node1);
        for (int i = 0; i < taskUserList.size(); i++) {
            String id = taskUserList.get(i).getId() + "";
            String pId = taskUserList.get(i).getPid() + "";
            String title = taskUserList.get(i).getName();
            Node node = new Node<>(id, pId, title);

            // 遍历选中ids,走到这儿节点设置为选中，待挂载树上
            if(listIds.size()>0){
                for (int j = 0; j < listIds.size(); j++) {
                    if (taskUserList.get(i).getId() == listIds.get(j)) {
                        node.setChecked(true);
                        break;
                    }
                }
            }

            mDatas.add(node);
        }

        return mDatas;

    }


    //点击提交请求处理--树形结构

    /**
     * 关于tree所有选中树节点的获取及处理
     */

//获取所有选中的树节点，剔除其子节点也被选中的父节点
    public List<CusttreeBean> clickShow() {
        List<CusttreeBean> userIdPids = new ArrayList<>();//最终的单位--已去重 -- 最终返回这个
        try {
            List<Node> allNodes = mAdapter.getAllNodes();//拿到所有存在的节点
            //利用以下三个数组存储处理
            List<String> ids = new ArrayList<>();//有未选子节点的选中父节点id
            List<Node> nodes = new ArrayList<>();//父子都选的最上层父节点
            List<Node> groupNodes = new ArrayList<>();//去重后的最上层父节点
            // A checked top-level node is added to nodes once per checked child, which is why
            // getSingle is applied below; ids gathers checked parents that have an unchecked
            // child.
            for (int i = 0; i < allNodes.size(); i++) {
                if (allNodes.get(i).isChecked()){
                    String id = (String) allNodes.get(i).getId();
                    String pid = (String) allNodes.get(i).getpId();
                    for (int j = 0; j < allNodes.size(); j++) {
                        String pid2 = (String) allNodes.get(j).getpId();
                        if (id.equals(pid2) && !allNodes.get(j).isChecked()) {//id即为其下子pid,如果父选，子不选则将id存起来
                            ids.add(id);
                        } else if (id.equals(pid2) && allNodes.get(j).isChecked() && "0".equals(allNodes.get(i).getpId())) {//父子都选
                            //获取都选的最上层的父--也即pid="0"
                            nodes.add(allNodes.get(i));//单位或者省会等
                        }
                    }
                }
            }
            for (int s = 0; s < ids.size(); s++) {
                String s1 = ids.get(s);
            }

            //获取所有都选的单位

            groupNodes = getSingle(nodes);
            groupIdPids = new ArrayList<>();
            for (int p = 0; p < groupNodes.size(); p++) {//所有组合单位
                CusttreeBean userIdPid = new CusttreeBean();
                String id = (String) groupNodes.get(p).getId();
                userIdPid.setId(Integer.parseInt(id));
                String pid = (String) groupNodes.get(p).getpId();
                userIdPid.setPid(Integer.parseInt(pid));
                userIdPid.setName(groupNodes.get(p).getName());
                groupIdPids.add(userIdPid);
            }

            //选择相应的所有选中节点；然后和allNodes和合单位集合去重，得到最终单位集合nopidnodes
            List<Node> pidNodes = new ArrayList<>();//与界面相同选中的集合-父子都选
            List<Node> nopidNodes = new ArrayList<>();//真正单位仅节点
            // A checked node enters pidNodes at most once, because the break stops at its first
            // checked child.
            for (int k = 0; k < allNodes.size(); k++) {
                if (allNodes.get(k).isChecked()) {
                    String id = (String) allNodes.get(k).getId();
                    for (int l = 0; l < allNodes.size(); l++) {
                        if (allNodes.get(l).isChecked()) {
                            String pid = (String) allNodes.get(l).getpId();
                            if (id.equals(pid)) {//有选中的子节点
                                pidNodes.add(allNodes.get(k));
                                break;
                            }
                        }
                    }
                }
            }


            // Removes those parents from allNodes by identity, so the checked nodes left are
            // exactly those with no checked child.
            for (int h = 0; h < pidNodes.size(); h++) {
                Node node1 = pidNodes.get(h);
                for (int j = 0; j < allNodes.size(); j++) {
                    Node node2 = allNodes.get(j);
                    if (node1 == node2) {
                        allNodes.remove(node2);
                    }
                }
            }

            nopidNodes.addAll(allNodes);
            mediaIdList=new ArrayList<>();
            // Node ids are held as strings, so they are parsed back to int for the bean and for
            // mediaIdList.
            for (int k = 0; k < nopidNodes.size(); k++) {
                if (nopidNodes.get(k).isChecked()) {
                    CusttreeBean userIdPid = new CusttreeBean();
                    String id = (String) nopidNodes.get(k).getId();
                    userIdPid.setId(Integer.parseInt(id));
                    String pid = (String) nopidNodes.get(k).getpId();
                    userIdPid.setPid(Integer.parseInt(pid));
                    userIdPid.setName(nopidNodes.get(k).getName());
                    userIdPids.add(userIdPid);
                    mediaIdList.add(Integer.parseInt(id));
                }
            }
            tv_unit_tree.setText(userIdPids.size()+"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userIdPids;
    }

    //获取所选接收单位个数
    private void getSize(){
        List<CusttreeBean> userIdPids = new ArrayList<>();//所有选中的单位
        List<Node> allNodes = mAdapter.getAllNodes();//拿到所有存在的节点
        //利用以下三个数组存储处理
        List<String> ids = new ArrayList<>();//有未选子节点的选中父节点id
        List<Node> nodes = new ArrayList<>();//父子都选的最上层父节点
        List<Node> groupNodes = new ArrayList<>();//去重后的最上层父节点
        for (int i = 0; i < allNodes.size(); i++) {
            if (allNodes.get(i).isChecked()){
                String id = (String) allNodes.get(i).getId();
                String pid = (String) allNodes.get(i).getpId();
                for (int j = 0; j < allNodes.size(); j++) {
                    String pid2 = (String) allNodes.get(j).getpId();
                    if (id.equals(pid2) && !allNodes.get(j).isChecked()) {//id即为其下子pid,如果父选，子不选则将id存起来
                        ids.add(id);
                    } else if (id.equals(pid2) && allNodes.get(j).isChecked() && "0".equals(allNodes.get(i).getpId())) {//父子都选
                        //获取都选的最上层的父--也即pid="0"
                        nodes.add(allNodes.get(i));//单位或者省会等
                    }
                }
            }
        }
        for (int s = 0; s < ids.size(); s++) {
            String s1 = ids.get(s);
        }

        //获取所有都选的单位

        groupNodes = getSingle(nodes);
        groupIdPids = new ArrayList<>();
        for (int p = 0; p < groupNodes.size(); p++) {//所有组合单位
            CusttreeBean userIdPid = new CusttreeBean();
            String id = (String) groupNodes.get(p).getId();
            userIdPid.setId(Integer.parseInt(id));
            String pid = (String) groupNodes.get(p).getpId();
            userIdPid.setPid(Integer.parseInt(pid));
            userIdPid.setName(groupNodes.get(p).getName());
            groupIdPids.add(userIdPid);
        }

        //选择相应的所有选中节点；统计其中子节点也被选中的父节点，得到需减去的数量
        List<Node> pidNodes = new ArrayList<>();//与界面相同选中的集合-父子都选
        List<Node> nopidNodes = new ArrayList<>();//所有节点
        for (int k = 0; k < allNodes.size(); k++) {
            if (allNodes.get(k).isChecked()) {
                String id = (String) allNodes.get(k).getId();
                for (int l = 0; l < allNodes.size(); l++) {
                    if (allNodes.get(l).isChecked()) {
                        String pid = (String) allNodes.get(l).getpId();
                        if (id.equals(pid)) {//有选中的子节点
                            pidNodes.add(allNodes.get(k));
                            break;
                        }
                    }
                }
            }
        }

        // Counts the allNodes entries that are, by identity, parents in pidNodes; this number is
        // subtracted from the checked total.
        int indexnumber = 0;// 去重后单位需减少数量
        for (int h = 0; h < pidNodes.size(); h++) {
            Node node1 = pidNodes.get(h);
            for (int j = 0; j < allNodes.size(); j++) {
                Node node2 = allNodes.get(j);
                if (node1 == node2) {
                    indexnumber=indexnumber+1;
                }
            }
        }

        nopidNodes.addAll(allNodes);
        for (int k = 0; k < nopidNodes.size(); k++) {
            if (nopidNodes.get(k).isChecked()) {
                CusttreeBean userIdPid = new CusttreeBean();
                String id = (String) nopidNodes.get(k).getId();
                userIdPid.setId(Integer.parseInt(id));
                String pid = (String) nopidNodes.get(k).getpId();
                userIdPid.setPid(Integer.parseInt(pid));
                userIdPid.setName(nopidNodes.get(k).getName());
                userIdPids.add(userIdPid);
            }
        }
        unitSize = userIdPids.size()-indexnumber;
        tv_unit_tree.setText(unitSize+"");
    }

    // 去重设计
    public static ArrayList getSingle(List list) {
        ArrayList tempList = new ArrayList();   //用于存放不重复元素
        for (Object obj : list) {
            if (!tempList.contains(obj)) {
                tempList.add(obj);
            }
        }
        return tempList;
    }
}
