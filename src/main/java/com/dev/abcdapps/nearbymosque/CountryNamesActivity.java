/*
 * Shows a searchable list of country names, stores the tapped name through Function and opens
 * ChangeLocationViaGMap. The full list comes from AllCountryNames into a static list. Each
 * keystroke refills listCountryNameTemp_ and sets a new adapter over it. Function's search status
 * tells the click handler which of the two lists the visible positions index.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dev.abcdapps.nearbymosque.clasess.AllCountryNames;
import com.dev.abcdapps.nearbymosque.clasess.Function;

import java.util.ArrayList;
import java.util.List;

public class CountryNamesActivity extends Activity {


    EditText txtSearch;
    Button buttonDelete;

    /**
     * Matches for the current query; it is cleared and refilled on each keystroke before a new
     * adapter wraps it.
     */
    List<String> listCountryNameTemp_ = new ArrayList<>();
    /**
     * Static, and reassigned from AllCountryNames each time the screen is created.
     */
    private static List<String> listCountryNames_ = new ArrayList<>();
    private String _searchCurrentQuery;
    ListView listViewCountryNames;
    ArrayAdapter adapter;
    /**
     * Static handle to the latest instance, set in onCreate so other screens can reach it.
     */
    public static CountryNamesActivity countryNamesActivity;
    Function function;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_names);
        function = new Function(this);
        // The list opens unfiltered, so taps index the full list until a search matches.
        function.setSearchStatus(0);
        countryNamesActivity = this;
        listCountryNames_ = AllCountryNames.getAllCountryNames();

        listViewCountryNames = (ListView) findViewById(R.id.listViewCountryNames);
        buttonDelete = (Button) findViewById(R.id.buttonDelete);
        buttonDelete.setVisibility(View.GONE);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        adapter = new ArrayAdapter<String>(CountryNamesActivity.this, R.layout.activity_country_name_list, listCountryNames_);
        listViewCountryNames.setAdapter(adapter);

        listViewCountryNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A search status of 1 means the list shows listCountryNameTemp_, so the tapped
                // position must index that list. It is set to 1 only when a search finds a match
                // and is reset to 0 when the screen opens and when the text is emptied.
                if (function.getSearchStatus() == 1) {
                    function.setCountryName(listCountryNameTemp_.get(i));
                } else {
                    function.setCountryName(listCountryNames_.get(i));
                }
                System.out.println("countryName:"+function.getCountryName());
                Intent turnToChangeLocationMan = new Intent(getApplicationContext(), ChangeLocationViaGMap.class);
                startActivity(turnToChangeLocationMan);
            }
        });


        txtSearch.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // do key ahead sarch
                if (TextUtils.isEmpty(s)) {
                    listViewCountryNames.clearTextFilter();
                    // Clearing the text returns to the full list, and status 0 makes taps index
                    // listCountryNames_ again.
                    listViewCountryNames.setSelection(0);
                    shownCountryNameDataBySearch();
                    function.setSearchStatus(0);
                    buttonDelete.setVisibility(View.GONE);
                } else {
                    buttonDelete.setVisibility(View.VISIBLE);

                    int len = txtSearch.getText().length();
                    Log.d("", "length:" + len);
                    _searchCurrentQuery = s.toString();
                    Log.d("", "search string:" + _searchCurrentQuery);

                    // The old matches are dropped first, so each keystroke filters the full list
                    // afresh rather than narrowing the last result.
                    listCountryNameTemp_.clear();
                    // a single letter matches name starts, longer queries match anywhere
                    if (len == 1) {
                        for (int i = 0; i < listCountryNames_.size(); i++) {

                            // Names shorter than the query cannot match. With "a", names starting
                            // with A match; with "ind", both "India" and "Indonesia" match
                            // anywhere in the name.
                            if (len <= listCountryNames_.get(i).length()) {
                                if (listCountryNames_.get(i).toLowerCase().startsWith(_searchCurrentQuery.toString().toLowerCase())) {
                                    listCountryNameTemp_.add(listCountryNames_.get(i));
                                    System.out.println("onTextChanged:" + i);
                                    // Status turns to 1 at the first match. A query with no
                                    // matches leaves the status as it was, and the list then shows
                                    // no rows to tap.
                                    function.setSearchStatus(1);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < listCountryNames_.size(); i++) {

                            if (len <= listCountryNames_.get(i).length()) {
                                if (listCountryNames_.get(i).toLowerCase().contains(_searchCurrentQuery.toString().toLowerCase())) {
                                    listCountryNameTemp_.add(listCountryNames_.get(i));
                                    function.setSearchStatus(1);
                                }
                            }
                        }
                    }
                    // The adapter is replaced on every non-empty keystroke, even when nothing
                    // matched.
                    adapter = new ArrayAdapter<String>(CountryNamesActivity.this, R.layout.activity_country_name_list, listCountryNameTemp_);
                    listViewCountryNames.setAdapter(adapter);
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Rebuilds the adapter over the full list. It does not touch the search status, which its
     * callers handle.
     */
    public void shownCountryNameDataBySearch() {
        adapter = new ArrayAdapter<String>(CountryNamesActivity.this, R.layout.activity_country_name_list, listCountryNames_);
        listViewCountryNames.setAdapter(adapter);

    }

    public void buttonBack_Click(View v) {
        finish();
    }

    public void buttonDelete_Click(View v) {
        // The empty text runs the watcher's empty branch, which already restores the full list and
        // resets the status. The next line rebuilds the adapter once more.
        txtSearch.setText("");
        shownCountryNameDataBySearch();
    }

}
