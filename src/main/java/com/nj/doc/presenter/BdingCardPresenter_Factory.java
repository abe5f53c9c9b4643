/*
 * Dagger factory for BdingCardPresenter. Every get() takes MyApp from the provider and constructs
 * a new presenter, and the static newInstance does the construction for callers that already hold
 * the app.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BdingCardPresenter_Factory implements Factory<BdingCardPresenter> {
  private final Provider<MyApp> appProvider;

  public BdingCardPresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BdingCardPresenter get() {
    return newInstance(appProvider.get());
  }

  public static BdingCardPresenter_Factory create(Provider<MyApp> appProvider) {
    return new BdingCardPresenter_Factory(appProvider);
  }

  public static BdingCardPresenter newInstance(MyApp app) {
    return new BdingCardPresenter(app);
  }
}
