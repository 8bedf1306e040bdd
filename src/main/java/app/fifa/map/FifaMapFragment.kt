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

import androidx.lifecycle.u_2

import androidx.fragment.app.Fragment

import callbacks.ValueObserver

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior

import androidx.core.content.ContextCompat

import databinding.FragmentNewsDetailBinding

import e5.c7_2

import maps.MapHandler

import observers.TextObserver

import q9.a1_2
import q9.y0_2

import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity

import r5.a0_2
import r5.p_2

class FifaMapFragment : Fragment() {
    override val screenClass = "FifaMapFragment"
    override val screenName = "FIFA 2022 Stadiums Map"

    val mapDelegate = FifaMapDelegate(this@FifaMapFragment)
    val ioDispatcher = c.b_2.c() as a1_2
    val scope = c7_2.b(t9.l_2.a.plus(ioDispatcher)) as t9.d_2

    var locationLiveData = u_2<LatLng?>().apply { l(null) }
    var markers: ArrayList<k5.a_2?> = arrayListOf()
    var stadiumMarkers: p_2 = p_2(1)

    val locationCallback = object : h5.c_2() {
        override fun b(locationResult: LocationResult) {
            // Only the newest location in a batch is drawn; an empty result changes nothing.
            locationResult.locations.let {
                if (it.isNotEmpty()) {
                    showCurrentLocation(it.last())
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    val mapReadyCallback = MapReadyCallback(this@FifaMapFragment)
    val stadiumsObserver = ValueObserver(this, 7)
    val languageObserver = TextObserver(this, 7)

    lateinit var binding: FragmentNewsDetailBinding
    var loadJob: y0_2? = null
    lateinit var mapHandler: MapHandler
    lateinit var mapSensorManager: MapSensorManager
    lateinit var bottomSheetController: BottomSheetBehavior<ScrollView>
    var selectedStadiumListener: StadiumSelectionListener? = null
    var googleMap: i5.a_2? = null
    var locationClient: h5.b_2? = null
    var currentLocationMarker: k5.d_2? = null
    var locationManager: LocationManager? = null
    var lastLocation: r5.h_2<Location>? = null
    var locationEnabled = false

    interface StadiumSelectionListener {
        /**
         * Invoked when a stadium is selected; clearSelectedStadium drops the current listener so
         * the next selection starts without one.
         */
        fun onStadiumSelected()
    }

    companion object {
        @JvmField
        var debugEnabled: Boolean = false
    }

    private fun showCurrentLocation(location: Location) {
        currentLocationMarker?.let {
            try {
                // The previous location marker is removed first; otherwise every update would
                // leave another marker on the map.
                it.a.i()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        val currentLocation = LatLng(location.latitude, location.longitude)
        // Draws the vector drawable into a bitmap to use it as the marker icon
        val currentLocationIcon = context?.let { ctx ->
            z.a_2.c_2.b(ctx, R.drawable.ic_current_location)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The bitmap matches the drawable's intrinsic size; a drawable with no intrinsic
                // size would give a zero or negative size here and createBitmap would throw.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                drawable.draw(Canvas(bitmap))
                c.c_2.f(bitmap)
            }
        }
        val currentLocationMarkerOptions = k5.e_2().apply {
            I(currentLocation)
            s = currentLocationIcon
            x = true
            // Anchoring at 0.5/0.5 centres the icon on the coordinate instead of pinning its
            // bottom edge there.
            t = 0.5F
            u = 0.5F
            q = "Current Location"
            y = location.bearing
            // When a marker already exists, its current rotation replaces the location bearing, so
            // the icon keeps the heading set since the last fix.
            currentLocationMarker?.let {
                y = try {
                    it.a.e()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
        // The new marker replaces the field even when googleMap is null, in which case the field
        // becomes null and the next call has nothing to remove.
        currentLocationMarker = googleMap?.b(currentLocationMarkerOptions)?.apply {
            try {
                a.o0(w4.d_2("MCL"))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // Old accuracy circles are removed from the map before the list is cleared, so each fix
        // leaves exactly the fresh rings and none pile up.
        markers.forEach { circle ->
            if (circle != null) {
                try {
                    circle.a.i()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
        markers.clear()
        try {
            markers.add(googleMap?.a(k5.b_2().apply {
                this.p = currentLocation
                this.q = location.accuracy.toDouble()
                this.r = 8F
                this.w = false
                this.s = ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_three_quarter
                )
                this.t = ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_quarter
                )
            }))
            // Both rings share the same stroke width and colours; only the radius tells them
            // apart.
            markers.add(googleMap?.a(k5.b_2().apply {
                this.p = currentLocation
                // The inner ring uses half the reported accuracy radius, so a 40 m accuracy gives
                // rings of 40 m and 20 m around the same centre.
                this.q = location.accuracy.toDouble() / 2
                this.r = 8F
                this.w = false
                this.s = ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_three_quarter
                )
                this.t = ContextCompat.getColor(
                    requireContext(),
                    R.color.fifa_red_quarter
                )
            }))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 300 restarts updates only once GPS is on; any other outcome goes on to the
        // default handling.
        if (requestCode == 300) {
            locationManager?.let {
                if (it.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Passing true also launches StartLocationJob in addition to the periodic
                    // request.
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
        val view = inflater.inflate(R.layout.fragment_fifa_map, null, false)
        binding = FragmentNewsDetailBinding.bind(view)
        return binding.root
    }

    /**
     * Location callbacks and sensor listeners are dropped while paused; onResume brings them back
     * only if updates were started before.
     */
    override fun onPause() {
        locationClient?.let {
            it.e(locationCallback)
            mapSensorManager.sensorManager?.unregisterListener(mapSensorManager)
        }
        // This runs even with no location client, so sensors registered by startLocationUpdates
        // are always released.
        mapSensorManager.sensorManager?.unregisterListener(mapSensorManager)
        super.onPause()
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        if (locationEnabled) {
            // Both coarse and fine permission plus an enabled GPS provider are needed;
            // locationManager is set in onViewCreated, which runs before any resume where
            // locationEnabled is true.
            if (z.a_2.a(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                z.a_2.a(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            ) {
                c7_2.k(scope, null, ResumeLocationJob(this, null), 3)
            } else {
                println("LLL Not showing current location")
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        ((stadiumMarkers.a as p_2).a as a0_2).u(null)

        // Cancels the running load so it cannot touch views after they are destroyed.
        loadJob?.let { y0_2.a_2.a(it, null, 1, null) }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as StadiumsActivity).viewModel.stadiums.observe(viewLifecycleOwner, languageObserver)
        locationLiveData.observe(viewLifecycleOwner, stadiumsObserver)

        mapHandler = MapHandler(requireContext())
        mapSensorManager = MapSensorManager(requireContext(), BearingListener(this@FifaMapFragment))
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationClient = h5.b_2(requireContext())
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)
        mapDelegate.translate()

        // The sheet may be hidden entirely and starts hidden until a stadium is chosen.
        val behavior = BottomSheetBehavior.from(binding.iBottomSheet.bottomSheet)
        behavior.addBottomSheetCallback(BottomSheetStateCallback(this, behavior))
        behavior.B(true)
        behavior.D(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetController = behavior
    }

    fun clearSelectedStadium() {
        binding.iBottomSheet.run {
            this.weatherLay.visibility = View.INVISIBLE
            this.rvWeatherItem.visibility = View.INVISIBLE
        }
        selectedStadiumListener = null
        bottomSheetController.D(BottomSheetBehavior.STATE_HIDDEN)
        mapDelegate.run {
            // The stored id is turned into an Int to match marker ids; a value that does not parse
            // throws here.
            this.selectedStadiumId?.let { id ->
                val intValue = id.toInt()
                // Every marker with the stored id is deselected and redrawn, not just the first
                // match.
                for (marker in this.stadiumMarkers) {
                    if (marker != null && marker.id == intValue) {
                        marker.state.isSelected = false
                        marker.refresh()
                    }
                }
            }
            // Both fields are reset together so selectedStadium and selectedStadiumId never
            // disagree.
            this.selectedStadium = null
            this.selectedStadiumId = null
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(includeMobileEnabled: Boolean) {
        // Setting this flag lets onResume restart updates after the fragment is paused.
        locationEnabled = true
        mapSensorManager.run {
            sensorManager?.registerListener(
                this, accelerometerReading,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager?.registerListener(
                this, magnetometerReading,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        val locationRequest = mapHandler.run {
            LocationRequest.create().apply {
                // Updates are asked for every 5000 ms with high accuracy, delivered on the main
                // looper because the callback draws on the map.
                M(5000L)
                L(5000L)
                N(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
        }
        locationClient?.f(locationRequest, locationCallback, Looper.getMainLooper())
        // The extra job starts only when the caller asks for it; onResume uses its own job.
        if (includeMobileEnabled) {
            c7_2.k(scope, null, StartLocationJob(this, null), 3)
        }
    }
}
