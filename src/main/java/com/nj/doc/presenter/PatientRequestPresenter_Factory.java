/*
 * Dagger factory for PatientRequestPresenter: get() takes a MyApp from the provider and passes it
 * to the constructor, so each call yields a new presenter.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientRequestPresenter_Factory implements Factory<PatientRequestPresenter> {
  private final Provider<MyApp> appProvider;

  public PatientRequestPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PatientRequestPresenter get() {
    return newInstance(appProvider.get());
  }

  public static PatientRequestPresenter_Factory create(Provider<MyApp> appProvider) {
    return new PatientRequestPresenter_Factory(appProvider);
  }

  /**
   * This lets callers that already hold a MyApp build a presenter without a provider.
   */
  public static PatientRequestPresenter newInstance(MyApp application) {
    return new PatientRequestPresenter(application);
  }
}
