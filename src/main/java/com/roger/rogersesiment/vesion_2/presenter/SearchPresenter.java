/*
 * Runs a search by reading the day count, keywords with their parser type and keyword type,
 * paging, time bounds, property, sort and source type from the view. It passes them to a new
 * SearchModel and routes the callback outcome to the view. Success is cast to SearchResponse and
 * failure to String, so the model must deliver those exact types.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.SearchModel;
import com.roger.rogersesiment.vesion_2.search.response.SearchResponse;
import com.roger.rogersesiment.vesion_2.view.SearchView;

/**
 * @description 搜索页面
 */
public class SearchPresenter {
    private SearchView view;
    private SearchModel model;

    public SearchPresenter(SearchView view) {
        this.view = view;
        this.model = new SearchModel();
    }

    public void search() {
        view.showProgress();
        // In this argument list pageTimeEnd comes before pageTimeStart, so keep that order when
        // editing either this call or the model's parameters.
        model.search(view.getContext(), view.days(), view.keyWords(), view.keyWordsParserType(), view.keyWordsType(),
                view.pageNo(), view.pageSize(),
                view.pageTimeEnd(), view.pageTimeStart(),
                view.property(), view.sort(), view.sourceType(), new ResultNomalCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        view.hintProgress();
                        // If the model passes anything other than a SearchResponse, this cast
                        // throws ClassCastException.
                        view.searchSuccess((SearchResponse) object);
                    }

                    @Override
                    public void onFilure(Object object) {
                        view.hintProgress();
                        view.searchFailurt((String) object);
                    }

                    @Override
                    public void onRelogin(String s) {
                        // Unlike the other two branches, this one does not call hintProgress, and
                        // it passes the message s through to the view.
                        view.onRelogin(s);

                    }
                });
    }

}
