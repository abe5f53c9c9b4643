/*
 * Supplies SetMorePresenter instances for injection: get pulls a MyApp from the stored provider on
 * each call and builds a new presenter through newInstance, so nothing is cached here.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetMorePresenter_Factory implements Factory<SetMorePresenter> {
  private final Provider<MyApp> appProvider;

  public SetMorePresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SetMorePresenter get() {
    return newInstance(appProvider.get());
  }

  public static SetMorePresenter_Factory create(Provider<MyApp> appProvider) {
    return new SetMorePresenter_Factory(appProvider);
  }

  public static SetMorePresenter newInstance(MyApp app) {
    return new SetMorePresenter(app);
  }
}
