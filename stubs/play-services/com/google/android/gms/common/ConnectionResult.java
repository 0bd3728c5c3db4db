// Stand-in for Google Play services' ConnectionResult: the sign-in stand-in never fails, so none
// is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
