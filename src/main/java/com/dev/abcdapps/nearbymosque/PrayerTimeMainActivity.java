/*
 * Shows today's prayer times and lets the user set alarms for them and change the location they
 * are computed for. getPrayerTimeByToday first looks for rows stored under today's date through
 * UserFunctions. If it finds none, volleyGetPrayerTimes fetches a month of times from the
 * prayer-times service for the saved prayer coordinates, processPrayerTimesArrayNew stores them,
 * and getPrayerTime rebuilds the list. The location dialog either reads GPS and reverse-geocodes
 * it in a background task, which clears the stored rows and reloads, or opens the map screen.
 * Tapping a row's alarm icon, or calling setAllPrayerAlarm, goes through setHHAndMM and startAlarm
 * to schedule one-shot AlarmManager broadcasts, with location and prayer state kept in the shared
 * Function object.
 */
package com.dev.abcdapps.nearbymosque;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.clasess.PrayerTimes;
import com.dev.abcdapps.nearbymosque.clasess.PrayerTimesAdapter;
import com.dev.abcdapps.nearbymosque.userFunctions.UserFunctions;
import com.dev.abcdapps.nearbymosque.utility.AlarmReceiver;
import com.dev.abcdapps.nearbymosque.utility.GPSTracker;
import com.dev.abcdapps.nearbymosque.utility.InternetConnection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the prayer-times screen; it also acts as the click listener for the three
 * buttons of the location chooser dialog.
 */
@SuppressWarnings("deprecation")
public class PrayerTimeMainActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate, so it holds the most recently created instance of this screen.
     */
    public static PrayerTimeMainActivity prayerTimeMainActivity;

    /**
     * Holds shared state: current and prayer coordinates, city and country, each prayer's alarm
     * hour and minute, and the current prayer name.
     */
    Function function;
    UserFunctions userFunctions;
    GPSTracker gpsTracker;
    ListView listViewPrayer;
    TextView txtViewCurDate, txtViewLocationName;
    /**
     * Written only by the getPrayerTimes task, from the status_code field of its response.
     */
    int status;
    DateFormat dateFormat;
    ProgressDialog progressDialog;
    /**
     * Six-entry lists in Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha order, rebuilt by getPrayerTime;
     * the row click handler reads times from _listPrayerTime by list position.
     */
    ArrayList<String> _listPrayerName, _listPrayerTime;

    PrayerTimesAdapter prayerTimesAdapter;
    String locationName = "";

    /**
     * Filled by getCurrentLocationName from the first geocoder address and copied into Function.
     */
    private String countryName_ = "", cityName_ = "", countryCode_ = "";
    /**
     * Raw GPS fix written by getGPSData.
     */
    double latitude = 0, longitude = 0;
    /**
     * Placeholders; getPrayerTimeByToday overwrites both from the calendar before any request, and
     * _month is stored 1-based (January is 1).
     */
    int _year = 2020, _month = 0;

    /**
     * Reused both for the connection error dialog and for building the location chooser.
     */
    private AlertDialog.Builder dialog;
    /**
     * The shown location chooser; onClick and getCurrentLocationInfo dismiss it through this
     * field.
     */
    private AlertDialog levelDialog;
    /**
     * Assigned each time showChooseLocationTypeDialog inflates a fresh chooser layout.
     */
    Button btnAuto, btnManual, btnCancel;
    RelativeLayout relativeLayoutAdMob;

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prayer_time_main);
        prayerTimeMainActivity = this;
        function = new Function(getApplicationContext());
        userFunctions = new UserFunctions();
        // Built here with the activity as context; getGPSData replaces it with a new tracker on
        // each call so every auto-location request reads a fresh fix.
        gpsTracker = new GPSTracker(PrayerTimeMainActivity.this, this);

        listViewPrayer = (ListView) findViewById(R.id.listViewPrayerTimes);
        txtViewCurDate = (TextView) findViewById(R.id.txtViewCurDate);
        txtViewLocationName = (TextView) findViewById(R.id.txtViewLocationName);

        // Runs before the ad and list listeners are set up, so the list is filled, or a fetch is
        // started, as soon as the layout exists.
        getPrayerTimeByToday();

        //show or hide adMob
        relativeLayoutAdMob = (RelativeLayout) findViewById(R.id.addMobLayout);
        // Connectivity is checked only once, at creation, so the ad area keeps whichever
        // visibility it gets here.
        if (new InternetConnection().isOnline(getApplicationContext()) == true) {
            relativeLayoutAdMob.setVisibility(View.VISIBLE);

            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            relativeLayoutAdMob.setVisibility(View.GONE);
        }

        listViewPrayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long rowId)
            {
                // For example, a tap on the Dhuhr row (position 2) calls setHHAndMM(1,
                // _listPrayerTime.get(2)), which stores Dhuhr's time and schedules its alarm.
                int id = view.getId();
                // Only the alarm icon sets an alarm; Sunrise (row 1) has none, so the rows after it
                // map to setHHAndMM's indexes 1 to 4.
                if (id == R.id.imgAlarm && position != 1) {
                    setHHAndMM(position == 0 ? 0 : position - 1, _listPrayerTime.get(position));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {

        // btnAuto, btnManual and btnCancel are assigned only in showChooseLocationTypeDialog, and
        // only those three buttons use this listener.
        if (v.getId() == btnAuto.getId()) {
            // Both auto and manual location need the network, for the geocoder and the map screen,
            // so each branch checks before doing anything.
            if (new InternetConnection().isOnline(this) == false) {
                showErrorDialog();
                return;
            }

            // getGPSData shows the location settings prompt itself when no provider is available,
            // so this branch just returns.
            boolean isGPSOpen = getGPSData();
            if (isGPSOpen == false) {
                return;
            }
            // A latitude or longitude of exactly zero counts as no fix, and no lookup is started.
            if (function.getCurrentLat() == 0 || function.getCurrentLng() == 0) {
                Toast.makeText(getApplicationContext(), "Auto location not detect. Please try again", Toast.LENGTH_LONG).show();
                return;
            }

            // Reverse geocoding runs off the main thread; the task's onPostExecute closes the
            // chooser and reloads the times.
            getCurrentLocationInfo locationInfo = new getCurrentLocationInfo();
            locationInfo.execute();

        } else if (v.getId() == btnManual.getId()) {
            if (new InternetConnection().isOnline(this) == false) {
                showErrorDialog();
                return;
            }

            levelDialog.dismiss();
            // Records this screen's name in Function before starting the map screen.
            function.setParentActivityName("PrayerTimeMainActivity");
            Intent intent = new Intent(getApplicationContext(), ChangeLocationViaGMap.class);
            startActivity(intent);
        } else {
            // Reached only by btnCancel.
            levelDialog.dismiss();
        }
    }

    public void buttonBack_Click(View v) {
        finish();
    }

    /**
     * Builds today's date at the given 24-hour hour and minute, with seconds and milliseconds
     * zeroed. For example, (19, 45) gives today at 19:45:00.000. A time already past today is
     * passed on unchanged, not moved to tomorrow.
     */
    public void startAlarm(int hr, int min) {

        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hr);
        calSet.set(Calendar.MINUTE, min);

        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        setAlarmTime(calSet);
    }

    static final int RQS_1 = 1;

    private void setAlarmTime(Calendar targetCal) {
        // A random request code makes each PendingIntent distinct, so scheduling one prayer's
        // alarm does not replace the alarm already set for another. Two equal random codes would
        // still clash.
        int requestCode = new Random().nextInt();

        Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
        System.out.println("when:" + targetCal.getTimeInMillis());
        // The trigger time also travels in the broadcast as the when extra for AlarmReceiver.
        intent.putExtra("when", targetCal.getTimeInMillis());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
    }

    private void startRepeatAlarm() {

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        long startMillis = System.currentTimeMillis();
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int, so the
        // int multiplication does not overflow.
        long intervalMillis = (1 * 24 * 60 * 60 * 1000) * 1;

        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);

        // A fixed request code, unlike setAlarmTime, so repeating this call reuses the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, 0);

        alarmManager.setRepeating(RQS_1, startMillis, intervalMillis, pendingIntent);

    }

    /**
     * Schedules all five daily alarms from today's stored row. Sunrise is skipped, and each index
     * matches a case in setHHAndMM's switch. Nothing happens if today has no stored row.
     */
    public void setAllPrayerAlarm() {
        // Rows are looked up in the dd MMM yyyy form that processPrayerTimesArrayNew stores.
        dateFormat = new SimpleDateFormat("dd MMM yyyy");
        Date currentDate = new Date();
        String date = "" + dateFormat.format(currentDate);
        System.out.println(" date:" + date);

        List<PrayerTimes> listPrayerTimes = userFunctions.getPrayerTimeByCurDate(getApplicationContext(), date);
        if (listPrayerTimes.size() > 0) {
            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    setHHAndMM(i, listPrayerTimes.get(0).getFajr());
                } else if (i == 1) {
                    setHHAndMM(i, listPrayerTimes.get(0).getDhuhr());
                } else if (i == 2) {
                    setHHAndMM(i, listPrayerTimes.get(0).getAsr());
                } else if (i == 3) {
                    setHHAndMM(i, listPrayerTimes.get(0).getMaghrib());
                } else {
                    setHHAndMM(i, listPrayerTimes.get(0).getIsha());
                }
            }
        }

    }

    /**
     * Parses one time string, stores its hour and minute under the prayer chosen by i (0 Fajr to 4
     * Isha), sets that prayer as the current one in Function, and schedules its alarm. The
     * Function values are written before startAlarm reads them back.
     */
    public void setHHAndMM(int i, String timestr) {
        int len = timestr.length();
        // Takes "hh:mm AM"/"hh:mm PM" or the service's "HH:mm (+04)". The last two characters are
        // the marker and the three before them are cut off; the minute is the two digits after
        // the colon. For "07:45 PM", strdd is "07:45" and type is "PM"; for "05:31 (+04)", strdd
        // is "05:31 (+" and type is "4)", so the hour stays as given. A string shorter than three
        // characters makes substring throw.
        String strdd = timestr.substring(0, len - 3);
        String type = timestr.substring(len - 2);

        String[] arr = strdd.split(":");

        int hr = Integer.parseInt(arr[0].trim());
        // Only the first two characters after the colon are read, which drops anything after the
        // minutes.
        int min = Integer.parseInt(arr[1].trim().substring(0, 2));

        // A PM hour below 12 gains 12, so "07:45 PM" becomes 19:45, while "12:10 PM" keeps 12.
        // Strings in 24-hour form carry no pm marker and skip this step.
        if (type.equalsIgnoreCase("pm")) {
            if (hr < 12) {
                hr += 12;
            }
        }

        System.out.println("temp: " + i + " hr:" + hr + " min:" + min + " len:" + len + " type:" + type);
        switch (i) {
            case 0: {
                function.setFajrHr(hr);
                function.setFajrMin(min);

                function.setCurPrayerName("Fajr");
                startAlarm(function.getFajrHr(), function.getFajrMin());
                break;
            }
            case 1: {
                function.setDhuhrHr(hr);
                function.setDhuhrMin(min);

                function.setCurPrayerName("Dhuhr");
                startAlarm(function.getDhuhrHr(), function.getDhuhrMin());
                break;
            }
            case 2: {
                function.setAsrHr(hr);
                function.setAsrMin(min);

                function.setCurPrayerName("Asr");
                startAlarm(function.getAsrHr(), function.getAsrMin());
                break;
            }
            case 3: {
                function.setMagribHr(hr);
                function.setMagribMin(min);

                function.setCurPrayerName("Maghrib");
                startAlarm(function.getMagribHr(), function.getMagribMin());
                break;
            }
            case 4: {
                function.setIsaHr(hr);
                function.setIsaMin(min);

                function.setCurPrayerName("Isha");
                startAlarm(function.getIsaHr(), function.getIsaMin());
                break;
            }
            // Any other index stores nothing and sets no alarm.
            default:
                break;
        }
    }

    /**
     * Returns true after storing a fix in Function, or false after asking the user to turn on
     * location. A zero reading still returns true; onClick checks for that case separately.
     */
    public boolean getGPSData() {
        boolean result = true;
        gpsTracker = new GPSTracker(PrayerTimeMainActivity.this, this);
        // check if GPS enabled
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            // Current coordinates are rounded to seven decimals before being stored as float; the
            // prayer coordinates below take the unrounded values. Locale.US keeps '.' as decimal
            // separator so Float.parseFloat can read it back.
            String strLatitude = String.format(Locale.US, "%.7f", latitude);
            String strLongitude = String.format(Locale.US, "%.7f", longitude);
            System.out.println("lat:" + strLatitude + " lng:" + strLongitude);
            function.setCurrentLat(Float.parseFloat(strLatitude));
            function.setCurrentLng(Float.parseFloat(strLongitude));
            // "" + latitude uses Double.toString, which always writes '.', so Float.parseFloat
            // reads it back. The float keeps about seven significant digits.
            function.setPrayerLat(Float.parseFloat("" + latitude));
            function.setPrayerLng(Float.parseFloat("" + longitude));
        } else {
            Log.d("", "Location not open");
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
            result = false;
        }

        return result;
    }

    /**
     * Called from getCurrentLocationInfo's background thread because Geocoder.getFromLocation
     * blocks on a network lookup. At most one address is asked for, so the loop runs once at most.
     * An IOException leaves Function's city and country as they were.
     */
    public void getCurrentLocationName(double _latitude, double _longitude) {
        System.out.println("latitude:" + _latitude + "\n longitude:" + _longitude);
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            System.out.println("i am in getCurrentLocationName method");
            List<Address> addresses = geocoder.getFromLocation(_latitude, _longitude, 1);
            System.out.println("address list size:" + addresses.size());
            if (addresses.size() > 0) {
                for (Address adrs : addresses) {
                    System.out.println(adrs.toString());
                    if (adrs != null) {
                        countryName_ = adrs.getCountryName();
                        cityName_ = adrs.getLocality();
                        countryCode_ = adrs.getCountryCode();

                        function.setCountryName(countryName_);
                        function.setCityName(cityName_);
                        // The prayer coordinates follow the geocoded point, so the next fetch in
                        // getPrayerTimeByToday asks for times at this location.
                        function.setPrayerLat(Float.parseFloat("" + _latitude));
                        function.setPrayerLng(Float.parseFloat("" + _longitude));

                        System.out.println("countryName :  " + countryName_);
                        System.out.println("cityName_ :  " + cityName_);
                        System.out.println("CountryCode_:" + countryCode_);
                    }
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Background task for auto location: a progress dialog while the geocoder runs, then closes
     * the dialogs and reloads times. It always returns null; its only results are the Function
     * fields that getCurrentLocationName writes.
     */
    private class getCurrentLocationInfo extends AsyncTask<String, Void, JSONObject>
    {
        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(PrayerTimeMainActivity.this, null,"Please wait...");
        }

        @Override
        protected JSONObject doInBackground(String... params)
        {
            JSONObject json = null;
            try {
                // The float coordinates pass through their string form to become doubles.
                getCurrentLocationName(Double.parseDouble(""+function.getCurrentLat()), Double.parseDouble(""+function.getCurrentLng()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        protected void onPostExecute(JSONObject json)
        {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // levelDialog was created by showChooseLocationTypeDialog before btnAuto could start
            // this task, so it is non-null here.
            if(levelDialog.isShowing()){
                levelDialog.dismiss();
            }
            // Reads the country stored in Function, so a lookup that fails after an earlier
            // success still sees the old non-empty country and goes on to reload.
            if(function.getCountryName().equals("")){
                Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_SHORT).show();
            }else {
                // Deleting the stored rows first makes getPrayerTimeByToday find nothing for today
                // and fetch times for the new coordinates.
                userFunctions.deletePrayerTimes(PrayerTimeMainActivity.this);
                getPrayerTimeByToday();
            }

        }
    }

    public void showErrorDialog(){
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Internet Connection Error");
        dialog.setMessage("Please check your internet connection & try again");
        dialog.setPositiveButton("OK", null);

        dialog.show();
    }

    /**
     * Refreshes the header, then shows today's stored times or, if none are stored, starts a fetch
     * for the current month. Offline with nothing stored, it shows the error dialog and leaves the
     * list as it is.
     */
    public void getPrayerTimeByToday(){
        setCurDateAndLocation();
        dateFormat = new SimpleDateFormat("dd MMM yyyy");
        Date currentDate = new Date();
        String date = "" + dateFormat.format(currentDate);
        System.out.println(" date:" + date);
        List<PrayerTimes> listPrayerTimes = userFunctions.getPrayerTimeByCurDate(getApplicationContext(), date);
        if (listPrayerTimes.size() > 0)
        {
            getPrayerTime();
        }
        else {
            if (new InternetConnection().isOnline(this) == false) {
                showErrorDialog();
                return;
            }

            // The prayer coordinates go into the query string, so the fetch uses the last auto or
            // manual location, not a fresh GPS reading.
            String _strLocInfo = "latitude="+function.getPrayerLat()+"&longitude="+function.getPrayerLng();
            Calendar calendar = Calendar.getInstance();
            _year = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based; the request needs 1-based months, so March (2) becomes
            // 3. The field is set here because volleyGetPrayerTimes reads _month directly rather
            // than taking it as a parameter.
            _month = calendar.get(Calendar.MONTH) + 1;
            System.out.println("**_month: " + _month + " _year:" + _year);
            int _school = 1;
            volleyGetPrayerTimes(_strLocInfo, ""+_year, _school);
        }
    }

    /**
     * Builds the header text from Function's city and country. With city "Cairo" and country
     * "Egypt" it shows "Cairo, Egypt"; with only a country it shows ", Egypt"; with neither the
     * label is hidden.
     */
    public void setCurDateAndLocation()
    {
        locationName = "";
        System.out.println("**city:"+function.getCityName()+" coun:"+function.getCountryName());
        if(!function.getCityName().equals("")) {
            locationName = locationName + function.getCityName();
        }
        if(!function.getCountryName().equals("")){
            locationName = locationName+", "+function.getCountryName();
        }

        if(locationName.equals("")){
            txtViewLocationName.setVisibility(View.GONE);
        }else{
            txtViewLocationName.setVisibility(View.VISIBLE);
            txtViewLocationName.setText(locationName);
        }

        // The header date uses a display form, for example "Mon, Mar 4, 2024", which differs from
        // the dd MMM yyyy key used to look up rows.
        dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");
        Date currentDate = new Date();
        String date = "" + dateFormat.format(currentDate);
        txtViewCurDate.setText(date);
    }

    /**
     * Reads today's rows again and flattens each into six times that line up with the six names,
     * then replaces the list adapter. Any exception while building the list is swallowed, leaving
     * the previous adapter in place.
     */
    public void getPrayerTime() {
        dateFormat = new SimpleDateFormat("dd MMM yyyy");
        Date currentDate = new Date();
        String date = "" + dateFormat.format(currentDate);
        System.out.println(" date:" + date);
        // Rows are stored under dd MMM yyyy in the default locale, so lookup and storage must both
        // format the date the same way.
        List<PrayerTimes> listPrayerTimes = userFunctions.getPrayerTimeByCurDate(getApplicationContext(), date);
        try{
            if (listPrayerTimes.size() > 0) {
                String[] listName = new String[]{"Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"};
                _listPrayerName = new ArrayList<>(Arrays.asList(listName));
                _listPrayerTime = new ArrayList<>();
                System.out.println("listPrayerTimes size:" + listPrayerTimes.size());
                System.out.println("fajr:" + listPrayerTimes.get(0).getFajr());
                // With the usual single row for today this yields exactly six times; more rows
                // would append further groups of six that the six names do not cover.
                for (int i = 0; i < listPrayerTimes.size(); i++) {
                    _listPrayerTime.add(listPrayerTimes.get(i).getFajr());
                    _listPrayerTime.add(listPrayerTimes.get(i).getShurooq());
                    _listPrayerTime.add(listPrayerTimes.get(i).getDhuhr());
                    _listPrayerTime.add(listPrayerTimes.get(i).getAsr());
                    _listPrayerTime.add(listPrayerTimes.get(i).getMaghrib());
                    _listPrayerTime.add(listPrayerTimes.get(i).getIsha());
                }
                System.out.println("listPrayerTime size:" + _listPrayerTime.size());
                prayerTimesAdapter = new PrayerTimesAdapter(this, _listPrayerName, _listPrayerTime);
                listViewPrayer.setAdapter(prayerTimesAdapter);

            }else{
                Toast.makeText(getApplicationContext(), "Prayer time not found", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){

        }

    }

    /**
     * Clears the stored rows, then sends one GET for a month of times. On success the response
     * goes through processPrayerTimesArrayNew, which stores the rows and rebuilds the list. The
     * clear happens before the request, so a failed request leaves nothing stored.
     */
    @SuppressWarnings("deprecation")
    public void volleyGetPrayerTimes(String strLocInfo,String _year,int _school ){

        userFunctions.deletePrayerTimes(PrayerTimeMainActivity.this);

        progressDialog = ProgressDialog.show(PrayerTimeMainActivity.this, null,"Please wait...");
        // A new queue is created per fetch and stopped in both callbacks once its single request
        // has finished.
        RequestQueue queue = Volley.newRequestQueue(this);  // this = context
        int method = 2;
        // The month comes from the _month field and the year from the parameter; school and method
        // are sent with the fixed values given here.
        String url = UserFunctions.URL_PRAYER_TIMES+strLocInfo+"&month="+_month+"&year="+_year+"&school="+_school+"&method="+method+"&annual=false";

        System.out.println("url: "+url);

        StringRequest getRequest=new StringRequest(Request.Method.GET, url,
        new Response.Listener<String>()
        {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(String response)
            {
                // The callbacks run on the main thread, so the dialog can be dismissed directly.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                queue.stop();

                System.out.println(" response: "+response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("jsonObject: "+jsonObject.toString());

                    int code = jsonObject.getInt("code");
                    System.out.println("Code: "+code);

                    // Only a code of 200 in the body leads to parsing; any other code shows a
                    // toast. Parse errors in the body are swallowed without a message.
                    if(code==200 ){

                        JSONArray array = jsonObject.getJSONArray("data");
                        System.out.println("listPrayerTimeLen: "+array.length());
                        processPrayerTimesArrayNew(array);
                    }else{
                        Toast.makeText(getApplicationContext(), "Data not found.", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){

                }
            }
        },
        new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // A network error only closes the progress dialog and the queue; no message is
                // shown.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                queue.stop();
            }
        });

        queue.add(getRequest);
    }

    /**
     * Turns each day of the service's data array into a PrayerTimes row, then inserts all rows in
     * one call and reloads the list. Any exception discards the whole month. Every element needs
     * timings, date and a readable date, because the logging line formats datePrayer even when
     * readable was absent.
     */
    public void processPrayerTimesArrayNew(JSONArray array){
        System.out.println("i am here...");
        if (array.length()>0){
            try {
                ArrayList<PrayerTimes> listPrayerTimes = new ArrayList<>();


                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    JSONObject timing = jsonObject.getJSONObject("timings");
                    JSONObject dateObj = jsonObject.getJSONObject("date");

                    PrayerTimes prayerTimesObj = new PrayerTimes();
                    dateFormat = new SimpleDateFormat("dd MMM yyyy");
                    Date datePrayer = null;
                    // readable has English month names, so it is parsed in English and formatted
                    // again with dd MMM yyyy so the stored date matches the key getPrayerTime and
                    // getPrayerTimeByToday look up.
                    if (dateObj.has("readable")) {
                        datePrayer = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(dateObj.getString("readable"));
                        prayerTimesObj.setDate(""+dateFormat.format(datePrayer));
                    }
                    System.out.println("strDate:"+dateFormat.format(datePrayer));

                    // Missing prayer keys leave that field unset on the row instead of failing the
                    // whole day.
                    if (timing.has("Fajr")) {
                        prayerTimesObj.setFajr(timing.getString("Fajr"));
                    }
                    if (timing.has("Sunrise")) {
                        prayerTimesObj.setShurooq(timing.getString("Sunrise"));
                    }
                    if(timing.has("Dhuhr")) {
                        prayerTimesObj.setDhuhr(timing.getString("Dhuhr"));
                    }
                    if(timing.has("Asr")) {
                        prayerTimesObj.setAsr(timing.getString("Asr"));
                    }
                    if(timing.has("Maghrib")) {
                        prayerTimesObj.setMaghrib(timing.getString("Maghrib"));
                    }
                    if(timing.has("Isha")) {
                        prayerTimesObj.setIsha(timing.getString("Isha"));
                    }
                    listPrayerTimes.add(prayerTimesObj);
                }

                // The insert must finish before getPrayerTime, which reads the rows back by
                // today's date.
                userFunctions.insertPrayerTimes(this, listPrayerTimes);
                getPrayerTime();

            } catch (Exception e) {
                System.out.println("exection:"+e.toString());
            }
        }
    }
    /**
     * Same pattern as processPrayerTimesArrayNew for a flat array whose elements hold date_for and
     * lower-case prayer keys. Dates here are parsed and stored as yyyy-MM-dd.
     */
    public void processPrayerTimesArray(JSONArray array){

        if (array.length()>0){
            try {
                ArrayList<PrayerTimes> listPrayerTimes = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    PrayerTimes prayerTimesObj = new PrayerTimes();

                    // date_for is parsed and formatted with the same pattern, so the stored text
                    // keeps the yyyy-MM-dd form.
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date datePrayer = null;
                    if (jsonObject.has("date_for")) {
                        datePrayer = dateFormat.parse(jsonObject.getString("date_for"));
                        prayerTimesObj.setDate(""+dateFormat.format(datePrayer));
                    }
                    System.out.println("strDate:"+dateFormat.format(datePrayer));

                    if (jsonObject.has("fajr")) {
                        prayerTimesObj.setFajr(jsonObject.getString("fajr"));
                    }
                    if (jsonObject.has("shurooq")) {
                        prayerTimesObj.setShurooq(jsonObject.getString("shurooq"));
                    }
                    if(jsonObject.has("dhuhr")) {
                        prayerTimesObj.setDhuhr(jsonObject.getString("dhuhr"));
                    }
                    if(jsonObject.has("asr")) {
                        prayerTimesObj.setAsr(jsonObject.getString("asr"));
                    }

                    if(jsonObject.has("maghrib")) {
                        prayerTimesObj.setMaghrib(jsonObject.getString("maghrib"));
                    }

                    if(jsonObject.has("isha")) {
                        prayerTimesObj.setIsha(jsonObject.getString("isha"));
                    }

                    listPrayerTimes.add(prayerTimesObj);

                }

                userFunctions.insertPrayerTimes(this, listPrayerTimes);
                getPrayerTime();

            } catch (Exception e) {
                System.out.println("exection:"+e.toString());
            }
        }
    }
    /**
     * Background fetch through UserFunctions.getPrayerTimes for the current, not the prayer,
     * coordinates. It deletes the stored rows first, off the main thread, then passes the items
     * array to processPrayerTimesArray when status_code is 1.
     */
    @SuppressLint("StaticFieldLeak")
    private class getPrayerTimes extends AsyncTask<String, Void, JSONObject>
    {
        String location="";

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(PrayerTimeMainActivity.this, null,"Please wait...");
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            try {
                userFunctions.deletePrayerTimes(PrayerTimeMainActivity.this);
                location="latitude="+function.getCurrentLat()+"&longitude="+function.getCurrentLng();
                System.out.println("location in prayerTimeMatinAc:"+location);
                // The school value is passed as 1, the same as getPrayerTimeByToday uses.
                json = userFunctions.getPrayerTimes(location, ""+_year,1);
                System.out.println("json:"+json);

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("##error:"+ e.toString());
            }
            return json;
        }
        @Override
        protected void onPostExecute(JSONObject json)
        {
            try {
                // Only JSONException is caught here, and the progress dialog is dismissed only
                // after the status and items have been handled.
                status = json.getInt("status_code");
                System.out.println("status:"+status);
                if(status==1){
                    JSONArray array = json.getJSONArray("items");
                    processPrayerTimesArray(array);
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    }

    @SuppressWarnings("deprecation")
    public void buttonSetting_Click(View v) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void relLayout_LocationNameClick(View v) {
        showChooseLocationTypeDialog();
    }

    public void btnMenu_Click(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already on the back stack and closes the
        // activities above it instead of stacking a new one.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * create pop-up dialog
     * for show AutomaticLocation/Manual
     */
    private void showChooseLocationTypeDialog() {
        // Each call inflates a new layout and rebinds btnAuto, btnManual and btnCancel, so onClick
        // always compares against the buttons of the dialog on screen.
        dialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        final View customLayout = inflater.inflate(R.layout.choose_picture_dialog, null, true);

        btnAuto = (Button) customLayout.findViewById(R.id.btnAutomatic);
        btnManual = (Button) customLayout.findViewById(R.id.btnManual);
        btnCancel = (Button) customLayout.findViewById(R.id.btnCancel);

        btnAuto.setOnClickListener(this);
        btnManual.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        dialog.setView(customLayout);
        dialog.setTitle("");
        dialog.setPositiveButton("", null);

        // The dialog is kept in levelDialog rather than only shown, so onClick and
        // getCurrentLocationInfo can close it later.
        levelDialog = dialog.create();
        levelDialog.show();
    }
}
