/*
 * Handles phone login in two requests. sendmessage requests a message code for a phone number, and
 * dologion posts the phone and code and hands the login data to the view. Both calls run on an IO
 * thread, handle the reply on the main thread and check judgesuccess on the reply code. A failing
 * code, like a transport error, goes to onError with the server message.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.LogionResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.LogionView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogionPresenter extends BasePresenter<LogionView> {
    @Inject
    public LogionPresenter(MyApp app) {
        super(app);
    }

    public void sendmessage(String phone) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getmsgcode(PostJson.getmsgcode(phone)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getView().onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            // A passing reply to sendmessage has no callback of its own, so the view learns of
            // success only through onCompleted.
            @Override
            public void onNext(BaseResponse list) {
                if (isViewAttached()) {
                    if (!UrlConfig.judgesuccess(list.getCode())) {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    public void dologion(String phone, String code) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The phone and code go to PostJson.dologion together with a null third argument.
        getAppComponent().getAPIService().dologion(PostJson.dologion(phone, code, null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LogionResponse>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getView().onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(LogionResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        // logionback receives the reply's data only when the code passes; the
                        // presenter stores none of it.
                        getView().logionback(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }
}
