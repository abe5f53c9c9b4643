/*
 * Supplies TransactionPresenter instances for injection: get draws a MyApp from the stored
 * provider on every call and returns a new presenter via newInstance, so no instance is shared.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionPresenter_Factory implements Factory<TransactionPresenter> {
  private final Provider<MyApp> appProvider;

  public TransactionPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public TransactionPresenter get() {
    return newInstance(appProvider.get());
  }

  public static TransactionPresenter_Factory create(Provider<MyApp> appProvider) {
    return new TransactionPresenter_Factory(appProvider);
  }

  public static TransactionPresenter newInstance(MyApp app) {
    return new TransactionPresenter(app);
  }
}
