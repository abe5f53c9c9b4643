/*
 * Presenter for the location view with one request, getallcity. It sends an empty PostJson.nodata
 * body through the API service's getmsgcode call on an IO thread and handles the reply on the main
 * thread. Only failure produces a view callback: a code that fails judgesuccess becomes onError
 * with the server message.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.LocationView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationPresenter extends BasePresenter<LocationView> {
    @Inject
    public LocationPresenter(MyApp app) {
        super(app);
    }

    public void getallcity() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getmsgcode(PostJson.nodata()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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

            // Only getCode and getMsg are read from the reply; a passing reply gives the view no
            // data, only the later onCompleted.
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
