/*
 * Wraps one private SharedPreferences file, reached through the application instance, with typed
 * put and get helpers keyed by string. Each call opens the file again, so an instance holds
 * nothing but the file name and can be created freely.
 */
package com.nj.doc.aanew.utils

import android.content.Context
import com.nj.doc.base.MyApp

class SPUtils() {
    /**
     * Names the preferences file that every helper reads and writes, so all keys share one
     * namespace across instances.
     */
    private var MAIN_KEY = "SHARE_MAIN_KEY"

    fun setShareString(key: String, value: String) {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).edit()
        info.putString(key, value)
        // commit blocks until the value is written to disk.
        info.commit()
    }


    fun setShareBoolean(key: String, value: Boolean) {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).edit()
        info.putBoolean(key, value)
        info.commit()
    }

    fun setShareInt(key: String, value: Int) {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).edit()
        info.putInt(key, value)
        info.commit()
    }

    fun setShareFloat(key: String, value: Float) {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).edit()
        info.putFloat(key, value)
        info.commit()
    }

    fun setShareLong(key: String, value: Long) {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).edit()
        info.putLong(key, value)
        info.commit()
    }

    fun getShareString(key: String): String {
        // A missing key yields the default empty string.
        return MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).getString(key, "")
            .toString()
    }

    fun getShareBoolean(key: String): Boolean {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE)
        return info.getBoolean(key, false)
    }


    /**
     * Missing keys read as 0 here, as 0f and 0 for float and long, and as false for boolean, so an
     * absent key looks the same as a stored default.
     */
    fun getShareInt(key: String): Int {
        val info = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE)
        return info.getInt(key, 0)
    }

    fun getShareFloat(key: String): Float {
        return MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).getFloat(key, 0f)
    }

    fun getShareLong(key: String): Long {
        return MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).getLong(key, 0)
    }

    fun removeKey(key: String) {
        val sp = MyApp.getInstance().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE)
        // Removal uses apply, which returns at once and writes to disk in the background, unlike
        // the setters' commit.
        sp.edit().remove(key).apply()
    }
}
