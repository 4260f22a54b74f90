/*
 * Saves keyword changes for a topic through a new TopicModel. edit sends the view's id and a
 * single keyword, and change sends the view's whole keyword list. Both show progress, hide it in
 * every callback branch and route success, failure text or re-login to the matching view methods.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.TopicModel;
import com.roger.rogersesiment.vesion_2.view.TopicView;

public class TopicPresenter {
    private TopicView view;
    private TopicModel model;

    public TopicPresenter(TopicView view) {
        this.view = view;
        model = new TopicModel();
    }

    //修改关键字
    public void edit() {
        view.showProgress();
        // The id and keyword are read from the view at call time, so the view must have them set
        // before edit runs.
        model.edit(view.getMContext(), view.id(), view.getKeyWord(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                view.editSuccess(object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                view.editFailure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                view.reLogin();
            }
        });
    }

    //添加关键字
    public void change() {
        view.showProgress();
        // The whole list from keyWordList goes out in one request, and its results go to the
        // saveKeywordUser methods on the view.
        model.change(view.getMContext(), view.keyWordList(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                view.saveKeywordUserSuccess(object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                // The failure payload is cast to String, so the model must report save failures as
                // text.
                view.saveKeywordUserFailure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                view.reLogin();
            }
        });
    }

}
