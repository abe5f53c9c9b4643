/*
 * Loads a doctor's transaction records page by page for a TransactionView. Both methods send the
 * same PostJson.gettransaction body to the tractionrecord endpoint on the io scheduler, deliver on
 * the main thread and show progress first; they differ only in which view method receives the
 * records. Every view call checks isViewAttached, and a code failing UrlConfig.judgesuccess
 * becomes onError with the server message.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.TransactionResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.TransactionView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransactionPresenter extends BasePresenter<TransactionView> {
    @Inject
    public TransactionPresenter(MyApp app) {
        super(app);
    }

    /**
     * Paging values pass through unchanged; this method sends whatever currpage it is given, so
     * which page is loaded is decided by the caller.
     */
    public void transaction(String doctorId, int currpage, int pagesize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The first page goes to the view's transaction, which replaces the list; a success code
        // without data throws on getRecords and ends in onError.
        getAppComponent().getAPIService().tractionrecord(PostJson.gettransaction(doctorId,currpage,pagesize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TransactionResponse>() {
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
            public void onNext(TransactionResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().transaction(list.getData().getRecords());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * Unlike the message list's load-more, this also shows the progress indicator; records go to
     * the view's transactionmore to be appended.
     */
    public void transactionmore(String doctorId, int currpage, int pagesize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().tractionrecord(PostJson.gettransaction(doctorId,currpage,pagesize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TransactionResponse>() {
            @Override
            public void onCompleted() {
                // Runs after transactionmore has received its records or after a rejected code was
                // reported, so the view hears onCompleted in either case.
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
            public void onNext(TransactionResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().transactionmore(list.getData().getRecords());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

}
