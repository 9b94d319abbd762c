/*
 * Loads images into an ImageView through Glide, using one drawable for both placeholder and error,
 * with a center crop followed by rounded corners.
 */
package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    fun load(imageView: ImageView?, res: Any?, holderRes: Int, radius: Int = 0) {
        // imageView must not be null; the !! throws before any request is made.
        Glide.with(imageView!!.context)
            .load(res)
            .apply(getRoundedOptions(radius, holderRes))
            .into(imageView)
    }
    fun getOption(defaultImg: Int): RequestOptions {
        // The same defaultImg is passed to both placeholder and error.
        return RequestOptions()
            .placeholder(defaultImg)
            .error(defaultImg)
            .centerCrop()
    }
    fun getRoundedOptions(radius: Int, defaultImg: Int): RequestOptions {
        // CenterCrop is applied before RoundedCorners, so the corners are rounded on the already
        // cropped image.
        return getOption(defaultImg)
            .transform(
                CenterCrop(),
                RoundedCorners(radius)
            )
    }
}
