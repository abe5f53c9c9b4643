/*
 * Dagger factory for MyWalletPresenter: get() takes a MyApp from the provider and constructs a new
 * presenter with it on every call.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private final Provider<MyApp> appProvider;

  public MyWalletPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MyWalletPresenter get() {
    return newInstance(appProvider.get());
  }

  public static MyWalletPresenter_Factory create(Provider<MyApp> appProvider) {
    return new MyWalletPresenter_Factory(appProvider);
  }

  /**
   * This is for callers that already hold a MyApp and need no provider.
   */
  public static MyWalletPresenter newInstance(MyApp application) {
    return new MyWalletPresenter(application);
  }
}
