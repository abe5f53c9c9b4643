/*
 * Requests an SMS code for a SplashView, running the call on the io scheduler and reporting on the
 * main thread, with every view call guarded by isViewAttached.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.SplashView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashView> {
    @Inject
    public SplashPresenter(MyApp app) {
        super(app);
    }

    public void sendmessage(String phoneNumber) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getmsgcode(PostJson.getmsgcode(phoneNumber)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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

            // Success is silent: no view method receives the response, and only a code rejected by
            // UrlConfig.judgesuccess reaches the view, as onError with the server message, after
            // which onCompleted still follows.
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

}
