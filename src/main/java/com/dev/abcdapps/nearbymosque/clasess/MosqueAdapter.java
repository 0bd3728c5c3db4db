package com.dev.abcdapps.nearbymosque.clasess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.R;

import java.util.ArrayList;

/**
 * Each row joins three parallel lists by index. listName backs ArrayAdapter and sets the row
 * count, listAddress fills the address field and _listDistance fills the distance field.
 */
public class MosqueAdapter extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<String> listAddress;
    ArrayList<String> listName;
    ArrayList<String> _listDistance;
    View rowView;


    public MosqueAdapter(Activity context, ArrayList<String> listName, ArrayList<String> listAddress, ArrayList<String> listDistance) {
        super(context, R.layout.activity_near_mosque_list, listName);
        this.context = context;
        this.listAddress = listAddress;
        this.listName = listName;
        this._listDistance = listDistance;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.activity_near_mosque_list, null, true);
        // Find and set data for listName
        TextView txtViewName = (TextView) rowView.findViewById(R.id.txtViewName);
        TextView txtViewAddress = (TextView) rowView.findViewById(R.id.txtViewAddress);
        TextView txtViewDist = (TextView) rowView.findViewById(R.id.txtViewDist);

        // Any exception is dropped, for example when listAddress or _listDistance is shorter than
        // listName. Fields set before the failure keep their text, and the rest keep the layout's
        // defaults.
        try {
            // Set data on Name list view
            txtViewName.setText(listName.get(position));

            // Set data for Address list view
            txtViewAddress.setText(listAddress.get(position).toString());

            // Set data on distance list view
            txtViewDist.setText(_listDistance.get(position).toString());

        } catch (Exception e) {
        }

        return rowView;

    }

}
