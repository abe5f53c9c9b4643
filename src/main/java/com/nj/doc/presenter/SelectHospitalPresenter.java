/*
 * Loads pages of hospitals for a city for a SelectHospitalView. Both methods send the same
 * PostJson.findhospital request with current, size and cityid. They differ only in which view
 * callback receives the records: backdata for a first load, backdatamore for a further page. Each
 * shows progress when attached, runs on the IO scheduler, returns to the main thread and checks
 * isViewAttached in every callback.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.HospitalListResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.SelectHospitalView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectHospitalPresenter extends BasePresenter<SelectHospitalView> {
    @Inject
    public SelectHospitalPresenter(MyApp app) {
        super(app);
    }

    /**
     * current and size go unchanged into the request. Only the records list of the page reaches
     * backdata, and a failing code goes to onError with the server message.
     */
    public void findhospital(int current, int size, String cityid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribed on the IO scheduler and observed on the main thread, so the view callbacks
        // run on the UI thread.
        getAppComponent().getAPIService().findhospital(PostJson.findhospital(current, size, cityid))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HospitalListResponse>() {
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
                    public void onNext(HospitalListResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().backdata(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Unlike SWRecordPresenter's queryorderdetailmore, this follow-up call still shows progress;
     * the records go to backdatamore.
     */
    public void findhospitalmore(int current, int size, String cityid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().findhospital(PostJson.findhospital(current, size, cityid))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HospitalListResponse>() {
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
                    public void onNext(HospitalListResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().backdatamore(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
