/*
 * Keeps app settings and shared state in the context's default SharedPreferences, such as the
 * distance unit, direction mode, coordinates, destination, place names and five hour-and-minute
 * prayer times. Each setter writes one key and calls commit, and each getter reads the same key,
 * falling back to a fixed default when it is absent. Instances built from contexts of the same app
 * see each other's writes, so screens can hand values to one another through it. A setter and its
 * getter must keep the same key string and value type.
 */
package com.dev.abcdapps.nearbymosque.clasess;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Function {
    /**
     * Single preferences handle, set in the constructor, that every accessor goes through.
     */
    SharedPreferences _sp;

    public Function(Context context) {
        _sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setMeasureUnit(String measureUnit) {
        // commit writes synchronously on the calling thread and returns a success flag that is
        // dropped here; every setter below follows the same pattern.
        _sp.edit().putString("unit", measureUnit).commit();
    }

    public String getMeasureUnit() {
        // With nothing stored, the unit reads as "km".
        return _sp.getString("unit", "km");
    }

    public void setMeasureUnitValue(float measureUnitValue) {
        _sp.edit().putFloat("value", measureUnitValue).commit();
    }

    public float getMeasureUnitValue() {
        // Reads as 3.0 when unset.
        return _sp.getFloat("value", 3.0f);
    }

    public void setSearchStatus(int searchStatus) {
        _sp.edit().putInt("searchStatus", searchStatus).commit();
    }

    public int getSearchStatus() {
        // Reads as 1, not 0, when nothing is stored.
        return _sp.getInt("searchStatus", 1);
    }

    public void setLanguageCode(String languageCode) {
        _sp.edit().putString("code", languageCode).commit();
    }

    public String getLanguageCode() {
        return _sp.getString("code", "");
    }

    public void setSelectedLanguagePosition(int position) {
        _sp.edit().putInt("position", position).commit();
    }

    public int getSelectedLanguagePosition() {
        // Reads as position 0, the first entry, when unset.
        return _sp.getInt("position", 0);
    }

    public void setDirectionMode(String mode) {
        _sp.edit().putString("directionMode", mode).commit();
    }

    public String getDirectionMode() {
        // Falls back to "driving" when no mode is saved.
        return _sp.getString("directionMode", "driving");
    }

    public void setCurrentLat(float lat) {
        // Coordinates are stored as float, so a double narrowed by the caller keeps only about
        // seven significant digits.
        _sp.edit().putFloat("currentLat", lat).commit();
    }

    public float getCurrentLat() {
        // A missing value reads as 0.0, which cannot be told apart from a stored 0.0 coordinate.
        return _sp.getFloat("currentLat", 0.0f);
    }

    public void setCurrentLng(float lng) {
        _sp.edit().putFloat("currentLng", lng).commit();
    }

    public float getCurrentLng() {
        return _sp.getFloat("currentLng", 0.0f);
    }

    public void setDestinationName(String destinationName) {
        _sp.edit().putString("destinationName", destinationName).commit();
    }

    public String getDestinationName() {
        return _sp.getString("destinationName", "");
    }

    /**
     * Destination coordinates are kept as strings, unlike the float current and prayer
     * coordinates. Reading one of these keys with getFloat, or the reverse, throws
     * ClassCastException.
     */
    public void setDestinationLat(String destinationLat) {
        _sp.edit().putString("destinationLat", destinationLat).commit();
    }

    public String getDestinationLat() {
        return _sp.getString("destinationLat", "");
    }

    public void setDestinationLng(String destinationLng) {
        _sp.edit().putString("destinationLng", destinationLng).commit();
    }

    public String getDestinationLng() {
        return _sp.getString("destinationLng", "");
    }

    public void setDistance(String distance) {
        _sp.edit().putString("distance", distance).commit();
    }

    public String getDistance() {
        // Distance is kept as a string, so callers must parse it if they need a number.
        return _sp.getString("distance", "");
    }

    public void setCountryName(String countryName) {
        _sp.edit().putString("countryName", countryName).commit();
    }

    public String getCountryName() {
        return _sp.getString("countryName", "");
    }

    public void setCityName(String cityName) {
        _sp.edit().putString("cityName", cityName).commit();
    }

    public String getCityName() {
        return _sp.getString("cityName", "");
    }

    public void setPrayerLat(float prayerLat) {
        // Uses the same float storage and 0.0 default as the current coordinates, under separate
        // keys.
        _sp.edit().putFloat("prayerLat", prayerLat).commit();
    }

    public float getPrayerLat() {
        return _sp.getFloat("prayerLat", 0.0f);
    }

    public void setPrayerLng(float prayerLng) {
        _sp.edit().putFloat("prayerLng", prayerLng).commit();
    }

    public float getPrayerLng() {
        return _sp.getFloat("prayerLng", 0.0f);
    }

    public void setParentActivityName(String parentActivityName) {
        _sp.edit().putString("parentActivityName", parentActivityName).commit();
    }

    public String getParentActivityName() {
        return _sp.getString("parentActivityName", "");
    }

    public void setCurPrayerName(String curPrayerName) {
        _sp.edit().putString("curPrayerName", curPrayerName).commit();
    }

    public String getCurPrayerName() {
        return _sp.getString("curPrayerName", "");
    }

    public void setFajrHr(int fajrHr) {
        // Each prayer time is split into an hour key and a minute key. Callers must set both,
        // because each read is independent and an unset half reads as 0.
        _sp.edit().putInt("fajrHr", fajrHr).commit();
    }

    public int getFajrHr() {
        // An absent hour and a stored 0 both read as 0.
        return _sp.getInt("fajrHr", 0);
    }

    public void setFajrMin(int fajrMin) {
        _sp.edit().putInt("fajrMin", fajrMin).commit();
    }

    public int getFajrMin() {
        return _sp.getInt("fajrMin", 0);
    }

    public void setDhuhrHr(int dhuhrHr) {
        _sp.edit().putInt("dhuhrHr", dhuhrHr).commit();
    }

    public int getDhuhrHr() {
        return _sp.getInt("dhuhrHr", 0);
    }

    public void setDhuhrMin(int dhuhrMin) {
        _sp.edit().putInt("dhuhrMin", dhuhrMin).commit();
    }

    public int getDhuhrMin() {
        return _sp.getInt("dhuhrMin", 0);
    }

    public void setAsrHr(int asrHr) {
        _sp.edit().putInt("asrHr", asrHr).commit();
    }

    public int getAsrHr() {
        return _sp.getInt("asrHr", 0);
    }

    public void setAsrMin(int asrMin) {
        _sp.edit().putInt("asrMin", asrMin).commit();
    }

    public int getAsrMin() {
        return _sp.getInt("asrMin", 0);
    }

    public void setMagribHr(int magribHr) {
        _sp.edit().putInt("magribHr", magribHr).commit();
    }

    public int getMagribHr() {
        return _sp.getInt("magribHr", 0);
    }

    public void setMagribMin(int magribMin) {
        _sp.edit().putInt("magribMin", magribMin).commit();
    }

    public int getMagribMin() {
        return _sp.getInt("magribMin", 0);
    }

    public void setIsaHr(int isaHr) {
        _sp.edit().putInt("isaHr", isaHr).commit();
    }

    public int getIsaHr() {
        return _sp.getInt("isaHr", 0);
    }

    public void setIsaMin(int isaMin) {
        _sp.edit().putInt("isaMin", isaMin).commit();
    }

    public int getIsaMin() {
        // This is the last of the time pairs and has the same 0 default as the others.
        return _sp.getInt("isaMin", 0);
    }

}
