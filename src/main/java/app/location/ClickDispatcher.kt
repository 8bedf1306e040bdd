package app.location

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.ContactFragment
import app.draromex.DraroMexFragment
import app.fifa.map.FifaMapDelegate
import app.notifications.NotificationsFragment
import app.notifications.ScreenshotShareTask
import app.tidal.TidesFragment
import app.ui.stadium.StadiumDetailsController
import app.weather.chart.DailyWeatherRainfallFragment
import app.weather.chart.RainfallChartUpdater
import app.weather.util.AppState
import lornerix.LorneRixFragment
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import reports.ReportFragment
import season.SeasonFragment
import share.ShareRunnable
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * One click listener for many screens: `kind` picks the branch and what `target` is cast to, so a
 * mismatched pair throws ClassCastException on the first click.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Send button of the contact form: checks and sends the form on the page's scope.
            1 -> (target as ContactFragment).let { fragment -> fragment.uiScope.launch { fragment.submitContact() } }

            // Back buttons: the page leaves the main activity's back stack.
            2 -> popBack(target as ContactFragment)
            15 -> popBack(target as TidesFragment)
            // Goes through the activity's back dispatcher, so registered back callbacks run first,
            // unlike popBack.
            17 -> LorneRixFragment.FragmentActivityCaster.cast(target as LorneRixFragment)
                .onBackPressedDispatcher.onBackPressed()

            // Interval option of the rainfall chart; the view's tag is its interval (0 week,
            // 1 month, 2 the 60-day view). Re-clicking the current option does nothing.
            3 -> {
                val fragment = target as DailyWeatherRainfallFragment
                val interval = view.tag as Int
                // Returns before any recolouring, so the chart is not rebuilt for the same
                // interval.
                if (interval == fragment.interval) return
                fragment.textViews.forEach {
                    it.setTextColor(ContextCompat.getColor(view.context, android.R.color.black))
                }
                (view as TextView).setTextColor(ContextCompat.getColor(view.context, R.color.white))
                fragment.interval = interval
                // The selector frame is pinned to the clicked option's start and end. Reassigning
                // layoutParams makes it move.
                val params = fragment.binding.flSelector.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = view.id
                params.endToEnd = view.id
                fragment.binding.flSelector.layoutParams = params
                // Dividers beside the selected option are hidden.
                fragment.dividers.forEachIndexed { i, divider ->
                    val visible = !(interval >= i && (interval <= 1 || interval - 1 <= i))
                    divider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
                // Runs after interval is stored, because the updater reads fragment.interval.
                RainfallChartUpdater(fragment)()
            }

            // Date button of the detailed forecast: shows the date tabs, or hides them when they
            // are already showing.
            4 -> {
                val fragment = target as DraroMexFragment
                val tabs = fragment.binding.fragmentDraroMex.hfTabLayout
                val controller = fragment.tabViewController
                // It collapses only when the dates are what is showing. With another adapter in
                // the row, the click switches it to dates instead.
                if (controller.isTabVisible && tabs.adapter == fragment.dateTabAdapter) {
                    controller.collapse()
                    controller.isTabVisible = false
                    return
                }
                tabs.adapter = fragment.dateTabAdapter
                // indexOf gives -1 for a time not in the list, and null timestamps give 0. maxOf
                // turns both into the first tab.
                val position = fragment.dateTabAdapter.timestamps?.indexOf(fragment.dateTabAdapter.selectedTime) ?: 0
                tabs.scrollToPosition(maxOf(position, 0))
                controller.expand()
                controller.isTabVisible = true
            }

            // Hourly section header of the stadium details: shows or hides the hourly forecast.
            7 -> {
                val controller = target as StadiumDetailsController
                // The flag is flipped and then used as the visibility, so it always matches
                // whether the hourly section shows.
                controller.hasHourlyData = !controller.hasHourlyData
                controller.setSectionsVisibility(hourlyVisible = controller.hasHourlyData)
            }

            // Map option of the stadiums screen (tab 2 is the map).
            8 -> (target as StadiumsActivity).switchTab(2)

            // Directions from the current location to the stadium of the map's bottom sheet; a
            // device with no maps app does nothing.
            9 -> {
                val delegate = target as FifaMapDelegate
                val stadium = delegate.selectedStadium
                val location = AppState.locationLiveData.value
                // Without a location fix or a chosen stadium the click is ignored.
                if (location == null || stadium == null) return
                // The shared intent's data is replaced on every click. Double.toString always
                // writes a dot decimal, so the URI is the same under Arabic.
                AppState.mapsIntent.data = String.format(
                    Locale.US,
                    "http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                    location.latitude.toString(),
                    location.longitude.toString(),
                    stadium.latitude.toString(),
                    stadium.longitude.toString()
                ).toUri()
                val activity = delegate.fragment.requireActivity()
                // resolveActivity is null when no app can handle the URI. Starting it anyway would
                // throw ActivityNotFoundException.
                if (AppState.mapsIntent.resolveActivity(activity.packageManager) != null) {
                    delegate.fragment.startActivity(AppState.mapsIntent)
                }
            }

            // A home tile runs the action it was built with.
            10 -> {
                // The cast only checks for a zero-argument function.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
            }

            // Share of the notification history: the rows on screen are drawn into an image off
            // the main thread.
            12 -> {
                val fragment = target as NotificationsFragment
                val list = fragment.binding.listView
                // Both positions are -1 (NO_POSITION) when the list shows no rows.
                val layoutManager = list.layoutManager as LinearLayoutManager
                val task = ScreenshotShareTask(
                    fragment,
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    list.width
                )
                // A plain thread, so leaving the page does not stop the image work.
                Thread { task() }.start()
            }

            // Export of the seasonal info: the screen is drawn into an image for the share screen.
            14 -> {
                val fragment = target as SeasonFragment
                val root = fragment.binding.root
                // createBitmap throws when width or height is 0, so the root must already be laid
                // out.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // getUriForFile throws IllegalArgumentException unless the packageName +
                // ".fileprovider" provider exposes this cache folder.
                val dir = File(fragment.requireContext().cacheDir, "shared_images").apply { mkdirs() }
                // The millisecond stamp gives each export its own file. Nothing here deletes older
                // ones.
                val file = File(dir, "screenshot-${System.currentTimeMillis()}.jpg")
                // JPEG at quality 90. use closes the stream even when compress throws.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                val context = fragment.requireContext()
                ShareRunnable(fragment, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file), 5).run()
            }

            // Monthly tab of the reports page (0 daily, 1 monthly).
            13 -> (target as ReportFragment).viewModel.trigger.value = 1

            else -> throw IllegalArgumentException("Unknown click kind: $kind")
        }
    }

    /**
     * popBackStack is queued, not immediate. It pops the activity's top entry, whichever fragment
     * that is.
     */
    private fun popBack(fragment: Fragment) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
