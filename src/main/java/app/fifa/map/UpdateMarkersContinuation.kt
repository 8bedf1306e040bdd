/*
 * After waiting delayMillis, restyles every non-null marker for the current locale and then asks
 * it to refresh. For "ar" the label is right-aligned in Cairo Bold, otherwise SF UI Display Bold.
 * Label and icon come from the stadium at the marker's index in the activity view model's list.
 * When that list is null, markers keep their previous label and icon.
 */
package app.fifa.map

import android.graphics.BitmapFactory
import androidx.core.content.res.ResourcesCompat
import app.weather.util.AppState
import app.util.BitmapUtil
import kotlinx.coroutines.delay
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity

suspend fun FifaMapDelegate.updateMarkers() {
    // Suspends, so this must run inside a coroutine, and cancelling it during the delay skips
    // every update.
    delay(delayMillis)

    markers.forEach { it?.let { mark ->

        mark.state.alignEnd = AppState.localeLiveData.value == "ar"
        mark.state.typeface = ResourcesCompat.getFont(
                fragment.requireContext(), when (AppState.localeLiveData.value) {
            "ar" -> R.font.cairo_bold
            else -> R.font.sf_ui_display_bold
        }
        )

        (fragment.activity as StadiumsActivity).viewModel.stadiums.value?.let {
            (it[mark.index]?.let {
                // Arabic falls back to the English name when no Arabic name is set
                mark.state.label = when (AppState.localeLiveData.value) {
                    "ar" -> it.nameAr ?: it.nameEn
                    else -> it.nameEn
                } ?: "Contoso"

                // imageFileName must be set and name a file under assets/images, or this throws
                // and stops the remaining markers.
                mark.state.icon = BitmapUtil.scale(
                        fragment.resources.displayMetrics.density, BitmapFactory.decodeStream(
                        fragment.requireContext().assets.open(
                                "images/" + it.imageFileName!!
                        )
                )
                )
            })
        }
        // Called after all state fields are set, including for markers whose stadium lookup found
        // nothing.
        mark.scheduleRefresh()
    }}

}
