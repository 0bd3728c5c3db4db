/*
 * Fetches JSON from a URL and parses it. getJSONFromUrl clears the shared jObj and then calls
 * getJsonData. That method sends an HTTP POST with the pairs form-encoded in the body, reads the
 * response body line by line into the shared json string, and parses it into a JSONObject. Each
 * stage catches and logs its own exception, so a failure at one stage carries on to the next stage
 * instead of stopping.
 */
package com.dev.abcdapps.nearbymosque.userFunctions;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * is, jObj and json are static, so every instance shares them; getJsonData clears is and json
 * first, so a call never reads the stream or body of an earlier one.
 */
public class JSONParser {

    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";

    public JSONParser() {
        //do nothing.
    }

    /**
     * Clearing jObj first means a failed request or parse returns null here, never the previous
     * call's object.
     */
    public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
        jObj = null;
        try {
            jObj = getJsonData(url, params);
        } catch (Exception e) {
            Log.e("Get Data Error", e.toString());
        }

        return jObj;
    }

    public JSONObject getJsonData(String url, List<NameValuePair> params) {
        is = null;
        json = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            // With an empty list, as UserFunctions passes, the POST body is empty and all
            // parameters travel in the URL.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();
            System.out.println("inputStream:"+is);
            System.out.println("httpResponse:"+httpResponse.toString());
        } catch (Exception e) {
            Log.e("Connection Eroor", "Error in http connection " + e.toString());
        }
        try {
            System.out.println("is:"+is);
            // If the request failed, is is null, so reading throws, json stays empty and parsing
            // it fails.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder strBuilder = new StringBuilder();
            String line = "";
            // Each line gets a "\n" appended, so line breaks survive; the JSON parser ignores them
            // as whitespace.
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line + "\n");
            }
            is.close();
            json = strBuilder.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }
        try {
            // An empty or non-JSON body throws here and jObj keeps its value, which is null when
            // reached through getJSONFromUrl.
            jObj = new JSONObject(json);

        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jObj;
    }

}
