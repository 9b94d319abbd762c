/*
 * Static helpers on a companion named ClipboardHelper: JSON through one shared Gson, dp and px
 * conversion by display density, status bar height and screen width from resources, and plain-text
 * clipboard copy.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.gson.Gson

open class DisplayUtils {
    companion object ClipboardHelper {
        val gson = Gson()

        fun <T> toJson(`object`: T): String {
            return gson.toJson(`object`)
        }

        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds positive values to nearest; e.g. 10dp at density
            // 2.75 is 27.5 + 0.5 = 28px.
            return (dp * density + 0.5f).toInt()
        }

        fun pxToDp(context: Context, px: Float): Int {
            val density: Float = context.resources.displayMetrics.density
            // Same rounding in reverse; e.g. 28px at density 2.75 is about 10.18 + 0.5, truncated
            // to 10dp.
            return (px / density + 0.5f).toInt()
        }

        fun getStatusBarHeight(context: Context): Int {
            // Looks up the platform dimen by name; an id of 0 means it was not found, and
            // getDimensionPixelSize throws for it.
            val resourceId =
                context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return context.resources.getDimensionPixelSize(resourceId)
        }

        // 得到屏幕宽度
        fun getScreenWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        // 复制文本到剪贴板
        fun copyToClipboard(text: String?, context: Context) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has a null label, and a null text is passed on as it is.
            val clip = ClipData.newPlainText(null, text)
            clipboardManager.setPrimaryClip(clip)
        }
    }
}
