/*
 * Presenter for an order detail screen that sends three order requests through the app component's
 * APIService and reports the results to an AskDocDetailView. Each method shows progress if a view
 * is attached, runs the request on the IO scheduler and handles the response on the main thread. A
 * response that UrlConfig.judgesuccess accepts goes to the method's own view callback. A rejected
 * one becomes a Throwable carrying the server message and goes to onError, the same path as a
 * transport failure. Every callback first checks that the view is still attached, because it may
 * detach while a request runs.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.OrderResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.AskDocDetailView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskDocDetailPresenter extends BasePresenter<AskDocDetailView> {

    @Inject
    public AskDocDetailPresenter(MyApp app) {
        super(app);
    }

    /**
     * Loads the detail for one order item. PostJson.orderdetail packs the three ids into the body,
     * and the data of an accepted response is handed to the view's orderdetail.
     */
    public void queryorderdetail(String userId, String orderId, String orderitemid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .accorderradom(PostJson.orderdetail(userId, orderId, orderitemid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderResponse>() {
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

                    // A response that arrives after the view has detached is dropped without any
                    // callback.
                    @Override
                    public void onNext(OrderResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().orderdetail(list.getData());
                            } else {
                                // Example: a rejected response with message m reaches the view as
                                // a Throwable whose getMessage() is m.
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }


    /**
     * orderId is passed to takenodirectional as its own argument, while doctorId and the item id
     * go into the body. Acceptance is reported as getordersucc(true).
     */
    public void takenodirectional(String orderId, String doctorId, String orderItmeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .takenodirectional(orderId, PostJson.takenodirectional(doctorId, orderItmeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                                getView().getordersucc(true);
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends userId, orderId and msg in the body built by PostJson.refushorderradom. Acceptance is
     * reported as accback(true), and a rejection goes through onError.
     */
    public void refush(String userId, String orderId, String msg) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .refushorder(PostJson.refushorderradom(userId, orderId, msg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                                getView().accback(true);
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

}
