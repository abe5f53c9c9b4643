/*
 * Dagger factory for DrugListPresenter: get() pulls a MyApp from the held provider on every call
 * and returns a new presenter, so nothing is cached or shared here.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrugListPresenter_Factory implements Factory<DrugListPresenter> {
  private final Provider<MyApp> appProvider;

  public DrugListPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DrugListPresenter get() {
    return newInstance(appProvider.get());
  }

  public static DrugListPresenter_Factory create(Provider<MyApp> appProvider) {
    return new DrugListPresenter_Factory(appProvider);
  }

  /**
   * Static path for callers that already hold the app instance, bypassing the provider.
   */
  public static DrugListPresenter newInstance(MyApp app) {
    return new DrugListPresenter(app);
  }
}
