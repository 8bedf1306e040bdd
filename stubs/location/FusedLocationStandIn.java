/*
 * Stand-in for Google Play services' fused location provider, which needs Play services on the device and so
 * can't run here. A Robolectric shadow of LocationServices: getFusedLocationProviderClient hands out a client
 * that delivers the fixes the run set (setFixes) to each callback registered by requestLocationUpdates, on that
 * callback's looper, until removeLocationUpdates; getLastLocation answers the last fix. Other calls complete
 * with no result. Use it with @Config(shadows = FusedLocationStandIn.class).
 */
package location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(LocationServices.class)
public class FusedLocationStandIn {
    private static final List<Location> fixes = new ArrayList<>();
    /** Callbacks registered and not removed, in the order registered. */
    public static final List<LocationCallback> callbacks = new ArrayList<>();

    /** The fixes the device reports from now on, each as one update. */
    public static void setFixes(Location... locations) {
        fixes.clear();
        fixes.addAll(Arrays.asList(locations));
        // Registered callbacks are dropped, so fixes set now reach only callbacks registered
        // afterwards. The real client keeps a registration until it is removed.
        callbacks.clear();
    }

    public static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    private static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationStandIn.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "requestLocationUpdates":
                            for (Object arg : args) {
                                // An Executor argument is ignored. Updates then arrive on the main
                                // looper, not on that executor as they do with the real client.
                                if (arg instanceof LocationCallback) register((LocationCallback) arg, looperOf(args));
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            callbacks.remove(args[0]);
                            return Tasks.forResult(null);
                        case "getLastLocation":
                            return Tasks.forResult(fixes.isEmpty() ? null : fixes.get(fixes.size() - 1));
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationStandIn client";
                        default:
                            return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                    }
                });
    }

    private static Looper looperOf(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Looper) return (Looper) arg;
        }
        return Looper.getMainLooper();
    }

    /** Each fix goes to the callback as one update, while it stays registered. */
    private static void register(LocationCallback callback, Looper looper) {
        callbacks.add(callback);
        Handler handler = new Handler(looper);
        for (Location location : new ArrayList<>(fixes)) {
            handler.post(() -> {
                if (callbacks.contains(callback)) {
                    callback.onLocationResult(LocationResult.create(List.of(location)));
                }
            });
        }
    }
}
