/*
 * Hosts HomeFragment inside mainLayout and a side menu that is revealed by shrinking and shifting
 * mainLayout. Three flags decide what shows: menuVisible, isMenuAnimating and isDialogShowing
 * decide whether the chat button shows. isConnected and menuVisible decide the FadeRunnable that
 * is posted to the main-thread handler. onCreate must run before anything else, because it creates
 * the handler, the binding, the sensor and location modules and the network callback. It also
 * checks location permission, wires the click listeners and subscribes to QWeather's LiveData.
 * onStart and onStop pair up sensor registration and the sky animation's looping, and onStart also
 * launches the registerDevice loop. Menu visibility survives recreation through the saved bundle.
 */
package qa.applab.qweather.ui.main

import qa.applab.qweather.widget.WidgetUpdateScheduler
import app.ui.about.AboutFragment
import app.ui.about.UiUpdateObserver
import app.activities.ClickActionListener
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.QWeather
import app.weather.util.AppState
import com.google.android.gms.location.LocationRequest
import app.contact.ContactFragment
import databinding.ActivityMainBinding
import app.draromex.DraroMexFragment
import home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.AddNewLocationsFragment
import app.location.LocationManagerFragment
import locations.SwitcherClickListener
import app.ui.clicks.BackStackChangedListener
import app.ui.clicks.BackStackPopListener
import app.ui.clicks.ButtonClickListener
import app.ui.clicks.DialogButtonListener
import app.ui.clicks.DialogClickListener
import app.ui.clicks.DrawerClickListener
import app.ui.clicks.FadeRunnable
import app.ui.clicks.LanguageObserver
import app.ui.clicks.MainLocalizationDelegate
import app.ui.clicks.MainMenuClickListener
import app.ui.clicks.MainViewModel
import app.ui.clicks.MenuItemClickListener
import app.ui.clicks.NavigationClickListener
import app.ui.clicks.NetworkConnDelegate
import app.ui.clicks.NotificationHolder
import app.ui.clicks.PermissionDenialListener
import app.ui.clicks.LocationPermissionHandler
import app.ui.clicks.RefreshListener
import app.ui.clicks.SelectionClickListener
import app.ui.clicks.ActivityObserver
import app.ui.clicks.MainObserver
import mainscreen.EventObserver
import app.ui.clicks.ToggleClickListener
import app.news.NewsMasterFragment
import app.notifications.NotificationsFragment
import app.location2.LocationFetchModule
import app.location2.LocationSettingsModule
import app.location2.PermissionActivity
import app.location2.PermissionRequest
import qa.applab.qweather.R
import app.rainfall.RainfallFragment
import reports.ReportFragment
import season.SeasonFragment
import app.stadium.ModeClickListener
import app.weather.effects.SkyStyles
import app.terms.TermsFragment
import lornerix.LorneRixFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * MainActivity for Weather application.
 *
 * This activity handles the main UI of the app: it hosts the home screen and the side menu.
 *
 * Additionally, it handles permissions checks for location access and the result
 * of the location settings request.
 *
 * @property binding The view binding object used to interact with the views defined in the activity_main layout.
 */
class MainActivity : PermissionActivity(), RefreshListener, SensorEventListener {

    /**
     * Assigned in onCreate, so any method that touches views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created lazily on first access and kept in the activity's ViewModelStore, so it survives
     * configuration changes.
     */
    val viewModel: MainViewModel by viewModels()
    val pages = listOf<KClass<*>>(
        SeasonFragment::class, NewsMasterFragment::class, RainfallFragment::class, LorneRixFragment::class,
        ReportFragment::class, LocationManagerFragment::class, AddNewLocationsFragment::class, AboutFragment::class,
        TermsFragment::class, DraroMexFragment::class, NotificationsFragment::class, ContactFragment::class
    )
    /**
     * Starts as true so that no offline fade is shown before the network callback first reports.
     * Afterwards only the network listener writes it.
     */
    var isConnected = true
    /**
     * A main-looper handler, so every FadeRunnable posted to it runs on the UI thread after the
     * current work finishes.
     */
    lateinit var handler: Handler
    /**
     * Created in onCreate before locationFetchModule, which is built from its locationRequest.
     * onActivityResult resumes its settingsContinuation.
     */
    lateinit var locationSettingsModule: LocationSettingsModule
    lateinit var locationFetchModule: LocationFetchModule
    /**
     * Stays null when the device reports no gravity sensor.
     */
    var gravitySensor: Sensor? = null
    lateinit var sensorManager: SensorManager
    /**
     * Set to true by onRefresh and to false by hideMenu. It is saved under "menuVisible" so an
     * open menu reopens after recreation.
     */
    var menuVisible = false
    /**
     * hideMenu clears this flag once its 400 ms close animation has finished. While it is set, the
     * chat button stays hidden.
     */
    var isMenuAnimating = false
    var isDialogShowing = false
    lateinit var notificationDialogController: NotificationDialogController

    /**
     * Built during construction with only the activity. Its handler, binding and colors are filled
     * in by onCreate before its click listeners can fire.
     */
    val localizationDelegate = MainLocalizationDelegate(this)

    /**
     * Registered in onCreate as the observer of QWeather.localeLiveData.
     */
    val languageObserver = LanguageObserver(this)

    /**
     * Closes the menu by animating mainLayout from the open state (scale 0.8 with a sideways
     * shift) back to scale 1 and no shift over 400 ms. It then marks the menu hidden and lets
     * touches through to mainLayout again.
     */
    fun hideMenu() {
        ViewCompat.animate(binding.mainLayout).apply {
            scaleX(1.0f)
            scaleY(1.0f)
            translationX(0f)
            setInterpolator(DecelerateInterpolator())
            setDuration(400)
            start()
        }
        menuVisible = false
        updateOverlay()
        binding.mainLayout.touchBlocked = false

        // Runs after the animation ends. Because menuVisible is already false here, the fade flag
        // reduces to !isConnected: it is true when offline and false when online.
        lifecycleScope.launch {
            delay(400) //this is to be in sync with the translateX animation
            isMenuAnimating = false
            updateOverlay()
            handler.post(FadeRunnable(!(isConnected || menuVisible), false, this@MainActivity))
        }
    }

    // The chat button is hidden while the menu is open or animating, or while a dialog is showing
    fun updateOverlay() {
        if (isMenuAnimating || isDialogShowing || menuVisible) {
            binding.chatButton.hide()
        } else {
            binding.chatButton.show()
        }
    }

    var looping = false
        private set
    /**
     * The animation loops only while both the requested state and loopingEnabled are true. For
     * example, onStart requests true, but if a page covers Home, loopingEnabled is false and the
     * sky stays still. The request is still remembered in looping.
     */
    fun setLooping(value: Boolean) {
        looping = value
        binding.animationView.looping = looping && loopingEnabled
    }


    /**
     * For "en", the English button gets black text and the selected left background, while the
     * Arabic button is shown unselected in yellow. "ar" mirrors this. Any other code leaves both
     * buttons as they were.
     */
    fun updateLanguageSwitcher(langCode: String) {
        if (langCode == "en") {
            binding.btnLangEnglish.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    this.theme
                )
            )
            binding.btnLangEnglish.setBackgroundResource(R.drawable.home_selector_left_selected)
            binding.btnLangArabic.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.appYellowColor,
                    this.theme
                )
            )
            binding.btnLangArabic.setBackgroundResource(R.drawable.home_selector_right)
        } else if (langCode == "ar") {
            binding.btnLangEnglish.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.appYellowColor,
                    this.theme
                )
            )
            binding.btnLangEnglish.setBackgroundResource(R.drawable.home_selector_left)
            binding.btnLangArabic.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    this.theme
                )
            )
            binding.btnLangArabic.setBackgroundResource(R.drawable.home_selected_right_selected)
        }
    }

    /**
     * Does nothing unless the menu is open. It shrinks mainLayout to 80% and shifts it by 0.8
     * times the side menu's width: to the right for "en" and to the left for "ar". For example, a
     * 300 px menu gives a 240 px shift. Other language codes do not animate.
     */
    fun animateForLanguage(language: String) {
        if (menuVisible) {
            if (language == "en") {
                ViewCompat.animate(binding.mainLayout).apply {
                    scaleX(0.8f)
                    scaleY(0.8f)
                    this.translationX(
                        binding.sideMenuScrollView.width
                            .toFloat() * 0.8f
                    )
                    setDuration(500)
                    start()
                }
            } else if (language == "ar") {
                ViewCompat.animate(binding.mainLayout).apply {
                    scaleX(0.8f)
                    scaleY(0.8f)
                    this.translationX(
                        -binding.sideMenuScrollView.width
                            .toFloat() * 0.8f
                    )
                    setDuration(500)
                    start()
                }
            }
        }
    }

    /**
     * Cleared by applyTopFragmentState while a page is on top. It is combined with looping in
     * setLooping.
     */
    var loopingEnabled = true

    /** True while the top fragment is one of the pages, which cover the animated sky of Home. */
    var topFragmentMatched = false

    /** The sky animates only while Home is on top. */
    fun applyTopFragmentState() {
        loopingEnabled = !topFragmentMatched
        // Re-applies the stored request so the new loopingEnabled takes effect at once without
        // changing what was requested.
        setLooping(looping)
    }

    /** The language switcher shows the new language, and an open menu moves to the side the language reads from. */
    fun applyLocale(locale: String) {
        updateLanguageSwitcher(locale)
        animateForLanguage(locale)
    }

    /** The pages take the new language's layout direction. */
    fun localizeScreens(locale: String) {
        // A locale with no entry in AppState.layoutDirections keeps the current direction.
        binding.mainLayout.layoutDirection = AppState.layoutDirections[locale] ?: binding.mainLayout.layoutDirection
    }

    /** Lays the screen out again with the new texts and directions. */
    fun refreshViews() {
        binding.root.requestLayout()
        binding.root.invalidate()
    }
    /**
     * Opens the menu. The chat button hides, and mainLayout blocks touches so that a tap on it
     * reaches blockedTouchListener and closes the menu. The layout moves aside for the current
     * language. The posted fade flag is always false, because menuVisible has just become true.
     */
    override fun onRefresh() {
        menuVisible = true
        updateOverlay()
        binding.mainLayout.touchBlocked = true
        animateForLanguage(QWeather.language)
        handler.post(FadeRunnable(!(isConnected || menuVisible), false, this))
    }

    private fun setupNetworkCallback() {
        // The fade flag is true only when offline while the menu is closed.
        networkDelegate.listener = { isConnecting ->
            isConnected = isConnecting
            handler.post(
                FadeRunnable(!isConnecting && !menuVisible, true, this)
            )
        }
        // Must be assigned before the registration below and before onDestroy unregisters through
        // it.
        networkDelegate.connectivityManager =
            networkDelegate.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Matches networks with internet over cellular, Wi-Fi, Ethernet or VPN. From API 23 the
        // network must also be validated, so a connection without working internet does not count
        // as connected.
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        networkDelegate.connectivityManager.registerNetworkCallback(builder.build(), networkDelegate)
        // Report the current state right away
        networkDelegate.listener?.invoke(networkDelegate.connectionCount > 0)
    }

    /**
     * Handles the result of permission or location settings requests.
     *
     * This method processes the results of activities launched with `startActivityForResult`.
     * It specifically handles the result of a request to enable device location settings
     * and notifies the corresponding module.
     *
     * @param requestCode The request code originally supplied to `startActivityForResult()`.
     * @param resultCode The integer result code returned by the child activity through its `setResult()`.
     * @param data An Intent, which can return result data to the caller (may be null).
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        locationSettingsModule.apply {
            // Only the location settings request code is handled here. Every result, including
            // this one, is still passed on to super afterwards.
            if (requestCode == 2024) { // Request code for location settings
                // Notify the base module that the location settings request has completed
                try {
                    (settingsContinuation as Continuation<Boolean>?)?.resume(resultCode == RESULT_OK)
                } catch (e: Exception) {
                    // Resuming a continuation a second time throws IllegalStateException. That
                    // exception, like any other here, is printed and then swallowed, so a repeated
                    // result cannot crash the activity.
                    e.printStackTrace()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be created before anything posts a FadeRunnable: hideMenu, onRefresh, and the
        // network listener registered at the end of onCreate.
        handler = Handler(mainLooper)
        notificationDialogController = NotificationDialogController(this@MainActivity)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.languageSwitcher.let {
            localizationDelegate.handler = Handler(mainLooper)
            localizationDelegate.binding = it
            // pendingWidth and pendingHeight receive the active and inactive text colors of the
            // language switcher.
            localizationDelegate.pendingWidth =
                ContextCompat.getColor(this, R.color.language_switcher_active_text)
            localizationDelegate.pendingHeight =
                ContextCompat.getColor(this, R.color.language_switcher_inactive_text)
            it.btnEnglish.setOnClickListener(SwitcherClickListener(localizationDelegate, 11))
            it.btnArabic.setOnClickListener(ClickActionListener(localizationDelegate, 11))
            // Every language change is first persisted under "lang", which onCreate reads at the
            // next start.
            localizationDelegate.onLanguageChanged = { locale ->
                viewModel.preferences.edit {
                    this.putString("lang", locale)
                }
                // The language observer posts this callback back after applying a language; only a new
                // language is set again, which ends that round trip.
                if (QWeather.localeLiveData.value != locale) QWeather.setLocale(locale)
            }
        }

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        locationSettingsModule = LocationSettingsModule()
        // Must follow the line above, since it reads locationSettingsModule.locationRequest.
        locationFetchModule = LocationFetchModule(this, locationSettingsModule.locationRequest)
        // Whether this store contains the key "granted" decides if the explanation dialog is shown
        // before asking.
        val preferences =
            getSharedPreferences("location_permissions", Context.MODE_PRIVATE)
        val locationPermissionHelper = PermissionRequest(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ), LocationPermissionHandler(preferences, this)
        )
        // Both fine and coarse location must be granted. If either one is missing, the whole check
        // counts as not granted.
        val permissionsGranted = locationPermissionHelper.permissions
            .map { ContextCompat.checkSelfPermission(this, it) }
            .all { it == PackageManager.PERMISSION_GRANTED }
        if (!permissionsGranted) { // Check if location permission is granted
            if (!preferences.contains("granted")) {
                // Throws if localizedResources has no bundle for the current language.
                val appResourcesBundle =
                    QWeather.localizedResources[QWeather.language]!!

                // The explanation dialog lets the user allow, deny or open the privacy policy.
                // Each button gets its own listener.
                AlertDialog.Builder(this).apply {
                    setTitle(appResourcesBundle.getString(R.string.main_location_permission_title))
                    setMessage(appResourcesBundle.getString(R.string.main_location_permission_text))
                    setPositiveButton(
                        appResourcesBundle.getString(R.string.main_location_permission_allow),
                        DialogClickListener(this@MainActivity, locationPermissionHelper, 0)
                    )
                    setNegativeButton(
                        appResourcesBundle.getString(R.string.main_location_permission_deny),
                        PermissionDenialListener(preferences, 0)
                    )
                    setNeutralButton(
                        appResourcesBundle.getString(R.string.main_location_permission_privacy_policy),
                        DialogButtonListener(this@MainActivity, 0)
                    )
                }.show()

            } else {
                // The "granted" key is already recorded, so the system prompt is requested
                // directly without the dialog.
                request(locationPermissionHelper)
            }
        } else {
            // Start fetching the location
            viewModel.startLocationFetch(locationFetchModule)
        }

        val density = resources.displayMetrics.density

        // Add the HomeFragment
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainLayout, HomeFragment(), "HomeFragment")
                .commit()
        }

        // Returns the insets unchanged, so no padding is applied for system bars here.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { _, insets ->
            insets
        }

        // A touch on mainLayout while touches are blocked (that is, while the menu is open) closes
        // the menu.
        binding.mainLayout.blockedTouchListener = {
            hideMenu()
        }

        // Restores the menu's open state when the activity is recreated. It is false on a fresh
        // start.
        menuVisible = savedInstanceState?.getBoolean("menuVisible") ?: false
        updateOverlay()
        if (menuVisible) {
            // Posted so that it runs after the view has been attached and laid out. Otherwise the
            // side menu's width could still be 0, and the open shift would be 0 px.
            binding.mainLayout.post {
                onRefresh()
            }
        }

        // Falls back to the default locale both when no language was saved and when getString
        // returns null.
        var lang = viewModel.preferences.getString("lang", QWeather.defaultLocale) ?: QWeather.defaultLocale
        updateLanguageSwitcher(lang)

        binding.btnLangEnglish.setOnClickListener(MainMenuClickListener(this, 2))
        binding.btnLangArabic.setOnClickListener(MenuItemClickListener(this, 5))

        // Uses languageObserver.activity as the lifecycle owner, so updates stop when that owner
        // is destroyed.
        QWeather.localeLiveData.observe(
            languageObserver.activity,
            languageObserver
        )
        QWeather.eventLiveData.observe(
            this@MainActivity,
            ActivityObserver(this@MainActivity, 1)
        )
        QWeather.rectLiveData.observe(
            this@MainActivity,
            ActivityObserver(this@MainActivity, 0)
        )
        QWeather.selectedIndexLiveData.observe(
            this@MainActivity,
            MainObserver(this@MainActivity, 1)
        )

        // Each unit button publishes its index: temperature C/F/K 0-2, wind km/h, knots, m/s, mph 0-3, tide m/ft 0-1.
        binding.btnTempCelsius.setOnClickListener(ButtonClickListener.ONE)
        binding.btnTempFahrenheit.setOnClickListener(SelectionClickListener.TWO)
        binding.btnTempKelvin.setOnClickListener(ModeClickListener.CLICK_THIRD)
        binding.btnKmHr.setOnClickListener(SelectionClickListener.ZERO)
        binding.btnKnots.setOnClickListener(ModeClickListener.CLICK_FIRST)
        binding.btnMetersPerSeconds.setOnClickListener(ToggleClickListener.ZERO)
        binding.btnMilesPerHour.setOnClickListener(ButtonClickListener.ZERO)
        binding.btnTideMeters.setOnClickListener(SelectionClickListener.ONE)
        binding.btnTideFeet.setOnClickListener(ModeClickListener.CLICK_SECOND)

        binding.let {

            it.chatButton.setOnClickListener(DrawerClickListener(this@MainActivity, 0))
            it.btnNews.setOnClickListener(MenuItemClickListener(this@MainActivity, 0))
            it.btnWeatherStations.setOnClickListener(NavigationClickListener(this@MainActivity, 0))
            it.btnActivities.setOnClickListener(MainMenuClickListener(this@MainActivity, 0))

            it.btnReports.setOnClickListener(MenuItemClickListener(this@MainActivity, 1))
            it.btnNotificationCenter.setOnClickListener(NavigationClickListener(this@MainActivity, 1))
            it.btnAboutUs.setOnClickListener(MainMenuClickListener(this@MainActivity, 1))
            it.btnContactUs.setOnClickListener(DrawerClickListener(this@MainActivity, 1))

            it.exploreText.setOnClickListener(MenuItemClickListener(this@MainActivity, 2))
            it.homeText.setOnClickListener(NavigationClickListener(this@MainActivity, 2))
        }

        QWeather.stateLiveData.observe(
            this@MainActivity,
            UiUpdateObserver(this@MainActivity, 9)
        )

        binding.let {
            it.btnManageLocation.setOnClickListener(DrawerClickListener(this@MainActivity, 2))
            it.btnLorneRix.setOnClickListener(MenuItemClickListener(this@MainActivity, 3))
            it.btnRainfallPredictions.setOnClickListener(NavigationClickListener(this@MainActivity, 3))
            it.btnTerms.setOnClickListener(DrawerClickListener(this@MainActivity, 3))
            it.btnShareApp.setOnClickListener(MenuItemClickListener(this@MainActivity, 4))
        }

        SkyStyles.initColors(
            this@MainActivity
        )
        // Applies the saved language at startup. onLanguageChanged skips setLocale when the
        // language has not changed.
        QWeather.setLocale(lang)

        NotificationHolder.pushNotifications.observe(
            this@MainActivity,
            EventObserver(
                this@MainActivity,
                0
            )
        )

        supportFragmentManager.addOnBackStackChangedListener(BackStackPopListener(this))

        // Setup the network callback to handle network availability changes
        setupNetworkCallback()
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangedListener(this))
        // The widgets' periodic refresh (WidgetUpdaterJob), kept when it is already scheduled
        WidgetUpdateScheduler.scheduleWidgetUpdate(this)
    }

    /**
     * Initialised during construction, before onCreate, so it exists when setupNetworkCallback
     * configures it.
     */
    val networkDelegate = NetworkConnDelegate(this)
    override fun onDestroy() {
        // Pairs with the registration in setupNetworkCallback so the callback does not outlive the
        // activity.
        networkDelegate.connectivityManager.unregisterNetworkCallback(
            networkDelegate
        )
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("menuVisible", menuVisible)
    }


    /**
     * Accuracy changes are ignored; only the values reported to onSensorChanged are used.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent) {
        // Publishes the raw gravity vector. Listeners registered without a handler are called on
        // the main thread, so setValue is allowed here.
        QWeather.floatArrayLiveData.value = event.values
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so gravity updates arrive only while
        // the activity is visible.
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI)
        setLooping(true)
        // Runs in the ViewModel's scope, so it is cancelled when the ViewModel is cleared rather
        // than at onStop.
        viewModel.viewModelScope.launch {
            registerDevice()
        }
    }

    override fun onStop() {
        // Stops gravity updates and the sky loop once the activity is no longer visible.
        sensorManager.unregisterListener(this)
        setLooping(false)
        super.onStop()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
