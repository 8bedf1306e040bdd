/*
 * Wraps one Home tile: a background image, a label and an arrow, with clicks sent through a
 * ClickDispatcher set once at construction. bind reads the current locale on each call and redraws
 * the images, text, layout direction and font from that locale's Resources, so it must run again
 * after a locale change.
 */
package home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.activities.FontHelper
import app.location.ClickDispatcher
import qa.applab.qweather.R
import app.weather.util.AppState

class HomeTileView(val root: View, var backgroundResId: Int, var textRes: Int, onClick: () -> Unit) {
    /**
     * root must be a ConstraintLayout, or construction throws.
     */
    val container = root as ConstraintLayout
    val backgroundImage: ImageView = root.findViewById(R.id.backgroundImage)
    val arrowImage: ImageView = root.findViewById(R.id.arrowImage)
    val buttonText: TextView = root.findViewById(R.id.buttonText)

    init
    {
        root.setOnClickListener(ClickDispatcher(onClick, 10))
    }

    fun bind()
    {
        val resources = AppState.pendingRequests[AppState.currentLocale]!!
        val layoutDirection = AppState.localeOrdinals[AppState.currentLocale]!!

        backgroundImage.setImageDrawable(ResourcesCompat.getDrawable(resources, backgroundResId, null))
        buttonText.text = resources.getString(textRes)
        arrowImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.home_tile_arrow, null))
        container.layoutDirection = layoutDirection
        // Only en and ar change the font; other locales keep what the view already had.
        when (AppState.currentLocale)
        {
            "en" -> FontHelper.applyFont(root, R.font.sf_ui_display_semibold, buttonText)
            "ar" -> FontHelper.applyFont(root, R.font.cairo_regular, buttonText)
        }
    }
}
