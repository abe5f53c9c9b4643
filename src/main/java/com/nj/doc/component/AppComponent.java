/*
 * Dagger singleton component over AppModule; its only member exposes the APIService binding.
 */
package com.nj.doc.component;

import com.nj.doc.http.APIService;
import com.nj.doc.module.AppModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    APIService getAPIService();
}
