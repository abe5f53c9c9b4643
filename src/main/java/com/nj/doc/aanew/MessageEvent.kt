/*
 * Carries an id, title and content; string() joins them with "=" separators.
 */
package com.nj.doc.aanew

data class MessageEvent(
    var msgId: Int? = 0,
    var msgTitle: String? = "",
    var msgContent: String? = ""
) {
    fun  string(): String {
        return "传递内容为:"+msgId+"="+msgTitle+"="+msgContent;
    }
}
