/*
 * Dagger factory for MyCenterPresenter: each get() pulls MyApp from the provider and returns a new
 * presenter, and newInstance does the same when the app is already at hand.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCenterPresenter_Factory implements Factory<MyCenterPresenter> {
  private final Provider<MyApp> appProvider;

  public MyCenterPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MyCenterPresenter get() {
    return newInstance(appProvider.get());
  }

  public static MyCenterPresenter_Factory create(Provider<MyApp> appProvider) {
    return new MyCenterPresenter_Factory(appProvider);
  }

  public static MyCenterPresenter newInstance(MyApp app) {
    return new MyCenterPresenter(app);
  }
}
