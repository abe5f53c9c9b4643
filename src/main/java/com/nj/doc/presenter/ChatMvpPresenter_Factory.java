/*
 * Dagger factory for ChatMvpPresenter. Each time it is called, get() obtains MyApp from the
 * provider and returns a new presenter, so this class itself caches nothing.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMvpPresenter_Factory implements Factory<ChatMvpPresenter> {
    private final Provider<MyApp> appProvider;

    public ChatMvpPresenter_Factory(Provider<MyApp> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public ChatMvpPresenter get() {
        return newInstance(appProvider.get());
    }

    public static ChatMvpPresenter_Factory create(Provider<MyApp> appProvider) {
        return new ChatMvpPresenter_Factory(appProvider);
    }

    public static ChatMvpPresenter newInstance(MyApp app) {
        return new ChatMvpPresenter(app);
    }
}
