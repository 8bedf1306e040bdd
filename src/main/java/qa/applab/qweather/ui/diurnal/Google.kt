package qa.applab.qweather.ui.diurnal

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a place in the maps app of the device, marked with its name. */
object Google {
    fun openMaps(context: Context, name: String, lat: Double, lon: Double) {
        // The name is percent-encoded, so spaces or parentheses in it cannot break the label
        // inside q=lat,lon(label).
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon(${Uri.encode(name)})"))
        // When no app handles geo: URIs, nothing happens and nothing throws.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
