/*
 * Dagger factory for MedicBoxPresenter: get() fetches MyApp from the stored provider on each call
 * and returns a new presenter, and newInstance builds one directly from a given app.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicBoxPresenter_Factory implements Factory<MedicBoxPresenter> {
  private final Provider<MyApp> appProvider;

  public MedicBoxPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MedicBoxPresenter get() {
    return newInstance(appProvider.get());
  }

  public static MedicBoxPresenter_Factory create(Provider<MyApp> appProvider) {
    return new MedicBoxPresenter_Factory(appProvider);
  }

  public static MedicBoxPresenter newInstance(MyApp app) {
    return new MedicBoxPresenter(app);
  }
}
