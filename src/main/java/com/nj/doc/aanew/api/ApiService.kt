/*
 * Declares the Retrofit endpoints, each returning the raw response body as a Call of String. Every
 * path starts with the companion constant api, and ApiName holds string keys that name these
 * requests.
 */
package com.nj.doc.aanew.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService {

    object ApiName {
        const val appVersion: String = "appVersion"

        const val rewardRecordListPage = "reward/page"

        const val rewardStatistic = "reward/getStatistic"

        const val amsAppAgreement = "amsAppAgreement/info/1"
    }

    @POST("$api/v1/api/version/up")
    fun appVersion(@Body paramMap: Any): Call<String>

    /**
     * Query parameters default to an empty map, so the request can be made with no filters.
     */
    @GET("$api/order/reward/page")
    fun rewardRecordListPage(@QueryMap params: Map<String, String> = mapOf()): Call<String>

    @GET("$api/order/reward/getStatistic")
    fun rewardStatistic(@QueryMap params: Map<String, String> = mapOf()): Call<String>

    @GET("$api/api/v1/amsAppAgreement/info/1")
    fun amsAppAgreement(): Call<String>

    companion object {
        // Shared path prefix; because it is const, it can be inlined into each annotation.
        const val api = "patient"
    }

}
