/*
 * Supplies SelectHospitalPresenter instances for injection: each get() asks the provider for the
 * current MyApp and constructs a new presenter, so no instance is reused between calls.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectHospitalPresenter_Factory implements Factory<SelectHospitalPresenter> {
  private final Provider<MyApp> appProvider;

  public SelectHospitalPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SelectHospitalPresenter get() {
    return newInstance(appProvider.get());
  }

  public static SelectHospitalPresenter_Factory create(Provider<MyApp> appProvider) {
    return new SelectHospitalPresenter_Factory(appProvider);
  }

  public static SelectHospitalPresenter newInstance(MyApp app) {
    return new SelectHospitalPresenter(app);
  }
}
