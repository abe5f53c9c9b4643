/*
 * Downloads an APK through DUtil into a folder on external storage, then hands it to the system
 * installer. download builds the task, and the CustomDownloadCallback adapter narrows DUtil's
 * callbacks to progress, finish and error. On finish the file goes first to the caller's
 * DownLoadComplete and then to install. install chooses the URI form and the permission path by
 * SDK level, and uses the given FileProvider authority from Android 7 up.
 */
package com.nj.doc.aanew.utils.UpdateAppUtils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import com.nj.doc.util.ToastUtil
import com.othershe.dutil.DUtil
import com.othershe.dutil.callback.DownloadCallback
import java.io.File

@Suppress("DEPRECATION")
class DownLoadUtils {
    /**
     * Receives the finished file before installation starts.
     */
    interface DownLoadComplete {
        fun onFile(file: File)
    }

    /**
     *
     *@param        ac:当前activity
     * @param url    下载地址
     * @param name   下载文件名：如 name.apk
     * @param provider   FileProvider的authority 如：com.nj.doc.file.provider
     *
     * @param mProgressBar    ProgressBar进度条布局
     * @param llUpdate        llUpdate控件的根布局：如LinearLayout
     *
     */
    fun download(
        ac: Activity,
        url: String,
        name: String,
        provider: String,
        mProgressBar: ProgressBar? = null,
        llUpdate: View? = null,
        downLoadComplete: DownLoadComplete? = null
    ) {

        // The name becomes a folder under the external storage root, and the APK is saved inside
        // it as name.apk, so the name "app" gives .../app/app.apk.
        val pa = Environment.getExternalStorageDirectory().toString() + "/" + name
        val folder = File(pa)
        if (!folder.exists()) {
            // mkdir creates only this one level below the storage root.
            folder.mkdir()
        }
        DUtil.init(ac)
            .url(url)
            .path(Environment.getExternalStorageDirectory().toString() + "/" + name + "/")
            .name("$name.apk")
            .childTaskCount(5)//下载线程数量
            .build()
            .start(object : CustomDownloadCallback() {
                override fun onDownloadProgress(progress: Float) {
                    // Fractional progress is truncated, so 99.7 shows as 99.
                    mProgressBar?.progress = progress.toInt()
                }

                override fun onDownloadFinish(file: File) {

                    // The caller is told about the file before the installer is launched.
                    downLoadComplete?.onFile(file)

                    install(ac, file, provider)
                }

                override fun onDownloadError(error: String) {
                    // Errors are only shown as a toast; the progress bar and layout stay as they
                    // are.
                    ToastUtil.showToast(ac, error)
                }
            })

    }

    /**
     * 安装文件
     * @param file
     */
    fun install(ac: Activity, file: File, provider: String) {
        if (Build.VERSION.SDK_INT >= 24) {
            //provider authorities
            if (Build.VERSION.SDK_INT >= 26) {
                //先获取是否有安装未知来源应用的权限
                val haveInstallPermission = ac.packageManager.canRequestPackageInstalls()
                // Without permission to install unknown apps, the settings screen opens with
                // request code 10001 and no install is attempted here; installing needs another
                // call to install after the user returns.
                if (!haveInstallPermission) {
                    //没有权限则申请打开 调用系统未知来源界面
                    val packageURI = Uri.parse("package:${ac.packageName}")
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                    ac.startActivityForResult(intent, 10001)

                } else {
                    val apkUri = FileProvider.getUriForFile(ac, provider, file)
                    val install = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK is assigned before addFlags so that the read-grant flag is added to
                    // it rather than overwritten.
                    install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)  //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                    ac.startActivity(install)
                }
            } else {
                val apkUri = FileProvider.getUriForFile(ac, provider, file)
                val install = Intent(Intent.ACTION_VIEW)
                install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)  //添加这一句表示对目标应用临时授权该Uri所代表的文件
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                ac.startActivity(install)
            }

        } else {
            val install = Intent(Intent.ACTION_VIEW)
            // Below Android 7 a plain file URI is accepted, so no provider or grant is needed.
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ac.startActivity(install)
        }
    }

    /**
     * 自定义DownloadCallback
     */
    abstract class CustomDownloadCallback : DownloadCallback {
        override fun onStart(currentSize: Long, totalSize: Long, progress: Float) {

        }

        override fun onProgress(currentSize: Long, totalSize: Long, progress: Float) {
            onDownloadProgress(progress)
        }

        /**
         * Only a non-null file that exists on disk reaches onDownloadFinish; any other finish is
         * dropped.
         */
        override fun onFinish(file: File?) {
            file?.let {
                if (it.exists()) {
                    onDownloadFinish(it)
                }
            }
        }

        /**
         * Wait, pause and cancel events, like start, are ignored.
         */
        override fun onWait() {

        }

        override fun onError(error: String?) {
            // A null error message is dropped, so no toast appears for it.
            if (error != null) {
                onDownloadError(error)
            }
        }


        override fun onPause() {

        }

        override fun onCancel() {

        }

        /**
         * 下载中的进度
         */
        abstract fun onDownloadProgress(progress: Float)

        /**
         * 下载完成的文件
         */
        abstract fun onDownloadFinish(file: File)

        /**
         * 下载错误
         */
        abstract fun onDownloadError(error: String)
    }
}
