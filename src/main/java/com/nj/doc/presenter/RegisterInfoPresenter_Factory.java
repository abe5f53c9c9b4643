/*
 * Supplies RegisterInfoPresenter instances for dependency injection: each get() fetches the
 * current MyApp from the provider and builds a new presenter, so nothing is cached or shared here.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterInfoPresenter_Factory implements Factory<RegisterInfoPresenter> {
  private final Provider<MyApp> appProvider;

  public RegisterInfoPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public RegisterInfoPresenter get() {
    return newInstance(appProvider.get());
  }

  public static RegisterInfoPresenter_Factory create(Provider<MyApp> appProvider) {
    return new RegisterInfoPresenter_Factory(appProvider);
  }

  public static RegisterInfoPresenter newInstance(MyApp app) {
    return new RegisterInfoPresenter(app);
  }
}
