package images

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads an image (an asset or web address) into the view, cropped to fill it, with its corners
 * rounded by the given radius in dp.
 */
fun ImageView.loadImage(uri: Uri, cornerRadiusDp: Int) {
    val radius = (cornerRadiusDp * resources.displayMetrics.density).toInt().coerceAtLeast(1)
    Glide.with(this).load(uri).transform(CenterCrop(), RoundedCorners(radius)).into(this)
}

/** Loads a drawable resource (such as a weather icon) into the view. */
fun ImageView.loadImage(drawableRes: Int) {
    Glide.with(this).load(drawableRes).into(this)
}
