/*
 * Robolectric tests that start the app through HomeTest.home(), switch the Home tab's inner tabs
 * by tapping their titles in the tab strip, and wait for each feed's fragment view to show given
 * titles. The fragment helper looks through the activity's fragments and their children for an
 * exact class, and find searches shown text views depth-first, so every check sees only what is on
 * screen inside one feed. The third test reads the server's copy of the user through
 * DetailTest.me().
 */
package com.rendatia.android.livephoto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;
import com.rendatia.android.livephoto.ui.home.HomeFragment;
import com.rendatia.android.livephoto.ui.home.HomeNewFragment;

import org.junit.Test;

/** The Home tab's newest and followed feeds, from the app's start. */
public class FeedTest extends AppTest {

    /** The New tab's badge counts the wallpapers not seen yet; the tab lists them newest first, then the badge clears. */
    @Test
    public void newestFeedWithNewCountBadge() {
        Activity main = HomeTest.home();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The null check keeps the wait from throwing while the badge field is still unset.
        waitUntil("the new-count badge", () -> home.mNewCountText != null && home.mNewCountText.isShown());
        assertEquals("6", home.mNewCountText.getText().toString());
        tab(main, "New");
        View newest = fragment(main, HomeNewFragment.class).getView();
        // Searching only the New fragment's view keeps titles shown by other feeds from matching.
        waitUntil("the newest feed", () -> shows(newest, "Green meadow") && shows(newest, "Blue sky"));
        tab(main, "Recommended");
        // Going back to Recommended is the step after which the badge is expected to hide.
        waitUntil("the badge to clear", () -> !home.mNewCountText.isShown());
    }

    /** The Following tab lists the wallpapers of the authors the user follows (Tomas follows Mira). */
    @Test
    public void followedAuthorsFeed() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-2"); // Tomas
        Activity main = HomeTest.home();
        tab(main, "Following");
        View followed = fragment(main, HomeFollowedFragment.class).getView();
        waitUntil("Mira's wallpapers", () -> shows(followed, "Red sunrise") && shows(followed, "Blue waves"));
        // This runs after the wait, so the followed feed has loaded before the missing title is
        // checked.
        assertFalse(shows(followed, "Green forest"));
    }

    /** A user who follows nobody sees recommended users on the Following tab and follows one. */
    @Test
    public void recommendedUsersWhenFollowingNobody() {
        Activity main = HomeTest.home();
        tab(main, "Following");
        View followed = fragment(main, HomeFollowedFragment.class).getView();
        waitUntil("the recommended users", () -> shows(followed, "Mira") && shows(followed, "Tomas"));
        View card = find(followed, "Mira");
        // Climbs from the name's text view to the first ancestor that holds a follow button, which
        // is that user's card.
        while (card.findViewById(R.id.img_search_user_follow) == null) {
            card = (View) card.getParent();
        }
        click(card.findViewById(R.id.img_search_user_follow));
        // Waits on the server's record of the follow rather than on any change to the button.
        waitUntil("the follow on the server", () -> DetailTest.me().getAsJsonArray("following").contains(new JsonPrimitive(1)));
    }

    /** Taps the Home tab's tab with the title. */
    private static void tab(Activity main, String title) {
        tap(find(fragment(main, HomeFragment.class).mTabStrip, title));
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only added fragments are asked for children, since a fragment that is not attached
            // has no usable child manager; children are checked before the parent, so a nested
            // match wins.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                // The class must match exactly; subclasses of the type are not returned.
                if (child.getClass() == type) {
                    return type.cast(child);
                }
            }
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        // A missing fragment fails the test here instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown text view with exactly the text, inside the root. */
    private static View find(View view, String text) {
        // isShown is false for a detached view or one with a hidden ancestor, so a hidden subtree
        // is skipped whole.
        if (!view.isShown()) {
            return null;
        }
        // Text is trimmed and must equal the given text exactly; a view that only contains it does
        // not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        // The ViewGroup check inside the loop condition makes plain views skip the loop; the first
        // match in depth-first order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
