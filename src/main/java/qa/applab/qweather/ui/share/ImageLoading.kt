package qa.applab.qweather.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Decodes the image behind [uri] (a cache file handed out by the FileProvider); null when it can't
 * be read or decoded.
 */
fun loadBitmap(context: Context, uri: Uri): Bitmap? =
    try {
        // A null stream from the resolver, or undecodable data, gives null. use closes the stream
        // even when decoding throws.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
