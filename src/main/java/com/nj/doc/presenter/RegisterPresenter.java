/*
 * Drives three independent API calls for a RegisterView: getmsgcode for a mobile number, checkcode
 * for a mobile and code pair, and registerdoc for a mobile and password. Each shows progress when
 * a view is attached, runs on the IO scheduler, returns to the main thread and checks
 * isViewAttached before touching the view. Responses failing UrlConfig.judgesuccess go to onError
 * as a Throwable holding the server message. No call order is enforced here; any sequencing of
 * these steps is left to the caller.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.RegDocResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.RegisterView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    @Inject
    public RegisterPresenter(MyApp app) {
        super(app);
    }

    /**
     * On success the response data goes unchanged to backcode.
     */
    public void sendmessage(String mobile) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The IO scheduler keeps the request off the caller's thread, and observeOn returns
        // callbacks to the main thread.
        getAppComponent().getAPIService().getmsgcode(PostJson.getmsgcode(mobile))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        // Checked again here because the response can arrive after the view has
                        // detached.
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
                                // A rejected request still arrives as a normal response, so the
                                // server message is wrapped to reuse the view's error path.
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Success carries no payload: the view learns only, through checkcodestatiu, that the pair
     * passed.
     */
    public void checkcode(String mobile, String code) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().checkcode(PostJson.checkcode(mobile, code))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
     * On success only the id from the response data is passed to registerback, and the rest of the
     * data is discarded.
     */
    public void registerdoc(String mobile, String password) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().registerdoc(PostJson.registerdoc(mobile, password))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegDocResponse>() {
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
                    public void onNext(RegDocResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().registerback(list.getData().getId());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
