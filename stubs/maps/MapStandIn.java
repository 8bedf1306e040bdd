/*
 * Stand-in for the Google Maps map (com.google.android.gms:play-services-maps), whose map needs Google
 * Play services, which a Robolectric run does not have. The app's code keeps using the real maps API
 * (SupportMapFragment, GoogleMap, Marker, CameraUpdateFactory, BitmapDescriptorFactory); a test that
 * names ShadowSupportMapFragment in @Config(shadows = ...) gets, from getMapAsync, a GoogleMap that keeps
 * what the code does to it: its markers (position, title, snippet, icon, tag, visibility, removal) and circles, its
 * camera (moves and animations set the target and zoom) and its listeners (marker, map and camera
 * listeners, the loaded callback). A run reads them (mapOf, markers, camera) and plays the user's taps
 * (clickMarker, clickMap). Nothing is drawn.
 */
package maps;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class MapStandIn {
    /** One marker as the code left it. */
    public static final class MarkerState {
        public final String id;
        public LatLng position;
        public String title;
        public String snippet;
        /** What BitmapDescriptorFactory was asked for, e.g. "defaultMarker[210.0]". */
        public String icon;
        public Object tag;
        public boolean visible = true;
        public boolean removed;
        public float alpha = 1f, rotation, zIndex;
        final zzt delegate;

        MarkerState(String id, MarkerOptions options) {
            this.id = id;
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            visible = options.isVisible();
            alpha = options.getAlpha();
            rotation = options.getRotation();
            zIndex = options.getZIndex();
            icon = options.getIcon() == null ? null : String.valueOf((Object) ObjectWrapper.unwrap(options.getIcon().zzb()));
            delegate = proxy(zzt.class, (p, m, a) -> markerCall(this, m, a));
        }
    }

    /** One circle as the code left it. */
    public static final class CircleState {
        public LatLng center;
        public double radius;
        public boolean removed;
        final zzh delegate;

        CircleState(String id, CircleOptions options) {
            center = options.getCenter();
            radius = options.getRadius();
            delegate = proxy(zzh.class, (p, m, a) -> {
                switch (m.getName()) {
                    case "remove": removed = true; return null;
                    case "getId": return id;
                    case "getCenter": return center;
                    case "setCenter": center = (LatLng) a[0]; return null;
                    case "getRadius": return radius;
                    case "setRadius": radius = (Double) a[0]; return null;
                }
                return defaultValue(m.getReturnType());
            });
        }
    }

    private static final Map<SupportMapFragment, MapStandIn> maps = new IdentityHashMap<>();

    public final GoogleMap map;
    public final List<MarkerState> markers = new ArrayList<>();
    public final List<CircleState> circles = new ArrayList<>();
    /** The listeners the code set, by the name of the GoogleMap setter's delegate call. */
    public final Map<String, Object> listeners = new HashMap<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;

    private MapStandIn() {
        installFactories();
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, a) -> mapCall(m, a)));
    }

    /** The map of the fragment, made at its first getMapAsync. */
    public static MapStandIn mapOf(SupportMapFragment fragment) {
        return maps.get(fragment);
    }

    /** Markers still on the map. */
    public List<MarkerState> shownMarkers() {
        List<MarkerState> shown = new ArrayList<>();
        for (MarkerState marker : markers) if (!marker.removed) shown.add(marker);
        return shown;
    }

    /** A tap on the marker: the marker click listener's answer, false when there is none. */
    public boolean clickMarker(MarkerState marker) throws Exception {
        Object listener = listeners.get("setOnMarkerClickListener");
        if (listener == null) return false;
        return (Boolean) single(listener).invoke(listener, marker.delegate);
    }

    /** A tap on the map at the given point. */
    public void clickMap(LatLng point) throws Exception {
        Object listener = listeners.get("setOnMapClickListener");
        if (listener != null) single(listener).invoke(listener, point);
    }

    /** The real Marker object the app holds for the marker state. */
    public static Marker markerOf(MarkerState state) {
        return new Marker(state.delegate);
    }

    /**
     * Robolectric shadow: getMapAsync answers, on the main looper, with this run's stand-in map. Made
     * with each map fragment, it first gives the app the Google Play services version meta-data that
     * the library's manifest would add, which the fragment's lifecycle checks.
     */
    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        @RealObject
        SupportMapFragment realFragment;

        public ShadowSupportMapFragment() {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationInfo info = Shadows.shadowOf(app.getPackageManager())
                    .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
            if (info.metaData == null) info.metaData = new Bundle();
            info.metaData.putInt("com.google.android.gms.version",
                    app.getResources().getInteger(com.google.android.gms.common.R.integer.google_play_services_version));
        }

        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            MapStandIn standIn = maps.get(realFragment);
            if (standIn == null) {
                standIn = new MapStandIn();
                maps.put(realFragment, standIn);
            }
            GoogleMap map = standIn.map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    private Object mapCall(Method m, Object[] a) {
        String name = m.getName();
        switch (name) {
            case "addMarker":
                MarkerState marker = new MarkerState("m" + markers.size(), (MarkerOptions) a[0]);
                markers.add(marker);
                return marker.delegate;
            case "addCircle":
                CircleState circle = new CircleState("c" + circles.size(), (CircleOptions) a[0]);
                circles.add(circle);
                return circle.delegate;
            case "clear":
                for (MarkerState each : markers) each.removed = true;
                for (CircleState each : circles) each.removed = true;
                return null;
            // Every camera update lands at once and no finish callback is called, unlike the
            // Google Maps SDK, which animates animateCamera over time and then calls its callback.
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                camera = moved(camera, (Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                return null;
            case "getCameraPosition":
                return camera;
            case "getMapType":
                return mapType;
            case "setMapType":
                mapType = (Integer) a[0];
                return null;
            case "setMyLocationEnabled":
                myLocationEnabled = (Boolean) a[0];
                return null;
            case "isMyLocationEnabled":
                return myLocationEnabled;
            case "getUiSettings":
                // Every UiSettings getter answers false here, whereas the real map enables
                // gestures such as zoom and scroll by default.
                return proxy(IUiSettingsDelegate.class, (p, mm, aa) -> defaultValue(mm.getReturnType()));
        }
        if (name.startsWith("setOn") && a != null && a.length == 1) {
            listeners.put(name, a[0]);
            // The map is at once loaded.
            if (name.equals("setOnMapLoadedCallback") && a[0] != null) {
                Object callback = a[0];
                // The real map calls this only after rendering finishes; here it runs at the next
                // main-looper idle.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        single(callback).invoke(callback);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }
            return null;
        }
        return defaultValue(m.getReturnType());
    }

    private static Object markerCall(MarkerState s, Method m, Object[] a) {
        switch (m.getName()) {
            case "remove": s.removed = true; return null;
            case "getId": return s.id;
            case "setPosition": s.position = (LatLng) a[0]; return null;
            case "getPosition": return s.position;
            case "setTitle": s.title = (String) a[0]; return null;
            case "getTitle": return s.title;
            case "setSnippet": s.snippet = (String) a[0]; return null;
            case "getSnippet": return s.snippet;
            case "setVisible": s.visible = (Boolean) a[0]; return null;
            case "isVisible": return s.visible;
            case "setAlpha": s.alpha = (Float) a[0]; return null;
            case "getAlpha": return s.alpha;
            case "setRotation": s.rotation = (Float) a[0]; return null;
            case "getRotation": return s.rotation;
            case "setZIndex": s.zIndex = (Float) a[0]; return null;
            case "getZIndex": return s.zIndex;
            // equalsRemote, hashCodeRemote, setIcon, setTag and getTag under their obfuscated names
            case "zzj":
                if (a != null && a.length == 1) return a[0] == s.delegate;
                return s.id.hashCode();
            case "zzg": s.icon = String.valueOf((Object) ObjectWrapper.unwrap((IObjectWrapper) a[0])); return null;
            case "zze": s.tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
            case "zzk": return ObjectWrapper.wrap(s.tag);
        }
        return defaultValue(m.getReturnType());
    }

    /** The camera after a CameraUpdateFactory update, given as {factory method, its arguments...}. */
    private static CameraPosition moved(CameraPosition from, Object[] update) {
        String kind = (String) update[0];
        switch (kind) {
            case "newLatLng": return new CameraPosition((LatLng) update[1], from.zoom, from.tilt, from.bearing);
            case "newLatLngZoom": return new CameraPosition((LatLng) update[1], (Float) update[2], from.tilt, from.bearing);
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                // Bounds only recenter the camera here; the real map also picks the zoom that fits
                // the bounds.
                return new CameraPosition(((LatLngBounds) update[1]).getCenter(), from.zoom, from.tilt, from.bearing);
            case "newCameraPosition": return (CameraPosition) update[1];
            // Zoom is not held between the map's minimum and maximum here, as the real map holds
            // it.
            case "zoomIn": return new CameraPosition(from.target, from.zoom + 1, from.tilt, from.bearing);
            case "zoomOut": return new CameraPosition(from.target, from.zoom - 1, from.tilt, from.bearing);
            case "zoomTo": return new CameraPosition(from.target, (Float) update[1], from.tilt, from.bearing);
            case "zoomBy":
            // The focus point is ignored here, while the real map keeps that screen point fixed as
            // it zooms.
            case "zoomByWithFocus":
                return new CameraPosition(from.target, from.zoom + (Float) update[1], from.tilt, from.bearing);
            default: return from;
        }
    }

    private static boolean factoriesInstalled;

    /** CameraUpdateFactory and BitmapDescriptorFactory answer with what was asked of them. */
    private static synchronized void installFactories() {
        if (factoriesInstalled) return;
        factoriesInstalled = true;
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(withName(m, a))));
        BitmapDescriptorFactory.zza(proxy(zze.class, (p, m, a) -> ObjectWrapper.wrap(descriptor(m, a))));
    }

    private static Object[] withName(Method m, Object[] a) {
        Object[] update = new Object[(a == null ? 0 : a.length) + 1];
        update[0] = m.getName();
        if (a != null) System.arraycopy(a, 0, update, 1, a.length);
        return update;
    }

    private static String descriptor(Method m, Object[] a) {
        // zzi() is defaultMarker(), zza(float) defaultMarker(hue), zza(int) fromResource.
        if (m.getName().equals("zzi")) return "defaultMarker";
        if (a != null && a.length == 1 && a[0] instanceof Float) return "defaultMarker[" + a[0] + "]";
        if (a != null && a.length == 1 && a[0] instanceof Integer) return "resource[" + a[0] + "]";
        return "bitmap";
    }

    private static Method single(Object listener) {
        for (Class<?> type : listener.getClass().getInterfaces()) {
            for (Method method : type.getDeclaredMethods()) {
                if (!method.getName().equals("asBinder")) return method;
            }
        }
        for (Class<?> type = listener.getClass().getSuperclass(); type != null; type = type.getSuperclass()) {
            for (Class<?> iface : type.getInterfaces()) {
                for (Method method : iface.getDeclaredMethods()) {
                    if (!method.getName().equals("asBinder")) return method;
                }
            }
        }
        throw new IllegalStateException("No listener method on " + listener.getClass());
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        return null;
    }

    private interface Handler3 {
        Object handle(Object proxy, Method method, Object[] args) throws Throwable;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler3 handler) {
        return (T) Proxy.newProxyInstance(MapStandIn.class.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> {
                    if (m.getDeclaringClass() == Object.class) {
                        switch (m.getName()) {
                            case "equals": return p == a[0];
                            case "hashCode": return System.identityHashCode(p);
                            default: return type.getSimpleName() + " stand-in";
                        }
                    }
                    if (m.getName().equals("asBinder")) return null;
                    return handler.handle(p, m, a);
                });
    }
}
