/*
 * Dagger factory for LogionPresenter: get() asks the provider for MyApp each time and returns a
 * new presenter, so separate get() calls never share an instance.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogionPresenter_Factory implements Factory<LogionPresenter> {
  private final Provider<MyApp> appProvider;

  public LogionPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LogionPresenter get() {
    return newInstance(appProvider.get());
  }

  public static LogionPresenter_Factory create(Provider<MyApp> appProvider) {
    return new LogionPresenter_Factory(appProvider);
  }

  public static LogionPresenter newInstance(MyApp app) {
    return new LogionPresenter(app);
  }
}
