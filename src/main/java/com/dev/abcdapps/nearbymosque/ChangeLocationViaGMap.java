/*
 * Lets the user pick a new prayer location by typing a place name. Once the text is longer than
 * two characters, getAutocompleteInfo reads the GPS position and starts runAutocompleteInfo, which
 * fetches predictions through UserFunctions and lists their descriptions. Tapping a suggestion
 * starts getPlaceDetails with the matching place id. That task reads the coordinates and name,
 * stores city, country and coordinates through Function, deletes stored prayer times, closes the
 * calling screens and opens PrayerTimeMainActivity. The country is cut from placeDescription_, so
 * the tap handler must set it before the task runs.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dev.abcdapps.nearbymosque.clasess.AutoCompleteAdapter;
import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.userFunctions.UserFunctions;
import com.dev.abcdapps.nearbymosque.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeLocationViaGMap extends Activity {
    private AutoCompleteTextView txtSearch = null;
    View view1, view2;
    private String error = "";
    double currentLatitude;
    double currentLongitude;
    /**
     * Written by getPlaceDetails on its background thread and read in its onPostExecute. A
     * response without lat or lng leaves the previous value, which starts at 0.0.
     */
    double lat, lng;
    String radious = "";
    String location = "";
    String type = "";
    String nextToken = "";
    String strPlaceName = "";
    String strDistance = "";
    ListView listViewAutoComplete;
    Button btnBack, btnClose;
    ProgressBar progressBar;

    /**
     * listPlaceName and listPlaceId are parallel: position i of the shown list names the place
     * whose id is at position i here. runAutocompleteInfo replaces both together.
     */
    ArrayList<String> listPlaceName;
    ArrayList<String> listPlaceId;

    ArrayList<String> listDistance;
    ArrayList<String> listLatitude;
    ArrayList<String> listLongitude;
    String unitName = "km";
    Function function;
    /**
     * cityName_ holds the place name with each run of whitespace turned into one underscore, so
     * "New York" is stored as "New_York". countryName_ holds the last comma part of the tapped
     * description.
     */
    private String cityName_ = "";
    private String countryName_ = "";

    private String placeDescription_ = "";
    public static AlertDialog levelDialog;
    double unitValue;
    AlertDialog.Builder dialog;
    String bankName;
    UserFunctions userFunctions;
    GPSTracker gpsTracker;
    private ProgressDialog progressDialog;
    AutoCompleteAdapter autoCompleteAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_location_via_gmap);

        new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .build();

        listViewAutoComplete = (ListView) findViewById(R.id.listViewAutoComplete);

        txtSearch = (AutoCompleteTextView) findViewById(R.id.txtSearch);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnClose = (Button) findViewById(R.id.btnClose);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        function = new Function(this.getApplicationContext());
        userFunctions = new UserFunctions();


        gpsTracker = new GPSTracker(this.getApplicationContext(), this);

        System.out.println("currLat:" + currentLatitude + "\ncurrLng:" + currentLongitude);
        listPlaceName = new ArrayList<>();
        listPlaceId = new ArrayList<>();

        listDistance = new ArrayList<>();
        listLatitude = new ArrayList<>();
        listLongitude = new ArrayList<>();


        // With unitName fixed at "km", 30.0 km becomes 30000.0 metres, which getAutocompleteInfo
        // turns into the string "30000.0".
        if (unitName.equals("km")) {
            unitValue = 30.0;
            unitValue = unitValue * 1000;
        }



        txtSearch.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // do key ahead sarch
                if (TextUtils.isEmpty(s)) {
                    // Emptied text hides the clear button and spinner and drops the adapter, so no
                    // stale suggestions stay visible.
                    btnClose.setVisibility(View.GONE);
                    //do stuff for empty search bar
                    listViewAutoComplete.setAdapter(null);
                    progressBar.setVisibility(View.GONE);
                } else {
                    System.out.println("listview size:" + listViewAutoComplete.getCount());
                    btnClose.setVisibility(View.VISIBLE);
                    // do stuff for non empty search bar
                    _searchCurrentQuery = s.toString();
                    int len = _searchCurrentQuery.length();
                    // Search starts only from the third character. Each further keystroke starts
                    // another runAutocompleteInfo task, and earlier tasks are not cancelled.
                    if (len > 2) {
                        listViewAutoComplete.setVisibility(View.VISIBLE);
                        getAutocompleteInfo();
                    }
                }
            }

            public void afterTextChanged(Editable s) {
                Log.d("", "progressing");
            }
        });

        listViewAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                listViewAutoComplete.setVisibility(View.GONE);

                // The description must be stored before the task starts, because getPlaceDetails
                // reads it on its background thread to derive the country.
                placeDescription_ = listPlaceName.get(position);
                System.out.println("placeDescription_:" + placeDescription_);
                // The tapped position indexes listPlaceId, which lines up with listPlaceName shown
                // by the adapter.
                new getPlaceDetails().execute(listPlaceId.get(position));

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void btnBack_Click(View v) {
        finish();
    }

    /**
     * Setting empty text runs the watcher's empty branch, which already hides this button and the
     * spinner and clears the adapter.
     */
    public void btnClose_Click(View v) {
        txtSearch.setText("");
        listViewAutoComplete.setAdapter(null);
    }


    String _searchCurrentQuery;

    /**
     * Each call reads a fresh GPS fix and builds location as "lat,lng", for example "21.42,39.82".
     * It hands only the current query to the task.
     */
    public void getAutocompleteInfo() {
        currentLatitude = gpsTracker.getLatitude();
        currentLongitude = gpsTracker.getLongitude();

        radious = unitValue + "";
        location = currentLatitude + "," + currentLongitude;
        String query = _searchCurrentQuery;
        System.out.println("Location:" + location + "\n radius:" + radious);
        new runAutocompleteInfo().execute(query);
    }


    /**
     * Takes one place id. status and strCityName are set in doInBackground and read in
     * onPostExecute, which AsyncTask runs on the main thread after the background work.
     */
    private class getPlaceDetails extends AsyncTask<String, Void, JSONObject> {
        String strCityName;
        String status = "";

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ChangeLocationViaGMap.this, null, "Please wait...");
        }

        @Override
        protected JSONObject doInBackground(String... s) {
            String placeId = s[0];
            JSONObject jObj = userFunctions.getPlaceDetailsByPlaceId(placeId);
            try {

                // If the request gives no object or no "status", the exception is swallowed and
                // status stays "". onPostExecute then only dismisses the dialog.
                status = jObj.getString("status");
                if (status.equals("OK")) {
                    JSONObject resultObj = jObj.getJSONObject("result");
                    JSONObject geometry = resultObj.getJSONObject("geometry");
                    JSONObject location = geometry.getJSONObject("location");

                    if (!location.isNull("lat")) {
                        lat = location.getDouble("lat");
                    }
                    if (!location.isNull("lng")) {
                        lng = location.getDouble("lng");
                    }
                    if (!resultObj.isNull("name")) {
                        strCityName = resultObj.getString("name");

                    } else {
                        strCityName = "";
                    }
                    // The replace applies to whatever name arrived; a missing name gives an empty
                    // cityName_.
                    cityName_ = strCityName.replaceAll("\\s+", "_");

                    // the last comma-separated part of the description is taken as the country
                    StringTokenizer stringTokenizer = new StringTokenizer(placeDescription_, ",");

                    // For "Medina, Saudi Arabia" the loop ends with "Saudi Arabia". A description
                    // without commas is taken whole. An empty description leaves countryName_
                    // unchanged.
                    while (stringTokenizer.hasMoreElements()) {
                        countryName_ = stringTokenizer.nextToken().trim();
                    }
                    System.out.println("getPlaceDetails countryName:" + countryName_ + " cityName:" + cityName_);
                }
            } catch (Exception ex) {


            }
            return jObj;
        }

        @Override
        protected void onPostExecute(JSONObject jObj) {

            if (progressDialog.isShowing()) {
                Log.d("", "progressing");
                progressDialog.dismiss();
            }

            try {

                if (status.equals("OK")) {
                    System.out.println("lat:" + lat + " lng:" + lng);
                    function.setCityName(cityName_);
                    function.setCountryName(countryName_);
                    // The double passes through its string form into a float, so coordinates are
                    // kept at float precision only.
                    function.setPrayerLat(Float.parseFloat(lat + ""));
                    function.setPrayerLng(Float.parseFloat(lng + ""));
                    // Prayer times stored for the previous location are deleted before the new
                    // screen opens.
                    userFunctions.deletePrayerTimes(ChangeLocationViaGMap.this);

                    // The calling prayer screen is closed when it exists; from the country list
                    // there is none, and PrayerTimeMainActivity opens all the same.
                    finish();
                    // The parent name is cleared after use, so a later run from elsewhere falls
                    // through to the start-screen branch.
                    if (function.getParentActivityName().equals("PrayerTimeMainActivity")) {
                        PrayerTimeMainActivity.prayerTimeMainActivity.finish();
                        function.setParentActivityName("");
                    } else if (PrayerTimeStartActivity.prayerTimeStartActivity != null) {
                        PrayerTimeStartActivity.prayerTimeStartActivity.finish();

                    }

                    Intent startActivity = new Intent(ChangeLocationViaGMap.this, PrayerTimeMainActivity.class);
                    startActivity(startActivity);

                }
            } catch (Exception ex) {
                error = ex.toString();
                System.out.println("#########" + error);
                Log.e("Error", ex.toString());
            }
        }

    }


    /**
     * Takes the query string and fills its own lists on the background thread. It changes the
     * screen only in onPostExecute.
     */
    private class runAutocompleteInfo extends AsyncTask<String, Void, JSONObject> {
        // This search's own lists. onPostExecute hands them to the screen on the main thread, so a
        // tap never reads lists that a newer search is still filling.
        ArrayList<String> names, ids;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected JSONObject doInBackground(String... s) {
            String query = s[0];
            JSONObject jObj = userFunctions.getAutocompleteData(query);

            try {

                // A missing status or a failed request throws into the empty catch and leaves
                // names null.
                String status = jObj.getString("status");
                Log.d("", "status:" + status);
                if (status.equals("OK")) {


                    // Fresh lists replace the screen's only on "OK". Otherwise the previous
                    // suggestions stay and are shown again.
                    names = new ArrayList<>();
                    ids = new ArrayList<>();
                    JSONArray resultJArr = jObj.getJSONArray("predictions");

                    int len = resultJArr.length();
                    System.out.println("len:" + len);
                    for (int i = 0; i < len; i++) {
                        JSONObject tempJObj = resultJArr.getJSONObject(i);

                        String placeName = tempJObj.getString("description");
                        String placeId = tempJObj.getString("place_id");

                        names.add(placeName);
                        ids.add(placeId);
                    }

                }
            } catch (Exception ex) {

            }
            return jObj;
        }

        @Override
        protected void onPostExecute(JSONObject jObj) {
            progressBar.setVisibility(View.GONE);
            // names is null unless the status was "OK", so the old lists and taps keep working.
            if (names != null) {
                listPlaceName = names;
                listPlaceId = ids;
            }
            try {
                // An "OK" reply with zero predictions leaves the lists empty, so the toast shows
                // and the old adapter stays on screen.
                int len = listPlaceName.size();
                if (len > 0) {
                    System.out.println("list Size:" + len);
                    autoCompleteAdapter = new AutoCompleteAdapter(ChangeLocationViaGMap.this, listPlaceName);
                    listViewAutoComplete.setAdapter(autoCompleteAdapter);
                    autoCompleteAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "Items not found", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                error = ex.toString();
                System.out.println("#########" + error);
                Log.e("Error", ex.toString());
            }
        }

    }
}
