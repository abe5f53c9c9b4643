/*
 * Queries a user's income through querydocincome, with a request body built by PostJson.getuserid.
 * The call runs on the io scheduler and its callbacks run on the Android main thread. Callbacks
 * are ignored whenever no view is attached.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.DocIncomeResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.MyWalletView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the income query; the result goes to the view's docincome callback.
 */
public class MyWalletPresenter extends BasePresenter<MyWalletView> {

    @Inject
    public MyWalletPresenter(MyApp application) {
        super(application);
    }

    /**
     * Shows progress first, then subscribes without keeping the Subscription, so the request runs
     * to its end even if the view goes away. The isViewAttached() checks below stop the result
     * from reaching a detached view.
     */
    public void querymywall(String user_id) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .querydocincome(PostJson.getuserid(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DocIncomeResponse>() {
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

                    // On a non-success code, the server's msg becomes the Throwable passed to
                    // onError. If the stream then completes, the view also gets onCompleted after
                    // that error.
                    @Override
                    public void onNext(DocIncomeResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().docincome(list.getData());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }

                        }
                    }
                });
    }
}
