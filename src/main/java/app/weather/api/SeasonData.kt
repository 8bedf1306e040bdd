/*
 * Describes a season: sign, star name and description, each with an Ar variant, plus icon names,
 * start date, duration and optional icon bitmaps.
 */
package app.weather.api

import android.graphics.Bitmap

data class SeasonData(
    var sign: String,
    var signAr: String,
    var icon: String,
    var iconSmall: String,
    var starName: String,
    var starNameAr: String,
    var startDate: String,
    var duration: Int,
    var description: String,
    var descriptionAr: String,
    var largeIconBitmap: Bitmap?,
    var smallIconBitmap: Bitmap?
)
