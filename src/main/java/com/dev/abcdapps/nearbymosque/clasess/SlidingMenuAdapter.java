/*
 * Renders a menu from two parallel arrays, with each row showing the icon resource and the title
 * at the same index. The titles array backs ArrayAdapter and fixes the row count.
 */
package com.dev.abcdapps.nearbymosque.clasess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.R;

public class SlidingMenuAdapter extends ArrayAdapter<String> {
    private final Activity context;

    String[] itemTitles;
    int[] itemIcons;
    View rowView;

    public SlidingMenuAdapter(Activity context, String[] itemTitles, int[] itemIcons) {
        super(context, R.layout.sliding_menu_items_list, itemTitles);

        this.context = context;
        this.itemTitles = itemTitles;
        this.itemIcons = itemIcons;
    }

    /**
     * The passed view is never read, so every call inflates a new row, and rowView keeps only the
     * latest one.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.sliding_menu_items_list, null, true);
        // Image view find
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imgMenuItemIcon);
        // Text view find
        TextView textView = (TextView) rowView.findViewById(R.id.txtViewMenuItemTitle);

        // itemIcons must be at least as long as itemTitles, or this index throws
        // ArrayIndexOutOfBoundsException, and each entry must be a drawable resource id.
        imageView.setImageResource(itemIcons[position]);
        textView.setText(itemTitles[position]);

        return rowView;

    }

}
