/*
 * Drives four request flows for a SetMoreView screen: changing the phone number, requesting an SMS
 * code, checking a code and changing a password. Each public method shows progress, builds a
 * request body with PostJson, runs the API call on the io scheduler and delivers results on the
 * Android main thread. Every view call is guarded by isViewAttached, so results that arrive after
 * the view detaches are dropped. The methods keep no state of their own and can be called in any
 * order. A response whose code fails UrlConfig.judgesuccess becomes a Throwable carrying the
 * server message, passed to the view's onError.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.SetMoreView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetMorePresenter extends BasePresenter<SetMoreView> {
    /**
     * Built only through injection; the MyApp goes to the base class constructor, which is where
     * getAppComponent and the view accessors used below come from.
     */
    @Inject
    public SetMorePresenter(MyApp app) {
        super(app);
    }

    /**
     * Sends mobile and smsCode in one body; on success changephonesuatiu is called with nothing
     * taken from the response.
     */
    public void changenewphone(String mobile, String smsCode) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn(io) keeps the network work off the main thread and observeOn(mainThread)
        // lets the callbacks touch the view; without the second call, view updates would run on a
        // background thread.
        getAppComponent().getAPIService().changemobile(PostJson.changemobile( mobile, smsCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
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
                        getView().changephonesuatiu();
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * Requests an SMS code for phoneNumber; on success the response data is passed to backcode
     * exactly as returned.
     */
    public void sendmessage(String phoneNumber) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getmsgcode(PostJson.getmsgcode(phoneNumber)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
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
                        getView().backcode(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * Verifies code against phone; the view learns only the outcome through checkcodestatiu, with
     * nothing from the response body.
     */
    public void checkcode(String phone, String code) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().checkcode(PostJson.checkcode(phone, code)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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
            public void onNext(BaseResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().checkcodestatiu();
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }


    /**
     * Posts the body built by PostJson.retrpassword to the updatepass endpoint; success calls
     * setpasssucc with no payload.
     */
    public void changepassword(String phone, String userpass) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().updatepass(PostJson.retrpassword(phone, userpass)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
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
                        getView().setpasssucc();
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }
}
