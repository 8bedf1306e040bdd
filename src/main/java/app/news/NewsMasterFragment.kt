/*
 * Shows the paged news list. onCreateView binds the layout's views by hand; onViewCreated attaches
 * a NewsAdapter and a ScrollToEndDetector whose LoadMoreAction calls viewModel.loadNextPage, then
 * observes AppState's rect and the view model's newsItems and uiState, and starts a NewsLoader.
 * The view model outlives the view, so items already loaded survive while the view is rebuilt.
 */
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
import app.ui.about.ClickActionListener
import app.ui.about.UiUpdateObserver
import app.weather.ScrollToEndDetector
import app.weather.util.AppState
import app.webviews.UiObserver
import databinding.FragmentNewsMasterBinding
import androidx.viewbinding.ViewBindings
import kotlin.reflect.KProperty
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity

class NewsMasterFragment : PermissionFragment() {
    lateinit var binding: FragmentNewsMasterBinding
    lateinit var adapter: NewsAdapter
    lateinit var scrollToEndDetector: ScrollToEndDetector

    override val screenClass: String = "NewsMasterFragment"
    override val screenName: String = "Weather News"
    /**
     * Resolved through ActivityGetter on every read, so it throws unless the fragment is attached
     * to a MainActivity.
     */
    val mainActivity by ActivityGetter

    /**
     * Created lazily on first access and kept for the fragment's lifetime, across view recreation
     * and configuration changes.
     */
    val viewModel: NewsViewModel by viewModels()

    /**
     * Built with the fragment but started only in onViewCreated, once the view exists.
     */
    private val loader = NewsLoader(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_master, container, false)
        // missingId always names the view being checked, so the thrown message reports the first
        // id the layout lacks.
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<ImageView>(view, R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.emptyListPlaceholderText
            val placeholderText = ViewBindings.findChildViewById<TextView>(view, R.id.emptyListPlaceholderText)
            if (placeholderText != null) {
                missingId = R.id.newsListView
                val newsListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.newsListView)
                if (newsListView != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.progressIndicator
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressIndicator)
                    if (progressBar != null) {
                        missingId = R.id.safeAreaTopGuideline
                        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.safeAreaTopGuideline)
                        if (guideline != null) {
                            missingId = R.id.titleText
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                            if (titleText != null) {
                                binding = FragmentNewsMasterBinding(layout, btnBack, placeholderText, newsListView, progressBar, guideline, titleText)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // NewsAdapter needs mainActivity, so this runs only while attached; the adapter and
        // detector are rebuilt for each new view while the view model keeps the data.
        adapter = NewsAdapter(mainActivity)
        scrollToEndDetector = ScrollToEndDetector(LoadMoreAction(this))
        binding.newsListView.adapter = adapter
        binding.newsListView.layoutManager = LinearLayoutManager(context)
        // Reaching the end of the list runs LoadMoreAction, which asks viewModel for the next
        // page.
        binding.newsListView.addOnScrollListener(scrollToEndDetector)

        binding.btnBack.setOnClickListener(ClickActionListener(this, 10))

        // All observers use viewLifecycleOwner, so they are removed with the view and are not
        // duplicated when onViewCreated runs again.
        AppState.rectLiveData.observe(viewLifecycleOwner, UiObserver(this, 5))

        viewModel.newsItems.observe(viewLifecycleOwner, ChangeDispatcher(this, 6))
        viewModel.uiState.observe(viewLifecycleOwner, UiUpdateObserver(this, 10))

        loader.observe()
    }

    private object ActivityGetter {
        /**
         * Throws IllegalStateException when detached and ClassCastException when the host activity
         * is not a MainActivity.
         */
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): MainActivity = MainActivity::class.java.cast(thisRef.requireActivity())!!
    }
}
