// Stand-in for Google Play services' location API, written from the app's callers; not the vendor's code.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixes from the platform's LocationManager: updates come from the GPS and network providers, each fix
 * handed to the callback as a LocationResult on the given looper. A callback has one registration at a
 * time, shared by every client (any client can remove it). Missing location permission fails the Task
 * with the SecurityException.
 */
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new IdentityHashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest last known fix of any provider; null when there is none. */
    public Task<Location> getLastLocation() {
        SecurityException denied = missingPermission();
        if (denied != null) return Tasks.forException(denied);
        LocationManager manager = locationManager();
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null
                        || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }

    /**
     * Registers with each provider at the request's interval (from Android 12 on, with its fastest interval
     * as the minimum time between fixes). looper: where the callback runs; null means the calling thread's
     * looper, else the main looper.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (request == null) throw new NullPointerException("LocationRequest must not be null");
        removeLocationUpdates(callback);
        SecurityException denied = missingPermission();
        if (denied != null) return Tasks.forException(denied);
        if (looper == null) looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        LocationManager manager = locationManager();
        Registration registration = new Registration(manager);
        try {
            for (String provider : PROVIDERS) {
                if (!manager.getAllProviders().contains(provider)) continue;
                ProviderListener listener = new ProviderListener(callback, registration);
                if (Build.VERSION.SDK_INT >= 31) {
                    android.location.LocationRequest platformRequest =
                            new android.location.LocationRequest.Builder(request.getInterval())
                                    .setMinUpdateIntervalMillis(Math.min(request.getFastestInterval(), request.getInterval()))
                                    .setMaxUpdateDelayMillis(Math.max(0L, request.getMaxWaitTime()))
                                    .build();
                    manager.requestLocationUpdates(provider, platformRequest, new Handler(looper)::post, listener);
                } else {
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
                }
                registration.listeners.add(listener);
            }
        } catch (SecurityException e) {
            registration.removeFromManager();
            return Tasks.forException(e);
        }
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(callback, registration);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        if (callback == null) throw new NullPointerException("LocationCallback must not be null");
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(callback);
        }
        if (registration != null) registration.removeFromManager();
        return Tasks.forResult(null);
    }

    private SecurityException missingPermission() {
        for (String permission : new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        return new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static final class Registration {
        final LocationManager manager;
        final List<ProviderListener> listeners = new ArrayList<>();

        Registration(LocationManager manager) {
            this.manager = manager;
        }

        void removeFromManager() {
            for (ProviderListener listener : listeners) manager.removeUpdates(listener);
        }
    }

    private static final class ProviderListener implements LocationListener {
        private final LocationCallback callback;
        private final Registration registration;

        ProviderListener(LocationCallback callback, Registration registration) {
            this.callback = callback;
            this.registration = registration;
        }

        @Override
        public void onLocationChanged(Location location) {
            deliver(Collections.singletonList(location));
        }

        @Override
        public void onLocationChanged(List<Location> locations) {
            deliver(locations);
        }

        private void deliver(List<Location> locations) {
            synchronized (REGISTRATIONS) {
                // a fix already on its way when the callback was removed is dropped
                if (REGISTRATIONS.get(callback) != registration) return;
            }
            callback.onLocationResult(LocationResult.create(locations));
        }
    }
}
