package com.nj.doc.aanew.api

import android.text.TextUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class BaseUtils {


    inner class OnlineCacheInterceptor constructor(maxAge: Int = MAX_AGE_ONLINE) : Interceptor {
        /**
         * Built once per interceptor; with the default of 60 this is max-age=60.
         */
        private val cacheControlValue: String = String.format("max-age=%d", maxAge)

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            var cacheControl = originalResponse.header("Cache-Control")
            // A response with no Cache-Control gets the default value, which contains max-age and
            // so always takes the rewrite branch below.
            if (TextUtils.isEmpty(cacheControl)) {
                cacheControl = cacheControlValue
            }
//            意思是得到遍历cacheControl，不包含下面这些字段
            if (cacheControl!!.contains("no-store") || cacheControl.contains("no-cache") || cacheControl.contains("must-revalidate")
                    || cacheControl.contains("max-age") || cacheControl.contains("max-stale")) {
                // When any listed directive is present, including a server's no-store or no-cache,
                // the header becomes public plus the fixed max-age.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, $cacheControlValue")
                        .removeHeader("Pragma")
                        .build()
            } else {
                // Responses whose Cache-Control has none of the listed directives pass through
                // unchanged.
                return originalResponse
            }
        }
    }


    companion object {

        //        20mb
        val CACHE_MAX_SIZE = 20 * 1024 * 1024

        /**
         * Seconds; the default max-age for the interceptor.
         */
        val MAX_AGE_ONLINE = 60

        val CACHE_DISK_DIR = "disk_cache"


    }
}
