/*
 * Dagger factory for MyMedicationRePresenter: get() takes a MyApp from the provider and passes it
 * to the constructor, so each get() builds a new presenter.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyMedicationRePresenter_Factory implements Factory<MyMedicationRePresenter> {
  private final Provider<MyApp> appProvider;

  public MyMedicationRePresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MyMedicationRePresenter get() {
    return newInstance(appProvider.get());
  }

  public static MyMedicationRePresenter_Factory create(Provider<MyApp> appProvider) {
    return new MyMedicationRePresenter_Factory(appProvider);
  }

  /**
   * This lets callers that already hold a MyApp skip the provider; create only wraps the provider
   * once.
   */
  public static MyMedicationRePresenter newInstance(MyApp application) {
    return new MyMedicationRePresenter(application);
  }
}
