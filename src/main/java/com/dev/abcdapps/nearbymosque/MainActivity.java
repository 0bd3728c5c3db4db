/*
 * Builds the home menu from two parallel arrays of titles and icons. It maps each tapped row
 * position to an activity class, which is started with a plain Intent. The Prayer Time row is the
 * one case that depends on stored state: it reads the saved country name through Function to
 * choose between the start and main prayer screens.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.clasess.SlidingMenuAdapter;

/**
 * The launcher: a menu whose rows open the app's screens.
 */
public class MainActivity extends Activity {

    /**
     * Order matters: each title's index must match its icon in itemIcons and its case number in
     * the click switch; for example, index 2 is "Dua" and opens DuaListActivity.
     */
    String[] itemTitles = {"Near Mosque", "Prayer Time", "Dua", "Countries", "Setting"};
    int[] itemIcons = {R.drawable.ic_near_mosque, R.drawable.ic_prayer_time, R.drawable.ic_dua,
            R.drawable.ic_countries, R.drawable.ic_setting};
    ListView listViewMenu;
    Function function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        function = new Function(this);

        listViewMenu = (ListView) findViewById(R.id.listViewMenu);
        listViewMenu.setAdapter(new SlidingMenuAdapter(this, itemTitles, itemIcons));
        listViewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long l) {
                Class<?> screen;
                switch (i) {
                    case 0:
                        screen = NearMosqueActivity.class;
                        break;
                    case 1:
                        // Until a place is saved, the user chooses one first.
                        if (function.getCountryName().equals("")) {
                            screen = PrayerTimeStartActivity.class;
                        } else {
                            screen = PrayerTimeMainActivity.class;
                        }
                        break;
                    case 2:
                        screen = DuaListActivity.class;
                        break;
                    case 3:
                        screen = CountryNamesActivity.class;
                        break;
                    // Any position past 3 opens SettingActivity; with five rows, that is only
                    // index 4.
                    default:
                        screen = SettingActivity.class;
                        break;
                }
                // MainActivity is not finished, so it stays on the back stack and back from any
                // opened screen returns to this menu.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

}
