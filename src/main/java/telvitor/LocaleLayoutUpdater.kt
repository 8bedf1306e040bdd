package telvitor

import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import localization.PeriodLabelProvider
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import app.weather.util.AppState

/**
 * Observer for the selected locale. Updates multi-language text property parameters
 * in the activity's binding layout.
 */
class LocaleLayoutUpdater(private val activity: TelviTorActivity) : Observer<String> {
    var mPeriodText: PeriodLabelProvider<out CharSequence?>? = null
    var mTitleText: PeriodLabelProvider<out CharSequence?>? = null

    /**
     * The locale must be a key of both localeOrdinals and pendingRequests; otherwise the !!
     * lookups throw before any view changes.
     */
    override fun onChanged(value: String) {
        val appLocale = value
        // Retrieve the layout direction from the locales mapping
        val direction = AppState.localeOrdinals[appLocale]
        val safeDirection = direction!!

        // Retrieve localized resources
        val resources = AppState.pendingRequests[appLocale]!!
        activity.localizedResources = resources

        // Retrieve activity binding
        val binding = activity.binding

        // Flip layout orientation based on language
        binding.root.layoutDirection = safeDirection
        
        // Set top spacing margin for the background frame depending on language
        val frameParams = binding.frame.layoutParams as FrameLayout.LayoutParams
        // Only "ar" and "en" are accepted here and in the later size switches; any other locale
        // throws.
        frameParams.topMargin = when (appLocale) {
            "ar" -> activity.dpToPx(35f).toInt()
            "en" -> activity.dpToPx(5f).toInt()
            else -> throw IllegalStateException("Illegal locale: $appLocale")
        }

        // Set top spacing margin for the main container based on language
        val containerParams = binding.container.layoutParams as ConstraintLayout.LayoutParams
        // Arabic gets 16dp more container offset than English (260 vs 244).
        containerParams.topMargin = when (appLocale) {
            "ar" -> activity.dpToPx(260f).toInt()
            "en" -> activity.dpToPx(244f).toInt()
            else -> throw IllegalStateException("Illegal locale: $appLocale")
        }

        // Setup headline typefaces
        binding.headerText.typeface = getBoldTypeface(appLocale)
        // Reads from activity.localizedResources, not the per-locale resources looked up above.
        binding.headerText.text = activity.localizedResources.getString(R.string.fifa_stadiums)

        // Update layout direction on the header row, label row and panel
        binding.headerRow.layoutDirection = safeDirection
        binding.labelRow.layoutDirection = safeDirection
        binding.leftPanel.layoutDirection = safeDirection

        // Display stadium names and locations according to language selection
        if (appLocale == "ar") {
            // optString yields "" for a missing key, so absent fields show blank text rather than
            // "null".
            binding.nameText.text = activity.stadium?.optString("name_ar")
            binding.locationText.text = activity.stadium?.optString("location_ar")
        } else {
            binding.nameText.text = activity.stadium?.optString("name_en")
            binding.locationText.text = activity.stadium?.optString("location_en")
        }

        // Load stadium thumbnail image using Glide
        try {
            // A null stadium makes the path end in "null", which loads nothing; load failures are
            // only logged.
            Glide.with(activity).load("file:///android_asset/images/" + activity.stadium?.optString("image")).centerCrop().into(
                binding.stadiumImage
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Update label typefaces
        binding.nameText.typeface = getMediumTypeface(appLocale)
        binding.locationText.typeface = getRegularTypeface(appLocale)
        binding.chartTitle.typeface = getBoldTypeface(appLocale)
        binding.chartTitle.text = resources.getString(R.string.fifa_daily_weather_charts)
        binding.chartTitle.textSize = when (appLocale) {
            "ar" -> 14f
            "en" -> 18f
            else -> throw IllegalStateException("Illegal locale: $appLocale")
        }

        // Period title typeface
        binding.periodTitle.typeface = getMediumTypeface(appLocale)
        // A null title leaves just the parenthesised period, e.g. "Title\n(2010-2020)".
        val customTitle = mTitleText?.getLabel(appLocale)

        // Build and display period subtitle strings
        binding.periodTitle.text = StringBuilder().append(
            resources.getString(R.string.lbl_month_period_title_dm)
        ).append("\n").let {
            // A null mPeriodText appends the literal "null" inside the brackets.
            if (customTitle == null) it.append("(") else it.append(customTitle).append(" (")
        }.append(mPeriodText?.getLabel(appLocale)).append(")").toString()

        binding.periodTitle.textSize = when (appLocale) {
            "ar" -> 12f
            "en" -> 14f
            else -> throw IllegalStateException("Illegal locale: $appLocale")
        }

        // Footer typeface based on language
        binding.footerText.typeface = getBoldTypeface(appLocale)
    }

    /**
     * Any locale other than "ar" falls back to the English font.
     */
    fun getBoldTypeface(appLocale: String?): Typeface? {
        return ResourcesCompat.getFont(
            activity,
            if (appLocale == "en") R.font.sf_ui_display_bold else (if (appLocale == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold)
        )
    }

    /**
     * Arabic has no medium weight here and uses the regular Cairo font.
     */
    fun getMediumTypeface(appLocale: String?): Typeface? {
        return ResourcesCompat.getFont(
            activity,
            if (appLocale == "en") R.font.sf_ui_display_medium else (if (appLocale == "ar") R.font.cairo_regular else R.font.sf_ui_display_medium)
        )
    }

    fun getRegularTypeface(appLocale: String?): Typeface? {
        return ResourcesCompat.getFont(
            activity,
            if (appLocale == "en") R.font.sf_ui_display_regular else (if (appLocale == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular)
        )
    }
}
