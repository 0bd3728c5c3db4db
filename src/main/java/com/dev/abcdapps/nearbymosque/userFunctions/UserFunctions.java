/*
 * Builds request URLs for the Google Places, Place Details, Directions and Autocomplete services
 * and for a prayer-time calendar service, and fetches each one through the JSONParser created in
 * the constructor. Every request passes an empty form list, so all parameters sit in the query
 * string, and the result is the parsed JSONObject or null. The request builders write to the
 * shared strUrl field, except getPlaceDetailsByPlaceId, which uses a local variable. The methods
 * from insertPrayerTimes onward wrap DatabaseHandler, creating a new handler with the caller's
 * Context for each call.
 */
package com.dev.abcdapps.nearbymosque.userFunctions;

import android.content.Context;
import android.net.Uri;

import com.dev.abcdapps.nearbymosque.clasess.Mosque;
import com.dev.abcdapps.nearbymosque.clasess.PrayerTimes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UserFunctions {

    private JSONParser jsonParser;
    /**
     * Overwritten by each request method, so one instance used from two threads at once could send
     * the wrong URL.
     */
    private String strUrl = "";
    private static String KEY = "YOUR_GOOGLE_API_KEY";
    private static String MUSLIM_SALA_API_KEY = "YOUR_MUSLIMSALAT_API_KEY";
    // The hosts can be pointed elsewhere, such as at a local replacement server, with the system
    // properties maps.host and prayer.host; by default they are the real services.
    private static String MAPS_HOST = System.getProperty("maps.host", "https://maps.googleapis.com");
    private static String URL = MAPS_HOST + "/maps/api/place/nearbysearch/json?";
    private static String URL_PLACE_DETAILS_BY_PLACE_ID = MAPS_HOST + "/maps/api/place/details/json?";
    /**
     * Public and static, so other classes can read the calendar base URL, including any
     * prayer.host override.
     */
    public static String URL_PRAYER_TIMES = System.getProperty("prayer.host", "http://api.aladhan.com") + "/v1/calendar?";
    private static String URL_AUTO_COMPLETE_PLACE = MAPS_HOST + "/maps/api/place/autocomplete/json?";
    private static String URL_FIND_ESTIMATED_TIME_OF_TWO_PLACE = MAPS_HOST + "/maps/api/directions/json?";
    /**
     * Both are always "true" and are only sent alongside a page token.
     */
    private static String hasNextPage = "true";
    private static String nextPage = "true";

    private static String KEY_WORD_KEY = "key";
    private static String KEY_WORD_RADIUS = "radius";
    private static String KEY_WORD_LOCATION = "location";
    private static String KEY_WORD_RANKBY = "rankby";
    private static String KEY_WORD_TYPE = "type";
    private static String KEY_WORD_HASNEXT_PAGE = "hasNextPage";
    private static String KEY_WORD_NEXT_PAGE = "nextPage";
    private static String KEY_WORD_PAGE_TOKENT = "pagetoken";
    private static String KEY_WORD_LANGUAGE = "language";


    public UserFunctions() {
        jsonParser = new JSONParser();
    }

    /**
     * A null or empty nextToken builds the first-page URL; any other token adds hasNextPage,
     * nextPage and pagetoken. For example radius "1000" and location "1.5,2.5" give
     * "...&radius=1000&location=1.5,2.5&type=..." with the values inserted as given.
     */
    public JSONObject getNeibhorInfo(String type, String radius, String locationCoOrdinate, String nextToken, String languageCode) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();

        System.out.println("nextToken:"+nextToken);
        if(nextToken == null || nextToken.equals("")){
            strUrl = URL + KEY_WORD_KEY + "=" + KEY + "&" + KEY_WORD_RADIUS + "=" + radius + "&" + KEY_WORD_LOCATION + "=" +
                    locationCoOrdinate + "&" + KEY_WORD_TYPE + "=" + type +"&"+ KEY_WORD_LANGUAGE + "=" + languageCode;
        }
        else{
             strUrl = URL + KEY_WORD_KEY + "=" + KEY + "&" + KEY_WORD_RADIUS + "=" + radius + "&" + KEY_WORD_LOCATION + "=" +
                    locationCoOrdinate + "&" + KEY_WORD_TYPE + "=" + type + "&" + KEY_WORD_HASNEXT_PAGE + "=" + hasNextPage +"&"+
                     KEY_WORD_NEXT_PAGE + "=" + nextPage + "&" + KEY_WORD_PAGE_TOKENT + "=" + nextToken + "&"+ KEY_WORD_LANGUAGE + "=" + languageCode;
        }
        System.out.println("strUrl:"+strUrl);
        // The empty list makes the POST body empty, so only the query string carries the
        // parameters.
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }

    public JSONObject getPlaceDetailsByPlaceId(String placeId) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        // placeId is appended as given, without encoding.
        String strUrl = URL_PLACE_DETAILS_BY_PLACE_ID + KEY_WORD_KEY + "=" + KEY + "&placeid="+placeId;
        System.out.println("PlaceDetails Url:" + strUrl);
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }

    /**
     * Same two cases as getNeibhorInfo, but no language parameter is sent, so the service picks
     * its default language.
     */
    public JSONObject getNeibhorInfoWithOutLanguage(String type, String radius, String locationCoOrdinate, String nextToken) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();

        if(nextToken == null || nextToken.equals("")){
            strUrl = URL + KEY_WORD_KEY + "=" + KEY + "&" + KEY_WORD_RADIUS + "=" + radius + "&" + KEY_WORD_LOCATION + "=" +
                    locationCoOrdinate + "&" + KEY_WORD_TYPE + "=" + type ;
            System.out.println("strUrl:"+strUrl);
        }
        else{
            strUrl = URL + KEY_WORD_KEY + "=" + KEY + "&" + KEY_WORD_RADIUS + "=" + radius + "&" + KEY_WORD_LOCATION + "=" +
                    locationCoOrdinate + "&" + KEY_WORD_TYPE + "=" + type + "&" + KEY_WORD_HASNEXT_PAGE + "=" + hasNextPage +"&"+
                    KEY_WORD_NEXT_PAGE + "=" + nextPage + "&" + KEY_WORD_PAGE_TOKENT + "=" + nextToken ;
        }
        System.out.println("url:"+strUrl);
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }

    public JSONObject getEstimatedTimeOfTwoPlace(String strDestinationLatlng, String strOriginLatLng, String mode) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();

        // mode and both coordinate strings are inserted unencoded, so they must already be valid
        // query text such as "1.5,2.5".
        strUrl = URL_FIND_ESTIMATED_TIME_OF_TWO_PLACE + KEY_WORD_KEY + "=" + KEY + "&destination=" + strDestinationLatlng + "&origin="
                + strOriginLatLng + "&mode=" + mode;
        System.out.println("Estimated url:" + strUrl);
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }

    public JSONObject getAutocompleteData(String type) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        // The input text is encoded, so spaces or & in it stay part of the input.
        strUrl = URL_AUTO_COMPLETE_PLACE + "sensor=false&" + KEY_WORD_KEY + "=" + KEY + "&input=" + Uri.encode(type) ;
        System.out.println("autocomplete Url:" + strUrl);
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }

    public JSONObject getPrayerTimes(String location, String year, int methodId) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        strUrl = "";
        // location is appended straight after "?", so the caller passes ready query pairs such as
        // "latitude=1.5&longitude=2.5". methodId is sent as school, while method is fixed at 2 and
        // annual at true.
        strUrl = URL_PRAYER_TIMES+location+"&year="+year+"&school="+methodId+"&method=2&annual=true";
        System.out.println("autocomplete Url:" + strUrl);
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }
    public JSONObject getPrayerTimesWithDefaultLocation() {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        // Fixed URL: nothing from the arguments or the key fields is added.
        strUrl = "http://muslimsalat.com/yearly.json?key=api_key";
        System.out.println("autocomplete Url:" + strUrl);
        return jsonParser.getJSONFromUrl(strUrl, valuePairs);
    }


    /**
     * Each wrapper makes a fresh DatabaseHandler; since every handler method closes its database,
     * nothing stays open between calls.
     */
    public void insertPrayerTimes(Context context, ArrayList<PrayerTimes> prayerTimes){
        DatabaseHandler dp = new DatabaseHandler(context);
        dp.insertPrayerTimes(prayerTimes);
    }

    public void deletePrayerTimes(Context context){
        DatabaseHandler dp = new DatabaseHandler(context);
        dp.deletePrayerTimes();
    }

    /**
     * Passes on DatabaseHandler.rowCount, including the 1 it returns when the query fails.
     */
    public int rowCount(Context context){
        DatabaseHandler dp = new DatabaseHandler(context);
        return dp.rowCount();
    }

    public ArrayList<PrayerTimes> getPrayerTimeByCurDate(Context context,String curDate){
        DatabaseHandler dp = new DatabaseHandler(context);
        return dp.getPrayerTimeByCurDate(curDate);
    }

    public void insertMosqueNames(Context context, String mosqueName, String address, double distance,String mosqueLat,String mosqueLng){
        DatabaseHandler dp = new DatabaseHandler(context);
        dp.insertMosqueNames(mosqueName,address,distance,mosqueLat,mosqueLng);
    }

    public void deleteMosque(Context context){
        DatabaseHandler dp = new DatabaseHandler(context);
        dp.deleteMosque();
    }

    /**
     * Returns at most the 20 nearest stored mosques.
     */
    public ArrayList<Mosque> getMosque(Context context){
        DatabaseHandler dp = new DatabaseHandler(context);
        return dp.getMosque();
    }


    /**
     * Pages through the mosques 20 at a time; callers step offSetValue by 20 to get the next page.
     */
    public ArrayList<Mosque> getMosqueByOffsetValue(Context context,int offSetValue){
        DatabaseHandler dp = new DatabaseHandler(context);
        return dp.getMosqueByOffsetValue(offSetValue);
    }
}
