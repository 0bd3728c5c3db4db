/*
 * Shows each string in a list as one row of text. It inflates the row layout and writes the entry
 * at the row's position into its text view, and the list given to ArrayAdapter sets the row count.
 */
package com.dev.abcdapps.nearbymosque.clasess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.R;

import java.util.ArrayList;

public class AutoCompleteAdapter extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<String> listName;
    View rowView;

    public AutoCompleteAdapter(Activity context, ArrayList<String> listName) {
        super(context, R.layout.activity_change_location_via_gmap_list, listName);

        this.context = context;
        this.listName = listName;
    }

    /**
     * The passed view is never read, so every call inflates a new row and rowView keeps only the
     * last one. A null entry throws on toString.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.activity_change_location_via_gmap_list, null, true);
        // Find and set data for listName
        TextView txtViewPlaceDescription = (TextView) rowView.findViewById(R.id.txtViewPlaceDescription);

        // Set data on Name list view
        txtViewPlaceDescription.setText(listName.get(position).toString());


        return rowView;

    }

}
