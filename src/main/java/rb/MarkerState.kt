/*
 * Mutable settings read by MarkerView to measure and draw one marker.
 */
package rb

import android.graphics.Bitmap
import android.graphics.Typeface

class MarkerState {
    var alignEnd = false
    var icon: Bitmap? = null
    var label: String? = null
    var hasLabel = false
    var typeface: Typeface? = null
}
