package com.rendatia.android.livephoto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendatia.android.livephoto.MediaStoreProvider;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;
import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;
import com.rendatia.android.livephoto.ui.profile.PhotoBigActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileFollowActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserEditActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserNameActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.stream.IntStream;

import standin.server.StandInServer;

/** Profiles and follows, from the Me tab of the app's main screen, against the backend stand-in. */
public class ProfileTest extends MeTabTest {

    /** Me tab → my profile (Mira, user 1): her name, id and her two wallpapers. */
    static Activity myProfile() {
        Activity main = meTab("seed-device-1", "Mira");
        Activity profile = click(meView(main, R.id.lay_set_profile));
        assertTrue(profile instanceof ProfileUserActivity);
        // Waiting for "ID: 1" makes sure the profile has loaded before a test reads or taps it.
        waitForText(profile, "ID: 1");
        return profile;
    }

    /** Me tab → following (she follows Tomas, user 2) → the list's row. */
    static Activity followingList() {
        Activity main = meTab("seed-device-1", "Mira");
        Activity list = click(meView(main, R.id.txt_profile_follow_count));
        assertTrue(list instanceof ProfileFollowActivity);
        waitForText(list, "Tomas");
        return list;
    }

    /** A listed user's row part that opens the profile (the name's parent). */
    static View row(Activity list, String name) {
        // The name's parent is the part of the row that opens the profile. Its own parent is the
        // whole row, which followInsideTheListAndOpenAListedProfile uses.
        return (View) findText(list, name).getParent();
    }

    /** Me tab → following → Tomas in the list → his profile. */
    static Activity tomasProfile() {
        Activity list = followingList();
        Activity profile = click(row(list, "Tomas"));
        assertTrue(profile instanceof ProfileUserActivity);
        waitForText(profile, "ID: 2");
        return profile;
    }

    static long count(OtherUser asker, long userId, String field) throws Exception {
        // Reads one numeric field of userId's profile as the asker receives it.
        return asker.user(userId).get(field).getAsLong();
    }

    /** Whether the user's fans list, as the server gives it to them, holds the user with the id. */
    static boolean fanOf(OtherUser user, long fanId) throws Exception {
        // Only page 1 of the caller's own fans list is checked, as raw JSON text. The trailing
        // comma keeps id 1 from matching {"id":12,…}, because "\"id\":1," is not in "\"id\":12,".
        return user.call("/user/getFansList", "{\"page\":1}").toString().contains("\"id\":" + fanId + ",");
    }

    @Test
    public void profileShowsTheUserAndTheirWallpapers() {
        Activity profile = myProfile();
        RecyclerView grid = profile.findViewById(R.id.recycler_user_profile);
        // Only grid children holding img_profile_paper are counted, and the wait ends at exactly
        // 2, which are Mira's two wallpapers.
        waitUntil("her two wallpapers shown in the grid", () -> grid.isShown() && IntStream.range(0, grid.getChildCount())
                .filter(i -> grid.getChildAt(i).findViewById(R.id.img_profile_paper) != null).count() == 2);
        assertTrue(texts(profile).contains("Mira"));
    }

    @Test
    public void followAndUnfollowFromAProfile() throws Exception {
        Activity profile = tomasProfile();
        OtherUser lena = new OtherUser("seed-device-3");
        OtherUser tomas = new OtherUser("seed-device-2");
        // This is the seed's starting point: Mira is among Tomas's fans.
        assertTrue(fanOf(tomas, 1));
        // Mira follows Tomas in the seed: the followed mark is shown; tapping it unfollows
        click(profile.findViewById(R.id.img_profile_followed));
        waitUntil("the follow button", () -> profile.findViewById(R.id.txt_profile_follow).isShown());
        assertFalse(profile.findViewById(R.id.img_profile_followed).isShown());
        // Lena, who is neither side of the follow, sees 0 on both counts. Tomas's own fan list has
        // lost Mira as well.
        assertEquals(0, count(lena, 2, "fansCount"));
        assertEquals(0, count(lena, 1, "followCount"));
        assertFalse(fanOf(tomas, 1));
        // Following again brings back the seed state of 1 and 1, so later tests find the follow in
        // place.
        click(profile.findViewById(R.id.txt_profile_follow));
        waitUntil("the followed mark", () -> profile.findViewById(R.id.img_profile_followed).isShown());
        assertEquals(1, count(lena, 2, "fansCount"));
        assertEquals(1, count(lena, 1, "followCount"));
        assertTrue(fanOf(tomas, 1));
    }

    @Test
    public void profilePhotoFullSize() throws Exception {
        Activity profile = myProfile();
        // Tapping the avatar opens PhotoBigActivity, whose photoUrls must equal the avatar URL
        // exactly as the server holds it.
        Activity photo = click(profile.findViewById(R.id.img_item_home));
        assertTrue(photo instanceof PhotoBigActivity);
        // the avatar the server holds now (changeMyAvatar, which may run first, replaces the seed's)
        assertEquals(new OtherUser("seed-device-2").user(1).get("avatar").getAsString(), ((PhotoBigActivity) photo).photoUrls);
        ImageView image = photo.findViewById(R.id.img_cover_photo_big);
        // A null drawable or a ColorDrawable counts as not loaded yet.
        waitUntil("the photo", () -> image.getDrawable() != null && !(image.getDrawable() instanceof ColorDrawable));
    }

    @Test
    public void shareAProfile() {
        // Both storage permissions are granted first. The steps below expect the app's explanation
        // dialog and then the share sheet.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity profile = tomasProfile();
        click(profile.findViewById(R.id.img_detail_set));
        // Every step opens a new dialog on top, so each click takes the newest one from
        // lastDialog.
        click(lastDialog(profile).findViewById(R.id.txt_share_bottom));
        // the app tells why it asks for storage, then shows the share sheet
        click(lastDialog(profile).findViewById(R.id.txt_common_ok));
        // the share sheet's "more" hands the profile's link to the system chooser
        click(lastDialog(profile).findViewById(R.id.txt_share_more));
        // outside holds the intents that left the app. The last one must be the chooser, and the
        // intent it wraps must carry Tomas's share link, userId 2.
        assertEquals(Intent.ACTION_CHOOSER, outside.get(outside.size() - 1).getAction());
        Intent send = outside.get(outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/page/share?userId=2"));
    }

    @Test
    public void reportAUser() {
        Activity profile = tomasProfile();
        click(profile.findViewById(R.id.img_detail_set));
        // The same menu's other action opens the report screen, and the "Spam" reason is chosen
        // through its row.
        Activity report = click(lastDialog(profile).findViewById(R.id.txt_one_bottom));
        assertTrue(report instanceof ReportPaperActivity);
        click((View) findText(report, "Spam").getParent());
        click(report.findViewById(R.id.txt_paper_report));
        waitUntil("the report to be sent", report::isFinishing);
        // The screen closes after sending. The first report the server recorded must be on
        // /user/report, about user 2 and from user 1.
        JsonObject sent = StandInServer.reports().get(0).getAsJsonObject();
        assertEquals("/user/report", sent.get("path").getAsString());
        assertEquals(2, sent.get("userId").getAsLong());
        assertEquals(1, sent.get("reporterId").getAsLong());
    }

    @Test
    public void changeMyAvatar() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app().getExternalFilesDir(null), "me.png");
        // An 8×8 PNG is written and handed to MediaStoreProvider, and the picker below is expected
        // to list it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreProvider.serve(photo, null);
        Activity profile = myProfile();
        click(profile.findViewById(R.id.img_edit_photo));
        // The avatar dialog holds a ListView. Item 0 must lead to SelectPhotoActivity, which the
        // assert checks.
        ListView choices = findList(lastDialog(profile).getWindow().getDecorView());
        choices.performItemClick(choices.getChildAt(0), 0, choices.getAdapter().getItemId(0));
        Activity picker = follow();
        assertTrue(picker instanceof SelectPhotoActivity);
        RecyclerView photos = picker.findViewById(R.id.photo_rv);
        waitUntil("the photo in the picker", () -> photos.getAdapter() != null && photos.getChildCount() > 0);
        // The last laid-out cell of the picker is taken as the served photo. returnResult then
        // hands the pick back to the profile.
        click(photos.getChildAt(photos.getChildCount() - 1));
        returnResult(picker, profile);
        OtherUser tomas = new OtherUser("seed-device-2");
        waitUntil("the new avatar on the server", () -> {
            try {
                // The seed avatar ends in /media/avatar1.png, so any other ending shows the upload
                // replaced it.
                return !tomas.user(1).get("avatar").getAsString().endsWith("/media/avatar1.png");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the server serves the uploaded picture at the new address
        byte[] served = new URL(tomas.user(1).get("avatar").getAsString()).openStream().readAllBytes();
        // The server must serve back as many bytes as the PNG written above.
        assertEquals(photo.length(), served.length);
    }

    @Test
    public void changeMyNickname() throws Exception {
        Activity profile = myProfile();
        Activity edit = click(profile.findViewById(R.id.txt_profile_edit));
        assertTrue(edit instanceof ProfileUserEditActivity);
        Activity name = click(edit.findViewById(R.id.lay_set_my_paper));
        assertTrue(name instanceof ProfileUserNameActivity);
        ((EditText) name.findViewById(R.id.edit_search_txt)).setText("Mira Sol");
        // The title bar's right button saves the name, and the name screen closes only after that.
        // Each result is handed back one screen at a time, from name to edit and from edit to
        // profile.
        click(name.findViewById(R.id.title_bar_right_btn));
        waitUntil("the name to be saved", name::isFinishing);
        returnResult(name, edit);
        assertEquals("Mira Sol", ((TextView) edit.findViewById(R.id.txt_user_name_edit_info)).getText().toString());
        edit.onBackPressed();
        returnResult(edit, profile);
        assertTrue(texts(profile).contains("Mira Sol"));
        // Tomas reads the saved nickname as the server holds it.
        assertEquals("Mira Sol", new OtherUser("seed-device-2").user(1).get("nickname").getAsString());
        // her name as the other tests of this class expect it
        new OtherUser("seed-device-1").call("/user/updateInfo", "{\"nickname\":\"Mira\"}");
    }

    @Test
    public void myFollowingAndFollowersLists() {
        Activity main = meTab("seed-device-1", "Mira");
        // The follower count opens ProfileFollowActivity, and Tomas is listed there.
        Activity lists = click(meView(main, R.id.txt_profile_follower_count));
        assertTrue(lists instanceof ProfileFollowActivity);
        // Tomas follows Mira (fans tab), and she follows him (following tab)
        waitForText(lists, "Tomas");
    }

    @Test
    public void followInsideTheListAndOpenAListedProfile() throws Exception {
        Activity list = followingList();
        OtherUser lena = new OtherUser("seed-device-3");
        // The follow button lives in the whole row, the name's grandparent.
        View follow = ((View) row(list, "Tomas").getParent()).findViewById(R.id.img_search_user_follow);
        // The first click unfollows, so both counts must reach 0. The second follows again, back
        // to 1. Lena checks both counts each time, and the loop ends in the seed state.
        for (long following : new long[]{0, 1}) {
            click(follow);
            waitUntil("Mira's follows: " + following, () -> {
                try {
                    return count(lena, 2, "fansCount") == following && count(lena, 1, "followCount") == following;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
        Activity profile = click(row(list, "Tomas"));
        assertTrue(profile instanceof ProfileUserActivity);
        waitForText(profile, "ID: 2");
        // The profile opened from the list must show the follow that was just restored.
        assertTrue(profile.findViewById(R.id.img_profile_followed).isShown());
    }

    @Test
    public void myTotalLikes() {
        Activity main = meTab("seed-device-1", "Mira");
        click(meView(main, R.id.txt_profile_like_count));
        // Tomas likes her two wallpapers, Lena one
        assertTrue(texts(main).toString(), texts(main).contains("Mira received 3 likes"));
    }

    /**
     * Fails with a plain message when no dialog is shown. Otherwise it returns the last one, taken
     * as the newest.
     */
    static Dialog lastDialog(Activity activity) {
        java.util.List<Dialog> shown = dialogs(activity);
        if (shown.isEmpty()) {
            throw new AssertionError("no dialog shown");
        }
        return shown.get(shown.size() - 1);
    }

    /**
     * A depth-first search that returns the first ListView under the view, or null when there is
     * none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
