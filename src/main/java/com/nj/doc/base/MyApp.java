/*
 * Application class that stores itself in a static field, builds the Dagger AppComponent and
 * initializes the JMessage client when the process starts; push setup waits for an explicit
 * initJPush call.
 */
package com.nj.doc.base;

import android.app.Application;

import com.nj.doc.BuildConfig;
import com.nj.doc.component.AppComponent;
import com.nj.doc.component.DaggerAppComponent;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.module.AppModule;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

public class MyApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static MyApp instance;
    //首页列表中要删除的会话
    public static MessageNotice delConversation;

    private AppComponent mAppComponent;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application holds the component, so it and the APIService it exposes live as long as
        // the process.
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        JMessageClient.init(this);
    }

    public AppComponent getAppCommponent() {
        return mAppComponent;
    }

    public int getVersionCode() {
        // Compile-time constant from BuildConfig, not read from the package manager.
        return BuildConfig.VERSION_CODE;
    }

    //用户同意隐私协议后才启动推送
    public void initJPush() {
        JPushInterface.init(this);
    }
}
