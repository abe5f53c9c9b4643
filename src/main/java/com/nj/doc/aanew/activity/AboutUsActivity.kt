/*
 * Shows the about screen: the app version from Utils.getVersionName prefixed with "v", plus the
 * help text of agreement record 1 fetched through NetRequest. initUI sets up the status bar and
 * the back button, then calls getData. getData shows a loading dialog, which each callback
 * dismisses before it updates the view or toasts the error message.
 */
package com.nj.doc.aanew.activity

import com.alibaba.fastjson.JSON
import com.nj.doc.R
import com.nj.doc.aanew.AgreeModel
import com.nj.doc.aanew.api.NetRequest
import com.nj.doc.aanew.base.BaseActivity
import com.nj.doc.aanew.utils.Utils
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {
    override fun getRootViewId(): Int {
        return R.layout.activity_about_us
    }

    // Every call in the status-bar chain is null-safe, so nothing is configured when mImmersionBar
    // is null.
    override fun initUI() {
        mImmersionBar?.keyboardEnable(false)?.fitsSystemWindows(true)
                ?.statusBarColor(R.color.white)?.statusBarDarkFont(true)?.init()
        tv_v.text = "v" + Utils.getVersionName()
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
                        // A null parse result leaves tv_aboutus with whatever text the layout gave
                        // it.
                        if (model != null) {
                            tv_aboutus.text = model.help
                        }
                    }

                    override fun error(message: String) {
                        dismissLoadingDialog()
                        showToast(message)
                    }
                })
    }
}
