/*
 * Drives the drug-list screen. Each public method shows the view's progress, builds a request body
 * with PostJson and sends it through the app component's API service on an IO thread, then handles
 * the reply on the Android main thread. Every reply is checked with UrlConfig.judgesuccess on its
 * code. A passing reply hands its data to a matching DrugListView callback. A failing one becomes
 * a Throwable carrying the server message and goes to the same onError that transport failures
 * use. Each callback first checks isViewAttached, and the methods keep no state between calls, so
 * they can be called in any order.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.DrugSubTypeInfoResponse;
import com.nj.doc.entiy.DrugTypeInfoResponse;
import com.nj.doc.entiy.MyPrpvateDrugResponse;
import com.nj.doc.entiy.TypeDrugeResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.DrugListView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view comes from BasePresenter through getView() and is fetched again in every callback
 * rather than captured, so a detach between request and reply is noticed.
 */
public class DrugListPresenter extends BasePresenter<DrugListView> {
    /**
     * Constructor injection lets DrugListPresenter_Factory build this presenter from the
     * application instance alone.
     */
    @Inject
    public DrugListPresenter(MyApp app) {
        super(app);
    }

    /**
     * Marks a drug as collected for a doctor; the body comes from PostJson.collectdruge, the same
     * builder MedicBoxPresenter.cancelcollect uses, and success is signalled by collectsucc with
     * no payload.
     */
    public void setcollect(String doctorId, String drugId) {

        // Progress is shown only when a view is attached, but the request below is sent either
        // way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn runs the network call on an IO thread and observeOn brings every callback
        // back to the main thread, where the view methods can touch UI; without observeOn they
        // would run on the IO thread.
        getAppComponent().getAPIService().collectdrug(PostJson.collectdruge(doctorId, drugId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
            @Override
            public void onCompleted() {
                // In RxJava onCompleted and onError are exclusive terminal events, so the view
                // gets one of them per request; a reply rejected in onNext can still be followed
                // by onCompleted here.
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
                    // A reply that arrives is not yet a success: judgesuccess on its code decides,
                    // and a failing code reaches the view through onError with the server msg as
                    // the message, the same path a network error takes.
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().collectsucc();
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }


    public void getdrugmainlist() {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // PostJson.nodata supplies a body with no parameters; the top-level category list in the
        // reply's data goes to the view's getdrugmainlist.
        getAppComponent().getAPIService().getdrugmainlist(PostJson.nodata()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DrugTypeInfoResponse>() {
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
            public void onNext(DrugTypeInfoResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().getdrugmainlist(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * 获取子列表
     */

    public void getdrugchildlist(String parentId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // parentId is wrapped by PostJson.querydruglist and sent to the sub-list call; the reply's
        // data goes to the view's getdrugsublist.
        getAppComponent().getAPIService().getdrugsublist(PostJson.querydruglist(parentId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DrugSubTypeInfoResponse>() {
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
            public void onNext(DrugSubTypeInfoResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().getdrugsublist(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    //获取我的私有药屋
    public void getprivatedruge(String doctorId) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // The doctor id is wrapped by PostJson.getdocid, the same builder
        // MedicBoxPresenter.mymediabox uses; the reply's data goes to myprivatedrug.
        getAppComponent().getAPIService().getprivatedruglist(PostJson.getdocid(doctorId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyPrpvateDrugResponse>() {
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
            public void onNext(MyPrpvateDrugResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().myprivatedrug(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    //获取分类药品列表

    public void getdruglist(String categoryId, int page, int pagesize, String key) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // page, pagesize, category and search key pass unchanged into PostJson.querytypedruge, so
        // the caller has to track which page comes next.
        getAppComponent().getAPIService().querytypedruge(PostJson.querytypedruge(categoryId, page, pagesize, key)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TypeDrugeResponse>() {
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
            public void onNext(TypeDrugeResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        // Only getRecords() of the paged data is handed on, so any other fields of
                        // the paged reply do not reach the view.
                        getView().getdruglist(list.getData().getRecords());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }

    //获取分类药品列表-加载更多
    public void getdruglistmore(String categoryId, int page, int pagesize, String key) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Same request as getdruglist; only the view callback differs, getdruglistmore, which lets
        // the view tell a first page from a following one.
        getAppComponent().getAPIService().querytypedruge(PostJson.querytypedruge(categoryId, page, pagesize, key)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TypeDrugeResponse>() {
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
            public void onNext(TypeDrugeResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().getdruglistmore(list.getData().getRecords());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }


    /**
     * Creates a private drug entry for the doctor from free-text fields, every one sent as a
     * String, price included, through PostJson.addprivatedata.
     */
    public void adddrug(String doctorId, String name, String guige, String factory, String dosage, String price, String instructions) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().adddruge(PostJson.addprivatedata(doctorId, name, guige, factory, dosage, price, instructions)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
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
                        // On a passing code the reply's data is handed to adddruge; the presenter
                        // keeps nothing itself.
                        getView().adddruge(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }
}
