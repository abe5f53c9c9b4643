/*
 * Shows either the user service agreement or the privacy agreement, chosen only by whether the
 * launching intent carries an "isService" extra. initUI sets the matching title and the back
 * button, then getData fetches agreement record 1. The user or privacy field of the parsed
 * AgreeModel is loaded into the web view through Utils.setWevView. The loading dialog opened
 * before the request is closed in both callbacks.
 */
package com.nj.doc.aanew.activity

import com.alibaba.fastjson.JSON
import com.nj.doc.R
import com.nj.doc.aanew.AgreeModel
import com.nj.doc.aanew.api.NetRequest
import com.nj.doc.aanew.base.BaseActivity
import com.nj.doc.aanew.utils.Utils
import kotlinx.android.synthetic.main.activity_agree.*

class AgreeActivity : BaseActivity() {
    override fun getRootViewId(): Int {
        return R.layout.activity_agree
    }

    override fun initUI() {
        mImmersionBar?.keyboardEnable(false)?.fitsSystemWindows(true)
                ?.statusBarColor(R.color.white)?.statusBarDarkFont(true)?.init()

        // hasExtra tests only presence, so an "isService" extra with any value, even false,
        // selects the service agreement.
        if (intent.hasExtra("isService")) {
            tv_mtitle.text = "用户服务协议"
        } else tv_mtitle.text = "用户隐私协议"


        btn_back.setOnClickListener { finish() }

        getData()
    }

    private fun getData() {
        showLoadingDialog()
        var paramsMap = LinkedHashMap<String, String>()
        NetRequest.request("amsAppAgreement/info/1", paramsMap,
                object : NetRequest.NetCallBack {
                    override fun success(data: String, message: String) {
                        dismissLoadingDialog()
                        var model = JSON.parseObject(data, AgreeModel::class.java)
                        if (model != null) {
                            var service: String = model.user.toString()
                            var privacy: String = model.privacy.toString()
                            // The same presence test as the title keeps the title and the shown
                            // content in step.
                            if (intent.hasExtra("isService")) {
                                Utils.setWevView(webView,service)
                            }else Utils.setWevView(webView,privacy)
                        }
                    }

                    override fun error(message: String) {
                        dismissLoadingDialog()
                        showToast(message)
                    }
                })
    }
}
