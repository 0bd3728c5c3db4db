/*
 * Takes a single location reading in its constructor and exposes it through plain getters; nothing
 * updates it later, so a newer position needs a new tracker. Whether any provider is enabled is
 * recorded apart from whether a fix was found. showSettingsAlert uses the activity given at
 * construction to open the system location settings.
 */
package com.dev.abcdapps.nearbymosque.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known fix when it is built: from GPS if that provider is on, else from
 * the network provider. Without a fix both coordinates read 0.
 */
public class GPSTracker {

    private final Activity activity;
    boolean canGetLocation = false;
    Location location;

    /**
     * The suppression only silences lint; getLastKnownLocation still needs the location permission
     * granted at runtime.
     */
    @SuppressLint("MissingPermission")
    public GPSTracker(Context context, Activity activity) {
        this.activity = activity;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Set from provider state alone, so it can be true while location stays null (for example,
        // network on but no cached fix), and the getters then return 0.
        canGetLocation = isGPSEnabled || isNetworkEnabled;
        if (isGPSEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Falls back to the network fix whenever GPS gave none, whether GPS was off or simply had
        // no cached fix.
        if (location == null && isNetworkEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Offers the device's location settings, where the user can turn a provider on.
     */
    public void showSettingsAlert() {
        // Built on the activity rather than a plain context because a dialog needs an activity
        // window.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        // A null listener makes Cancel just dismiss the dialog.
        alertDialog.setNegativeButton("Cancel", null);
        alertDialog.show();
    }

}
