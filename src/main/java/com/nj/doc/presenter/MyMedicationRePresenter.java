/*
 * Fetches a user's medication records page by page from the API service and pushes them to a
 * MyMedicationReView. Both methods build the same request body from user_id, state and pageNum,
 * run the call on the io scheduler and deliver results on the Android main thread. They differ
 * only in which view callback receives the records, so the view can tell a first load from a
 * further page. Every callback is dropped while no view is attached.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.MyMediaRecordResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.MyMedicationReView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMedicationRePresenter extends BasePresenter<MyMedicationReView> {

    @Inject
    public MyMedicationRePresenter(MyApp application) {
        super(application);
    }

    /**
     * Progress is shown only if a view is attached. The Subscription returned by subscribe is not
     * kept, so nothing cancels the call, and the observer re-checks isViewAttached() at each
     * callback instead.
     */
    public void mymedicationall(String user_id, int state,int pageNum) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .mymedicationuseinfo(PostJson.getdocidpage(user_id, state,pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyMediaRecordResponse>() {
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

                    // A reply can arrive with a non-success code. On failure the server's msg is
                    // wrapped in a Throwable and sent to the same onError as transport errors, and
                    // if the stream then completes, onCompleted follows that error.
                    @Override
                    public void onNext(MyMediaRecordResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().mymediause(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }

                        }
                    }
                });
    }
    /**
     * Same request as mymedicationall, but the records go to mymediausemore. The caller picks
     * pageNum, and no page counter is kept here.
     */
    public void mymedicationallmore(String user_id, int state,int pageNum) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .mymedicationuseinfo(PostJson.getdocidpage(user_id,state,pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyMediaRecordResponse>() {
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
                    public void onNext(MyMediaRecordResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().mymediausemore(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }


}
