/*
 * Handles patient requests. Two paged loads fetch request records through getpatientrequest, and
 * apppatientrequest posts user_id, to_id and state for one entry and reports success by list
 * position. Every call runs on the io scheduler, delivers on the Android main thread and checks
 * isViewAttached() before touching the view. A response whose code fails judgesuccess reaches
 * onError as a Throwable holding the server msg. The paged loads share the PostJson.getdocidpage
 * body, and differ in the callback that receives the records and in that only the first shows
 * progress.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.PatientRequestResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.PatientRequestView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PatientRequestPresenter extends BasePresenter<PatientRequestView> {

    @Inject
    public PatientRequestPresenter(MyApp application) {
        super(application);
    }

    /**
     * Loads a page of records into patientrequest. state and pageNum go straight into the request
     * body, so the caller chooses both the page and the state value to ask for.
     */
    public void getrequestpatient(String user_id, int state,int pageNum) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .getpatientrequest(PostJson.getdocidpage(user_id, state,pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientRequestResponse>() {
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
                    public void onNext(PatientRequestResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().patientrequest(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }

                        }
                    }
                });
    }
    /**
     * This does not call showProgress, so loading a later page leaves the progress display as it
     * was. The records go to patientrequestmore.
     */
    public void getrequestpatientmore(String user_id, int state,int pageNum) {

        // Subscribe
        getAppComponent()
                .getAPIService()
                .getpatientrequest(PostJson.getdocidpage(user_id, state,pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientRequestResponse>() {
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
                    public void onNext(PatientRequestResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().patientrequestmore(list.getData().getRecords());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }

                        }
                    }
                });
    }
    /**
     * position is never sent to the server. The observer captures it and hands it back through
     * applysucc, so the view knows which entry the reply belongs to; for example, position 3 gives
     * applysucc(3). It is declared final so the anonymous Observer may capture it.
     */
    public void apppatientrequest(String user_id, String to_id, int state, final int position) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Subscribe
        getAppComponent()
                .getAPIService()
                .apppatientrequest(PostJson.apppatientrequest(user_id, to_id,state))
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

                    // CommResponse carries no records, so success is signalled only by applysucc.
                    // A failure code yields onError with the server msg, and onCompleted may
                    // follow it.
                    @Override
                    public void onNext(CommResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().applysucc(position);
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }

                        }
                    }
                });
    }

}
