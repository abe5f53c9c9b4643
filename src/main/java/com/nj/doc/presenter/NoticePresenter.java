/*
 * Pages through the notice list for a doc_id. Both public methods post the same getnoticelist
 * body, built from doc_id, page and size, run the call on the io scheduler and deliver results on
 * the Android main thread. A response whose code fails judgesuccess is reported as a Throwable
 * carrying the server's msg, through the same onError used for transport errors. Every callback is
 * skipped when no view is attached.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.NoticeListResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.NoticeView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticePresenter extends BasePresenter<NoticeView> {

    @Inject
    public NoticePresenter(MyApp application) {
        super(application);
    }

    /**
     * Loads the first page of notices and hands it to notice(); getnoticelistmore hands later
     * pages to noticemore().
     */
    public void getnoticelist(String doc_id,int page,int size) {

        // Progress is shown only if a view is attached. The Subscription from subscribe is
        // discarded, so nothing cancels the request when the view detaches.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .getnoticelist(PostJson.getnoticelist(doc_id,page,size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeListResponse>() {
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

                    // Only getData().getRecords() is forwarded to the view; any other fields of
                    // the data object go no further than this point.
                    @Override
                    public void onNext(NoticeListResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().notice(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }

                        }
                    }
                });
    }

    /**
     * Same request as getnoticelist, for the page the caller asks for; the records go to
     * noticemore().
     */
    public void getnoticelistmore(String doc_id,int page,int size) {

        // The caller chooses page and size, and no page counter is kept here. Two quick calls with
        // the same page both reach the server, and both deliver to noticemore.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .getnoticelist(PostJson.getnoticelist(doc_id,page,size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeListResponse>() {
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

                    // This uses the same success check as the first-page load, so a failure code
                    // on a later page also goes to onError.
                    @Override
                    public void onNext(NoticeListResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().noticemore(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }
}
