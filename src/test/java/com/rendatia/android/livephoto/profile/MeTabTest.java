package com.rendatia.android.livephoto.profile;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.rendatia.android.livephoto.ui.setting.SettingFragment;

/** Starts the app on a device whose id the backend stand-in knows, and opens the Me tab. */
public abstract class MeTabTest extends AppTest {

    /** Starts the app as the seed user of the device (seed-device-1 is Mira) and shows the Me tab once it shows her name. */
    static Activity meTab(String deviceId, String nickname) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        startApp();
        // the user backs out of whatever the start put over the main screen
        for (int i = 0; i < 3 && !(top() instanceof MainActivity); i++) {
            top().onBackPressed();
            follow();
        }
        Activity main = null;
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : stack) {
            if (c.get() instanceof MainActivity && !c.get().isFinishing()) {
                main = c.get();
            }
        }
        Activity shown = main;
        click(main.findViewById(R.id.tabbutton_set));
        final Activity m = main;
        try { waitUntil("the Me tab with " + nickname, () -> {
            View name = meView(shown, R.id.txt_profile_user_name);
            return name != null && name.isShown() && nickname.equals(((android.widget.TextView) name).getText().toString());
        }); } catch (AssertionError e) {
            View name = meView(m, R.id.txt_profile_user_name);
            throw new AssertionError(e.getMessage() + " main=" + m + " top=" + top() + " frags=" + (m == null ? null : ((FragmentActivity) m).getSupportFragmentManager().getFragments())
                    + " name=" + (name == null ? null : name.isShown() + ":" + ((android.widget.TextView) name).getText()) + " texts=" + (m == null ? null : texts(m)));
        }
        return main;
    }

    /** A view of the Me tab (the main screen's other tabs hold views with the same ids). */
    static View meView(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findText(activity, text) != null);
    }
}
