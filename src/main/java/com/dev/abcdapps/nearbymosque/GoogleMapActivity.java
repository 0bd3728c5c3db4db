/*
 * Builds a detail screen for one mosque from values held by Function. The name and distance go
 * straight into text views. The map gets a marker at the stored coordinates once onMapReady fires.
 * An AsyncTask asks UserFunctions for a route from the device's fix. onPostExecute reads the
 * duration of the first leg of the first route and shows it with the mode appended; any failure
 * while reading it shows a fallback message instead.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.userFunctions.UserFunctions;
import com.dev.abcdapps.nearbymosque.utility.GPSTracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONObject;

/**
 * Shows the mosque that NearMosqueActivity stored through Function: its name, its distance, a
 * marker on the map, and the travel time from the device for the direction mode of Settings.
 */
public class GoogleMapActivity extends Activity implements OnMapReadyCallback {

    Function function;
    UserFunctions userFunctions;
    GPSTracker gpsTracker;
    TextView txtViewName, txtViewDist, txtViewTravelTime;
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        function = new Function(this);
        userFunctions = new UserFunctions();
        gpsTracker = new GPSTracker(this, this);

        txtViewName = (TextView) findViewById(R.id.txtViewName);
        txtViewDist = (TextView) findViewById(R.id.txtViewDist);
        txtViewTravelTime = (TextView) findViewById(R.id.txtViewTravelTime);
        mapView = (MapView) findViewById(R.id.mapView);

        txtViewName.setText(function.getDestinationName());
        txtViewDist.setText(function.getDistance());
        mapView.getMapAsync(this);

        // With no enabled provider, no request is sent and the user is offered the location
        // settings, so the travel time text stays as the layout sets it.
        if (gpsTracker.canGetLocation()) {
            String destination = function.getDestinationLat() + "," + function.getDestinationLng();
            // GPSTracker gives 0 for both coordinates when it has no last known fix, so the origin
            // can be "0.0,0.0" even while canGetLocation is true.
            String origin = gpsTracker.getLatitude() + "," + gpsTracker.getLongitude();
            // The arguments are positional: index 0 is the destination, 1 the origin and 2 the
            // mode, and doInBackground reads them back in that order.
            new getEstimatedTime().execute(destination, origin, function.getDirectionMode());
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The stored coordinates are strings; Double.parseDouble throws on a value that is not a
        // number.
        LatLng latLng = new LatLng(Double.parseDouble(function.getDestinationLat()), Double.parseDouble(function.getDestinationLng()));
        googleMap.addMarker(new MarkerOptions().position(latLng).title(function.getDestinationName()));
    }

    public void buttonBack_Click(View v) {
        finish();
    }

    private class getEstimatedTime extends AsyncTask<String, Void, JSONObject> {
        /**
         * Set on the background thread and read in onPostExecute, which runs after doInBackground,
         * so the mode shown is the one that was requested.
         */
        String mode = "";

        @Override
        protected JSONObject doInBackground(String... s) {
            mode = s[2];
            return userFunctions.getEstimatedTimeOfTwoPlace(s[0], s[1], mode);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            try {
                // Expects routes[0].legs[0].duration.text; a null json, an empty routes array or a
                // missing key all throw and end in the catch.
                JSONObject leg = json.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);
                // For example, a duration text of "12 mins" with mode "walking" shows "12 mins
                // walking".
                txtViewTravelTime.setText(leg.getJSONObject("duration").getString("text") + " " + mode);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                txtViewTravelTime.setText("Travel time not found");
            }
        }
    }

}
