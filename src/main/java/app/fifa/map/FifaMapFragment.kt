/*
 * Shows a Google map inside a bottom-sheet screen and draws the device's position on it as a flat,
 * rotatable marker with two accuracy circles. onViewCreated builds the location manager, fused
 * client, orientation sensor listener and hidden bottom sheet, and asks for the map
 * asynchronously. startLocationUpdates turns on the sensors and 5-second fused updates. Each fix
 * goes through locationCallback into showCurrentLocation, which replaces the previous marker and
 * circles. onPause stops updates and sensors, and onResume restarts location display only after
 * locationEnabled has been set and both permissions and GPS are available.
 */
package app.fifa.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.lifecycle.MutableLiveData

import androidx.fragment.app.Fragment

import app.activities.CallbackObserver
import app.ui.about.UiUpdateObserver
import app.location2.LocationSettingsModule
import app.location2.PermissionFragment

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior

import androidx.core.content.ContextCompat

import databinding.FragmentFifaMapBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity

class FifaMapFragment : PermissionFragment() {
    override val screenClass = "FifaMapFragment"
    override val screenName = "FIFA 2022 Stadiums Map"

    /**
     * Holds the selection state (selectedIndex, selectedStadium and its own markers) that
     * clearSelectedStadium reads and resets.
     */
    val mapDelegate = FifaMapDelegate(this@FifaMapFragment)
    val ioDispatcher = SupervisorJob()
    /**
     * Coroutines start on the main thread, and the SupervisorJob parent keeps one failing child
     * from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main.plus(ioDispatcher))

    /**
     * Starts as null and is observed by stadiumsObserver once the view exists.
     */
    var locationLiveData = MutableLiveData<LatLng?>().apply { value = null }
    /**
     * Holds only the two accuracy circles of the latest fix. Entries are nullable because
     * addCircle is reached through googleMap?, which yields null while the map is not ready.
     */
    var markers: ArrayList<Circle?> = arrayListOf()
    /**
     * Cancelled in onDestroyView together with loadJob.
     */
    var cancellationSource = CancellationTokenSource()

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the newest location of a batch is drawn, and an empty batch leaves the map
            // unchanged.
            locationResult.locations.let {
                if (it.isNotEmpty()) {
                    showCurrentLocation(it.last())
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    val mapReadyCallback = MapReadyCallback(this@FifaMapFragment)
    /**
     * Note that stadiumsObserver is attached to locationLiveData, while languageObserver is
     * attached to the activity's stadiums.
     */
    val stadiumsObserver = UiUpdateObserver(this, 7)
    val languageObserver = CallbackObserver(this, 7)

    lateinit var binding: FragmentFifaMapBinding
    var loadJob: Job? = null
    lateinit var mapHandler: LocationSettingsModule
    lateinit var mapSensorManager: OrientationSensorListener
    lateinit var bottomSheetController: BottomSheetBehavior<ScrollView>
    var selectedStadiumListener: StadiumSelectionListener? = null
    var googleMap: GoogleMap? = null
    var locationClient: FusedLocationProviderClient? = null
    var currentLocationMarker: Marker? = null
    var locationManager: LocationManager? = null
    var locationTask: Task<Location>? = null
    /**
     * Becomes true in startLocationUpdates and never returns to false here. onResume uses it to
     * decide whether to show the location again.
     */
    var locationEnabled = false

    interface StadiumSelectionListener {
        fun onStadiumSelected()
    }

    companion object {
        @JvmField
        var debugEnabled: Boolean = false

        /** Set once the location settings prompt was shown, so it is not shown again. */
        @JvmField
        var locationSettingsShown: Boolean = false
    }

    /**
     * Removing the old marker first keeps at most one current-location marker on the map.
     */
    private fun showCurrentLocation(location: Location) {
        currentLocationMarker?.let {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        val currentLocation = LatLng(location.latitude, location.longitude)
        // Draws the vector drawable into a bitmap to use it as the marker icon
        val currentLocationIcon = context?.let { ctx ->
            ContextCompat.getDrawable(ctx, R.drawable.ic_current_location)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                drawable.draw(Canvas(bitmap))
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }
        val currentLocationMarkerOptions = MarkerOptions().apply {
            position(currentLocation)
            icon(currentLocationIcon)
            flat(true)
            // Centre anchoring keeps the icon on the exact point and makes it rotate around its
            // middle.
            anchor(0.5F, 0.5F)
            title("Current Location")
            rotation(location.bearing)
            // The old reference still points to the marker removed above, so its rotation replaces
            // the bearing. For example, an old rotation of 90° and a new bearing of 10° give a
            // marker at 90°. The bearing is used only when no marker existed yet.
            currentLocationMarker?.let {
                rotation(try {
                    it.rotation
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                })
            }
        }
        currentLocationMarker = googleMap?.addMarker(currentLocationMarkerOptions)?.apply {
            try {
                tag = "MCL"
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // All circles from the previous fix are removed and the list is cleared, so it never holds
        // more than one pair.
        markers.forEach { circle ->
            if (circle != null) {
                try {
                    circle.remove()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
        markers.clear()
        try {
            markers.add(googleMap?.addCircle(CircleOptions().apply {
                center(currentLocation)
                // The outer ring's radius equals the reported accuracy in metres, and the inner
                // ring uses half of it. For example, an accuracy of 30 m gives rings of 30 m and
                // 15 m.
                radius(location.accuracy.toDouble())
                strokeWidth(8F)
                clickable(false)
                strokeColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_three_quarter
                ))
                fillColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_quarter
                ))
            }))
            markers.add(googleMap?.addCircle(CircleOptions().apply {
                center(currentLocation)
                radius(location.accuracy.toDouble() / 2)
                strokeWidth(8F)
                clickable(false)
                strokeColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_three_quarter
                ))
                fillColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_quarter
                ))
            }))
        } catch (e: Exception) {
            // requireContext throws if the fragment is detached. The exception is only printed, so
            // the new marker may remain with no circles or with just the outer one.
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When request 300 returns with GPS on, updates start and super is skipped. In every other
        // case the result goes to super.
        if (requestCode == 300) {
            locationManager?.let {
                if (it.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startLocationUpdates(true)
                    return
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, and the binding wraps that same view.
        val view = inflater.inflate(R.layout.fragment_fifa_map, null, false)
        binding = FragmentFifaMapBinding.bind(view)
        return binding.root
    }

    override fun onPause() {
        // Stops fused updates and the orientation sensors so neither runs while the screen is
        // paused.
        locationClient?.let {
            it.removeLocationUpdates(locationCallback)
            mapSensorManager.sensorManager?.unregisterListener(mapSensorManager)
        }
        mapSensorManager.sensorManager?.unregisterListener(mapSensorManager)
        super.onPause()
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        if (locationEnabled) {
            // Requires both coarse and fine permission plus an enabled GPS provider.
            // locationManager was assigned in onViewCreated, which runs before onResume.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            ) {
                scope.launch { ShowLocationCoroutine(this@FifaMapFragment)() }
            } else {
                println("LLL Not showing current location")
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        cancellationSource.cancel()

        // Stops any running load when the view goes away.
        loadJob?.let { it.cancel() }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as StadiumsActivity).viewModel.stadiums.observe(viewLifecycleOwner, languageObserver)
        locationLiveData.observe(viewLifecycleOwner, stadiumsObserver)

        mapHandler = LocationSettingsModule()
        mapSensorManager = OrientationSensorListener(requireContext(), SensorHandlerFunction(this@FifaMapFragment)::invoke)
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // The map lives in a child fragment. If it is not found, mapReadyCallback is never called
        // and googleMap stays null.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)
        mapDelegate.translate()

        // The sheet can be hidden and starts hidden until something changes its state.
        val behavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        behavior.addBottomSheetCallback(BottomSheetCallback(this, behavior))
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetController = behavior
    }

    /**
     * Hides the sheet contents and the sheet itself and drops the listener. The marker whose index
     * equals selectedIndex then loses its label and is redrawn. The selection is cleared only
     * afterwards, because the lookup needs it.
     */
    fun clearSelectedStadium() {
        binding.bottomSheet.run {
            this.sheetContent.visibility = View.INVISIBLE
            this.dailyForecastList.visibility = View.INVISIBLE
        }
        selectedStadiumListener = null
        bottomSheetController.state = BottomSheetBehavior.STATE_HIDDEN
        mapDelegate.run {
            this.selectedIndex?.let { id ->
                val intValue = id.toInt()
                for (marker in this.markers) {
                    if (marker != null && marker.index == intValue) {
                        marker.state.hasLabel = false
                        marker.draw()
                    }
                }
            }
            this.selectedStadium = null
            this.selectedIndex = null
        }
    }

    /** The tapped stadium's weather from the server, asked off the main thread. */
    suspend fun fetchStadiumWeather(latitude: Double, longitude: Double, client: OkHttpClient) =
        withContext(Dispatchers.IO) { StadiumWeatherCoroutine(latitude, longitude, client)() }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(includeMobileEnabled: Boolean) {
        locationEnabled = true
        mapSensorManager.run {
            // The accelerometer and magnetometer are registered at the normal rate, and onPause
            // unregisters them again.
            sensorManager?.registerListener(
                this, accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager?.registerListener(
                this, magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        val locationRequest = mapHandler.run {
            LocationRequest.create().apply {
                // Both interval and fastest interval are 5000 ms, so fixes arrive about every five
                // seconds at high accuracy.
                interval = 5000L
                fastestInterval = 5000L
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        }
        // Callbacks are delivered on the main looper, so showCurrentLocation changes the map on
        // the UI thread.
        locationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        if (includeMobileEnabled) {
            scope.launch { LoadLocationCoroutine(this@FifaMapFragment)() }
        }
    }
}
