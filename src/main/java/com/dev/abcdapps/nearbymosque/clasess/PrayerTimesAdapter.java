/*
 * Builds one row per prayer from two parallel lists. The name list backs ArrayAdapter and sets the
 * count, and the time list supplies the text at the same index. A tap on the row's alarm icon is
 * turned into an item click on the owning ListView, so one list listener handles both kinds of
 * tap.
 */
package com.dev.abcdapps.nearbymosque.clasess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.R;

import java.util.ArrayList;

public class PrayerTimesAdapter extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<String> listName;
    ArrayList<String> listTimes;
    View rowView;


    public PrayerTimesAdapter(Activity context, ArrayList<String> listName, ArrayList<String> listTimes) {
        super(context, R.layout.activity_prayer_times_list, listName);

        this.context = context;
        this.listName = listName;
        this.listTimes = listTimes;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.activity_prayer_times_list, null, true);
        // Find and set data for listName
        TextView txtViewPrayerName = (TextView) rowView.findViewById(R.id.txtViewPrayerName);
        // listTimes must have at least as many entries as listName, or the get below throws
        // IndexOutOfBoundsException.
        TextView txtViewPrayerTime = (TextView) rowView.findViewById(R.id.txtViewPrayerTime);
        ImageView imgAlarm = (ImageView) rowView.findViewById(R.id.imgAlarm);

        // Set data on Name list view
        txtViewPrayerName.setText(listName.get(position));

        // Set data on time list view
        txtViewPrayerTime.setText(listTimes.get(position).toString());

        // Set listener on alarm icon
        imgAlarm.setOnClickListener(new View.OnClickListener() {

            // parent is cast to ListView, so any other container throws ClassCastException here.
            // The icon itself is passed as the clicked view with id 0, so the item listener
            // receives the icon rather than the row.
            @Override
            public void onClick(View view) {
                // Forward the click to the list as an item click
                ((ListView) parent).performItemClick(view, position, 0);

            }
        });

        return rowView;

    }

}
