package com.dev.abcdapps.nearbymosque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.dev.abcdapps.nearbymosque.clasess.Function;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Starts the stub services and points the app at them, as a run of the app does. */
public abstract class JobTestBase {

    Function function;

    @Before
    public void startStubServices() throws Exception {
        int port = StubServer.start(0);
        System.setProperty("maps.host", "http://127.0.0.1:" + port);
        System.setProperty("prayer.host", "http://127.0.0.1:" + port);
        StubServer.requests.clear();
        function = new Function(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, as the device would, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    static void setDeviceLocation(double lat, double lng) {
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Starts the screen that the activity asked for last, with the intent it sent. */
    static <T extends Activity> T nextScreen(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tapRow(ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    static long requestsTo(String path) {
        synchronized (StubServer.requests) {
            return StubServer.requests.stream().filter(r -> r.startsWith(path)).count();
        }
    }
}
