/*
 * Dagger factory for ReSetPassPresenter: get() takes a MyApp from the provider and constructs a
 * new presenter on each call.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReSetPassPresenter_Factory implements Factory<ReSetPassPresenter> {
  private final Provider<MyApp> appProvider;

  public ReSetPassPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ReSetPassPresenter get() {
    return newInstance(appProvider.get());
  }

  public static ReSetPassPresenter_Factory create(Provider<MyApp> appProvider) {
    return new ReSetPassPresenter_Factory(appProvider);
  }

  /**
   * This is the direct path for callers already holding a MyApp.
   */
  public static ReSetPassPresenter newInstance(MyApp application) {
    return new ReSetPassPresenter(application);
  }
}
