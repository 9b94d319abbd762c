package app.util

import android.widget.ImageView
import k0.g_2
import k0.s_2
import t0.e_2
import w.c_2

object ImageLoader {
    /**
     * imageView must be non-null; a null throws NullPointerException before any loading.
     */
    fun load(imageView: ImageView?, res: Any?, holderRes: Int, radius: Int = 0) {
        c_2.s(imageView!!.context)
            .n(res)
            .a(getRoundedOptions(holderRes, radius))
            .k(imageView)
    }
    fun getOption(defaultImg: Int): e_2 {
        // The same defaultImg is passed to both T and j.
        return e_2()
            .T(defaultImg)
            .j(defaultImg)
            .h()
    }
    fun getRoundedOptions(radius: Int, defaultImg: Int): e_2 {
        return getOption(defaultImg)
            .g0(
                g_2(),
                s_2(radius)
            )
    }
}
