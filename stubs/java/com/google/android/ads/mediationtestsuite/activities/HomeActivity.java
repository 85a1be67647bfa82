// Stand-in for the Mediation Test Suite's home screen: the app id, the test devices, and the app's ad
// units as the ad server reports them (none, as no ad server is reached here) on a failing and a
// working page. The first visit asks to accept a disclaimer.
package com.google.android.ads.mediationtestsuite.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;

import ads.testsuite.ui.DisclaimerAcceptListener;
import ads.testsuite.ui.DisclaimerDialogShowListener;
import ads.testsuite.ui.HomeExitListener;
import ads.testsuite.ui.HomePageChangeListener;
import app.ui.adlist.AdUnitsPagerAdapter;

public class HomeActivity extends AppCompatActivity {

    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_TEST_DEVICES = "test_devices";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        String devices = getIntent().getStringExtra(EXTRA_TEST_DEVICES);
        text.setText("Mediation Test Suite\n\nApp ID: " + getIntent().getStringExtra(EXTRA_APP_ID)
                + "\nTest devices: " + (devices == null || devices.isEmpty() ? "none" : devices));

        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.addView(new PagerTabStrip(this), new ViewPager.LayoutParams());
        pager.setAdapter(new AdUnitsPagerAdapter(getSupportFragmentManager(), this));
        pager.addOnPageChangeListener(new HomePageChangeListener(this));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (!DataStore.didAcceptDisclaimer()) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(R.string.gmts_disclaimer_checkbox);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.gmts_disclaimer_title)
                    .setMessage(R.string.gmts_disclaimer_text)
                    .setView(checkBox)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DisclaimerAcceptListener(this))
                    .setNegativeButton(android.R.string.cancel, new HomeExitListener(this))
                    .create();
            dialog.setOnShowListener(new DisclaimerDialogShowListener(this, checkBox));
            dialog.show();
        }
    }
}
