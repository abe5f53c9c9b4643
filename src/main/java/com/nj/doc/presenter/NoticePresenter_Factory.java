/*
 * Dagger factory for NoticePresenter: get() takes a MyApp from the provider and builds a new
 * presenter with it each time.
 */
package com.nj.doc.presenter;

import com.nj.doc.base.MyApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  private final Provider<MyApp> appProvider;

  public NoticePresenter_Factory(Provider<MyApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NoticePresenter get() {
    return newInstance(appProvider.get());
  }

  public static NoticePresenter_Factory create(Provider<MyApp> appProvider) {
    return new NoticePresenter_Factory(appProvider);
  }

  /**
   * This is for callers that hold a MyApp directly.
   */
  public static NoticePresenter newInstance(MyApp application) {
    return new NoticePresenter(application);
  }
}
