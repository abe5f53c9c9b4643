/*
 * Presenter for a chat screen tied to an order item. It sends its requests through the app
 * component's APIService and reports to a ChatMvpView. closeorder, begionsettime and
 * querygiftdetail follow one pattern: progress is shown when a view is attached, the request runs
 * on the IO scheduler, and results arrive on the main thread. Accepted codes go to a view
 * callback, and rejected ones go to onError with the server message. queryorderendtime and
 * sendmessage skip the progress display: the first only logs its failures, and the second does
 * nothing with any outcome. closeorder, begionsettime and queryorderendtime all build their body
 * with PostJson.queryorderendtime from the item id alone.
 */
package com.nj.doc.presenter;

import android.util.Log;

import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.CommObjResponse;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.GiftDetailModel;
import com.nj.doc.entiy.OnChatResponse;
import com.nj.doc.http.PostJson;
import com.nj.doc.view.ChatMvpView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatMvpPresenter extends BasePresenter<ChatMvpView> {

    @Inject
    public ChatMvpPresenter(MyApp app) {
        super(app);
    }

    /**
     * Sends the item id to closeorder. Acceptance is reported through closeordersu with no data.
     */
    public void closeorder(String orderitemid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .closeorder(PostJson.queryorderendtime(orderitemid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommObjResponse>() {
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
                    public void onNext(CommObjResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().closeordersu();
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }

    //开始会话计时
    public void begionsettime(String orderitemid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .begionorder(PostJson.queryorderendtime(orderitemid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommObjResponse>() {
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
                    public void onNext(CommObjResponse list) {
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                // On acceptance this reports through closeordersu, the same
                                // callback closeorder uses, so a view handling both cannot rely on
                                // the callback to know which request finished.
                                getView().closeordersu();
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the order item's end-time data without showing progress. Only an accepted response
     * reaches the view, through ordertime, and any failure is written only to the log.
     */
    public void queryorderendtime(String orderitemid) {
        Log.e("adsdsdsd=", "sadsdsds==sswdsdss=" + orderitemid);
        // No showProgress precedes this request, so onCompleted and onError do not call the view
        // either; both only log.
        getAppComponent().getAPIService()
                .queryorderendtime(PostJson.queryorderendtime(orderitemid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnChatResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e("adsdsdsd=", "sadsdsds==ss1=");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("adsdsdsd=", "sadsdsds==ss2=" + e.getMessage());
                    }

                    @Override
                    public void onNext(OnChatResponse list) {
                        Log.e("adsdsdsd=", "sadsdsds==ss=" + list.getCode());
                        // A rejected code gets no view callback and no log entry beyond the code
                        // line above.
                        if (UrlConfig.judgesuccess(list.getCode())) {
                            getView().ordertime(list.getData());
                        }
                    }
                });
    }

    /**
     * Posts one message record with the sender, target, text and msgFail value. No progress is
     * shown and the observer's handlers are empty, so neither success nor failure reaches the view
     * or the log.
     */
    public void sendmessage(String orderId, String msgType, String targetId, String targetName, String fromName, String fromId, String text, int msgFail) {
        getAppComponent().getAPIService()
                .sendmessage(PostJson.sendmessage(orderId, msgType, targetId, targetName, fromName, fromId, text, msgFail))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(CommResponse list) {

                    }
                });
    }

    /**
     * Loads gift details for the order item through PostJson.querygiftdetail and hands the
     * accepted data to the view's querygiftdetail.
     */
    public void querygiftdetail(String orderitemid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .querygiftdetail(PostJson.querygiftdetail(orderitemid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftDetailModel>() {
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
                    public void onNext(GiftDetailModel list) {
                        // Attachment is checked before the code, so a detached view gets neither
                        // the data nor the error.
                        if (isViewAttached()) {
                            if (UrlConfig.judgesuccess(list.getCode())) {
                                getView().querygiftdetail(list.getData());
                            } else {
                                getView().onError(new Throwable(list.getMsg()));
                            }
                        }
                    }
                });
    }


}
