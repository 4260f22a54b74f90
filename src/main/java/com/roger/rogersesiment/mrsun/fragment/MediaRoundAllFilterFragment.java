/*
 * Loads a list of users from the server and shows them in a single-column RecyclerView after a
 * leading "所有" entry with id -1; a click on a row is reported through the ItemData callback.
 * onCreateView binds the views with ButterKnife, then initView sets the layout and starts the
 * request. initLevelGridView then creates the adapter that the response handler fills. The host
 * must supply the callback with setItemData before any row is clicked.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;
import com.roger.rogersesiment.activity.home.filter.AdaRecFilterProCommon;
import com.roger.rogersesiment.activity.home.filter.BaseFilterRecycler1Adapter;
import com.roger.rogersesiment.activity.home.filter.GridSpacingItemDecoration;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.ProPeople;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 媒体环绕
 */

public class MediaRoundAllFilterFragment extends BaseFragment {
    ItemData itemData;
    public void setItemData(ItemData itemData){
        this.itemData = itemData;
    }
    public  MediaRoundAllFilterFragment(){
    }
    private View view;
    @Bind(R.id.rc_level)
    RecyclerView rcLevel;

    private AdaRecFilterProCommon adapterLevel;

    private List<ItemFilterEntity> listLevel = new ArrayList<>();
    private int curlevelClickPos = 0;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_filter_mediaround,container, false);
        // Binding must come before initView, which uses the injected rcLevel; onDestroyView
        // unbinds it.
        ButterKnife.bind(this,view);
        initView();
        initLevelGridView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initLevelGridView() {
        adapterLevel = new AdaRecFilterProCommon(getContext());
        rcLevel.setAdapter(adapterLevel);
        adapterLevel.setOnItemClickListener(new BaseFilterRecycler1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Clicking an unchecked row marks it checked and passes it to the adapter through
                // setCheckEntity before a full refresh; a row that is already checked is left as
                // it is but is still reported.
                curlevelClickPos = position;
                ItemFilterEntity curEntity = adapterLevel.getDatas().get(position);
                if (!curEntity.isCheck()) {
                    curEntity.setCheck(true);
                    adapterLevel.setCheckEntity(curEntity);
                    adapterLevel.notifyDataSetChanged();
                }
                // Needs setItemData to have been called first; otherwise itemData is null.
                itemData.getDta(curEntity);
            }
        });
    }

    private void initView() {


        // A one-column grid, so the rows stack as a vertical list.
        rcLevel.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rcLevel.addItemDecoration(new GridSpacingItemDecoration(1, 1, false));
        getPubSubmitData();
    }

    public interface ItemData{
        void getDta(ItemFilterEntity itemFilterEntity);
    }

    public void getPubSubmitData() {
        UserImpl user = getBaseUser();

        // Without a logged-in user, renewFLogin is called and no request is sent.
        if (null == user) {
            renewFLogin();
            return;
        }

        // The parameter map is empty, so the request carries only the session cookie header.
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.get().url(AppConfig.XCGETUSERBYCUST())
                .addHeader("cookie", RGApplication.getInstance().getSession()).paramsNoEncrypt(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows the exception dialog; the list is left unchanged.
                UiTipUtil.showExceptionDialog(getActivity());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject job = new JSONObject(response);
                    String code = job.getString("returnCode");
                    // The dialog for code 20011 does not stop the parse below.
                    if (code.equals("20011")) {
                        UiTipUtil.showExceptionDialog(getActivity());
                    }
                    Gson gson = new Gson();
                    ProPeople blo = gson.fromJson(response, ProPeople.class);
                    ItemFilterEntity entity = new ItemFilterEntity();
                    // The leading entry with id -1 and name "所有" comes before the users, so the
                    // list holds one more row than returnData.
                    entity.setId(-1);
                    entity.setName("所有");
                    listLevel.add(entity);
                    for (ProPeople.ReturnData itemData : blo.getReturnData()) {
                        ItemFilterEntity itemFilterEntity = new ItemFilterEntity();
                        itemFilterEntity.setId(itemData.getUsid());
                        itemFilterEntity.setName(itemData.getUserName());
                        listLevel.add(itemFilterEntity);
                    }
                    // listLevel is appended to and never cleared, and it reaches the adapter only
                    // after the whole parse succeeds; any exception skips addAll and is only
                    // printed.
                    adapterLevel.addAll(listLevel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
