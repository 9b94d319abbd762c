package app.crypto

import com.symevik.kevenflyair.App
import util.SharedPrefsUtil

/**
 * App 级 SharedPreferences 读写
 */
object AppPrefs {

    /*String*/

    fun getAQuestions(): String? = SharedPrefsUtil.getString(App.instance, "AQuestions", "[]")

    /**
     * Stores null as given. The getter's "[]" fallback is returned only when the key is absent, so
     * a stored null may not read back as an empty JSON array.
     */
    fun setAQuestions(value: String?) = SharedPrefsUtil.putString(App.instance, "AQuestions", value)

    /**
     * An empty string means the user has not agreed yet. Callers compare string contents, so no
     * value here is a boolean.
     */
    fun getAgreeProtocol(): String = SharedPrefsUtil.getString(App.instance, "agreeProtocol", "")

    fun setAgreeProtocol(agree: String) = SharedPrefsUtil.putString(App.instance, "agreeProtocol", agree)

    /**
     * Time values default to 0L, which callers can treat as "never set". They are stored
     * unchanged, with no check on unit or range.
     */
    fun getCurCountTime(): Long = SharedPrefsUtil.getLong(App.instance, "curCountTime", 0L)

    fun setCurCountTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "curCountTime", value)

    fun getCurSpeedCount(): Int = SharedPrefsUtil.getInt(App.instance, "curSpeedCount", 0)

    fun setCurSpeedCount(value: Int) = SharedPrefsUtil.putInt(App.instance, "curSpeedCount", value)

    fun getCurSpeedTime(): Long = SharedPrefsUtil.getLong(App.instance, "curSpeedTime", 0L)

    fun setCurSpeedTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "curSpeedTime", value)

    /**
     * Unlike every other getter here, the fallback is the current clock rather than 0, so an unset
     * key reads as "now" and the value changes from call to call until something stores it. This
     * object has no setter for the key.
     */
    fun getCurTime(): Long = SharedPrefsUtil.getLong(App.instance, "curTime", System.currentTimeMillis())

    fun getMineSignAdCount(): Int = SharedPrefsUtil.getInt(App.instance, "mineSignAdCount", 0)

    fun setMineSignAdCount(value: Int) = SharedPrefsUtil.putInt(App.instance, "mineSignAdCount", value)

    fun getMineSignCount(): Int = SharedPrefsUtil.getInt(App.instance, "mineSignCount", 0)

    fun setMineSignCount(value: Int) = SharedPrefsUtil.putInt(App.instance, "mineSignCount", value)

    fun getMineSignCreateTime(): Long = SharedPrefsUtil.getLong(App.instance, "mineSignCreateTime", 0L)

    fun setMineSignCreateTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "mineSignCreateTime", value)

    fun getMineSignShareCount(): Int = SharedPrefsUtil.getInt(App.instance, "mineSignShareCount", 0)

    fun setMineSignShareCount(value: Int) = SharedPrefsUtil.putInt(App.instance, "mineSignShareCount", value)

    fun getMineSignTagTime(): Long = SharedPrefsUtil.getLong(App.instance, "mineSignTagTime", 0L)

    fun setMineSignTagTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "mineSignTagTime", value)

    fun getMineSignTodayTime(): Long = SharedPrefsUtil.getLong(App.instance, "mineSignTodayTime", 0L)

    fun setMineSignTodayTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "mineSignTodayTime", value)

    fun getMineSignUpdateTime(): Long = SharedPrefsUtil.getLong(App.instance, "mineSignUpdateTime", 0L)

    fun setMineSignUpdateTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "mineSignUpdateTime", value)

    fun getMineVipTime(): Long = SharedPrefsUtil.getLong(App.instance, "mineVipTime", 0L)

    fun setMineVipTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "mineVipTime", value)

    /**
     * The default is false, so a fresh install reads as not yet imported until this is called with
     * true.
     */
    fun setSignImportFlag(flag: Boolean) = SharedPrefsUtil.putBoolean(App.instance, "signImportFlag", flag)

    fun isSignImportFlag(): Boolean = SharedPrefsUtil.getBoolean(App.instance, "signImportFlag", false)

    fun getSpeedADCountTime(): Long = SharedPrefsUtil.getLong(App.instance, "speedADCountTime", 0L)

    fun setSpeedADCountTime(value: Long) = SharedPrefsUtil.putLong(App.instance, "speedADCountTime", value)

    fun getVideoAdNum(): Int = SharedPrefsUtil.getInt(App.instance, "videoAdNum", 0)

    fun setVideoAdNum(value: Int) = SharedPrefsUtil.putInt(App.instance, "videoAdNum", value)

    fun getVideoCoinNum(): Int = SharedPrefsUtil.getInt(App.instance, "videoCoinNum", 0)

    fun setVideoCoinNum(value: Int) = SharedPrefsUtil.putInt(App.instance, "videoCoinNum", value)

}
