/*
 * Loads the department list for one merchantId and hands it to a SelectDepartView. The request
 * runs on the IO scheduler and its callbacks on the main thread, each skipped if the view has
 * detached. A response failing judgesuccess goes to onError with the server message.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.DepartmentResponse;
import com.nj.doc.view.SelectDepartView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectDepartPresenter extends BasePresenter<SelectDepartView> {
    @Inject
    public SelectDepartPresenter(MyApp app) {
        super(app);
    }

    public void findhospitaldepartment(String merchantId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Unlike the other requests, merchantId is passed to the API service as is, with no
        // PostJson body built around it.
        getAppComponent().getAPIService().findhospitaldepartment(merchantId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DepartmentResponse>() {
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
            public void onNext(DepartmentResponse list) {
                if (isViewAttached()) {
                    if (UrlConfig.judgesuccess(list.getCode())) {
                        getView().backdepartment(list.getData());
                    } else {
                        getView().onError(new Throwable(list.getMsg()));
                    }
                }
            }
        });
    }
}
