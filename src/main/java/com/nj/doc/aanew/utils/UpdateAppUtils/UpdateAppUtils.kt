/*
 * Drives an update panel inside the activity's layout. appUpdate binds the panel's buttons and
 * then asks the server for the latest version, which apkUpdate compares with the installed version
 * name. When the two differ, the panel shows and updateUrl is filled, which the update button's
 * download relies on. showAgain restores an install button once a finished download exists.
 * onEndCallBack reports when no update is shown and hands out the downloaded file.
 */
package com.nj.doc.aanew.utils.UpdateAppUtils

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.nj.doc.R
import com.nj.doc.aanew.AppVersionModel
import com.nj.doc.aanew.api.NetRequest
import com.nj.doc.aanew.utils.Utils
import java.io.File
import java.util.LinkedHashMap

class UpdateAppUtils {
    interface onEndCallBack{
        //更新结束回调
        fun onEnd()
        //新版本文件回调
        fun onFile(file:File)
    }
    /**
     * Set by appUpdate; apkUpdate dereferences it with !!, so apkUpdate must run after appUpdate.
     */
    private var ac:Activity?=null
    private var onEnd:onEndCallBack?=null
    var updateUrl = ""
    fun appUpdate(ac:Activity,onEnd: onEndCallBack?=null){
        this.ac=ac
        this.onEnd=onEnd
        val ll_update = ac.findViewById<LinearLayout>(R.id.ll_update)
        val mProgressBar = ac.findViewById<ProgressBar>(R.id.mProgressBar)

        val btn_update = ac.findViewById<TextView>(R.id.btn_update)
        val tv_cancel = ac.findViewById<TextView>(R.id.tv_cancel)
        btn_update.setOnClickListener {
            // Both buttons hide while downloading, and showAgain takes a hidden update button as a
            // sign that the download was started.
            btn_update.visibility= View.GONE
            tv_cancel.visibility= View.GONE
            mProgressBar.visibility=View.VISIBLE
            val  utils=DownLoadUtils()
            utils.download(ac,updateUrl,"com.nj.doc","com.nj.doc.file.provider",mProgressBar,ll_update,object :DownLoadUtils.DownLoadComplete{
                override fun onFile(file: File) {
                    onEnd?.onFile(file)
                }
            })
        }

        tv_cancel.setOnClickListener {
            // Cancelling only hides the panel; onEnd is not called on this path.
            ll_update.visibility= View.GONE
        }

        apkUpdate()
    }
    private fun apkUpdate() {
        val ll_update = ac!!.findViewById<LinearLayout>(R.id.ll_update)

        val tv_title = ac!!.findViewById<TextView>(R.id.tv_title)
        val tv_content = ac!!.findViewById<TextView>(R.id.tv_content)
        val tv_cancel = ac!!.findViewById<TextView>(R.id.tv_cancel)

        val paramsMap = LinkedHashMap<String, String>()
        paramsMap["appId"] = "2"
        paramsMap["type"] = "1"

        NetRequest.request("appVersion",paramsMap,object :NetRequest.NetCallBack{
            override fun success(data:String,message:String){
                // An empty reply carries no version data, so the flow ends without showing the
                // panel.
                if (data==""){
                    onEnd?.onEnd()
                    return
                }
                val item =
                    JSON.parseObject(data, AppVersionModel::class.java)
                // Any difference between the version strings shows the panel, whether the server's
                // version is older or newer; for example "1.2" against "1.10" counts as different.
                if (Utils.getVersionName() != item.versionNo) {
                    ll_update.visibility= View.VISIBLE
                    updateUrl=item.url.toString()
                    tv_title.text="发现新版本 V${item.versionNo}"
                    tv_content.text=item.remark
                    // Only an isForce of 2 reveals the cancel button; any other value leaves it as
                    // the layout set it.
                    if (item.isForce.toString().toInt()==2){
                        tv_cancel.visibility=View.VISIBLE
                    }

                }else{
                    onEnd?.onEnd()
                }
            }
            override fun error(message:String){
                onEnd?.onEnd()
            }

        })
    }
    fun showAgain(ac:Activity,downloadFile:File?=null){
        val ll_update = ac.findViewById<LinearLayout>(R.id.ll_update)
        val mProgressBar = ac.findViewById<ProgressBar>(R.id.mProgressBar)
        val btn_update = ac.findViewById<TextView>(R.id.btn_update)
        if (ll_update.visibility== View.VISIBLE) {
            // All four checks must hold: the panel is shown, progress is at least 100, the update
            // button was hidden by the download click, and the file is still on disk.
            if (mProgressBar.progress>=100){
                if (btn_update.visibility== View.GONE){
                    if (downloadFile!=null&&downloadFile.exists()){
                        btn_update.visibility= View.VISIBLE
                        btn_update.text="直接安装"
                    }
                }
            }
        }


        // 下载完成后才换成安装; 还没下载时保留 appUpdate 设的下载点击
        if (btn_update.text=="直接安装"){
            // Replaces the download listener, so a tap installs the existing file instead of
            // downloading again.
            btn_update.setOnClickListener {
                val  utils=DownLoadUtils()
                utils.install(ac,downloadFile!!,"com.nj.doc.file.provider")
            }
        }

    }

}
