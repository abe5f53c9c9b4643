/*
 * Presenter for a cash-out screen that posts one cash-out request through the app component's
 * APIService and reports to a CashOutView. The request runs on the IO scheduler and its result
 * arrives on the main thread. Every view call there is guarded by an attachment check.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommObjResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.CashOutView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashOutPresenter extends BasePresenter<CashOutView> {

    @Inject
    public CashOutPresenter(MyApp app) {
        super(app);
    }

    /**
     * Posts a cash-out of totalAmount for the doctor. The amount is passed on as a string with no
     * check here.
     */
    public void cashout(String doctorId, String totalAmount) {
        if (isViewAttached()) {
            // Progress is shown only if a view is attached when the call starts, but the request
            // is sent either way.
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .cashout(PostJson.cashout(doctorId, totalAmount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommObjResponse>() {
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
                    public void onNext(CommObjResponse list) {
                        if (isViewAttached()) {
                            // An accepted code triggers cashsucc with no data. A rejected one
                            // turns the server message into a Throwable for onError, so the view
                            // sees server and network failures on one path.
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().cashsucc();
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
