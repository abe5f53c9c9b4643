/*
 * Supplies RegisterPresenter instances for injection: every get() takes the current MyApp from its
 * provider and constructs a new presenter, with nothing cached.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<MyApp> appProvider;

  public RegisterPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public RegisterPresenter get() {
    return newInstance(appProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<MyApp> appProvider) {
    return new RegisterPresenter_Factory(appProvider);
  }

  public static RegisterPresenter newInstance(MyApp app) {
    return new RegisterPresenter(app);
  }
}
