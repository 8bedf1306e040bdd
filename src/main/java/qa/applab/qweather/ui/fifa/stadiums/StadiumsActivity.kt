/*
 * Hosts a two-tab screen that swaps a list fragment and a map fragment inside one frame, with a
 * half-width background behind the two tab labels marking the current choice. onCreate inflates
 * the binding, caches both tints and the switch's layout params, wires the listeners, starts the
 * stadium load behind a loading view, then calls switchTab(1) to show the list. switchTab reads
 * binding, the tints and switchLayoutParams, so it can only run after onCreate has assigned them.
 * selectedTab records the tab on screen so that repeated calls change nothing.
 */
package qa.applab.qweather.ui.fifa.stadiums

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.transition.TransitionManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.activities.ChangeDispatcher
import app.activities.ClickListener
import app.fifa.map.FifaMapFragment
import app.location.ClickDispatcher
import app.location2.PermissionActivity
import app.locale.observers.LoadStadiums
import app.locale.observers.LocaleChangeObserver
import app.locale.observers.StadiumViewModel
import app.ui.about.ClickActionListener
import app.weather.util.AppState
import app.weather.util.applySlideFadeAnimations
import app.weather.util.resolveColor
import fifa.map.FifaListFragment
import kotlinx.coroutines.launch
import databinding.StadiumsActivityBinding
import mappers.CurrentWeatherMapper
import qa.applab.qweather.R

class StadiumsActivity : PermissionActivity() {

    val loaderHelper = LocaleChangeObserver(this)
    lateinit var binding: StadiumsActivityBinding

    val viewModel by viewModels<StadiumViewModel>()
    /**
     * Tab number, where 2 means map and any other value means list. Starting at 2 places the
     * switch at the map end in onCreate, so the later switchTab(1) differs from it and really
     * runs.
     */
    var selectedTab = 2
    /**
     * switchTab puts one of these two instances into the frame, so the same list or map fragment
     * object is reused on each switch.
     */
    var listFragment = FifaListFragment()
    var mapFragment = FifaMapFragment()

    init {
        // Allocated but never used
        Rect()
    }

    lateinit var blackTint : ColorStateList
    lateinit var whiteTint : ColorStateList
    lateinit var switchLayoutParams: ConstraintLayout.LayoutParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding1 = StadiumsActivityBinding.inflate(layoutInflater)
        binding = binding1
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView, CurrentWeatherMapper)
        // Resolved once here because switchTab swaps these tints between the two labels; the
        // lateinit fields would throw if switchTab ran before this point.
        blackTint = ColorStateList.valueOf(this.resolveColor(R.color.black))
        whiteTint = ColorStateList.valueOf(this.resolveColor(R.color.white))

        AppState.rectLiveData.observe(this, ChangeDispatcher(binding, 5))
        binding.btnMenu.setOnClickListener(ClickListener(this, 8))
        // The cast requires vSwitchBg to sit in a ConstraintLayout; switchTab later edits and
        // reassigns this same params object.
        switchLayoutParams = binding.vSwitchBg.layoutParams as ConstraintLayout.LayoutParams

        switchLayoutParams.apply {
            matchConstraintPercentWidth = 0.5f
            // A half-width view with bias 1 sits at the end of its constraints and with bias 0 at
            // the start, so each tab owns one half.
            horizontalBias = if (selectedTab == 2) 1f else .0f
        }
        // The params are reassigned so the view picks up the edited values and lays itself out
        // again.
        binding.vSwitchBg.layoutParams = switchLayoutParams
        binding.ctvList.setOnClickListener(ClickActionListener(this, 8))
        binding.ctvMap.setOnClickListener(ClickDispatcher(this, 8))

        // The loading view is shown while the stadiums are read.
        setLoadingVisible(true)
        // The loading view is hidden only after LoadStadiums returns inside this coroutine, which
        // runs in the view model's scope.
        viewModel.viewModelScope.launch {
            LoadStadiums(viewModel, this@StadiumsActivity)
            setLoadingVisible(false)
        }
        loaderHelper.observe()
        switchTab(1)
    }

    fun switchTab(newTabValue: Int) {
        // Returning early keeps a tap on the current tab from committing the same fragment again
        // and replaying the animation.
        if (selectedTab == newTabValue) return
        // This must come before the layout-param change so that the bias move is animated.
        TransitionManager.beginDelayedTransition(binding.clFifaStadiumSwitch)
        switchLayoutParams.apply {
            matchConstraintPercentWidth = 0.5f
            horizontalBias = if (newTabValue == 2) 1f else .0f
        }
        binding.vSwitchBg.layoutParams = switchLayoutParams

        // For example, newTabValue 1 gives a list label in black and a map label in white, and
        // newTabValue 2 gives the reverse.
        val isMap  = newTabValue == 2
        binding.ctvList.let { if (isMap) it.setTextColor(whiteTint) else it.setTextColor(blackTint) }
        binding.ctvMap.let { if (isMap) it.setTextColor(blackTint) else it.setTextColor(whiteTint) }
        val fragmentToShow = if (isMap) mapFragment else listFragment
        val transaction = supportFragmentManager.beginTransaction()
        applySlideFadeAnimations(transaction)
        // replace removes whatever the frame holds, so only one of the two fragments is attached
        // there after the commit.
        transaction.replace(binding.flFifaStadiums.id, fragmentToShow, fragmentToShow.tag)
        transaction.commit()
        // This is set last, so the early-return check compares against the tab that was actually
        // committed.
        selectedTab = newTabValue
    }

    /**
     * The loading view and its text are always toggled together.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        binding.loadingView.isVisible = isVisible
        binding.tvLoading.isVisible = isVisible
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
