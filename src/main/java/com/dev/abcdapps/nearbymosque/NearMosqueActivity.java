/*
 * Shows a list of nearby mosques fetched from a places search, with paging, text filtering and a
 * tap that opens a map. onCreate reads the unit and language from Function, turns the search
 * radius into metres and calls getNearMosque, which takes the GPS position and starts
 * getNearMosques. That task clears the local store, stores each result with its computed distance,
 * reads the rows back into five parallel lists and binds the adapter. Scrolling to the last row
 * calls checkNextLoading, which runs runNeiberInfoNext with the saved page token to append more
 * rows. Search fills temp lists and sets Function's search status so item taps read the lists that
 * are on screen.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.clasess.Mosque;
import com.dev.abcdapps.nearbymosque.clasess.MosqueAdapter;
import com.dev.abcdapps.nearbymosque.userFunctions.UserFunctions;
import com.dev.abcdapps.nearbymosque.utility.GPSTracker;
import com.dev.abcdapps.nearbymosque.utility.InternetConnection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that both tasks update on the UI thread; it listens for pull-to-refresh and for Play
 * services connection failures.
 */
public class NearMosqueActivity extends  Activity implements SwipeRefreshLayout.OnRefreshListener, GoogleApiClient.OnConnectionFailedListener{

    private static final String TAG = "NearMosqueActivity";
    private static String KEY_SUCCESS = "success";
    private static String KEY_MSG = "message";
    /**
     * Static, so it outlives this instance; onCreate resets it to empty before the first request,
     * and each finished task replaces it with the next page token or clears it.
     */
    private static String nextToken = "";
    private ProgressDialog progressDialog;
    private GoogleMap mMap;
    UserFunctions userFunction;
    Function function;
    GPSTracker gpsTracker;
    ListView listViewMosqueName;
    /**
     * These five lists are parallel: index i in each one describes the same mosque, and item taps
     * and search copy entries by that shared index.
     */
    ArrayList<String>  listMosqueName;
    ArrayList<String>  listPlaceAddress;
    ArrayList<String>  listDistance;
    ArrayList<String> listMosqueLat_;
    ArrayList<String> listMosqueLng_;
    Location myLocation;
    /**
     * Set in onCreate; unitName picks km or miles for every distance, and unitValue becomes the
     * search radius in metres.
     */
    String unitName;
    double unitValue;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GoogleApiClient mGoogleApiClient;
    String mLastUpdateTime;
    private String _searchCurrentQuery;
    EditText txtSearch;
    MosqueAdapter mosqueAdapter;
    Button buttonDelete;
    /**
     * Last GPS fix taken in getNearMosque; it is the origin for every distance the tasks compute.
     */
    double latitude =0.0;
    double longitude =0.0;
    /**
     * Text of the last exception caught in a task's onPostExecute; checkNextLoading compares it to
     * decide whether to stop paging.
     */
    private String error="";
    /**
     * Request parameters kept from the first query so next-page requests repeat the same type,
     * radius and location.
     */
    String radious="";
    String location ="";
    String type ="";
    /**
     * Filtered copies of the main lists, rebuilt on every search keystroke and read by item taps
     * while search status is 1.
     */
    ArrayList<String> listDestinationNameTemp = new ArrayList<String>();
    ArrayList<String> listPlaceTemp = new ArrayList<String>();
    ArrayList<String> listDistanceTemp = new ArrayList<String>();
    ArrayList<String> listMosqueLatTemp = new ArrayList<String>();
    ArrayList<String> listMosqueLngTemp = new ArrayList<String>();
    private int offSet =0;
    /**
     * Length of the full list after the last load; the scroll listener compares it with the last
     * visible position to detect the end.
     */
    int resultLen =0;
    String languageCode="";
    //Ads
    RelativeLayout relativeLayoutAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_mosque);
        new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .build();
        userFunction = new UserFunctions();
        function = new Function(this);
        // The list opens unfiltered, so taps index the full lists until a search matches.
        function.setSearchStatus(0);
        gpsTracker = new GPSTracker(this, this);
        listMosqueName = new ArrayList<String>();
        listPlaceAddress = new ArrayList<String>();
        listDistance = new ArrayList<String>();
        listMosqueLat_ = new ArrayList<String>();
        listMosqueLng_ = new ArrayList<String>();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        listViewMosqueName = (ListView)findViewById(R.id.listViewMoqueName);
        listViewMosqueName.setTextFilterEnabled(true);
        buttonDelete = (Button)findViewById(R.id.buttonDelete);
        buttonDelete.setVisibility(View.GONE);
        txtSearch =(EditText) findViewById(R.id.txtSearch);

        // Any unit other than "km" is treated as miles. For example, a stored value of 5 with "km"
        // gives 5000 metres, and 3 miles gives 3 × 1609.34 = 4828.02 metres.
        unitName = function.getMeasureUnit();
        System.out.println("unit:"+unitName);
        unitValue = function.getMeasureUnitValue();
        System.out.println("unit value:"+unitValue);
        if(unitName.equals("km")){
            unitValue = unitValue * 1000;
        }else{
            unitValue = unitValue * 1609.34;
        }

        // An empty stored code falls back to "en"; the code is sent with every places request.
        languageCode = function.getLanguageCode();
        if(languageCode.equals("")){
            languageCode="en";
        }
        System.out.println("languageCode:"+languageCode);
        // Clears any token left by an earlier instance so the first request asks for the first
        // page.
        nextToken="";
        getNearMosque();

        //Ad mob load
        relativeLayoutAdMob =(RelativeLayout)findViewById(R.id.addMobLayout) ;
        // The ad area is shown and loaded only when a connection is available at startup;
        // otherwise it is hidden.
        InternetConnection internetConnection =new InternetConnection();
        boolean result = internetConnection.isOnline(getApplicationContext());
        if(result ==true){
            relativeLayoutAdMob.setVisibility(View.VISIBLE);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else{
            relativeLayoutAdMob.setVisibility(View.GONE);
        }

        listViewMosqueName.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int mLastFirstVisibleItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //Stop refreshing when the list is at the top; load the next page at the end
                int olderPostSize = firstVisibleItem + visibleItemCount;

                if(firstVisibleItem == 0){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Paging starts only while scrolling down, that is, when the first visible index
                // has grown since the previous callback.
                if(mLastFirstVisibleItem<firstVisibleItem)
                {
                    Log.i("SCROLLING DOWN","TRUE");
                    System.out.println("firstVisibleItem item:"+firstVisibleItem);
                    System.out.println("resultLen:"+resultLen);
                    System.out.println("mLastFirstVisible item:"+mLastFirstVisibleItem);
                    System.out.println("firstVisibleItem item:"+firstVisibleItem);
                    if(olderPostSize == resultLen){
                        checkNextLoading();

                    }
                }
                if(mLastFirstVisibleItem>firstVisibleItem)
                {
                    Log.i("SCROLLING UP","TRUE");
                }
                mLastFirstVisibleItem=firstVisibleItem;

            }
        });
        listViewMosqueName.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> a, View v, int i, long l)
            {
                // Position i indexes whichever lists the adapter shows; status 1 means the
                // filtered temp lists are bound, so the destination is read from them rather than
                // the full lists.
                if(function.getSearchStatus()==1){
                    function.setDestinationName(listDestinationNameTemp.get(i));
                    function.setDestinationLat(listMosqueLatTemp.get(i));
                    function.setDestinationLng(listMosqueLngTemp.get(i));
                    function.setDistance(listDistanceTemp.get(i));
                } else{
                    function.setDestinationName(listMosqueName.get(i));
                    function.setDestinationLat(listMosqueLat_.get(i));
                    function.setDestinationLng(listMosqueLng_.get(i));
                    function.setDistance(listDistance.get(i));
                }
                // The chosen name, coordinates and distance are handed over through Function
                // before the map screen starts.
                Intent myIntent = new Intent( NearMosqueActivity.this, GoogleMapActivity.class);
                startActivity(myIntent);
            }
        });
        //Enable search
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence newText, int start, int before, int count) {

                // Empty text restores the full list and resets search status to 0 so taps index
                // the full lists again.
                boolean searchTextEmpty = TextUtils.isEmpty( newText );
                if ( searchTextEmpty ) {
                    listViewMosqueName.clearTextFilter();
                    listViewMosqueName.setSelection(0);
                    shownNearMosqueDataBySearch();
                    function.setSearchStatus(0);
                    buttonDelete.setVisibility(View.GONE);
                } else {
                    buttonDelete.setVisibility(View.VISIBLE);
                    int length = txtSearch.getText().length();
                    Log.d("","length:"+length);
                    _searchCurrentQuery =  newText.toString();
                    Log.d("","search string:"+_searchCurrentQuery);
                    // A single character matches names that start with it, and longer text matches
                    // anywhere in the name, both ignoring case. For example, "a" keeps only names
                    // beginning with "a". The length check drops names shorter than the query.
                    if(length ==1){
                        // Fresh lists on each keystroke stop matches from earlier text from piling
                        // up; only rows already loaded are searched.
                        listDestinationNameTemp = new ArrayList<String>();
                        listPlaceTemp = new ArrayList<String>();
                        listDistanceTemp = new ArrayList<String>();
                        listMosqueLatTemp = new ArrayList<String>();
                        listMosqueLngTemp = new ArrayList<String>();

                        for(int i=0; i<listMosqueName.size() ; i++){
                            if(length <= listMosqueName.get(i).length() && (listMosqueName.get(i).toLowerCase().startsWith(_searchCurrentQuery.toString().toLowerCase()) )){
                                listDestinationNameTemp.add(listMosqueName.get(i));
                                listPlaceTemp.add(listPlaceAddress.get(i));
                                listDistanceTemp.add(listDistance.get(i));
                                listMosqueLatTemp.add(listMosqueLat_.get(i));
                                listMosqueLngTemp.add(listMosqueLng_.get(i));
                                System.out.println("onTextChanged:"+i);
                                // Status becomes 1 only when at least one name matches.
                                function.setSearchStatus(1);
                            }
                        }

                    }else{
                        listDestinationNameTemp = new ArrayList<String>();
                        listPlaceTemp = new ArrayList<String>();
                        listDistanceTemp = new ArrayList<String>();
                        listMosqueLatTemp = new ArrayList<String>();
                        listMosqueLngTemp = new ArrayList<String>();

                        for(int i=0; i<listMosqueName.size() ; i++){
                            if(length <= listMosqueName.get(i).length() && ( listMosqueName.get(i).toLowerCase().contains(_searchCurrentQuery.toString().toLowerCase()) )){
                                listDestinationNameTemp.add(listMosqueName.get(i));
                                listPlaceTemp.add(listPlaceAddress.get(i));
                                listDistanceTemp.add(listDistance.get(i));
                                listMosqueLatTemp.add(listMosqueLat_.get(i));
                                listMosqueLngTemp.add(listMosqueLng_.get(i));
                                System.out.println("onTextChanged:"+i);
                                function.setSearchStatus(1);
                            }
                        }

                    }
                    // The adapter shows names, addresses and distances; the lat and lng temp lists
                    // stay aligned with them for item taps.
                    mosqueAdapter = new MosqueAdapter(NearMosqueActivity.this, listDestinationNameTemp, listPlaceTemp, listDistanceTemp );
                    listViewMosqueName.setAdapter(mosqueAdapter);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable editable)
            {}
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onRefresh() {
        System.out.println("in onRefresh");
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        System.out.println("onConnectionFailed: " + connectionResult.toString());
    }
    /**
     * Clearing the text also runs the watcher's empty branch, which rebinds the full list and
     * resets search status.
     */
    public void buttonDelete_Click(View view){
        txtSearch.setText("");
        shownNearMosqueDataBySearch();
    }
    public void buttonBack_Click(View view){
        this.finish();
    }
    /**
     * When a location is available, it saves the fix, stores it in Function as floats and sends a
     * request built from them, such as radius "5000.0" and location "lat,lng". Without a location
     * it shows the settings prompt and sends nothing.
     */
    public   void getNearMosque(){
        if(gpsTracker.canGetLocation()){
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            function.setCurrentLat(Float.parseFloat(""+latitude));
            function.setCurrentLng(Float.parseFloat(""+longitude));
            type= "mosque";
            radious= ""+unitValue;
            // The location string is built from the float values read back from Function, not from
            // the double fields.
            location = function.getCurrentLat()+","+function.getCurrentLng();
            Log.d("Location:","Location"+location+"\n radius:"+radious);
            new  getNearMosques().execute(new String[]{type, radious, location, nextToken});
        }else{
            Log.d("","Location not open");
            gpsTracker.showSettingsAlert();
        }
    }
    /**
     * Paging stops when no token is saved or when the last error was the missing next_page_token
     * exception. Otherwise the next page is fetched with the same type, radius and location as the
     * first request.
     */
    public void checkNextLoading(){
        System.out.println("checkNextLoading nextToken:"+nextToken);
        if(error.equals("org.json.JSONException: No value for next_page_token") || nextToken.equals("") ){
            swipeRefreshLayout.setRefreshing(false);
        } else{
            new runNeiberInfoNext().execute(new String[]{type, radious, location, nextToken});
        }
    }
    /**
     * Binds a new adapter over the full lists, which ends any filtered view.
     */
    public void shownNearMosqueDataBySearch(){
        System.out.println("list Size:"+resultLen);
        mosqueAdapter = new MosqueAdapter(NearMosqueActivity.this, listMosqueName, listPlaceAddress, listDistance );
        listViewMosqueName.setAdapter(mosqueAdapter);
    }
    /**
     * Location.distanceTo gives metres, which are scaled to km or to miles. For example, 2500 m
     * gives "2.5" in km or 2500 × 0.000621371 = 1.553 → "1.55" in miles; any unit other than "km"
     * counts as miles.
     */
    public String distance(double lat1, double lng1, double lat2, double lng2, String unitName) {
        Location startPoint=new Location("");
        startPoint.setLatitude(lat1);
        startPoint.setLongitude(lng1);

        Location endPoint=new Location("");
        endPoint.setLatitude(lat2);
        endPoint.setLongitude(lng2);

        double distance=startPoint.distanceTo(endPoint);
        if(unitName.equals("km")){
            distance=distance*0.001;
        }else{
            distance=distance*0.000621371;
        }
        // The pattern keeps at most two decimals and drops trailing zeros, e.g. 1.2345 km becomes
        // "1.23" and 2.50 becomes "2.5". Locale.US keeps '.' so Double.parseDouble can read it.
        DecimalFormat twoDForm = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        return twoDForm.format(distance);
    }
    /**
     * Degrees to radians; for example, 180 gives π.
     */
    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /* Neiber forward Asyntask*/
    private class runNeiberInfoNext extends AsyncTask<String, Void, JSONObject> {
        String name = "";
        String address = "";
        String strDistance = "";
        int offsetValue;

        @Override
        protected JSONObject doInBackground(String... name) {
            String type = name[0];
            String radius = name[1];
            String location = name[2];
            String nextToken = name[3];
            // getting JSON Object
            JSONObject json = userFunction.getNeibhorInfo(type, radius, location, nextToken, languageCode);
            return json;
        }
        protected void onPreExecute(){
            // The dialog goes into the shared progressDialog field and can be cancelled by the
            // user; onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(NearMosqueActivity.this, null, "Please wait...", false, true);
        }
        @Override
        protected void onPostExecute(JSONObject json) {
            //Hide progressDialogue
            if (progressDialog.isShowing()) {
                Log.d("", "progressing");
                progressDialog.dismiss();
            }
            try {
                // Taken before any appending, it equals the number of rows already listed and is
                // used as the offset when rows are read back from the store below.
                offsetValue =listMosqueName.size();
                System.out.println("offsetValue:"+ offsetValue);


                String status = json.getString("status");
                Log.d("", "status:"+status);

                // Any status other than "OK" leaves the lists, resultLen and the saved token
                // unchanged.
                if (status.equals("OK")) {

                    //JSONArray json Object
                    JSONArray jsonArray = json.getJSONArray("results");
                    int len = jsonArray.length();
                    System.out.println("len:" + len);
                    for (int i = 0; i < len; i++) {
                        JSONObject placeObj = jsonArray.getJSONObject(i);
                        //Get name
                        name = placeObj.getString("name");
                        address = placeObj.getString("vicinity");
                        //Get Location
                        JSONObject geo_object   = placeObj.getJSONObject("geometry");
                        JSONObject loc_object   = geo_object.getJSONObject("location");
                        double lat   = Double.parseDouble(loc_object.getString("lat"));
                        double lng  = Double.parseDouble(loc_object.getString("lng"));
                        // Distance is measured from the fix saved in getNearMosque, and the
                        // formatted string is parsed back to a double for storage; the Locale.US
                        // format keeps that parse working.
                        strDistance = distance(latitude, longitude, lat,lng,unitName);
                        //Insert data to database
                        double upDistance = Double.parseDouble(strDistance);
                        userFunction.insertMosqueNames(NearMosqueActivity.this, name, address, upDistance,""+lat,""+lng );
                    }

                    //Check next page token
                    if(json.has("next_page_token")){
                        nextToken= json.getString("next_page_token");
                    } else {
                        nextToken ="";
                    }
                    List<Mosque> mosque = userFunction.getMosqueByOffsetValue(NearMosqueActivity.this, offsetValue );
                    if(mosque.size()>0){
                        for(int i=0; i< mosque.size(); i++){
                            listMosqueName.add(mosque.get(i).getName());
                            listPlaceAddress.add(mosque.get(i).getAddress());
                            listDistance.add(mosque.get(i).getDistance()+" "+unitName);
                            listMosqueLat_.add(mosque.get(i).getLat());
                            listMosqueLng_.add(mosque.get(i).getLng());
                        }
                    }
                    //Stop refreshing
                    swipeRefreshLayout.setRefreshing(false);
                    // Updating resultLen lets the scroll listener's end check match the longer
                    // list.
                    resultLen = listMosqueName.size();
                    System.out.println("list Size:"+resultLen);
                    // The lists were appended in place, so notifying the bound adapter is enough
                    // to show the new rows.
                    mosqueAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                error = e.toString();
                System.out.println("#########"+error);
                Log.e("Error", e.toString());
            }

        }
    }

    /* Neiber forward Asyntask*/
    private class getNearMosques extends AsyncTask<String, Void, JSONObject> {
        String name = "";
        String address = "";
        String strDistance = "";

        @Override
        protected JSONObject doInBackground(String... name) {
            String type = name[0];
            String radius = name[1];
            String location = name[2];
            String nextToken = name[3];
            // getting JSON Object
            JSONObject json = userFunction.getNeibhorInfo(type, radius, location, nextToken, languageCode);
            return json;
        }
        protected void onPreExecute(){
            // The dialog shares the progressDialog field with the paging task and can be cancelled
            // by the user.
            progressDialog = ProgressDialog.show(NearMosqueActivity.this, null, "Please wait...", false, true);
        }
        @Override
        protected void onPostExecute(JSONObject json) {
            //Hide progressDialogue
            if (progressDialog.isShowing()) {
                Log.d("", "progressing");
                progressDialog.dismiss();
            }
            try {

                //Delete existing data from database
                userFunction.deleteMosque(NearMosqueActivity.this);

                String status = json.getString("status");
                Log.d("", "status:"+status);

                if (status.equals("OK")) {

                    JSONObject geo_object = null;
                    JSONObject object = null;
                    double lat =0.0;
                    double lng =0.0;

                    //JSONArray json Object
                    JSONArray jsonArray = json.getJSONArray("results");
                    int len = jsonArray.length();
                    System.out.println("len:" + len);
                    for (int i = 0; i < len; i++) {
                        JSONObject placeObj = jsonArray.getJSONObject(i);
                        //Get name
                        if (placeObj.has("name")){
                            name = placeObj.getString("name");
                        }
                        //Get Vicinity
                        if (placeObj.has("vicinity")){
                            address = placeObj.getString("vicinity");
                        }
                        //Get Geometry
                        if (placeObj.has("geometry")){
                            geo_object = placeObj.getJSONObject("geometry");
                        }
                        //Get Locaction
                        if (geo_object.has("location")){
                            object   = geo_object.getJSONObject("location");
                        }
                        //Get latitude
                        if (object.has("lat")){
                            lat = Double.parseDouble(object.getString("lat"));
                        }
                        //Get Longitude
                        if (object.has("lng")){
                            lng = Double.parseDouble(object.getString("lng"));
                        }
                        // The formatted distance is parsed back to a double for storage, relying
                        // on the '.' decimal separator the format uses.
                        strDistance = distance(latitude, longitude, lat,lng,unitName);
                        //Insert names, and LatLng values in to database
                        double upDistance = Double.parseDouble(strDistance);
                        userFunction.insertMosqueNames(NearMosqueActivity.this, name, address,upDistance,""+lat,""+lng );

                    }
                    //Check next page token
                    if(json.has("next_page_token")){
                        nextToken= json.getString("next_page_token");
                    } else {
                        nextToken="";
                    }

                    // Every stored row is appended to the lists; these lists start empty in
                    // onCreate and are not cleared here.
                    List<Mosque> mosque = userFunction.getMosque(NearMosqueActivity.this);
                    if(mosque.size()>0){
                        for(int i=0; i< mosque.size(); i++){
                            listMosqueName.add(mosque.get(i).getName());
                            listPlaceAddress.add(mosque.get(i).getAddress());
                            listDistance.add(mosque.get(i).getDistance()+" "+unitName);
                            listMosqueLat_.add(mosque.get(i).getLat());
                            listMosqueLng_.add(mosque.get(i).getLng());
                        }
                    }
                    // A new adapter over the full lists replaces any earlier one, including a
                    // filtered adapter from search.
                    mosqueAdapter = new MosqueAdapter(NearMosqueActivity.this, listMosqueName, listPlaceAddress, listDistance );
                    listViewMosqueName.setAdapter(mosqueAdapter);
                    //Stop refreshing
                    swipeRefreshLayout.setRefreshing(false);
                    // resultLen now equals the list length, so the scroll listener fires when the
                    // last of these rows comes into view.
                    resultLen = listMosqueName.size();
                    System.out.println("list Size:"+resultLen);
                }
            } catch (Exception e) {
                error = e.toString();
                System.out.println("#########"+error);
                Log.e("Error", e.toString());
            }
        }
    }

    /**
     * Radians to degrees; for example, π gives 180.
     */
    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}
