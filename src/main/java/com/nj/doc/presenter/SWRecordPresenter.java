/*
 * Fetches seekerinfo for a userId and mobile and pages through swrecord results for the same pair,
 * for a SWRecordView. Requests run on the IO scheduler and callbacks on the main thread, each
 * guarded by isViewAttached. The two paging methods send the same request and differ only in the
 * view callback, swrecord or swrecordmore, so the view can tell a first load from a following
 * page. The follow-up variant also skips showProgress.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.PatientInfoResponse;
import com.nj.doc.entiy.PatientRecordResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.SWRecordView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SWRecordPresenter extends BasePresenter<SWRecordView> {
    @Inject
    public SWRecordPresenter(MyApp app) {
        super(app);
    }

    /**
     * Passes the response data whole to seekerinfo; a code failing judgesuccess reaches onError
     * with the server message instead.
     */
    public void queryseekerdetail(String userId, String mobile) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().seekerinfo(PostJson.patientinfo(userId, mobile))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientInfoResponse>() {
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
                    public void onNext(PatientInfoResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().seekerinfo(list.getData());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * pageIndex and pageSize go unchanged into PostJson.patient. The view receives only
     * getRecords() of the response data, not the rest of that data.
     */
    public void queryorderdetail(String userId, String mobile, int pageIndex, int pageSize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribed on the IO scheduler and observed on the main thread, so the view callbacks
        // run on the UI thread.
        getAppComponent().getAPIService().swrecord(PostJson.patient(userId, mobile, pageIndex, pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientRecordResponse>() {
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
                    public void onNext(PatientRecordResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().swrecord(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as queryorderdetail but without showProgress, so loading a further
     * page shows no progress indicator from here.
     */
    public void queryorderdetailmore(String userId, String mobile, int pageIndex, int pageSize) {
        getAppComponent().getAPIService().swrecord(PostJson.patient(userId, mobile, pageIndex, pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientRecordResponse>() {
                    @Override
                    public void onCompleted() {
                        // The view still gets onCompleted even though no progress was shown for
                        // this request.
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
                    public void onNext(PatientRecordResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                // Only this callback differs from queryorderdetail's, and it is
                                // how the view tells appended pages apart.
                                getView().swrecordmore(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
