/*
 * Shared base for the presenters. It extends Mosby's presenter to keep the MyApp and the app
 * component that subclasses use to reach the APIService.
 */
package com.nj.doc.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.nj.doc.base.MyApp;
import com.nj.doc.component.AppComponent;
import com.nj.doc.view.BaseView;

import javax.inject.Inject;

public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {


    private MyApp app;
    private AppComponent mAppComponent;

    @Inject
    public BasePresenter(MyApp app) {
        this.app = app;
        // The component is read once, at construction, so the app must already hold it when a
        // presenter is created.
        mAppComponent = app.getAppCommponent();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public MyApp getApp() {
        return app;
    }


    @Override
    public boolean isViewAttached() {
        return super.isViewAttached();
    }
}
