/*
 * Starts the prayer-time flow from either the device's current position or a location the user
 * picks on a map. The automatic path runs in order: it checks connectivity, reads GPSTracker into
 * Function as rounded coordinates, then reverse-geocodes them on a background task. That task
 * stores country, city and prayer coordinates in Function, then finishes this screen and opens
 * PrayerTimeMainActivity. The manual path only checks connectivity before opening
 * ChangeLocationViaGMap.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.userFunctions.UserFunctions;
import com.dev.abcdapps.nearbymosque.utility.GPSTracker;
import com.dev.abcdapps.nearbymosque.utility.InternetConnection;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PrayerTimeStartActivity extends Activity{

    /**
     * Assigned in onCreate so other classes can reach the running instance of this screen.
     */
    public static PrayerTimeStartActivity prayerTimeStartActivity;

    public static AlertDialog levelDialog;
    AlertDialog.Builder dialog;

    double latitude = 0;
    double longitude = 0;

    private  ProgressDialog progressDialog;

    Function function;
    UserFunctions userFunctions;
    GPSTracker gpsTracker;

    /**
     * Filled by getCurrentLocationName from the geocoded address and copied into Function there.
     */
    private String countryName_ = "",cityName_="",countryCode_="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_start);

        function = new Function(this);
        gpsTracker = new GPSTracker(this,this);
        userFunctions = new UserFunctions();

        prayerTimeStartActivity = this;

    }

    public void btnBack_Click(View v){
        finish();
    }

    public void btnAutomatic_Click(View V){
        boolean isInternetAvailable = new InternetConnection().isOnline(this);
        if(!isInternetAvailable){
            showErrorDialog();
            return;
        }

        // A false result means the location-settings prompt was already shown, so nothing more is
        // done here.
        boolean isGPSOn = getGPSData();
        if(!isGPSOn)
            return;

        // Reads back the coordinates getGPSData just stored in Function; a coordinate of exactly 0
        // on either axis is treated as no fix.
        if(function.getCurrentLat()!=0&&function.getCurrentLng()!=0) {
            new getCurrentLocationInfo().execute();
        }else{
            Toast.makeText(getApplicationContext(), "Auto location not detect. Please try again", Toast.LENGTH_LONG).show();
        }

    }

    public void btnManual_Click(View v){
        boolean isInternetAvailable = new InternetConnection().isOnline(this);
        if(!isInternetAvailable){
            showErrorDialog();
            return;
        }

        Intent i = new Intent(getApplicationContext(),
                ChangeLocationViaGMap.class);
        startActivity(i);
    }

    //method for alert
    public void showErrorDialog() {
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Internet Connection Error");
        dialog
                .setMessage("Please check your internet connection & try again");

        dialog.setPositiveButton("OK", null);

        levelDialog = dialog.create();
        levelDialog.show();
    }

    public boolean  getGPSData(){

        // A new tracker on each call makes every button press read a fresh position.
        gpsTracker = new GPSTracker(this,this);

        boolean result = false;

        if(gpsTracker.canGetLocation()){

            result = true;

            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            // Locale.US keeps '.' as decimal separator so Float.parseFloat can read it back
            String strLatitude = String.format(Locale.US, "%.7f",latitude);
            String strLongitude = String.format(Locale.US, "%.7f",longitude);

            System.out.println("lat:"+strLatitude+" lng:"+strLongitude);

            // Parsing to float keeps about seven significant digits, e.g. 23.8123457 is held to
            // roughly six decimals, since values between 16 and 32 are spaced about 0.000002 apart
            // as floats.
            function.setCurrentLat(Float.parseFloat(strLatitude));
            function.setCurrentLng(Float.parseFloat(strLongitude));

        }else{
            Log.d("", "Location not open");
            gpsTracker.showSettingsAlert();
            return result;
        }

        return result;
    }

    /*
    * method for get country and city
    * */

    public void getCurrentLocationName(double latitude, double longitude) {

        System.out.println("latitude:"+latitude+"\n longitude:"+longitude);
        // The default locale makes country and city names come back in the device's language.
        Geocoder geocoder = new Geocoder(this,  Locale.getDefault());
        List<Address> addresses = null;

        try {
            System.out.println( "i am in getCurrentLocationName method" );
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            System.out.println("address list size:"+addresses.size());


            // At most one address is requested, so this loop runs once at most; with no address,
            // Function keeps its earlier country and city.
            if( addresses.size()>0 ) {
                for (Address address : addresses) {

                    System.out.println(address.toString());

                    if(address!=null){
                        countryName_ = address.getCountryName();
                        cityName_ = address.getLocality();
                        countryCode_ = address.getCountryCode();

                        function.setCountryName(countryName_);
                        function.setCityName(cityName_);
                        // Converting through the decimal string narrows the double to the float
                        // Function stores.
                        function.setPrayerLat(Float.parseFloat(""+latitude));
                        function.setPrayerLng(Float.parseFloat(""+longitude));


                        System.out.println("countryName :  " + countryName_);
                        System.out.println("cityName_ :  " + cityName_);
                        System.out.println("CountryCode_:" + countryCode_);


                    }
                }
            }

            // Navigation happens whether or not an address was found; only an IOException from the
            // geocoder stops it.
            gotoPrayerTimeMainAct();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void gotoPrayerTimeMainAct(){
        // Finishing first removes this screen from the back stack, so Back from the prayer-time
        // screen skips it.
        this.finish();
        startActivity(new Intent(getApplicationContext(),PrayerTimeMainActivity.class));
    }


    /*
    * AsyncTask for getting country & city name from current location manage in background process
    * */

    private class getCurrentLocationInfo extends AsyncTask<String,Void,JSONObject>{

        @Override
        protected void onPreExecute() {
            System.out.println("Lat:"+function.getCurrentLat()+" Lng:"+function.getCurrentLng());
            progressDialog = ProgressDialog.show(PrayerTimeStartActivity.this,null,"Please wait...");

        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonObject = null;
            try{
                // Going through the float's string form gives the decimal the float prints, e.g.
                // 23.812346 rather than the float's exact binary value widened to double.
                getCurrentLocationName(Double.parseDouble(""+function.getCurrentLat()),
                        Double.parseDouble(""+function.getCurrentLng()));
            }catch(Exception e){
                e.printStackTrace();
            }
            // Stays null; the task's work is the side effects on Function done by
            // getCurrentLocationName.
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }

            // An empty stored country name means geocoding produced nothing usable, so the user is
            // asked to retry.
            if(function.getCountryName().equals("")){
                Toast.makeText(getApplicationContext(),
                        "Please try again.",Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

}
