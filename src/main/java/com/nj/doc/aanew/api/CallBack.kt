/*
 * Adapts Retrofit's callback to the server's JSON envelope. Each String body is parsed for code,
 * msg and data, and subclasses receive either onSuccess with the data text or onError with a
 * message. Network failures, null responses and empty bodies all fall back to the shared default
 * text in msg.
 */
package com.nj.doc.aanew.api

import android.content.pm.PackageManager
import android.util.Log

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Top-level default error text, used whenever no server message is available.
 */
var msg: String = "暂无相关数据!"

abstract class CallBack(val funcName: String? = null) : Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        onError(call, msg)
    }

    override fun onResponse(call: Call<String>, response: Response<String>?) {
        if (response == null) {
            onError(call, msg)
            return
        }
        val body: String? = response.body()
        // funcName is the log tag; a null name logs under the text null.
        Log.e(funcName.toString(), "$funcName=:$body")
        if (body != "" && body != null && body != "null") {
            try {
                val jsonObject = JSONObject(body)
                // code must be present and numeric; otherwise the exception goes to the catch
                // below.
                val code = jsonObject.getString("code").toInt()
                val msg = jsonObject.getString("msg")
                // Any non-zero code sends the server's msg to onError; for example, code 1 with
                // msg x gives onError with x.
                if (code != 0) {
                    onError(call, msg)
                } else {
                    if (jsonObject.has("data")) {
                        val data = jsonObject.getString("data")
                        // A data value that is empty or the text null is passed on as an empty
                        // string, and so is a missing data field.
                        if (data != "" && data != null && data != "null") {
                            onSuccess(call, data, msg)
                        } else {
                            onSuccess(call, "", msg)
                        }
                    } else {
                        onSuccess(call, "", msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(call, "服务器接口异常!")
            }
        } else {
            onError(call, msg)
        }
    }

    abstract fun onError(call: Call<String>, message: String)

    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun onSuccess(call: Call<String>, data: String, message: String)

}
