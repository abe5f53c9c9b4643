/*
 * Presenter for a card binding screen that runs three APIService requests and reports to a
 * BdingCardView: the current binding info, an authorization URL, and the return of an
 * authorization code. Each request shows progress when a view is attached, runs on the IO
 * scheduler and delivers its result on the main thread. Responses accepted by
 * UrlConfig.judgesuccess go to a request-specific view callback. Rejected ones become a Throwable
 * with the server message and go to onError, alongside transport errors. auth and authback are
 * separate calls and this class keeps no state between them, so the caller must pass in everything
 * authback needs.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.BdingInfoResponse;
import com.nj.doc.entiy.CommObjResponse;
import com.nj.doc.entiy.PayOauthResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.BdingCardView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BdingCardPresenter extends BasePresenter<BdingCardView> {

    @Inject
    public BdingCardPresenter(MyApp app) {
        super(app);
    }

    /**
     * Sends only the doctor id, wrapped by PostJson.getdocid, and passes the data of an accepted
     * response to the view's bdinginfo.
     */
    public void bdinginfo(String doctorId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .bdinfo(PostJson.getdocid(doctorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BdingInfoResponse>() {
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
                    public void onNext(BdingInfoResponse list) {
                        // Checking attachment here drops results for a view that has gone, instead
                        // of calling into it.
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().bdinginfo(list.getData());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }


    /**
     * The request body comes from PostJson.nodata. Only the oauth2 URL field of the accepted
     * response's data reaches the view, through authinfo.
     */
    public void auth() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .auth(PostJson.nodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayOauthResponse>() {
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
                    public void onNext(PayOauthResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                // getData() is dereferenced directly, so an accepted response must
                                // carry data.
                                getView().authinfo(list.getData().getOauth2Url());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Posts the four values through PostJson.authcodeback. Acceptance carries no data back and is
     * signalled by authbacksu alone.
     */
    public void authback(String app_id, String doctor_id, String appAuthCode, String user_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .authback(PostJson.authcodeback(app_id, doctor_id, appAuthCode, user_id))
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
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().authbacksu();
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

}
