/*
 * Starts MainActivity with the launch intent and checks its menu rows, their icons and the screen
 * each row opens. It then follows the Dua row into DuaListActivity and compares its rows with
 * AllDua's titles.
 */
package com.dev.abcdapps.nearbymosque;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends JobTestBase {

    MainActivity launch() {
        // The intent comes from the package manager's launch entry for the app, as a home screen
        // would build it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dev.abcdapps.nearbymosque");
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void homeMenuListsItsRowsAndEachOpensItsScreen() {
        MainActivity home = launch();
        ListView menu = home.findViewById(R.id.listViewMenu);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            android.view.View row = menu.getAdapter().getView(i, null, menu);
            rows.add(((TextView) row.findViewById(R.id.txtViewMenuItemTitle)).getText().toString());
            // getCreatedFromResId ties each row's icon to the drawable at the same index of
            // itemIcons.
            assertEquals(home.itemIcons[i], shadowOf(((ImageView) row.findViewById(R.id.imgMenuItemIcon)).getDrawable()).getCreatedFromResId());
        }
        System.out.println("Home screen: " + rows);
        assertEquals(Arrays.asList("Near Mosque", "Prayer Time", "Dua", "Countries", "Setting"), rows);

        // With no saved country, the Prayer Time row opens the start screen; the main screen is
        // checked after a country is stored.
        Class<?>[] screens = {NearMosqueActivity.class, PrayerTimeStartActivity.class, DuaListActivity.class,
                CountryNamesActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, i);
            // getNextStartedActivity removes each intent as it reads it, so every tap is checked
            // against the screen that tap started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Any non-empty country name counts as a saved place.
        function.setCountryName("Egypt");
        tapRow(menu, 1);
        assertEquals(PrayerTimeMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void duaListShowsEveryTitleInOrder() {
        MainActivity home = launch();
        tapRow(home.findViewById(R.id.listViewMenu), 2);
        DuaListActivity duas = nextScreen(home, DuaListActivity.class);
        ListView list = duas.findViewById(R.id.listViewDua);
        // The expected count and order come from AllDua itself, so the test still holds when
        // titles are added.
        List<String> titles = new AllDua().getAllDuaTitle();
        assertEquals(titles.size(), list.getAdapter().getCount());
        for (int i = 0; i < titles.size(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.textViewTitle);
            assertEquals(titles.get(i), title.getText().toString());
        }
    }
}
