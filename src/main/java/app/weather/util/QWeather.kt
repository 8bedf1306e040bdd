/*
 * Top-level helpers shared across the app: status bar appearance, resource lookups through
 * AppState.resourcesWithDefaultLanguage, icon and wind-direction lookups for weather codes, and
 * fragment transition presets. Dates are encoded as yyyymmdd Long values and times of day as
 * hhmmss Int values, computed in AppState.gmtZone. City offsets are whole minutes added to GMT, so
 * date and time helpers must be given GMT-based values. swapTopicSubscriptions turns two Firebase
 * messaging tasks into sequential suspend steps through the listener classes that resume a
 * continuation.
 */
package app.weather.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import qa.applab.qweather.R
import com.google.firebase.messaging.FirebaseMessaging
import weather.model.City
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.suspendCoroutine

fun setLightStatusBar(activity: Activity) {
  // On API 30 and later the mask limits the change to the light-status-bar bit. On API 23 to 29
  // the flag assignment replaces every other system UI flag. Below API 23 nothing changes.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // R: since 30 (Android 11)
    activity.window.decorView.windowInsetsController?.setSystemBarsAppearance(
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
  }
}

fun clearLightStatusBar(activity: Activity) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // R: since 30 (Android 11)
    activity.window.decorView.rootView.windowInsetsController?.setSystemBarsAppearance(
      0,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    // Assigning 0 clears every system UI visibility flag, not just the light-status one.
    activity.window.decorView.rootView.systemUiVisibility = 0
  }
}

fun getFormattedString(@StringRes idRes: Int, vararg arrayOfAny: Any?): String {
  // Formats with the default-language resources rather than the context's locale, and returns ""
  // while those resources are null.
  return AppState.resourcesWithDefaultLanguage?.getString(idRes, *arrayOfAny) ?: ""
}

/**
 * requireActivity throws if the fragment is not attached, so call this only between attach and
 * detach.
 */
fun Fragment.getFragmentDrawable(@DrawableRes drawableId: Int): Drawable? {
  return ResourcesCompat.getDrawable(
    resources,
    drawableId,
    requireActivity().theme
  )
}

fun animateScaleOut(imageView: ImageView, newDrawable: Int) {
  imageView.animate()
    .scaleX(0.0f)
    .scaleY(0.0f)
    .setDuration(400)
    .alpha(0.0f)
    .start()

  // Posted 1 ms after the 400 ms scale-and-fade ends, so the runnable runs once the view has fully
  // shrunk.
  imageView.postDelayed(ImageSwapRunnable(imageView, newDrawable), 401)
}

fun yyyymmddToDate(dateValue: Long): Date {
  // Example: 20240315 gives year 2024, month (20240315 - 20240000) / 100 = 3, day 15.
  val year = dateValue / 10000
  val month = (dateValue - 10000 * year) / 100
  val day = (dateValue - 10000 * year - 100 * month) / 1

  // Noon GMT, so the day reads as the same date in the cities' zones (GMT-11 to GMT+11) at any hour.
  val calendar: Calendar = Calendar.getInstance(AppState.gmtZone)
  // Calendar months are zero-based, hence month - 1.
  calendar.set(year.toInt(), (month - 1).toInt(), day.toInt(), 12, 0, 0)

  return calendar.time
}

/**
 * A null mirror counts as false. Auto-mirrored drawables are flipped in right-to-left layouts.
 * Resources come from the default language, but the theme comes from the given context.
 */
fun getMirroredDrawable(context: Context, @DrawableRes idRes: Int, mirror: Boolean?): Drawable? {
  return AppState.resourcesWithDefaultLanguage?.let {
    ResourcesCompat.getDrawable(
      it,
      idRes,
      context.theme
    )
  }?.also { drawable ->
    drawable.isAutoMirrored = mirror ?: false
  }
}

/**
 * The codes are icon codes such as those returned by extractIconCode. For 50d and 50n,
 * conditionCode 7 (Dust or Sand in getWeatherConditionCode) picks the dust icon. The night forms
 * of 101 and 102 reuse the day drawable, and unknown or null codes give null.
 */
fun getWeatherIcon(weatherCode: String?, conditionCode: Int?): Int? {
  return when (weatherCode) {
    "01d" -> R.drawable.weather_01d
    "01n" -> R.drawable.weather_01n
    "02d" -> R.drawable.weather_02d
    "02n" -> R.drawable.weather_02n
    "03d" -> R.drawable.weather_03d
    "03n" -> R.drawable.weather_03n
    "04d" -> R.drawable.weather_04d
    "04n" -> R.drawable.weather_04n
    "09d" -> R.drawable.weather_09d
    "09n" -> R.drawable.weather_09n
    "10d" -> R.drawable.weather_10d
    "10n" -> R.drawable.weather_10n
    "11d" -> R.drawable.weather_11d
    "11n" -> R.drawable.weather_11n
    "13d" -> R.drawable.weather_13d
    "13n" -> R.drawable.weather_13n
    "50d" -> if (conditionCode == 7) R.drawable.weather_dust else R.drawable.weather_50d
    "50n" -> if (conditionCode == 7) R.drawable.weather_dust else R.drawable.weather_50n
    "101d" -> R.drawable.weather_101d
    "101n" -> R.drawable.weather_101d
    "102d" -> R.drawable.weather_102d
    "102n" -> R.drawable.weather_102d
    else -> null
  }
}

/**
 * Same code set as getWeatherIcon, but day and night share one line icon except for 01, and
 * unknown codes give null.
 */
fun getWeatherLineIcon(weatherCode: String?, conditionCode: Int?): Int? {
  return when (weatherCode) {
    "01d" -> R.drawable.weather_line_clear_sky
    "01n" -> R.drawable.weather_line_clear_sky_night
    "02d", "02n" -> R.drawable.weather_line_few_clouds
    "03d", "03n" -> R.drawable.weather_line_scattered_clouds
    "04d", "04n" -> R.drawable.weather_line_broken_clouds
    "09d", "09n" -> R.drawable.weather_line_shower_rain
    "10d", "10n" -> R.drawable.weather_line_rain
    "11d", "11n" -> R.drawable.weather_line_thunderstorm
    "13d", "13n" -> R.drawable.weather_line_snow
    "50d", "50n" -> if (conditionCode == 7) R.drawable.weather_line_dust else R.drawable.weather_line_mist
    "101d", "101n" -> R.drawable.weather_line_wind
    "102d", "102n" -> R.drawable.weather_line_light_dust
    else -> null
  }
}

/**
 * Indices 0 to 3 are N, E, S, W and 4 to 7 are NE, SE, SW, NW, matching getWindDirectionName.
 * Branches are tested in order, so a boundary such as 22.5 goes to the earlier branch (North).
 * Degrees below 0, above 360, or NaN give null. Example: 45.0 gives 4, which names "NE".
 */
fun getWindDirectionIndex(windDeg: Double?): Int? {
  windDeg ?: return null

  return when (windDeg) {
    in 337.5..360.0, in 0.0..22.5 -> 0 // North
    in 22.5..67.5 -> 4 // North East
    in 67.5..112.5 -> 1 // East
    in 112.5..157.5 -> 5 // South East
    in 157.5..202.5 -> 2 // South
    in 202.5..247.5 -> 6 // South West
    in 247.5..292.5 -> 3 // West
    in 292.5..337.5 -> 7 // North West
    else -> null
  }
}

fun getWindDirectionName(windDirectionIndex: Int?): String? {
  return when (windDirectionIndex) {
    0 -> "N" // North
    4 -> "NE" // North East
    1 -> "E" // East
    5 -> "SE" // South East
    2 -> "S" // South
    6 -> "SW" // South West
    3 -> "W" // West
    7 -> "NW" // North West
    else -> null
  }
}

/**
 * Several conditions share a code, and null or unrecognised text falls back to 0, the same as
 * Clear.
 */
fun getWeatherConditionCode(weatherMain: String?): Int {
  return when (weatherMain) {
    "Clear" -> 0 // Clear Sky
    "Rain" -> 1 // Rain
    "Drizzle" -> 1 // Should be the same with Rain
    "Snow" -> 2 // Snow
    "Clouds" -> 3 // Clouds
    "Thunderstorm" -> 4 // Thunderstorm
    "Mist" -> 5 // Mist
    "Fog" -> 5 // Should be the same with Mist
    "Haze" -> 5 // Should be the same with Mist
    "Tornado" -> 5 // Should be the same with Mist
    "Ash" -> 6 // Ash
    "Smoke" -> 6 // Should be the same with Ash
    "Dust" -> 7 // Dust
    "Sand" -> 7 // Should be the same with Dust
    "Slight Dust" -> 8 // Slight Dust
    "Squall" -> 5 // Should be the same with Mist
    "Wind" -> 9 // Wind
    else -> 0 // No idea
  }
}

fun applySlideFadeAnimations(transaction: FragmentTransaction): FragmentTransaction {
  return transaction.apply {
    // Argument order is enter, exit, popEnter, popExit, so back navigation uses the _pop variants.
    setCustomAnimations(
      R.anim.slide_fade_in,
      R.anim.slide_fade_out,
      R.anim.slide_fade_in_pop,
      R.anim.slide_fade_out_pop
    )
  }
}

fun applyFadeAnimations(transaction: FragmentTransaction): FragmentTransaction {
  return transaction.apply {
    // The same fade pair is used for both forward and back (pop) navigation.
    setCustomAnimations(
      R.anim.fade_in,
      R.anim.fade_out,
      R.anim.fade_in,
      R.anim.fade_out
    )
  }
}

fun extractIconCode(sourceString: String?): String {
  return try {
    // Finds the first two- or three-digit code followed by its day/night letter. For example,
    // "101n" and "10d" both match.
    val pattern: Pattern = Pattern.compile("[0-9]?[0-9][0-9][d,n]")
    // A null input throws here and, like a failed match, ends in the catch, which returns "".
    val matcher: Matcher = pattern.matcher(sourceString!!)

    if (matcher.find()) {
      matcher.toMatchResult().group()
    } else {
      throw Exception("Weather icon code doesn't match the required pattern. Please fix this. Received weather code is $sourceString")
    }
  } catch (ex: Exception) {
    ex.printStackTrace()
    ""
  }
}

fun Fragment.hideKeyboard() {
  try {
    // If the fragment is detached, the !! throws and the catch only prints it.
    val inputManager = context!!
      .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
  } catch (ex: Exception) {
    ex.printStackTrace()
  }
}

fun Context.withLocale(languageCode: String): Context {
  // Works on a copy, so the receiver's configuration stays unchanged. Only the returned context
  // uses the new locale.
  val config = Configuration(resources.configuration)
  val locale = Locale(languageCode)
  config.setLocale(locale)
  // Also sets the layout direction, so a right-to-left language code flips the returned context's
  // layout.
  config.setLayoutDirection(locale)

  return createConfigurationContext(config)
}

/**
 * Parses "hh:mm" into total minutes, with the hour's sign applied to the minutes. Example:
 * "-03:30" gives -180 - 30 = -210, and "05:30" gives 330. Null gives 0, and so does a string
 * without a colon or with non-numbers, through the catch.
 */
fun parseOffsetMinutes(timeNormalized: String?): Int {
  timeNormalized ?: return 0

  return try {
    val splitted = timeNormalized.split(':')
    val hours = splitted[0].toInt()
    val minutes = splitted[1].toInt()

    val sign = if (hours < 0) -1 else 1

    (hours * 60) + (minutes * sign)
  } catch (ex: Exception) {
    ex.printStackTrace()
    0
  }
}

fun getTimeZoneWithOffset(utcOffsetMinutes: Int): TimeZone {
  val timeZone = TimeZone.getDefault()
  // Example: 330 minutes sets a raw offset of 330 * 60 * 1000 = 19,800,000 ms.
  timeZone.rawOffset = utcOffsetMinutes * 60 * 1000

  return timeZone
}

fun clamp(value: Int, minRange: Int, maxRange: Int): Int {
  // Bounds may be passed in either order. For example, clamp(15, 10, 0) orders them to 0..10 and
  // returns 10.
  val min = minOf(minRange, maxRange)
  val max = maxOf(minRange, maxRange)

  return when {
    value < min -> min
    value > max -> max
    else -> value
  }
}

fun clamp(value: Float, minRange: Float, maxRange: Float): Float =
  value.coerceIn(minOf(minRange, maxRange), maxOf(minRange, maxRange))

/**
 * Unlike the other date helpers, this reads the date in the device's default time zone, not GMT.
 */
fun getToday(): Long {
  val calendar: Calendar = Calendar.getInstance()

  // Example: 15 March 2024 gives 2024 * 10000 + 3 * 100 + 15 = 20240315.
  return calendar.get(Calendar.YEAR) * 10000L +
    (calendar.get(Calendar.MONTH) + 1) * 100L +
    calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Returns [year, month, day] with a 1-based month. Example: 20240315 gives [2024, 3, 15].
 */
fun splitYyyymmdd(yyyymmdd: Long): IntArray {
  val year = yyyymmdd / 10000
  val month = (yyyymmdd - 10000 * year) / 100
  val day = (yyyymmdd - 10000 * year - 100 * month) / 1

  return intArrayOf(year.toInt(), month.toInt(), day.toInt())
}

fun Date.dateToYyyymmdd(): Long {
  // Reading in GMT makes this the inverse of yyyymmddToDate, whose noon-GMT dates map back to the
  // same number.
  val calendar: Calendar = Calendar.getInstance(AppState.gmtZone)
  calendar.time = this

  return calendar.get(Calendar.YEAR) * 10000L +
    (calendar.get(Calendar.MONTH) + 1) * 100L +
    calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Interprets the receiver as epoch milliseconds in GMT. For example, 0 gives 19700101.
 */
fun Long.millisToYyyymmdd(): Long {
  val calendar: Calendar = Calendar.getInstance(AppState.gmtZone, Locale.US)
  calendar.timeInMillis = this

  return calendar.get(Calendar.YEAR) * 10000L +
    (calendar.get(Calendar.MONTH) + 1) * 100L +
    calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * The receiver is hhmmss, as built by millisToHhmmss, and the seconds digits are ignored. Example:
 * 143000 with offset 180 gives "17:30". The calendar rolls past midnight, so 230000 with offset
 * 120 gives "01:00".
 */
fun Int.formatTimeWithOffset(offsetMinutes: Int): String {
  val hours = this / 10000
  val minutes = (this - hours * 10000) / 100

  val calendar = Calendar.getInstance(AppState.gmtZone, Locale.US)
  calendar.set(Calendar.HOUR_OF_DAY, hours)
  calendar.set(Calendar.MINUTE, minutes)
  calendar.set(Calendar.SECOND, 0)
  calendar.set(Calendar.MILLISECOND, 0)

  calendar.add(Calendar.MINUTE, offsetMinutes)

  return SimpleDateFormat("HH:mm", Locale.US).apply {
    timeZone = AppState.gmtZone
  }.format(calendar.time)
}

fun Long.millisToHhmmss(): Int {
  val calendar: Calendar = Calendar.getInstance(AppState.gmtZone, Locale.US)
  calendar.timeInMillis = this

  // Example: 14:30:05 GMT gives 14 * 10000 + 30 * 100 + 5 = 143005.
  return calendar.get(Calendar.HOUR_OF_DAY) * 10000 +
    calendar.get(Calendar.MINUTE) * 100 +
    calendar.get(Calendar.SECOND)
}

fun Context.resolveColor(@ColorRes colorRes: Int): Int {
  // The color comes from the default-language resources, resolved against the receiver's theme.
  return AppState.resourcesWithDefaultLanguage?.let {
    ResourcesCompat.getColor(
      it,
      colorRes,
      theme
    )
  } ?: R.color.appRedColor
}

fun getLocalDate(location: City): Long {
  val calendar: Calendar = Calendar.getInstance(AppState.gmtZone)
  // Shifts the current GMT instant by the city's offset in minutes before reading the date.
  // Example: at 23:00 GMT, an offset of +120 gives the next day's date.
  calendar.add(Calendar.MINUTE, location.utcOffset)

  return calendar.get(Calendar.YEAR) * 10000L +
    (calendar.get(Calendar.MONTH) + 1) * 100L +
    calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * A single Random shared by every caller of random and randomFloat.
 */
val random: Random = Random()

fun random(from: Float, until: Float): Float {
  // nextFloat lies in [0, 1), so the result lies in [from, until). If until is below from, the
  // range runs downward instead.
  return (random.nextFloat() * (until -from) + from)
}

fun randomFloat(from: Float, until: Float): Float = random(from, until)

fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/**
 * Truncates toward zero. Example: 10 dp at density 2.625 gives 26.25, returned as 26.
 */
fun Fragment.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * True when the label holds Arabic script, i.e. a unit written in Arabic that reads right to left.
 */
fun String.isValueKey(): Boolean = any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.ARABIC }

/**
 * Alias of applySlideFadeAnimations.
 */
fun setTransitionAnimations(transaction: FragmentTransaction): FragmentTransaction = applySlideFadeAnimations(transaction)

/**
 * Alias of applyFadeAnimations.
 */
fun setTransitions(transaction: FragmentTransaction): FragmentTransaction = applyFadeAnimations(transaction)

fun View.captureViewBitmap(): Bitmap {
  // Needs a laid-out view, because createBitmap rejects a zero width or height.
  val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  draw(Canvas(bitmap))

  return bitmap
}

/**
 * Each step suspends until its listeners resume the continuation. If unsubscribing fails, the
 * exception is thrown here and the subscribe step never runs.
 */
suspend fun FirebaseMessaging.swapTopicSubscriptions(unsubscribeFrom: String, subscribeTo: String) {
  // First, unsubscribe from the previous topic
  suspendCoroutine<Unit> { cont ->
    unsubscribeFromTopic(unsubscribeFrom).addOnSuccessListener(
      ResumeOnSuccessListener(
        cont
      )
    )
      .addOnFailureListener(
        ResumeOnFailureListener(
          cont
        )
      )
  }
  Log.d("QWeather", "swapTopicSubscriptions: Unsubscribed from $unsubscribeFrom")

  // Then subscribe to the new one
  suspendCoroutine<Unit> { cont ->
    subscribeToTopic(subscribeTo).addOnSuccessListener(
      UnitSuccessListener(
        cont
      )
    )
      .addOnFailureListener(
        UnitFailureListener(
          cont
        )
      )
  }
  Log.d("QWeather", "swapTopicSubscriptions: Subscribed to $subscribeTo")
}
