package com.dev.abcdapps.nearbymosque;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder as a test sets it: every Geocoder the app makes gives this answer. */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    static List<Address> answer = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }
}
