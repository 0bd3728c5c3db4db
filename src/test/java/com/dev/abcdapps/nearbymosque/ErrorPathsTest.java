/*
 * Checks the messages the app shows, and the actions it holds back, when location, network or
 * search results are missing. It also checks that JSONParser returns null for a failed request
 * that follows a good one. Each failure is set up through Robolectric shadows and undone where
 * later steps need the network again.
 */
package com.dev.abcdapps.nearbymosque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dev.abcdapps.nearbymosque.userFunctions.JSONParser;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends JobTestBase {

    static String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void offlineNoLocationAndNoMatchShowTheAppsOwnMessages() throws Exception {
        PrayerTimeStartActivity start = Robolectric.buildActivity(PrayerTimeStartActivity.class).setup().get();

        // 0, 0 is what GPSTracker reports with no fix, and the automatic button must answer it
        // with its toast.
        setDeviceLocation(0, 0);
        start.findViewById(R.id.btnAutomatic).performClick();
        assertEquals("Auto location not detect. Please try again", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the manual button must show the error dialog and start no
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start.findViewById(R.id.btnManual).performClick();
        assertEquals("Internet Connection Error", latestDialogTitle());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Restored because the mosque and place searches below need the network.
        shadowOf(connectivity).setActiveNetworkInfo(online);

        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, canGetLocation is false, so NearMosqueActivity shows
        // GPSTracker's settings dialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(NearMosqueActivity.class).setup();
        assertEquals("GPS settings", latestDialogTitle());
        // Gives any background request time to reach the stub server before asserting that none
        // was sent.
        Thread.sleep(200);
        assertEquals(0, StubServer.requests.size());

        ChangeLocationViaGMap search = Robolectric.buildActivity(ChangeLocationViaGMap.class).setup().get();
        final EditText box = search.findViewById(R.id.txtSearch);
        // A query the stub server has no match for; the search runs as the text changes and ends
        // in the not-found toast.
        box.setText("Atlantis");
        waitUntil(() -> "Items not found".equals(ShadowToast.getTextOfLatestToast()));
        // Close must empty the box and drop the suggestion list's adapter.
        search.findViewById(R.id.btnClose).performClick();
        assertEquals("", box.getText().toString());
        assertNull(((ListView) search.findViewById(R.id.listViewAutoComplete)).getAdapter());
    }

    @Test
    public void aFailedRequestAfterAGoodOneGivesNoResult() throws Exception {
        JSONParser parser = new JSONParser();
        List<NameValuePair> none = new ArrayList<>();
        String path = "/maps/api/place/autocomplete/json?input=";
        // The same parser first gets a good answer, so the null below shows that an earlier result
        // is not handed back again.
        assertEquals("OK", parser.getJSONFromUrl(System.getProperty("maps.host") + path + "cairo", none).getString("status"));
        // Port 0 binds any free port; closing it leaves a port with nothing listening, so the next
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertNull(parser.getJSONFromUrl("http://127.0.0.1:" + closed.getLocalPort() + path + "dhaka", none));
    }
}
