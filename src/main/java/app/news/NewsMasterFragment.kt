package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.ChangeDispatcher
import app.location2.PermissionFragment
import app.observers.SafeAreaObserver
import app.ui.about.ClickActionListener
import app.ui.about.UiUpdateObserver
import app.weather.ScrollToEndDetector
import app.weather.util.AppState
import com.google.android.material.datepicker.c_2
import viewbinding.ViewBinder
import kotlin.reflect.KProperty
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity

/**
 * Paged news list with an empty-list placeholder, a progress indicator and a safe-area guideline.
 */
class NewsMasterFragment : PermissionFragment() {
    lateinit var binding: c_2
    private lateinit var adapter: NewsAdapter
    private lateinit var scrollToEndDetector: ScrollToEndDetector

    override val fragmentName: String = "NewsMasterFragment"
    override val screenTitle: String = "Weather News"
    private val activity by ActivityGetter

    val viewModel: NewsViewModel by viewModels()

    private val loader = NewsLoader(this)

    /**
     * Views are checked in order; missingId names the first required view not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_master, container, false)
        var missingId = R.id.btnBack
        val btnBack = ViewBinder.findChildViewById<ImageView>(view, R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.emptyListPlaceholderText
            val placeholderText = ViewBinder.findChildViewById<TextView>(view, R.id.emptyListPlaceholderText)
            if (placeholderText != null) {
                missingId = R.id.newsListView
                val newsListView = ViewBinder.findChildViewById<RecyclerView>(view, R.id.newsListView)
                if (newsListView != null) {
                    // The root cast to ConstraintLayout is passed to the binding twice, as both
                    // its root and a child.
                    val layout = view as ConstraintLayout
                    missingId = R.id.progressIndicator
                    val progressBar = ViewBinder.findChildViewById<ProgressBar>(view, R.id.progressIndicator)
                    if (progressBar != null) {
                        missingId = R.id.safeAreaTopGuideline
                        val guideline = ViewBinder.findChildViewById<Guideline>(view, R.id.safeAreaTopGuideline)
                        if (guideline != null) {
                            missingId = R.id.titleText
                            val titleText = ViewBinder.findChildViewById<TextView>(view, R.id.titleText)
                            if (titleText != null) {
                                binding = c_2(layout, btnBack, placeholderText, newsListView, layout, progressBar, guideline, titleText, 2)
                                return binding.a()
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and scroll detector are created per view, so a recreated view gets fresh
        // ones wired to the same view model.
        adapter = NewsAdapter(activity)
        scrollToEndDetector = ScrollToEndDetector(LoadMoreAction(this))
        (binding.e as RecyclerView).adapter = adapter
        (binding.e as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.e as RecyclerView).addOnScrollListener(scrollToEndDetector)

        (binding.c as ImageView).setOnClickListener(ClickActionListener(this))

        // Observers use viewLifecycleOwner so they are dropped when the view is destroyed and are
        // not added twice when it is recreated.
        AppState.rectLiveData.observe(viewLifecycleOwner, SafeAreaObserver(this))

        // List contents and UI state come from the view model, which outlives the view across
        // configuration changes.
        viewModel.newsItems.observe(viewLifecycleOwner, ChangeDispatcher(this))
        viewModel.uiState.observe(viewLifecycleOwner, UiUpdateObserver(this))

        // The loader is started last, after the adapter and observers are in place to receive its
        // results.
        loader.observe()
    }

    private object ActivityGetter {
        /**
         * Throws if the fragment is not attached, or if its host is not a MainActivity.
         */
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): MainActivity = MainActivity::class.java.cast(thisRef.requireActivity())!!
    }
}
