/*
 * Dagger factory for CashOutPresenter. get() resolves MyApp from its provider on each call and
 * returns a newly constructed presenter, and create wraps a provider into this factory.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashOutPresenter_Factory implements Factory<CashOutPresenter> {
  private final Provider<MyApp> appProvider;

  public CashOutPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public CashOutPresenter get() {
    return newInstance(appProvider.get());
  }

  public static CashOutPresenter_Factory create(Provider<MyApp> appProvider) {
    return new CashOutPresenter_Factory(appProvider);
  }

  public static CashOutPresenter newInstance(MyApp app) {
    return new CashOutPresenter(app);
  }
}
