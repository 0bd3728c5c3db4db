// Stand-in for Google Drive's API and scope tokens, handed to the GoogleApiClient stand-in.
package com.google.android.gms.drive;

public class Drive {
    public static final Object API = new Object();
    public static final Object SCOPE_FILE = new Object();
}
