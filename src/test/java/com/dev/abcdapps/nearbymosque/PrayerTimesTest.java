package com.dev.abcdapps.nearbymosque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.location.Address;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import com.dev.abcdapps.nearbymosque.clasess.AllCountryNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest extends JobTestBase {

    static void geocoderAnswers(String city, String country) {
        Address address = new Address(Locale.US);
        address.setLocality(city);
        address.setCountryName(country);
        DeviceGeocoder.answer = Arrays.asList(address);
    }

    /** Waits for the six times and checks them, with the zone that the place's longitude gives. */
    static void assertTodaysTimes(PrayerTimeMainActivity screen, String place, String zone) throws InterruptedException {
        final ListView list = screen.findViewById(R.id.listViewPrayerTimes);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6 && ((TextView) list.getAdapter()
                .getView(0, null, list).findViewById(R.id.txtViewPrayerTime)).getText().toString().endsWith("(" + zone + ")"));
        assertEquals(place, ((TextView) screen.findViewById(R.id.txtViewLocationName)).getText().toString());
        assertEquals(new SimpleDateFormat("EEE, MMM d, yyyy").format(new Date()),
                ((TextView) screen.findViewById(R.id.txtViewCurDate)).getText().toString());
        List<String> names = Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha");
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names.get(i), ((TextView) row.findViewById(R.id.txtViewPrayerName)).getText().toString());
            String time = ((TextView) row.findViewById(R.id.txtViewPrayerTime)).getText().toString();
            assertTrue(time, time.matches("\\d\\d:\\d\\d \\(" + Pattern.quote(zone) + "\\)"));
        }
    }

    static ChangeLocationViaGMap typePlace(ChangeLocationViaGMap search, String text) throws InterruptedException {
        final ListView list = search.findViewById(R.id.listViewAutoComplete);
        ((EditText) search.findViewById(R.id.txtSearch)).setText(text);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return search;
    }

    static List<String> items(ListView list) {
        String[] items = new String[list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getAdapter().getItem(i).toString();
        }
        return Arrays.asList(items);
    }

    static List<String> suggestions(ChangeLocationViaGMap search) {
        return items((ListView) search.findViewById(R.id.listViewAutoComplete));
    }

    @Test
    public void automaticLocationShowsTodaysTimesForThatPlace() throws Exception {
        setDeviceLocation(25.2048, 55.2708);
        geocoderAnswers("Dubai", "United Arab Emirates");
        PrayerTimeStartActivity start = Robolectric.buildActivity(PrayerTimeStartActivity.class).setup().get();
        start.findViewById(R.id.btnAutomatic).performClick();
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(start.isFinishing());
        assertEquals("Dubai", function.getCityName());
        assertEquals("United Arab Emirates", function.getCountryName());

        assertTodaysTimes(nextScreen(start, PrayerTimeMainActivity.class), "Dubai, United Arab Emirates", "+04");
        String request = StubServer.requests.get(0);
        assertTrue(request, request.startsWith("/v1/calendar?latitude=25.2048&longitude=55.2708&month="
                + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "&year="));

        // The month is cached: opening the screen again asks the service nothing.
        assertTodaysTimes(Robolectric.buildActivity(PrayerTimeMainActivity.class).setup().get(), "Dubai, United Arab Emirates", "+04");
        assertEquals(1, requestsTo("/v1/calendar"));
    }

    @Test
    public void manualPickShowsThePickedPlaceAndItsTimes() throws Exception {
        setDeviceLocation(25.2048, 55.2708);
        function.setCurrentLat(25.2048f);
        function.setCurrentLng(55.2708f);
        PrayerTimeStartActivity start = Robolectric.buildActivity(PrayerTimeStartActivity.class).setup().get();
        start.findViewById(R.id.btnManual).performClick();
        ChangeLocationViaGMap search = typePlace(nextScreen(start, ChangeLocationViaGMap.class), "Cai");
        assertEquals(Arrays.asList("Cairo, Egypt", "Cairns, Australia"), suggestions(search));

        tapRow((ListView) search.findViewById(R.id.listViewAutoComplete), 0);
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(search.isFinishing());
        assertTrue(start.isFinishing());
        assertEquals("Cairo", function.getCityName());
        assertEquals("Egypt", function.getCountryName());
        assertTodaysTimes(nextScreen(search, PrayerTimeMainActivity.class), "Cairo, Egypt", "+02");
    }

    PrayerTimeMainActivity prayerScreenForCairo() throws InterruptedException {
        function.setCityName("Cairo");
        function.setCountryName("Egypt");
        function.setPrayerLat(30.0444f);
        function.setPrayerLng(31.2357f);
        PrayerTimeMainActivity screen = Robolectric.buildActivity(PrayerTimeMainActivity.class).setup().get();
        assertTodaysTimes(screen, "Cairo, Egypt", "+02");
        return screen;
    }

    @Test
    public void locationNameOpensTheAutomaticManualCancelDialog() throws Exception {
        PrayerTimeMainActivity screen = prayerScreenForCairo();
        View locationName = (View) screen.findViewById(R.id.txtViewLocationName).getParent();

        locationName.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());

        locationName.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnManual).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("PrayerTimeMainActivity", function.getParentActivityName());
        ChangeLocationViaGMap search = typePlace(nextScreen(screen, ChangeLocationViaGMap.class), "dhaka");
        tapRow((ListView) search.findViewById(R.id.listViewAutoComplete), 0);
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(screen.isFinishing());
        assertTodaysTimes(nextScreen(search, PrayerTimeMainActivity.class), "Dhaka, Bangladesh", "+06");
    }

    @Test
    @Config(qualifiers = "fr")
    public void automaticFromThePrayerScreenAcceptsAWesternFixOnAFrenchDevice() throws Exception {
        PrayerTimeMainActivity screen = prayerScreenForCairo();

        setDeviceLocation(40.7128, -74.0060);
        geocoderAnswers("New York", "United States");
        screen.relLayout_LocationNameClick(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAutomatic).performClick();
        waitUntil(() -> function.getCityName().equals("New York"));
        assertTodaysTimes(screen, "New York, United States", "-05");
    }

    @Test
    public void countriesFilterAndTapOpenThePlaceSearch() throws Exception {
        CountryNamesActivity countries = Robolectric.buildActivity(CountryNamesActivity.class).setup().get();
        ListView list = countries.findViewById(R.id.listViewCountryNames);
        assertEquals(AllCountryNames.getAllCountryNames().size(), list.getAdapter().getCount());
        EditText search = countries.findViewById(R.id.txtSearch);

        search.setText("e");
        assertEquals("[East Timor, Ecuador, Egypt, El Salvador, Equatorial Guinea, Eritrea, Estonia, Eswatini, Ethiopia]", items(list).toString());
        search.setText("gyp");
        assertEquals("[Egypt]", items(list).toString());
        tapRow(list, 0);
        assertEquals("Egypt", function.getCountryName());
        assertEquals(ChangeLocationViaGMap.class.getName(), shadowOf(countries).getNextStartedActivity().getComponent().getClassName());

        countries.findViewById(R.id.buttonDelete).performClick();
        assertEquals(AllCountryNames.getAllCountryNames().size(), list.getAdapter().getCount());
    }

    @Test
    public void aTwoWordInputGetsItsSuggestions() throws Exception {
        ChangeLocationViaGMap search = typePlace(Robolectric.buildActivity(ChangeLocationViaGMap.class).setup().get(), "Abu Dhabi");
        assertEquals(Arrays.asList("Abu Dhabi, United Arab Emirates"), suggestions(search));
    }

    @Test
    public void aTapWhileANewerSearchRunsPicksTheShownPlace() throws Exception {
        ChangeLocationViaGMap search = typePlace(Robolectric.buildActivity(ChangeLocationViaGMap.class).setup().get(), "Cai");
        ((EditText) search.findViewById(R.id.txtSearch)).setText("dhaka");
        CountDownLatch searched = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(searched::countDown);
        searched.await();
        tapRow((ListView) search.findViewById(R.id.listViewAutoComplete), 1);
        waitUntil(() -> function.getCityName().equals("Cairns"));
    }

    @Test
    public void aPickFromTheCountriesPathOpensThePrayerScreen() throws Exception {
        PrayerTimeStartActivity.prayerTimeStartActivity = null;
        CountryNamesActivity countries = Robolectric.buildActivity(CountryNamesActivity.class).setup().get();
        ((EditText) countries.findViewById(R.id.txtSearch)).setText("Egypt");
        tapRow((ListView) countries.findViewById(R.id.listViewCountryNames), 0);
        ChangeLocationViaGMap search = typePlace(nextScreen(countries, ChangeLocationViaGMap.class), "alex");
        tapRow((ListView) search.findViewById(R.id.listViewAutoComplete), 0);
        waitUntil(() -> function.getCityName().equals("Alexandria"));
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTodaysTimes(nextScreen(search, PrayerTimeMainActivity.class), "Alexandria, Egypt", "+02");
    }
}
