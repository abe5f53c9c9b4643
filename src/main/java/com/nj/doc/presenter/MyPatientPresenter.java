/*
 * Loads the patient list for a user through the API service and hands it to a MyPatientView. The
 * request runs on the io scheduler and the results come back on the Android main thread. A
 * response whose code fails judgesuccess becomes a Throwable carrying the server message, and it
 * is reported through onError, the same path that network errors take.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.MyPatientResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.MyPatientView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPatientPresenter extends BasePresenter<MyPatientView> {

    @Inject
    public MyPatientPresenter(MyApp application) {
        super(application);
    }

    /**
     * Progress is shown before subscribing. The Subscription is not stored, so each later callback
     * checks isViewAttached(), because the view may detach while the request is still running.
     */
    public void getmypatient(String user_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .getmypatient(PostJson.getdocid(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPatientResponse>() {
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
                    public void onNext(MyPatientResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().mypatientback(list.getData());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
