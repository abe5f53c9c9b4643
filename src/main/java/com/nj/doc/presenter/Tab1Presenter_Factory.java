/*
 * Supplies Tab1Presenter instances for injection: each get asks the stored provider for a MyApp
 * and builds a new presenter through newInstance, caching nothing.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Tab1Presenter_Factory implements Factory<Tab1Presenter> {
  private final Provider<MyApp> appProvider;

  public Tab1Presenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Tab1Presenter get() {
    return newInstance(appProvider.get());
  }

  public static Tab1Presenter_Factory create(Provider<MyApp> appProvider) {
    return new Tab1Presenter_Factory(appProvider);
  }

  public static Tab1Presenter newInstance(MyApp app) {
    return new Tab1Presenter(app);
  }
}
