/*
 * Dagger factory for LocationPresenter: each get() fetches MyApp from the provider and builds a
 * fresh presenter, and newInstance does the same from an instance already in hand.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<MyApp> appProvider;

  public LocationPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LocationPresenter get() {
    return newInstance(appProvider.get());
  }

  public static LocationPresenter_Factory create(Provider<MyApp> appProvider) {
    return new LocationPresenter_Factory(appProvider);
  }

  public static LocationPresenter newInstance(MyApp app) {
    return new LocationPresenter(app);
  }
}
