/*
 * Persists app-level values as Kotlin properties. Each getter and setter calls SharedPrefsUtil
 * with App.instance and a fixed key string, so nothing is cached here and every read goes to the
 * store. App.instance must be set before any property is touched. Changing a key literal leaves
 * earlier saved values unread, since reads then fall back to the default.
 */
package app.crypto

import com.symevik.kevenflyair.App
import util.SharedPrefsUtil

/**
 * App 级 SharedPreferences 读写
 */
object AppPrefs {

    /*String*/

    var aQuestions: String?
        get() = SharedPrefsUtil.getString(App.instance, "AQuestions", "[]")
        set(value) = SharedPrefsUtil.putString(App.instance, "AQuestions", value)

    /**
     * Like aQuestions, an unset key reads as the text "[]". The setter accepts null and hands it
     * to SharedPrefsUtil as is.
     */
    var aIdioms: String?
        get() = SharedPrefsUtil.getString(App.instance, "AIdioms", "[]")
        set(value) = SharedPrefsUtil.putString(App.instance, "AIdioms", value)

    var agreeProtocol: String
        get() = SharedPrefsUtil.getString(App.instance, "agreeProtocol", "")
        set(value) = SharedPrefsUtil.putString(App.instance, "agreeProtocol", value)

    /**
     * Time values are Long and read as 0L until first written.
     */
    var curCountTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "curCountTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "curCountTime", value)

    /**
     * Counters read as 0 until written. An expression such as curSpeedCount++ becomes one getter
     * read followed by one setter write of the new value.
     */
    var curSpeedCount: Int
        get() = SharedPrefsUtil.getInt(App.instance, "curSpeedCount", 0)
        set(value) = SharedPrefsUtil.putInt(App.instance, "curSpeedCount", value)

    var curSpeedTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "curSpeedTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "curSpeedTime", value)

    /**
     * Read-only here, because this object declares no setter for "curTime". When the key is
     * absent, the default is System.currentTimeMillis() evaluated at this read, so repeated reads
     * return different values until the key is stored.
     */
    val curTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "curTime", System.currentTimeMillis())

    var mineSignAdCount: Int
        get() = SharedPrefsUtil.getInt(App.instance, "mineSignAdCount", 0)
        set(value) = SharedPrefsUtil.putInt(App.instance, "mineSignAdCount", value)

    var mineSignCount: Int
        get() = SharedPrefsUtil.getInt(App.instance, "mineSignCount", 0)
        set(value) = SharedPrefsUtil.putInt(App.instance, "mineSignCount", value)

    var mineSignCreateTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "mineSignCreateTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "mineSignCreateTime", value)

    var mineSignShareCount: Int
        get() = SharedPrefsUtil.getInt(App.instance, "mineSignShareCount", 0)
        set(value) = SharedPrefsUtil.putInt(App.instance, "mineSignShareCount", value)

    var mineSignTagTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "mineSignTagTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "mineSignTagTime", value)

    var mineSignTodayTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "mineSignTodayTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "mineSignTodayTime", value)

    var mineSignUpdateTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "mineSignUpdateTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "mineSignUpdateTime", value)

    var mineVipTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "mineVipTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "mineVipTime", value)

    /**
     * The only Boolean entry. It reads false until set to true.
     */
    var signImportFlag: Boolean
        get() = SharedPrefsUtil.getBoolean(App.instance, "signImportFlag", false)
        set(value) = SharedPrefsUtil.putBoolean(App.instance, "signImportFlag", value)

    var speedADCountTime: Long
        get() = SharedPrefsUtil.getLong(App.instance, "speedADCountTime", 0L)
        set(value) = SharedPrefsUtil.putLong(App.instance, "speedADCountTime", value)

    var videoAdNum: Int
        get() = SharedPrefsUtil.getInt(App.instance, "videoAdNum", 0)
        set(value) = SharedPrefsUtil.putInt(App.instance, "videoAdNum", value)

    /**
     * Follows the same Int pattern as videoAdNum under its own key, reading 0 until first written.
     */
    var videoCoinNum: Int
        get() = SharedPrefsUtil.getInt(App.instance, "videoCoinNum", 0)
        set(value) = SharedPrefsUtil.putInt(App.instance, "videoCoinNum", value)

}
