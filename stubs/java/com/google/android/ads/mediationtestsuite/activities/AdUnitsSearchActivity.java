// Stand-in for the Mediation Test Suite's search of the ad units: a search field over the list.
package com.google.android.ads.mediationtestsuite.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;

import ads.testsuite.ui.AdUnitsSearchQueryListener;

public class AdUnitsSearchActivity extends AppCompatActivity {

    private ItemsListRecyclerViewAdapter adapter;

    public static ItemsListRecyclerViewAdapter a(AdUnitsSearchActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ItemsListRecyclerViewAdapter(new ArrayList<ListItemViewModel>(DataStore.getAdUnits()), null, null);
        SearchView search = new SearchView(this);
        search.setOnQueryTextListener(new AdUnitsSearchQueryListener(this));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(search);
        root.addView(list);
        setContentView(root);
    }
}
