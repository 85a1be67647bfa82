// Stand-in for the Mediation Test Suite's page of ad units (failing or working), listed in sections by
// ads.testsuite.ui.AdUnitListUpdater.
package com.google.android.ads.mediationtestsuite.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;
import java.util.List;

import ads.testsuite.ui.AdUnitListUpdater;

public class AdUnitsFragment extends Fragment {

    public enum Type {
        FAILING(R.string.gmts_failing), WORKING(R.string.gmts_working);

        private final int titleResId;

        Type(int titleResId) {
            this.titleResId = titleResId;
        }

        public String getTitle(Resources resources) {
            return resources.getString(titleResId);
        }
    }

    private static final String ARG_TYPE = "type";

    private final List<ListItemViewModel> items = new ArrayList<>();
    private ItemsListRecyclerViewAdapter adapter;

    public static AdUnitsFragment newInstance(Type type) {
        AdUnitsFragment fragment = new AdUnitsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    public Type getType() {
        return Type.values()[requireArguments().getInt(ARG_TYPE)];
    }

    /** The ad units of the page's type. */
    public static List<AdUnit> a(AdUnitsFragment fragment) {
        List<AdUnit> units = new ArrayList<>();
        for (AdUnit unit : DataStore.getAdUnits()) {
            boolean working = !unit.hasConfigsMissingComponents() && unit.hasAllConfigsPassingForOneFormat();
            if (working == (fragment.getType() == Type.WORKING)) {
                units.add(unit);
            }
        }
        return units;
    }

    /** The items the page lists. */
    @SuppressWarnings("rawtypes")
    public static List b(AdUnitsFragment fragment) {
        return fragment.items;
    }

    public static ItemsListRecyclerViewAdapter c(AdUnitsFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ItemsListRecyclerViewAdapter(items, null, null);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        new AdUnitListUpdater(this).run();
    }
}
