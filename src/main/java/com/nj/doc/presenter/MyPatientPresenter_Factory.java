/*
 * Dagger factory for MyPatientPresenter: get() reads a MyApp from the provider and passes it to
 * the constructor, so each call returns a new presenter.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPatientPresenter_Factory implements Factory<MyPatientPresenter> {
  private final Provider<MyApp> appProvider;

  public MyPatientPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MyPatientPresenter get() {
    return newInstance(appProvider.get());
  }

  public static MyPatientPresenter_Factory create(Provider<MyApp> appProvider) {
    return new MyPatientPresenter_Factory(appProvider);
  }

  /**
   * This is the direct path for callers that already hold a MyApp.
   */
  public static MyPatientPresenter newInstance(MyApp application) {
    return new MyPatientPresenter(application);
  }
}
