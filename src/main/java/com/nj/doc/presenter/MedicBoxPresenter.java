/*
 * Serves the medicine-box screen. It loads the doctor's collected drugs, loads one drug's detail,
 * and removes a drug from the collection. Each call shows progress, runs its request on an IO
 * thread and handles the reply on the main thread. A passing reply goes to a MedicBoxView
 * callback, while a failing code, like a transport error, goes to onError with the server message.
 * No state is kept between calls.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.MediaDetailResponse;
import com.nj.doc.entiy.MyMediaResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.MedicBoxView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicBoxPresenter extends BasePresenter<MedicBoxView> {
    @Inject
    public MedicBoxPresenter(MyApp app) {
        super(app);
    }


    /**
     * 获取我收藏的药品
     */

    public void mymediabox(String doctorId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The doctor id is wrapped by PostJson.getdocid; on a passing code the reply's data goes
        // to medicboxback.
        getAppComponent().getAPIService().mymediabox(PostJson.getdocid(doctorId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyMediaResponse>() {
            @Override
            public void onCompleted() {
                // The attach check recurs in every callback because the view may detach while the
                // request is in flight.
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
            public void onNext(MyMediaResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().medicboxback(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }
    //获取药品详情

    public void mediadetail(String drugId) {


        if (isViewAttached()) {
            getView().showProgress();
        }
        // PostJson.getdrugid builds the body from the drug id alone; the detail in the reply's
        // data goes to medicdetail.
        getAppComponent().getAPIService().getdrugdetail(PostJson.getdrugid(drugId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MediaDetailResponse>() {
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
            public void onNext(MediaDetailResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().medicdetail(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }

                }
            }
        });

    }


    //取消收藏药品
    public void cancelcollect(String doctorId, String drugId) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Uses the same body builder as DrugListPresenter.setcollect, PostJson.collectdruge, but
        // the cancelcollect call; success is reported through collectsucc with no payload.
        getAppComponent().getAPIService().cancelcollect(PostJson.collectdruge(doctorId, drugId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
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
                        getView().collectsucc();
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }
}
