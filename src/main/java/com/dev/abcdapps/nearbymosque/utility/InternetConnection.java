/*
 * Wraps a single ConnectivityManager check in an instance method that takes the caller's context.
 */
package com.dev.abcdapps.nearbymosque.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device's active network is connected.
 */
public class InternetConnection {

    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and gives false; isConnected then rules out a
        // network that is still connecting.
        return networkInfo != null && networkInfo.isConnected();
    }

}
