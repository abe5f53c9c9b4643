/*
 * Loads a paged notice-message list, logs in, fetches doctor receipt data and resets patient
 * status for a Tab1View. Each method builds a request body with PostJson, calls the API on the io
 * scheduler and delivers on the main thread, and every view call checks isViewAttached first. List
 * loading is split in two: the first page shows the swipe indicator and goes to listdata, while
 * later pages go to listdatamore with no indicator. A code failing UrlConfig.judgesuccess becomes
 * onError with the server message, except in login, which has a second accepted code.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.DocReceiptResponse;
import com.nj.doc.entiy.LogionResponse;
import com.nj.doc.entiy.MessageNoticeResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.Tab1View;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Tab1Presenter extends BasePresenter<Tab1View> {
    @Inject
    public Tab1Presenter(MyApp app) {
        super(app);
    }

    //*消息列表*//////
    public void selectDoctorByUserId(String userId, int currpage, int pagesize) {
        // showSwipe rather than showProgress is used for this load; currpage and pagesize go
        // unchanged into the body built by PostJson.getchatlist.
        if (isViewAttached()) {
            getView().showSwipe();
        }
        getAppComponent().getAPIService().querynoticemesg(PostJson.getchatlist(userId, currpage, pagesize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageNoticeResponse>() {
            @Override
            public void onCompleted() {
                // Reached only when onError was not, so it follows either listdata or a rejected
                // code already reported through onError.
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
            public void onNext(MessageNoticeResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        // getData().getRecords() assumes data is present on success; if it is
                        // null, the exception thrown inside onNext is routed by RxJava to onError,
                        // so the view gets onError instead of listdata.
                        getView().listdata(list.getData().getRecords());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * Same request as the first-page load, but nothing is shown on the view before it starts;
     * records go to listdatamore.
     */
    public void selectDoctorByUserIdmore(String userId, int currpage, int pagesize) {
        getAppComponent().getAPIService().querynoticemesg(PostJson.getchatlist(userId, currpage, pagesize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageNoticeResponse>() {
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
            public void onNext(MessageNoticeResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().listdatamore(list.getData().getRecords());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }



    ////*登陆*///
    public void dologion(String mobile, String code, String token) {
        // mobile, code and token travel together in one login body from PostJson.dologion.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().dologion(PostJson.dologion(mobile, code, token)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LogionResponse>() {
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
                    // judgesuccess is tested first, so a code accepted by both checks gives
                    // logionback(data, true); a code accepted only by UrlConfig.logpass gives
                    // logionback(data, false) with the same data; any other code is an error.
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().logionback(list.getData(), true);
                    } else if (UrlConfig.logpass(list.getCode())) {
                        getView().logionback(list.getData(), false);

                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    //*获取医生信息*//
    public void getDoctorReceipt(String doctorId) {
        // Fetches receipt data for doctorId and hands the response data unchanged to
        // doctorReceipt.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getDoctorReceipt(PostJson.getdocid(doctorId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DocReceiptResponse>() {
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
            public void onNext(DocReceiptResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().doctorReceipt(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    //*重置信息*//
    public void changepatient(String userid, int patientStatus) {
        // Sends userid with patientStatus as given; success only triggers resetback, carrying
        // nothing from the response.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().changepatient(PostJson.changepatient(userid, patientStatus)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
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
            public void onNext(CommResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().resetback();
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }


}
