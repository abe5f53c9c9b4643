/*
 * Reads the active network from ConnectivityManager, stores its kind in the shared NETWORKTYPE
 * code and reports whether any connection is up.
 */
package com.nj.doc.aanew.utils

import android.content.Context
import android.net.ConnectivityManager

object NetConnect {

    /**
     * 网络类型
     */
    var NETWORKTYPE: Int = 0
    /**
     * 判断网络是否连接
     */
    fun netIsConnected(context: Context): Boolean {

        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networhInfo = conn.activeNetworkInfo
        // No active network, or one not connected, gives code 0 and false; mobile, Wi-Fi and any
        // other type give 1, 2 or 3 and true.
        if (networhInfo == null || !networhInfo.isConnected) {
            NETWORKTYPE = 0//当前无设置网络
        } else if (networhInfo.type == ConnectivityManager.TYPE_MOBILE) {
            NETWORKTYPE = 1//移动网络
        } else if (networhInfo.type == ConnectivityManager.TYPE_WIFI) {
            NETWORKTYPE = 2//WiFi网络
        } else {
            NETWORKTYPE = 3//以太网等其他网络
        }
        return NETWORKTYPE != 0
    }
}
