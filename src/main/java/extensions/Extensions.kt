package extensions

import android.view.View
import android.view.ViewOutlineProvider
import app.weather.api.DecimalValue
import app.weather.api.ForecastReport

/** Clips the view to the outline the provider gives. */
fun View.applyOutline(provider: ViewOutlineProvider) {
    // Setting the provider alone does not clip; clipToOutline makes drawing follow the outline,
    // such as rounded corners.
    outlineProvider = provider
    clipToOutline = true
}

/**
 * The days (yyyymmdd) a tide report has entries for, in their order, each once. Null without a
 * report or entries.
 */
fun ForecastReport?.extractDates(): List<Long>? = this?.entries?.map { it.wholePart }?.distinct()

/** The report's entries of one day (yyyymmdd); null without a report or entries. */
fun ForecastReport?.eventsFor(date: Long?): List<DecimalValue>? = this?.entries?.filter { it.wholePart == date }
