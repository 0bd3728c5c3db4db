/*
 * Shows the dua titles from AllDua in a list through CategoriesAdapter; the back button handler
 * only closes the screen.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dev.abcdapps.nearbymosque.clasess.CategoriesAdapter;

/**
 * Lists every dua title in order.
 */
public class DuaListActivity extends Activity {

    ListView listViewDua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua);
        listViewDua = (ListView) findViewById(R.id.listViewDua);
        // A new AllDua is made each time the screen is created, and its titles reach the adapter
        // in the order it returns them.
        listViewDua.setAdapter(new CategoriesAdapter(this, new AllDua().getAllDuaTitle()));
    }

    public void buttonBack_Click(View v) {
        finish();
    }

}
