// Stand-in for the Mediation Test Suite's ad unit screen: the unit's network configurations, a search
// field, and a selection bar that tests the checked configurations in a batch.
package com.google.android.ads.mediationtestsuite.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.testsuite.ui.AdUnitDetailSearchListener;
import ads.testsuite.ui.BatchRequestCallbacks;
import ads.testsuite.ui.ClearSelectionClickListener;
import ads.testsuite.ui.DialogConfirmListener;
import ads.testsuite.ui.ToolbarHideListener;
import ads.testsuite.ui.ToolbarMenuClickListener;

public class AdUnitDetailActivity extends AppCompatActivity
        implements ItemsListRecyclerViewAdapter.OnItemCheckStateChangedListener {

    public static final String EXTRA_AD_UNIT_ID = "ad_unit_id";

    private Toolbar toolbar;
    private Toolbar selectionToolbar;
    private ItemsListRecyclerViewAdapter adapter;
    private final Set<NetworkConfig> checkedConfigs = new HashSet<>();

    /** The checked configurations. */
    public static Set<NetworkConfig> a(AdUnitDetailActivity activity) {
        return activity.checkedConfigs;
    }

    /** The title bar. */
    public static Toolbar b(AdUnitDetailActivity activity) {
        return activity.toolbar;
    }

    /** The selection bar, shown while configurations are checked. */
    public static Toolbar c(AdUnitDetailActivity activity) {
        return activity.selectionToolbar;
    }

    /** Shows the first bar and fades the second one out. */
    public static void a(Toolbar shown, Toolbar hidden) {
        shown.animate().setListener(null).cancel();
        shown.setAlpha(1f);
        shown.setVisibility(View.VISIBLE);
        hidden.animate().alpha(0f).setListener(new ToolbarHideListener(hidden));
    }

    public static ItemsListRecyclerViewAdapter d(AdUnitDetailActivity activity) {
        return activity.adapter;
    }

    /** Asks before the checked configurations are tested. */
    public static void e(AdUnitDetailActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.gmts_load_ads_confirm, activity.checkedConfigs.size()))
                .setPositiveButton(android.R.string.ok, new DialogConfirmListener(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Tests the checked configurations one after another behind a progress dialog. */
    public static void f(AdUnitDetailActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.gmts_loading_ads)
                .setCancelable(false)
                .show();
        new BatchAdRequestManager(activity, new ArrayList<>(activity.checkedConfigs),
                new BatchRequestCallbacks(activity, dialog)).beginTesting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ListItemViewModel> items = new ArrayList<>();
        String adUnitId = getIntent().getStringExtra(EXTRA_AD_UNIT_ID);
        for (AdUnit unit : DataStore.getAdUnits()) {
            if (unit.getId() != null && unit.getId().equals(adUnitId)) {
                items.addAll(unit.getNetworkConfigs());
            }
        }
        adapter = new ItemsListRecyclerViewAdapter(items, null, this);

        toolbar = new Toolbar(this);
        toolbar.setTitle(adUnitId);
        selectionToolbar = new Toolbar(this);
        selectionToolbar.setVisibility(View.GONE);
        selectionToolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        selectionToolbar.setNavigationOnClickListener(new ClearSelectionClickListener(this));
        selectionToolbar.getMenu().add(Menu.NONE, R.id.gmts_load_ads, Menu.NONE, R.string.gmts_load_ads)
                .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        selectionToolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));
        FrameLayout bars = new FrameLayout(this);
        bars.addView(toolbar);
        bars.addView(selectionToolbar);

        SearchView search = new SearchView(this);
        search.setOnQueryTextListener(new AdUnitDetailSearchListener(this));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bars);
        root.addView(search);
        root.addView(list);
        setContentView(root);
    }

    @Override
    public void onItemCheckStateChanged(ListItemViewModel item) {
        NetworkConfig config = (NetworkConfig) item;
        if (config.isChecked()) {
            checkedConfigs.add(config);
        } else {
            checkedConfigs.remove(config);
        }
        selectionToolbar.setTitle(String.valueOf(checkedConfigs.size()));
        if (checkedConfigs.isEmpty()) {
            a(toolbar, selectionToolbar);
        } else {
            a(selectionToolbar, toolbar);
        }
    }
}
