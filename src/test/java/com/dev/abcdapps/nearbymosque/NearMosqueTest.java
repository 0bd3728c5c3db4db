package com.dev.abcdapps.nearbymosque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NearMosqueTest extends JobTestBase {

    static final double LAT = 25.2048, LNG = 55.2708;

    @Before
    public void deviceInDubai() {
        setDeviceLocation(LAT, LNG);
    }

    NearMosqueActivity openList() throws InterruptedException {
        final NearMosqueActivity screen = Robolectric.buildActivity(NearMosqueActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listViewMoqueName);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    static List<String> column(ListView list, int id) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            values.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return values;
    }

    static void assertNearestFirst(List<String> distances, String unit) {
        for (int i = 0; i < distances.size(); i++) {
            assertTrue(distances.get(i), distances.get(i).endsWith(" " + unit));
            if (i > 0) {
                assertTrue(Double.parseDouble(distances.get(i - 1).split(" ")[0]) <= Double.parseDouble(distances.get(i).split(" ")[0]));
            }
        }
    }

    @Test
    public void firstPageListsTheNearestMosquesWithTheirDistance() throws Exception {
        ListView list = openList().findViewById(R.id.listViewMoqueName);
        assertEquals(20, list.getAdapter().getCount());
        List<String> distances = column(list, R.id.txtViewDist);
        assertNearestFirst(distances, "km");
        assertEquals("Al Noor Mosque", column(list, R.id.txtViewName).get(0));
        assertEquals("Al Karama, Dubai", column(list, R.id.txtViewAddress).get(0));
        float[] metres = new float[1];
        Location.distanceBetween(LAT, LNG, 25.206018, 55.272674, metres);
        assertEquals(new DecimalFormat("##.##").format(metres[0] * 0.001) + " km", distances.get(0));
        String request = StubServer.requests.get(0);
        assertTrue(request, request.contains("radius=3000.0") && request.contains("language=en") && request.contains("type=mosque"));
    }

    @Test
    @Config(qualifiers = "fr")
    public void aFrenchDeviceListsTheMosquesWithTheirDistance() throws Exception {
        assertNearestFirst(column(openList().findViewById(R.id.listViewMoqueName), R.id.txtViewDist), "km");
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        NearMosqueActivity screen = openList();
        final ListView list = screen.findViewById(R.id.listViewMoqueName);
        List<String> firstPage = column(list, R.id.txtViewName);
        shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
        waitUntil(() -> list.getAdapter().getCount() > 20);
        assertEquals(32, list.getAdapter().getCount());
        assertEquals(firstPage, column(list, R.id.txtViewName).subList(0, 20));
        assertNearestFirst(column(list, R.id.txtViewDist), "km");
        assertTrue(StubServer.requests.get(1).contains("pagetoken="));

        // The last page has no token, so reaching its end asks for nothing more.
        shadowOf(list).getOnScrollListener().onScroll(list, 27, 5, 32);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, StubServer.requests.size());
    }

    @Test
    public void filterKeepsMatchingNamesAndATapOpensThatMosque() throws Exception {
        NearMosqueActivity screen = openList();
        ListView list = screen.findViewById(R.id.listViewMoqueName);
        EditText search = screen.findViewById(R.id.txtSearch);

        search.setText("k");
        List<String> names = column(list, R.id.txtViewName);
        assertEquals(java.util.Arrays.asList("Khalid bin Walid Mosque", "Karama Grand Mosque"), names);

        search.setText("BIN");
        names = column(list, R.id.txtViewName);
        assertEquals(java.util.Arrays.asList("Khalid bin Walid Mosque", "Omar bin Khattab Mosque", "Ali bin Abi Talib Mosque"), names);
        String distance = column(list, R.id.txtViewDist).get(1);
        tapRow(list, 1);
        assertEquals("Omar bin Khattab Mosque", function.getDestinationName());
        assertEquals(distance, function.getDistance());
        assertEquals(GoogleMapActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.buttonDelete).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonDelete).getVisibility());
    }

    @Test
    public void mapScreenShowsTheMosqueAndTravelTimeForTheDirectionMode() throws Exception {
        NearMosqueActivity screen = openList();
        ListView list = screen.findViewById(R.id.listViewMoqueName);
        tapRow(list, 19);
        GoogleMapActivity map = nextScreen(screen, GoogleMapActivity.class);
        final TextView time = map.findViewById(R.id.txtViewTravelTime);
        waitUntil(() -> time.getText().length() > 0);
        assertEquals(column(list, R.id.txtViewName).get(19), ((TextView) map.findViewById(R.id.txtViewName)).getText().toString());
        assertEquals(column(list, R.id.txtViewDist).get(19), ((TextView) map.findViewById(R.id.txtViewDist)).getText().toString());
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d+ mins driving"));
        int driving = Integer.parseInt(time.getText().toString().split(" ")[0]);

        function.setDirectionMode("walking");
        map = Robolectric.buildActivity(GoogleMapActivity.class).setup().get();
        final TextView walkingTime = map.findViewById(R.id.txtViewTravelTime);
        waitUntil(() -> walkingTime.getText().length() > 0);
        assertTrue(walkingTime.getText().toString(), walkingTime.getText().toString().matches("\\d+ mins walking"));
        assertTrue(Integer.parseInt(walkingTime.getText().toString().split(" ")[0]) > driving);
    }

    @Test
    public void tapOnAFullListAfterAFilterElsewhereOpensTheTappedRow() throws Exception {
        CountryNamesActivity countries = Robolectric.buildActivity(CountryNamesActivity.class).setup().get();
        ((EditText) countries.findViewById(R.id.txtSearch)).setText("a");

        NearMosqueActivity screen = openList();
        ListView list = screen.findViewById(R.id.listViewMoqueName);
        tapRow(list, 3);
        assertEquals(column(list, R.id.txtViewName).get(3), function.getDestinationName());

        ((EditText) screen.findViewById(R.id.txtSearch)).setText("k");
        countries = Robolectric.buildActivity(CountryNamesActivity.class).setup().get();
        tapRow((ListView) countries.findViewById(R.id.listViewCountryNames), 3);
        assertEquals("Andorra", function.getCountryName());
    }
}
