/*
 * Supplies SWRecordPresenter instances for injection: every get() takes the current MyApp from its
 * provider and constructs a new presenter, with nothing cached.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SWRecordPresenter_Factory implements Factory<SWRecordPresenter> {
  private final Provider<MyApp> appProvider;

  public SWRecordPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SWRecordPresenter get() {
    return newInstance(appProvider.get());
  }

  public static SWRecordPresenter_Factory create(Provider<MyApp> appProvider) {
    return new SWRecordPresenter_Factory(appProvider);
  }

  public static SWRecordPresenter newInstance(MyApp app) {
    return new SWRecordPresenter(app);
  }
}
