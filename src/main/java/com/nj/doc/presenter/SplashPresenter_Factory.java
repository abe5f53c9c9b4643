/*
 * Supplies SplashPresenter instances for injection: get takes a MyApp from the stored provider on
 * every call and returns a new presenter via newInstance, with no caching.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<MyApp> appProvider;

  public SplashPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(appProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<MyApp> appProvider) {
    return new SplashPresenter_Factory(appProvider);
  }

  public static SplashPresenter newInstance(MyApp app) {
    return new SplashPresenter(app);
  }
}
