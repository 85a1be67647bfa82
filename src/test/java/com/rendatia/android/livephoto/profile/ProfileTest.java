package com.rendatia.android.livephoto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.profile.PhotoBigActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileFollowActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserEditActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserNameActivity;
import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import app.livephoto.select.SelectionManager;
import standin.server.StandInServer;

/** Profiles and follows (J46, J53), from the Me tab of the app's main screen, against the backend stand-in. */
public class ProfileTest extends MeTabTest {

    /** Me tab → my profile (Mira, user 1): her name, id and her two wallpapers. */
    static Activity myProfile() {
        Activity main = meTab("seed-device-1", "Mira");
        Activity profile = click(meView(main, R.id.lay_set_profile));
        assertTrue(profile instanceof ProfileUserActivity);
        waitForText(profile, "ID: 1");
        return profile;
    }

    /** Me tab → following → Tomas (user 2) in the list → his profile. */
    static Activity tomasProfile() {
        Activity main = meTab("seed-device-1", "Mira");
        Activity list = click(meView(main, R.id.txt_profile_follow_count));
        waitForText(list, "Tomas");
        Activity profile = click(findText(list, "Tomas"));
        assertTrue(profile instanceof ProfileUserActivity);
        waitForText(profile, "ID: 2");
        return profile;
    }

    @Test
    public void j46_profileShowsTheUserAndTheirWallpapers() {
        Activity profile = myProfile();
        RecyclerView grid = profile.findViewById(R.id.recycler_user_profile);
        waitUntil("her wallpapers", () -> grid.getAdapter().getItemCount() == 2);
        assertTrue(texts(profile).contains("Mira"));
    }

    @Test
    public void j53_myFollowingAndFollowersLists() {
        Activity main = meTab("seed-device-1", "Mira");
        Activity lists = click(meView(main, R.id.txt_profile_follower_count));
        assertTrue(lists instanceof ProfileFollowActivity);
        // Tomas follows Mira (fans tab), and she follows him (following tab)
        waitForText(lists, "Tomas");
    }
}
