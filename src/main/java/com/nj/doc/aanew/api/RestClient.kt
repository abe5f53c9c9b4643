/*
 * Builds one shared Retrofit client and turns named API calls into Retrofit calls that return raw
 * strings. The lazy companion instance runs init once: it adds a logging interceptor to the OkHttp
 * builder, configures Retrofit with the base URL and creates the ApiService. APIRequest lays
 * caller parameters over a fresh default map and dispatches to an ApiService method by name.
 * DefaultInterceptor adds a token header only to requests aimed at the base URL, and the file-part
 * helpers build multipart bodies for uploads.
 */
package com.nj.doc.aanew.api

import android.util.Log
import com.nj.doc.BuildConfig
import com.nj.doc.R
import com.nj.doc.base.MyApp
import com.nj.doc.entiy.UserInfoSeriable
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * API请求客户端
 */
class RestClient {
    private val DEFAULT_CONNECT_TIMEOUT = 15L

    private val DEFAULT_WRITE_TIMEOUT = 15L

    private val DEFAULT_READ_TIMEOUT = 30L

    /**
     * Kept as a builder so createHttpService can build a client from it; all timeouts are in
     * seconds, and interceptors run in the order they are added.
     */
    private val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(DefaultInterceptor())

    private var builder: Retrofit.Builder? = null

    private var apiService: ApiService

    companion object {
        // 后台地址取自 R.string.base_url
        private val baseUrl: String by lazy { MyApp.getInstance().getString(R.string.base_url) }

        /**
         * SYNCHRONIZED makes the constructor, and with it the Retrofit setup, run once even when
         * several threads ask for the instance at the same moment.
         */
        val instance: RestClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RestClient() }
    }

    init {
        // A failure here only skips logging; the Retrofit setup below still runs.
        try {
            // log用拦截器
            // log打印级别，决定了log显示的详细程度
            // 只有 debug 包打印请求: BODY 级别会把 token 头、token 参数和上传的文件内容都写进日志
            // (这个拦截器加在 DefaultInterceptor 之后, 看到的请求已带 token), release 包不打印
            val level = if (BuildConfig.BUILD_TYPE == "debug") HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                Log.e("okHttp3", "okHttp3====:" + message)
            }).setLevel(level)
            // log拦截器
            httpClient.addInterceptor(loggingInterceptor)
        } catch (e: Exception) {
            Log.d("httpClientException", "Could not create http cache$e")
        }

        // 创建Retrofit对象
        builder = Retrofit.Builder()
            .baseUrl(baseUrl)//设置远程地址
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // builder must be assigned before this call, because createHttpService dereferences it
        // with !!.
        apiService = createHttpService(ApiService::class.java)
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit from the shared builders, so an interceptor
     * added to httpClient later only reaches services created after that.
     */
    fun <C> createHttpService(serviceClass: Class<C>): C {
        val client = httpClient.build()
        val retrofit = builder!!.client(client).build()
        return retrofit.create(serviceClass)
    }


    // 获取token
    fun getToken (): String {
        // A null token becomes an empty string, so the token entry is never null.
        return UserInfoSeriable.getInstance().token ?: ""
    }

    // 默认参数
    fun defaultMutableMap () : MutableMap<String,String>{
        val paramMap: MutableMap<String, String> = mutableMapOf()
        paramMap["token"] = getToken()
        paramMap["appid"] = "1"
        paramMap["version"] = MyApp.getInstance().versionCode.toString()
        // Milliseconds since the epoch, taken again on every call.
        paramMap["timestamp"] = System.currentTimeMillis().toString()
        return paramMap
    }

    // 上传文件
    fun createFileParts(name:String, files: List<File>): ArrayList<MultipartBody.Part> {
        // One part per file, all under the same form field name; an empty file list gives an empty
        // list of parts.
        var parts: ArrayList<MultipartBody.Part> = ArrayList()
        for (file in files) {
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("application/octet-stream"), file)
            val filePart: MultipartBody.Part =
                MultipartBody.Part.createFormData(name, file.getName(), requestBody)
            parts.add(filePart)
        }
        return parts
    }
    fun createFilePart(name:String, file: File): MultipartBody.Part {
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody)
    }

    fun APIRequest(apiName: String, paramsMap: Map<String,String>? = null): Call<String> {
        // Every call starts from a new default map, and caller entries overwrite defaults with the
        // same key, so passing token=abc replaces the stored token for this request only.
        val paramMap = defaultMutableMap()
        if (paramsMap != null) {
            for (k in paramsMap.keys) {
                paramMap[k] = paramsMap[k].toString()
            }
        }
        // Only these four names are routed, and amsAppAgreement ignores the parameter map; any
        // other name reaches the throw below.
        when (apiName) {
            "reward/getStatistic" -> {
                return  apiService.rewardStatistic(paramMap)
            }
            "amsAppAgreement/info/1" -> {
                return  apiService.amsAppAgreement()
            }
            "reward/page" -> {
                return  apiService.rewardRecordListPage(paramMap)
            }
            "appVersion" -> {
                return  apiService.appVersion(paramMap)
            }
        }
        // 未知接口名
        throw NullPointerException()
    }

    private class DefaultInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            //获取request
            val request: Request = chain.request()
            //从request中获取原有的HttpUrl实例oldHttpUrl
            val oldHttpUrl: HttpUrl = request.url()
            //获取request的创建者builder
            val builder: Request.Builder = request.newBuilder()
            builder.addHeader("token", UserInfoSeriable.getInstance().token ?: "")
            // The header is always added to the builder, but only URLs that start with baseUrl are
            // sent with it; requests to other hosts go out unchanged.
            return if (!oldHttpUrl.toString().startsWith(baseUrl))
                chain.proceed(request)
            else
                chain.proceed(builder.build())
        }
    }
}
