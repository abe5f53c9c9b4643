/*
 * Supplies SelectDepartPresenter instances for injection: each get() asks the provider for the
 * current MyApp and constructs a new presenter, so no instance is reused.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectDepartPresenter_Factory implements Factory<SelectDepartPresenter> {
  private final Provider<MyApp> appProvider;

  public SelectDepartPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SelectDepartPresenter get() {
    return newInstance(appProvider.get());
  }

  public static SelectDepartPresenter_Factory create(Provider<MyApp> appProvider) {
    return new SelectDepartPresenter_Factory(appProvider);
  }

  public static SelectDepartPresenter newInstance(MyApp app) {
    return new SelectDepartPresenter(app);
  }
}
