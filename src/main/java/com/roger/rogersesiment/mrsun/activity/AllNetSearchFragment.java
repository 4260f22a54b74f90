/*
 * Shows a search box and sends its text to SearchNewsWeiboActivity as a whole-network search.
 * onCreateView inflates the layout, binds the views, colours the status bar and wires the keyboard
 * action. A search starts from either the keyboard's search key or the search icon. Both paths put
 * the same three extras: the allSearch key, the "qwss" flag set to true, and the trimmed text
 * under "str". onDestroyView unbinds the views that onCreateView bound.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.roger.rogersesiment.activity.BaseFragment;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.SearchNewsWeiboActivity;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.view.BackTitle;

/**
 * 描述: 全网搜索
 **/

public class AllNetSearchFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchall, container, false);
        //绑定
        ButterKnife.bind(this, view);
        // The library's status bar alpha argument is 0 here, so the colour is applied with no
        // added translucent overlay.
        StatusBarUtil.setColor(getActivity(),getResources().getColor(R.color.jbcolor),0);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Bind(R.id.back_title)
    BackTitle backTitle;
    @Bind(R.id.common_search_edit)
    EditText commonSearchEdit;
    @Bind(R.id.imgsearch)
    ImageView imgsearch;
    @Bind(R.id.common_searchLayout)
    LinearLayout commonSearchLayout;

    private void initView() {
        backTitle.getBackView().setVisibility(View.GONE);
        backTitle.setTitleName("全网搜索");
        commonSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled here. Other actions return false and keep
                // their default handling. Returning true uses up the search key even when the text
                // is empty and only a toast appears.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = commonSearchEdit.getText().toString().trim();
                    if (StringUtil.isNull(str)) {
                        UiTipUtil.showToast(bfCxt, "请输入您想要搜索的地址");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("key", SearchNewsWeiboActivity.allSearch);
                        intent.putExtra("qwss", true);//全网搜索
                        intent.putExtra("str", str);//搜索内容
                        intent.setClass(bfCxt, SearchNewsWeiboActivity.class);
                        startActivity(intent);
                        // The keyboard is hidden only on this path. Tapping the search icon starts
                        // the same search but leaves the keyboard as it was.
                        hideKeyBoard(commonSearchEdit.getWindowToken());
                    }

                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls the bound fields once the view is gone. If the view is recreated,
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.imgsearch)
    public void onViewClicked() {
        // Uses the same trim and emptiness check as the keyboard path, but an empty entry shows a
        // different prompt.
        String editxt = commonSearchEdit.getText().toString().trim();
        if (!StringUtil.isNull(editxt)) {
            Intent intent = new Intent();
            intent.putExtra("key", SearchNewsWeiboActivity.allSearch);
            intent.putExtra("qwss", true);//全网搜索
            intent.putExtra("str", editxt);//搜索内容
            intent.setClass(bfCxt, SearchNewsWeiboActivity.class);
            startActivity(intent);
        } else {
            UiTipUtil.showToast(bfCxt, "请输入搜索内容!");
        }
    }

}
