/*
 * Dagger factory that supplies the APIService by delegating to the AppModule it was built with.
 * The static provideAPIService turns a null from the module into an exception.
 */
package com.nj.doc.module;

import com.nj.doc.http.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAPIServiceFactory implements Factory<APIService> {
  private final AppModule module;

  public AppModule_ProvideAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public APIService get() {
    return provideAPIService(module);
  }

  public static AppModule_ProvideAPIServiceFactory create(AppModule module) {
    return new AppModule_ProvideAPIServiceFactory(module);
  }

  public static APIService provideAPIService(AppModule instance) {
    // checkNotNullFromProvides throws instead of passing a null service on to whatever injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideAPIService());
  }
}
