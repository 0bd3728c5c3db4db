/*
 * Drives the prayer and settings screens under Robolectric against a stub server. It checks the
 * alarms they schedule, the notifications AlarmReceiver posts when those alarms fire, and the
 * preferences Settings writes through Function. Each test starts from a saved Dubai place so
 * PrayerTimeMainActivity opens directly, and prayerScreen waits for the six-row list before a test
 * touches it. Alarms are fired through the shadow AlarmManager, and the main looper is idled so
 * the notification exists before it is read. The last settings test shows the stored choices
 * reaching the mosque search request and the distance labels.
 */
package com.dev.abcdapps.nearbymosque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.utility.AlarmReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndSettingsTest extends JobTestBase {

    /**
     * Fetched in placeSaved for each test, so it reads the alarms of that test's own application
     * instance.
     */
    AlarmManager alarmManager;

    @Before
    public void placeSaved() {
        // A non-empty country name is what MainActivity treats as a chosen place; the coordinates
        // are Dubai's.
        function.setCityName("Dubai");
        function.setCountryName("United Arab Emirates");
        function.setPrayerLat(25.2048f);
        function.setPrayerLng(55.2708f);
        alarmManager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    }

    PrayerTimeMainActivity prayerScreen() throws InterruptedException {
        PrayerTimeMainActivity screen = Robolectric.buildActivity(PrayerTimeMainActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listViewPrayerTimes);
        // The list fills asynchronously, and six rows match the six times a PrayerTimes day holds.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        return screen;
    }

    /**
     * Builds today's date at the given clock time with seconds and milliseconds zeroed; for
     * example, today(5, 31) is 05:31:00.000 local time, so it can equal an alarm's trigger time
     * exactly.
     */
    static long today(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Fires the alarm as the device would and returns the notification it posts. */
    Notification fire(ScheduledAlarm alarm) {
        // fireAlarm only sends the pending broadcast; idling the main looper runs onReceive so the
        // notification has been posted.
        shadowOf(alarmManager).fireAlarm(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // AlarmReceiver always posts under id 1, so each alarm replaces the previous notification
        // and index 0 is the latest one.
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void fajrAlarmIconSetsTodaysAlarmThatNotifiesFajr() throws Exception {
        ListView list = prayerScreen().findViewById(R.id.listViewPrayerTimes);
        View fajr = list.getAdapter().getView(0, null, list);
        String time = ((TextView) fajr.findViewById(R.id.txtViewPrayerTime)).getText().toString();
        // The alarm icon on the Fajr row must schedule exactly one alarm, at that row's clock
        // time.
        fajr.findViewById(R.id.imgAlarm).performClick();

        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // Takes the hour from characters 0–1 and the minute from 3–4; for example, "05:31 (+04)"
        // gives 5 and 31.
        long when = today(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3, 5)));
        assertEquals(when, alarms.get(0).getTriggerAtMs());
        // The alarm's PendingIntent must target AlarmReceiver, or firing it would post nothing.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());

        Notification notification = fire(alarms.get(0));
        assertEquals("Fajr", notification.extras.getString(Notification.EXTRA_TITLE));
        // Matches only if the screen put the trigger time in the "when" extra; otherwise
        // AlarmReceiver falls back to the current time.
        assertEquals(when, notification.when);
    }

    @Test
    public void onlyThePrayerAlarmIconsSetAlarms() throws Exception {
        ListView list = prayerScreen().findViewById(R.id.listViewPrayerTimes);
        // Neither the icon on row 1 nor a tap on the Fajr row itself may schedule an alarm.
        list.getAdapter().getView(1, null, list).findViewById(R.id.imgAlarm).performClick();
        tapRow(list, 0);
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());

        View isha = list.getAdapter().getView(5, null, list);
        isha.findViewById(R.id.imgAlarm).performClick();
        // Tapping the Isha icon records Isha as the current prayer name, which AlarmReceiver uses
        // when an alarm matches no stored time.
        assertEquals("Isha", function.getCurPrayerName());
        String time = ((TextView) isha.findViewById(R.id.txtViewPrayerTime)).getText().toString();
        // Only the hour is compared, taken from the first two characters of the shown time.
        assertEquals(Integer.parseInt(time.substring(0, 2)), function.getIsaHr());
    }

    @Test
    public void setHHAndMMReadsBothTimeForms() throws Exception {
        PrayerTimeMainActivity screen = prayerScreen();
        // Covers 12-hour text in either case, with and without a leading zero, and 24-hour text
        // followed by a zone offset in parentheses; for example, "07:45 PM" must become 19 and 45.
        String[] times = {"07:45 PM", "5:12 am", "05:31 (+04)", "17:40 (+04)"};
        int[][] expected = {{19, 45}, {5, 12}, {5, 31}, {17, 40}};
        for (int i = 0; i < times.length; i++) {
            // Index 0 writes into the Fajr slots, so the Fajr getters read back each result.
            screen.setHHAndMM(0, times[i]);
            assertEquals(times[i], expected[i][0], function.getFajrHr());
            assertEquals(times[i], expected[i][1], function.getFajrMin());
        }
    }

    @Test
    public void setAllPrayerAlarmFindsTodaysStoredRowAndEachAlarmNamesItsPrayer() throws Exception {
        // Called directly without touching a row, so it has to find today's stored times by
        // itself.
        prayerScreen().setAllPrayerAlarm();
        List<ScheduledAlarm> alarms = new ArrayList<>(shadowOf(alarmManager).getScheduledAlarms());
        // Five alarms for six rows; the firing loop below shows which five.
        assertEquals(5, alarms.size());
        // Isha is the name left as current after all five are set, and it is the fallback
        // AlarmReceiver uses.
        assertEquals("Isha", function.getCurPrayerName());

        // Sorting by trigger time puts the names in the day's order, whatever order the shadow
        // keeps.
        alarms.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        List<String> names = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms) {
            // Each fire replaces the single id-1 notification, so fire reads the one just posted.
            names.add(fire(alarm).extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals(Arrays.asList("Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"), names);
    }

    @Test
    public void settingsChoicesAreStoredShownAndUsedByTheMosqueSearch() throws Exception {
        PrayerTimeMainActivity prayer = prayerScreen();
        prayer.buttonSetting_Click(null);
        SettingActivity settings = nextScreen(prayer, SettingActivity.class);

        settings.textViewChooseUnit_Click(null);
        // Choosing mile both stores the unit and swaps which radius row is visible.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radioButtonMile).performClick();
        assertEquals("mile", function.getMeasureUnit());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.textViewChooseRadiusMile).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.textViewChooseRadiusKm).getVisibility());

        settings.findViewById(R.id.textViewChooseRadiusMile).performClick();
        // radioButton2 stands for a radius of 2 in the current unit.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radioButton2).performClick();
        assertEquals(2.0f, function.getMeasureUnitValue(), 0);
        settings.findViewById(R.id.textViewChooseRadiusMile).performClick();
        // Reopening the dialog shows the stored choice checked and labelled with its unit, as in
        // "2 mile".
        RadioButton two = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radioButton2);
        assertEquals("2 mile", two.getText().toString());
        assertTrue(two.isChecked());

        settings.textViewChooseDirectionDialog_Click(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radioButtonWalking).performClick();
        assertEquals("walking", function.getDirectionMode());

        Spinner language = settings.findViewById(R.id.spinnerLanguage);
        assertEquals("English", language.getSelectedItem());
        // Index 1 is Arabic in LanguageNames' parallel lists, so "ar" is stored once the selection
        // callback runs on the idled looper.
        language.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("ar", function.getLanguageCode());

        // Puts the device at the saved Dubai coordinates so the mosque search has a fix.
        setDeviceLocation(25.2048, 55.2708);
        final ListView mosques = Robolectric.buildActivity(NearMosqueActivity.class).setup().get().findViewById(R.id.listViewMoqueName);
        waitUntil(() -> mosques.getAdapter() != null && mosques.getAdapter().getCount() > 0);
        // The last recorded request is the place search that NearMosqueActivity just sent.
        String request = StubServer.requests.get(StubServer.requests.size() - 1);
        // 2 miles × 1609.34 metres per mile = 3218.68, so the radius is sent in metres; the
        // language code follows the spinner.
        assertTrue(request, request.contains("radius=3218.68&") && request.contains("language=ar"));
        String distance = ((TextView) mosques.getAdapter().getView(0, null, mosques).findViewById(R.id.txtViewDist)).getText().toString();
        // Distances are labelled in the unit chosen above.
        assertTrue(distance, distance.endsWith(" mile"));
    }

    @Test
    public void settingsAfterARestartShowTheStoredMile() {
        // Acts like a restart: the unit is already stored while the static unitRbSelected is back
        // at 0, as a fresh process would have it, so the screen must go by the stored unit. The
        // static outlives activities, which is why it is reset here.
        function.setMeasureUnit("mile");
        SettingActivity.unitRbSelected = 0;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.textViewRMile).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.textViewRKm).getVisibility());
        settings.textViewChooseUnit_Click(null);
        // The unit dialog must also preselect mile from storage.
        assertTrue(((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radioButtonMile)).isChecked());
    }
}
