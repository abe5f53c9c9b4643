/*
 * Sends a phone number and a new password through updatepass, with the body built by
 * PostJson.retrpassword. The call runs on the io scheduler and reports to a ReSetPassView on the
 * Android main thread. Success is only a code check: if judgesuccess passes, retrsucc is called,
 * and anything else becomes onError with the server's msg.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.ReSetPassView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReSetPassPresenter extends BasePresenter<ReSetPassView> {

    @Inject
    public ReSetPassPresenter(MyApp application) {
        super(application);
    }

    /**
     * Both arguments pass straight into the request body with no checks here, so empty or null
     * values reach PostJson.retrpassword unchanged. The Subscription is not kept, and callbacks
     * are skipped once the view detaches.
     */
    public void updatepass(String phone, String password) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .updatepass(PostJson.retrpassword(phone, password))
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
                                getView().retrsucc();
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
