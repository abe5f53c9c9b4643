/*
 * Generic Dagger factory for BasePresenter over any BaseView type. Each get() fetches MyApp from
 * the provider and constructs a new presenter. The static create and newInstance take the view
 * type from the call site.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;
import com.nj.doc.view.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends BaseView> implements Factory<BasePresenter<V>> {
  private final Provider<MyApp> appProvider;

  public BasePresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BasePresenter<V> get() {
    return newInstance(appProvider.get());
  }

  public static <V extends BaseView> BasePresenter_Factory<V> create(Provider<MyApp> appProvider) {
    return new BasePresenter_Factory<V>(appProvider);
  }

  public static <V extends BaseView> BasePresenter<V> newInstance(MyApp app) {
    return new BasePresenter<V>(app);
  }
}
