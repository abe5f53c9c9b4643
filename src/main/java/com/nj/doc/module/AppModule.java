/*
 * Dagger module that builds the Retrofit APIService from the MyApp given to its constructor. Each
 * call to provideAPIService creates a new OkHttp client. Its interceptor reads the current token
 * from UserInfoSeriable on every request, so a token saved after the service is built is still
 * sent.
 */
package com.nj.doc.module;

import com.nj.doc.base.MyApp;
import com.nj.doc.R;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.http.APIService;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    private final MyApp app;

    public AppModule(MyApp app) {
        this.app = app;
    }

    @Provides
    public APIService provideAPIService() {
        OkHttpClient client = new OkHttpClient.Builder()
                //登录后每个请求带上 token, 与 RestClient 一样
                .addInterceptor(chain -> {
                    // A null token is sent as an empty header value; header() replaces any token
                    // header already on the request.
                    String token = UserInfoSeriable.getInstance().getToken();
                    return chain.proceed(chain.request().newBuilder().header("token", token == null ? "" : token).build());
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(app.getString(R.string.base_url))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }
}
