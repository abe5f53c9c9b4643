/*
 * Single entry point for requests. It checks connectivity, builds the call through RestClient from
 * an API name and parameters, and passes CallBack's parsed result on to an optional NetCallBack.
 */
package com.nj.doc.aanew.api

import android.content.pm.PackageManager

import com.nj.doc.aanew.utils.NetConnect
import com.nj.doc.base.MyApp

import retrofit2.Call

object NetRequest {

    fun request(apiName: String, paramsMap: Map<String, String>? = null, callBack: NetCallBack? = null) {

        // When no app instance exists, the connectivity check is skipped and the request goes
        // ahead.
        MyApp.getInstance()?.let {
            if (!NetConnect.netIsConnected(MyApp.getInstance().applicationContext)) {
                // With no callback, the offline case ends silently.
                callBack?.error("网络连接失败,请检查!")
                return
            }
        }

        val call: Call<String> = RestClient.instance.APIRequest(apiName, paramsMap)

        // The API name also serves as CallBack's log tag.
        call.enqueue(object : CallBack(apiName) {
            override fun onError(call: Call<String>, message: String) {
                callBack?.error(message)
            }

            @Throws(PackageManager.NameNotFoundException::class)
            override fun onSuccess(call: Call<String>, data: String, message: String) {
                callBack?.success(data, message)
            }
        })
    }


    /**
     * Receives the result of a request; success gets data as text, which is empty when the server
     * sent none.
     */
    interface NetCallBack {
        fun error(message: String)

        @Throws(PackageManager.NameNotFoundException::class)
        fun success(data: String, message: String)
    }
}
