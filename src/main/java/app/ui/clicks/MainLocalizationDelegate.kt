/*
 * Holds language-switch state for the main screen. LanguageObserver sets its language and uses its
 * handler to post the onLanguageChanged callback; flip sends the opposite language to that same
 * callback.
 */
package app.ui.clicks

import android.content.Context
import android.graphics.Color
import android.os.Handler
import binding.LocalizationBinding

@Suppress("unused")
class MainLocalizationDelegate(val context: Context) {
    lateinit var binding: LocalizationBinding
    var language: String = "en"
    lateinit var handler: Handler
    @JvmField var onLanguageChanged: ((String) -> Unit)? = null
    @JvmField var pendingWidth = 0
    @JvmField var pendingHeight = 0
    @JvmField var lastChangeTime = 0L

    // Switches to the other language once the switcher's bar has moved.
    fun flip() {
        // Any language other than "en", "ar" included, flips to "en". When no callback is set,
        // nothing happens.
        onLanguageChanged?.invoke(if (language == "en") "ar" else "en")
    }

    // Linearly interpolates each ARGB channel from one color to the other.
    fun blendColor(from: Int, to: Int, ratio: Float): Int {
        // Ratios outside 0..1 return an end color unchanged. For example, ratio 0.25 from red 200
        // to red 100 gives 100*0.25 + 200*0.75 = 175, and toInt truncates any fraction.
        if (ratio <= 0f) return from
        if (ratio >= 1f) return to
        val inverseRatio = 1f - ratio
        val r = (Color.red(to) * ratio + Color.red(from) * inverseRatio).toInt()
        val g = (Color.green(to) * ratio + Color.green(from) * inverseRatio).toInt()
        val b = (Color.blue(to) * ratio + Color.blue(from) * inverseRatio).toInt()
        val a = (Color.alpha(to) * ratio + Color.alpha(from) * inverseRatio).toInt()
        return Color.argb(a, r, g, b)
    }
}
