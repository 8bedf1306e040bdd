package localization

import android.content.Context
import android.content.res.Resources
import app.weather.util.AppState

/** A string resource, read in the app's localized resources for a locale or from a context. */
class StringResource(val resId: Int) : PeriodLabelProvider<CharSequence> {

    /**
     * Throws when pendingRequests holds no Resources for the locale, because the cast fails on
     * null.
     */
    override fun getLabel(locale: String): CharSequence =
        (AppState.pendingRequests[locale] as Resources).getString(resId)

    fun asString(context: Context): String = context.getString(resId)
}
