package com.nj.doc.aanew

/**
 * Every field defaults to an empty string but stays nullable, so callers must handle both null and
 * blank.
 */
data class AgreeModel(
    var user: String? = "", // 用户协议
    var privacy: String? = "", // 隐私协议
    var phone: String? = "", // 客服电话
    var help: String? = ""  // 帮助中心
)
