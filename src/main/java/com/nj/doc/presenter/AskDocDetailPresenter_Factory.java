/*
 * Dagger factory for AskDocDetailPresenter. On each call, get() asks the MyApp provider for the
 * app and builds a fresh presenter, so this class reuses no instance. newInstance does the same
 * construction for a caller that already holds the app.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskDocDetailPresenter_Factory implements Factory<AskDocDetailPresenter> {
  private final Provider<MyApp> appProvider;

  public AskDocDetailPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AskDocDetailPresenter get() {
    return newInstance(appProvider.get());
  }

  public static AskDocDetailPresenter_Factory create(Provider<MyApp> appProvider) {
    return new AskDocDetailPresenter_Factory(appProvider);
  }

  public static AskDocDetailPresenter newInstance(MyApp app) {
    return new AskDocDetailPresenter(app);
  }
}
