/*
 * Holds one app version record as nullable strings, each defaulting to empty except isForce, which
 * defaults to "0".
 */
package com.nj.doc.aanew

data class AppVersionModel(
    var appId: String? = "",
    var createBy: String? = "",
    var createTime: String? = "",
    var id: String? = "",
    var isForce: String? = "0", // 是否强制升级
    var remark: String? = "",
    var type: String? = "", // 类型
    var updateBy: String? = "",
    var updateTime: String? = "",
    var url: String? = "", // 升级地址
    var versionNo: String? = "" // 版本号
)
