/*
 * Loads dictionary lists, uploads an image file and submits a doctor's profile for a
 * RegisterInfoView, each as one asynchronous API call. Every method shows progress if a view is
 * attached, builds its request through PostJson, runs it on the IO scheduler and delivers
 * callbacks on the Android main thread. Each callback checks isViewAttached first, because the
 * view can detach while a request is in flight. A response whose code fails UrlConfig.judgesuccess
 * reaches the view's onError as a Throwable carrying the server message.
 */
package com.nj.doc.presenter;

import android.util.Log;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.DictListResponse;
import com.nj.doc.entiy.UploadPicResponse;
import com.nj.doc.entiy.UserInfoResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.RegisterInfoView;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterInfoPresenter extends BasePresenter<RegisterInfoView> {

    /**
     * The application object is passed up to BasePresenter, and every request below reaches the
     * API service through getAppComponent.
     */
    @Inject
    public RegisterInfoPresenter(MyApp app) {
        super(app);
    }

    /**
     * The result is routed by the code inside the response data, not by this argument. A screen
     * can therefore fire a "doctor_title" and a "doctor_role" request together, and each list
     * reaches its callback whichever answers first. Records for any other code are dropped without
     * a callback.
     */
    public void getdict(String code) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn moves the network call off the caller's thread, and observeOn brings every
        // callback back to the main thread so the view can be touched directly.
        getAppComponent().getAPIService().dict(PostJson.queryDictcode(code))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DictListResponse>() {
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
                    public void onNext(DictListResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                if (list.getData().getCode().equals("doctor_title")) {
                                    getView().backdepart(list.getData().getRecords());
                                } else if (list.getData().getCode().equals("doctor_role")) {
                                    getView().backrole(list.getData().getRecords());
                                }

                            } else {
                                // The stream itself has not failed here, so if the source then
                                // completes, the view gets onCompleted after this onError.
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * Uploads the file at headpath as a multipart part named "media", with the file's own name as
     * the filename. tag goes unchanged into PostJson.uploadpic, and the server's data for the
     * stored image is passed to picback.
     */
    public void uploadpic(String headpath, int tag) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        File file = new File(headpath);
        // OkHttp reads the file only when the body is written, so a missing or unreadable path
        // shows up later through onError rather than throwing here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("media", file.getName(), requestFile);
        getAppComponent().getAPIService().uploadpic(PostJson.uploadpic(tag), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicResponse>() {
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
                    public void onNext(UploadPicResponse pu) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(pu.getCode())) {
                                getView().picback(pu.getData());
                            } else {
                                getView().onError(new Throwable(pu.getMsg()));
                            }
                        }
                    }
                });
    }

    /**
     * The 21 strings are passed positionally to PostJson.editdocinfo in this same order. Adding or
     * reordering a field means changing both signatures together, or values land in the wrong
     * fields. On success the returned user data goes to uploaddocinfo.
     */
    public void updatedocinfo(String id, String name, String sex, String departmentId,
                              String role, String title, String headImage, String merchantId
            , String description, String summary, String goodat,
                              String idcard, String departmentName, String merchantName, String workState,
                              String doctorCertNo, String engageCertNo, String doctorCertPath, String engageCertPath, String idcardFrontImage, String idcardBlankImage) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().updatedocinfo(PostJson.editdocinfo(id, name,
                sex, departmentId, role, title, headImage, merchantId, description,
                summary, goodat, idcard, departmentName, merchantName, workState, doctorCertNo, engageCertNo, doctorCertPath, engageCertPath, idcardFrontImage, idcardBlankImage))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs before the attached check, so the failure is logged even when
                        // no view is left. Log.e rejects a null message, and exceptions with no
                        // message are common, so the message goes through String.valueOf.
                        Log.e("uploadpic4:", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        // Logs the server message before the attached check, so it appears even
                        // when no view is left to show it.
                        Log.e("uploadpic3:", response.getMsg());

                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(response.getCode())) {
                                getView().uploaddocinfo(response.getData());
                            } else {
                                getView().onError(new Throwable(response.getMsg()));
                            }
                        }
                    }
                });
    }
}
