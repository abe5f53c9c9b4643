/*
 * Feeds the personal-centre screen with two independent requests: an ad list for an app id and ad
 * position, and the doctor's centre profile. Both show progress, run on an IO thread and handle
 * the reply on the main thread. They then check judgesuccess on the reply code. Passing data goes
 * to adback or centinfo, and a failing code's message goes to onError.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.AdResponse;
import com.nj.doc.entiy.MyCenterInfoResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.MyCenterView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCenterPresenter extends BasePresenter<MyCenterView> {
    @Inject
    public MyCenterPresenter(MyApp app) {
        super(app);
    }

    public void getadlist(String appid, int adPost) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // appid and adPost go to PostJson.getad unchanged; no range or null check is made on them
        // here.
        getAppComponent().getAPIService().getAdback(PostJson.getad(appid, adPost)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdResponse>() {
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
            public void onNext(AdResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().adback(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }


    /**
     * 获取我的中心资料
     */

    public void getcenterinfo(String doctorId) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // The body comes from PostJson.getmycenter rather than the getdocid builder the drug
        // presenters use for a doctor id.
        getAppComponent().getAPIService().getmycenterinfo(PostJson.getmycenter(doctorId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCenterInfoResponse>() {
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
            public void onNext(MyCenterInfoResponse list) {
                // If the view has detached by the time the reply arrives, the data is dropped, not
                // kept for a later attach.
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().centinfo(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });


    }
}
