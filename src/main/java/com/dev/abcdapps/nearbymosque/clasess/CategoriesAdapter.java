/*
 * Lists category titles as one text row per entry, and the title list given to ArrayAdapter fixes
 * the row count.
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

public class CategoriesAdapter extends ArrayAdapter<String> {
    private final Activity context;
    int[] categoryIcons;
    ArrayList<String> categoryTitles;
    View rowView;

    public CategoriesAdapter(Activity context, ArrayList<String> categoryTitles) {
        super(context, R.layout.activity_dua_list_view, categoryTitles);

        this.context = context;
        this.categoryTitles = categoryTitles;
    }

    /**
     * Each call inflates a fresh row instead of reusing the passed view, writes the title at
     * position into the text view and prints it to standard output. rowView holds only the most
     * recent row.
     */
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.activity_dua_list_view, null, true);
        // Textview find
        TextView textView = (TextView) rowView.findViewById(R.id.textViewTitle);

        // Set title to Textview
        System.out.println("Title: " + categoryTitles.get(position));
        textView.setText(categoryTitles.get(position));


        return rowView;

    }

}
