/*
 * Drives the dashboard screen. onCreateView inflates the layout, looks up each required child and
 * packs them into a SeasonInfoBinding. onViewCreated then wires click, scroll, back-press and
 * bottom-sheet handlers, starts a loader coroutine, observes location, weather, preference and
 * settings live data tied to the view lifecycle, and registers a gravity-sensor listener, which
 * onDestroyView removes. updateItemVisibility places each card fragment against the scroll
 * viewport and rebinds weather content when a card's visibility category changes. binding and
 * activity are lateinit, so onCreateView and onViewCreated must run before anything reads them.
 */
package qa.applab.qweather.ui.dashboard

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior

import adapter.CardAdapter
import androidx.fragment.app.Fragment
import binder.CardBinder
import callback.OnResultObserver
import card.CardFragment
import common.CommonUtils
import dashboard.AboutClickListener
import dashboard.ActionObserver
import dashboard.ClickListener
import dashboard.DashboardAction
import dashboard.DashboardLoader
import dashboard.DataObserver
import dashboard.ScrollChangeListener
import dashboard.SensorListener
import dashboard.SheetCallback
import dashboard.Visibility
import dashboard.WeatherCardContent
import layout.SeasonInfoBinding
import prefs.Prefs
import repository.WeatherRepository
import settings.AppSettings

import java.util.Objects

import qa.applab.qweather.App
import qa.applab.qweather.MainActivity
import qa.applab.qweather.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SeasonInfoBinding
    private lateinit var activity: MainActivity
    lateinit var cardAdapter: CardAdapter
    var job: Job? = null

    val sensorListener = SensorListener()
    /**
     * Added to the activity's back dispatcher in onViewCreated with the view lifecycle owner, so
     * it is removed when the view is destroyed.
     */
    val onBackPressedCallback = OnResultObserver(1, this)

    val dataObserver = DataObserver(this)

    /**
     * Only CardFragment entries that currently have a view are examined by updateItemVisibility;
     * other fragments are skipped.
     */
    val cardItems = ArrayList<Fragment>()

    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // Looks up a child of the inflated layout and fails with its resource name when it is missing
        fun findRequired(id: Int): View {
            val child: View? = CommonUtils.findChildViewById(rootView, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        }

        // Every lookup runs before the binding is built, so a missing view fails here with its
        // resource name instead of later as a cast or null error. backgroundIv is only checked for
        // presence and is not kept.
        val forecastIv = findRequired(R.id.forecastIv) as ImageView
        val overlayView = findRequired(R.id.overlayView)
        val settingsIv = findRequired(R.id.settingsIv) as AppCompatImageView
        val locationIv = findRequired(R.id.locationIv) as ImageView
        val contentLayout = findRequired(R.id.contentLayout) as LinearLayout
        val scrollView = findRequired(R.id.scrollView) as NestedScrollView
        val cardsLayout = findRequired(R.id.cardsLayout) as LinearLayout
        findRequired(R.id.backgroundIv) as ImageView
        val locationLayout = findRequired(R.id.locationLayout) as ConstraintLayout
        val emirateTv = findRequired(R.id.emirateTv) as TextView
        val locationPickerBottomSheet = findRequired(R.id.locationPickerBottomSheet) as FrameLayout
        val aboutIv = findRequired(R.id.aboutIv) as ImageView
        val topGuideline = findRequired(R.id.topGuideline) as Guideline
        val bottomGuideline = findRequired(R.id.bottomGuideline) as Guideline

        // The layout's root is cast to CoordinatorLayout; a root of any other type throws
        // ClassCastException here.
        binding = SeasonInfoBinding(
            rootView as CoordinatorLayout, forecastIv, overlayView, settingsIv, locationIv,
            contentLayout, scrollView, cardsLayout, locationLayout, emirateTv,
            locationPickerBottomSheet, aboutIv, topGuideline, bottomGuideline
        )

        return rootView
    }

    override fun onDestroyView() {
        // Pairs with registerListener in onViewCreated, so no sensor callbacks reach the fragment
        // after its view is gone.
        requireContext().getSystemService(SensorManager::class.java)!!.unregisterListener(sensorListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hosting this fragment in any other activity throws ClassCastException.
        activity = requireActivity() as MainActivity

        // Each ClickListener gets this fragment plus an index from 0 to 3 that tells the views
        // apart; the about icon has its own listener.
        binding.run {
            (aboutIv as ImageView).setOnClickListener(AboutClickListener())
            (forecastIv as ImageView).setOnClickListener(ClickListener(this@DashboardFragment, 0))
            (overlayView as View).setOnClickListener(ClickListener(this@DashboardFragment, 1))
            (locationLayout as ConstraintLayout).setOnClickListener(ClickListener(this@DashboardFragment, 2))
            (scrollView as NestedScrollView).setOnScrollChangeListener(ScrollChangeListener(this@DashboardFragment))
            (settingsIv as AppCompatImageView).setOnClickListener(ClickListener(this@DashboardFragment, 3))
        }

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        App.locations.observe(viewLifecycleOwner, ActionObserver(0, DashboardAction(this, 2)))

        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding.run {
            // The sheet starts hidden with a zero peek height, so no collapsed strip shows until
            // its state is changed elsewhere.
            BottomSheetBehavior.from(locationPickerBottomSheet as FrameLayout)
                .apply {
                    bottomSheetBehavior = this
                    state = BottomSheetBehavior.STATE_HIDDEN
                    peekHeight = 0
                    addBottomSheetCallback(SheetCallback(0, this@DashboardFragment))
                }
        }

        // This coroutine runs in the fragment's lifecycleScope, not the view's, so it is cancelled
        // only when the fragment itself is destroyed.
        lifecycleScope.launch(block = DashboardLoader(this, null))

        Prefs.updates.observe(viewLifecycleOwner, dataObserver)

        WeatherRepository.weather.observe(viewLifecycleOwner, ActionObserver(0, DashboardAction(this, 0)))

        AppSettings.liveSettings.observe(viewLifecycleOwner, ActionObserver(0, DashboardAction(this, 1)))

        requireContext().getSystemService(SensorManager::class.java)!!.apply {
            // SENSOR_DELAY_GAME asks for frequent gravity updates while the view exists.
            registerListener(
                sensorListener, getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_GAME
            )
        }

    }

    fun updateItemVisibility() {
        val nestedView: View = binding.scrollView as NestedScrollView
        for (item in cardItems) {
            val view = item.view
            if (item is CardFragment && view != null) {
                // The loop climbs at most 10 parents, adding each view's top offset, to get the
                // card's top in the scroll view's content coordinates. If the scroll view is not
                // reached within 10 steps, the sum covers only the ancestors visited.
                val minViewDepth = 10
                var curParentDepth = 0
                var viewTop = 0
                var curView: View = view
                while (curView != nestedView && curParentDepth < minViewDepth) {
                    viewTop += curView.top
                    curView = curView.parent as View
                    curParentDepth++
                }

                // The viewport spans scrollY to scrollY plus height in content coordinates; for
                // example, scrollY 300 and height 800 give 300..1100.
                val nestedViewScrollY = nestedView.scrollY
                val nestedViewBottom = nestedViewScrollY + nestedView.height
                val viewBottom = viewTop + view.height
                // The branches are checked in order. Against a 300..1100 viewport: top 1200 gives
                // BottomInvisible; top 1000 and bottom 1200 give BottomPartiallyVisible; top 50
                // and bottom 250 give TopInvisible; top 200 and bottom 400 give
                // TopPartiallyVisible; top 400 and bottom 700 give CompletelyVisible. A card
                // spanning past both edges (top 100, bottom 1300) gives null.
                val visibility: Visibility? = when {
                    viewTop > nestedViewBottom -> Visibility.BottomInvisible

                    (nestedViewScrollY <= viewTop && viewTop <= nestedViewBottom) &&
                            (nestedViewScrollY > viewBottom || viewBottom > nestedViewBottom) ->
                        Visibility.BottomPartiallyVisible

                    nestedViewScrollY > viewBottom -> Visibility.TopInvisible

                    !(nestedViewScrollY <= viewTop && viewTop <= nestedViewBottom) &&
                            (nestedViewScrollY <= viewBottom && viewBottom <= nestedViewBottom) ->
                        Visibility.TopPartiallyVisible

                    (nestedViewScrollY <= viewTop && viewTop <= nestedViewBottom) &&
                            (nestedViewScrollY <= viewBottom && viewBottom <= nestedViewBottom) ->
                        Visibility.CompletelyVisible

                    else -> null
                }

                item.run {
                    val oldVisibility = currentVisibility
                    // The comparison is by reference, so the update below runs only when the
                    // category differs from the last call. Scrolling within the same category does
                    // nothing.
                    if (oldVisibility !== visibility) {
                        previousVisibility = oldVisibility
                        currentVisibility = visibility
                        Objects.toString(visibility)
                        Objects.toString(oldVisibility)
                        val cardContent = content
                        if (cardContent is WeatherCardContent) {
                            // The card's weather is bound using the dashboard's binding, settings
                            // freshly loaded on each change, the current language and the card's
                            // own style.
                            CardBinder.bind(
                                binding,
                                cardContent.weather,
                                cardContent.details,
                                AppSettings.load(),
                                Prefs.language,
                                cardStyle()
                            )
                        }
                    }
                }
            }
        }
    }
}
