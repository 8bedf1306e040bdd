package app.listeners

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.weather.util.AppState
import java.util.Locale
import localization.PeriodLabelProvider
import qa.applab.qweather.R
import qa.applab.qweather.ui.diurnal.DiurnalChartActivity

/**
 * Applies the diurnal chart screen's per-locale layout direction, margins, typefaces, texts, legend
 * and unit label for every locale value it observes. Only "en" and "ar" are supported; other
 * values throw.
 */
class DiurnalChartLocalizer(val activity: DiurnalChartActivity) : Observer<String> {

    /**
     * Optional provider of a label inserted into the axis title for the current locale. When it is
     * absent or yields null, the axis title shows only the base label and the year range.
     */
    var suffixProvider: PeriodLabelProvider<out CharSequence?>? = null

    /** Reapplies the full chart localization for the given locale. */
    override fun onChanged(value: String) {
        val locale = value
        // Both maps must hold the locale; a missing entry throws before anything changes.
        val genitive = AppState.pendingRequests[locale]!!
        @Suppress("UnsafeCallOnNullableType") val layoutDirection =
            AppState.localeOrdinals[locale]!!
        val b = activity.binding
        b.root.layoutDirection = layoutDirection

        val chartFrameLayout = b.chartFrame
        @Suppress("UNCHECKED_CAST") val frameLayoutParams =
                chartFrameLayout.layoutParams as FrameLayout.LayoutParams
        // Arabic moves the chart frame down 35 dp against 5 dp for English; any other locale
        // throws before the margin is set.
        frameLayoutParams.topMargin = ((if (locale == "en") activity.dpToPx(
                5.0f
        ) else if (locale == "ar") activity.dpToPx(
                35.0f
        ) else throw IllegalStateException("Illegal locale: $locale")).toInt())

        @Suppress("UNCHECKED_CAST") val constraintLayoutParams =
                b.chartContainer.layoutParams as ConstraintLayout.LayoutParams
        // The container margin is 244 dp for English and 260 dp for Arabic.
        constraintLayoutParams.topMargin =
            ((if (locale == "en") activity.dpToPx(
                244.0f
            ) else if (locale == "ar") activity.dpToPx(
                260.0f
            ) else throw IllegalStateException("Illegal locale: $locale")).toInt())
        b.stadiumsTitle.typeface = getBoldTypeface(locale)
        b.stadiumsTitle.text = genitive.getString(R.string.fifa_stadiums)
        b.stadiumsLabel.typeface = getMediumTypeface(locale)
        b.legendTitle.typeface = getRegularTypeface(locale)

        b.title.typeface = getBoldTypeface(locale)
        b.title.text = genitive.getString(R.string.fifa_diurnal_temperature_distribution)
        val y: Float
        if (locale == "en") run {
            y = 18.0f
        }
        else if (locale == "ar") run {
            y = 14.0f
        }
        else throw IllegalStateException("Illegal locale: $locale")
        // Plain textSize assignment is in sp: 18 for English, 14 for Arabic.
        b.title.textSize = y
        b.axisLabel.typeface = getMediumTypeface(locale)
        // A null label from either the missing provider or the provider itself gives the short
        // two-line form, "title\n(years)"; otherwise it is "title\nlabel (years)".
        val periodMonth = suffixProvider?.getLabel(locale)
        if (periodMonth == null) {
            b.axisLabel.text =
                "${genitive.getString(R.string.lbl_month_period_title_dm)}\n(${activity.yearRange})"
        } else {
            b.axisLabel.text = StringBuilder().append(genitive.getString(R.string.lbl_month_period_title_dm))
                .append("\n").append(periodMonth).append(" (").append(activity.yearRange).append(")").toString()
        }
        val x: Float
        if (locale == "en") run {
            x = 14.0f
        }
        else if (locale == "ar") run {
            x = 12.0f
        }
        else throw IllegalStateException("Illegal locale: $locale")
        b.axisLabel.textSize = x
        b.boldLabel.typeface = getBoldTypeface(locale)
        // This reads AppState.currentLocale, not the observed value, so direction and label
        // visibility follow the current locale even if it differs from the value being applied. It
        // overrides the direction set at the top.
        if (AppState.localeOrdinals[AppState.currentLocale]!! == 0) {
            b.root.layoutDirection = 0
            // isRtl is a chart style field the chart does not redraw on its own, hence
            // the postInvalidate calls on both views.
            activity.chartState?.style?.isRtl = false
            b.chartView.postInvalidate()
            b.yAxis.postInvalidate()
        } else {
            b.root.layoutDirection = 1
            activity.chartState?.style?.isRtl = true
            b.chartView.postInvalidate()
            b.yAxis.postInvalidate()
        }
        b.hoursLabel.text = genitive.getString(R.string.hours_in_lt)
        b.hoursLabel.typeface = getRegularTypeface(locale)
        b.highestLabel.text = genitive.getString(R.string.highest)
        b.highestLabel.typeface = getRegularTypeface(locale)
        b.meanLabel.text = genitive.getString(R.string.mean)
        b.meanLabel.typeface = getRegularTypeface(locale)
        b.lowestLabel.text = genitive.getString(R.string.lowest)
        b.lowestLabel.typeface = getRegularTypeface(locale)
        b.unitLabel.typeface = getRegularTypeface(locale)
        // A null or out-of-range unit index throws, so the selection must be 0, 1 or 2 before
        // localizing.
        val unit = when (val unitIndex = AppState.selectedIndexLiveData.value) {
            0 -> genitive.getString(R.string.main_side_menu_unit_c)
            1 -> genitive.getString(R.string.main_side_menu_unit_f)
            2 -> genitive.getString(R.string.main_side_menu_unit_k)
            else -> throw IllegalStateException("Invalid temperature unit: $unitIndex")
        }
        // Locale.US fixes the format; the result reads like "Temperature (°C)" using the localized
        // strings.
        b.unitLabel.text = String.format(
            Locale.US,
            "%1\$s (%2\$s)",
            genitive.getString(R.string.fifa_temperature),
            unit
        )
        // The unit label reads bottom to top in English (270°) and top to bottom in Arabic (90°).
        b.unitLabel.rotation = (if (locale == "en") 270.0f else if (locale == "ar") 90.0f else throw IllegalStateException(
            "Unknown locale: $locale"
        ))

        // Both supported locales scroll to the left edge.
        if (locale == "en") {
            b.scrollView.fullScroll(View.FOCUS_LEFT)
        } else if (locale == "ar") {
            b.scrollView.fullScroll(View.FOCUS_LEFT)
        }
    }

    /** Maps a locale code to the Cairo-Bold font for Arabic, and SF UI Display Bold otherwise. */
    fun getBoldTypeface(locale: String): Typeface? {
        // Unknown locales fall back to the English font rather than throwing.
        return ResourcesCompat.getFont(
            activity,
            if (locale == "en") R.font.sf_ui_display_bold
            else if (locale == "ar") R.font.cairo_bold
            else R.font.sf_ui_display_bold
        )
    }

    /** Maps a locale code to the Cairo-Regular font for Arabic, and SF UI Display Medium otherwise. */
    fun getMediumTypeface(locale: String): Typeface? {
        // Arabic has no medium weight here, so Cairo Regular stands in.
        return ResourcesCompat.getFont(
            activity,
            if (locale == "en") R.font.sf_ui_display_medium
            else if (locale == "ar") R.font.cairo_regular
            else R.font.sf_ui_display_medium
        )
    }

    /** Maps a locale code to the Cairo-Regular font for Arabic, and SF UI Display Regular otherwise. */
    fun getRegularTypeface(locale: String): Typeface? {
        return ResourcesCompat.getFont(
            activity,
            if (locale == "en") R.font.sf_ui_display_regular
            else if (locale == "ar") R.font.cairo_regular
            else R.font.sf_ui_display_regular
        )
    }
}
