package com.rendatia.android.livephoto.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Discover and search, each from the app's start: the Wallpaper tab, its hot words,
 * categories and albums, and the keyword search with its four result sections, against the
 * backend stand-in's seed (wallpapers Red sunrise .. Green meadow, users Mira, Tomas, Lena, tags
 * morning .. night, albums Colours of the day and Quiet places).
 */
public class SearchTest extends AppTest {
    static final List<String> PAPERS = Arrays.asList("Red sunrise", "Blue waves", "Green forest", "Purple night", "Blue sky", "Green meadow");

    /**
     * Starts the app, waits for the home feed (with the launch-ad step done it opens its first
     * wallpaper's detail over the main screen: back to the main screen), opens the Wallpaper tab
     * and waits for its hot words and first category.
     */
    static Activity wallpaperTab() {
        Activity main = startApp();
        waitUntil("the home feed", () -> follow() != main || findText(main, "Red sunrise") != null);
        while (top() != main) {
            top().finish();
            follow();
        }
        click(main.findViewById(R.id.tabbutton_search));
        waitUntil("hot words and categories", () -> findText(main, "green") != null && findText(main, "Nature") != null);
        return main;
    }

    /** Opens the search screen from the tab's search bar and searches the keyword. */
    static Activity search(Activity main, String keyword) {
        return type(click(main.findViewById(R.id.lay_search_home_top)), keyword);
    }

    /** Types the keyword into the search screen's box and presses enter. */
    static Activity type(Activity search, String keyword) {
        EditText edit = search.findViewById(R.id.edit_search_txt);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return search;
    }

    /** The shown text view under the given view whose text is the given one. */
    static View within(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = within(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> shownPapers(Activity activity) {
        List<String> shown = texts(activity);
        shown.retainAll(PAPERS);
        return shown;
    }

    /** The hot words show on the tab; a tap searches it and it stays in the recent searches. */
    @Test
    public void hotWordsOpenTheirSearchAndStayInRecentSearches() {
        Activity main = wallpaperTab();
        List<String> shown = texts(main);
        assertTrue(shown.containsAll(Arrays.asList("blue", "green", "night")));

        Activity search = tap(findText(main, "blue"));
        waitUntil("the results for blue", () -> findText(search, "Blue waves") != null);
        assertEquals(new HashSet<>(Arrays.asList("Blue waves", "Blue sky")), new HashSet<>(shownPapers(search)));
        click(search.findViewById(R.id.search_bar_back));

        Activity again = click(main.findViewById(R.id.lay_search_home_top));
        assertNotNull(within(again.findViewById(R.id.fl_search_local_word), "blue"));
    }

    /** Going back to the Wallpaper tab loads the hot words again and shows each once. */
    @Test
    public void returningToTheWallpaperTabShowsEachHotWordOnce() {
        Activity main = wallpaperTab();
        click(main.findViewById(R.id.tabbutton_home));
        click(main.findViewById(R.id.tabbutton_search));
        settle();
        ViewGroup tags = main.findViewById(R.id.fl_search_home_tags);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        // the hot words follow the searches made so far: each shows once, the seed's among them
        assertTrue(words.toString(), words.containsAll(Arrays.asList("blue", "green", "night")));
        assertEquals(new ArrayList<>(new LinkedHashSet<>(words)), words);
    }

    /** The featured albums and categories show on the tab. */
    @Test
    public void featuredCategoriesAndAlbumsShowOnTheWallpaperTab() {
        Activity main = wallpaperTab();
        // the albums come as a header above the categories: when they come last, the user scrolls up
        RecyclerView list = main.findViewById(R.id.recycler_search_recommend);
        list.scrollToPosition(0);
        waitUntil("the albums", () -> findText(main, "Colours of the day") != null && findText(main, "Quiet places") != null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the last categories", () -> findText(main, "Water and sky") != null && findText(main, "City") != null);
    }

    /**
     * A category opens with its own wallpapers only, in its three lists: popular in 7 days (the
     * seed's recent like is Mira's of Green forest; Red sunrise's two likes are old), of all time, newest.
     */
    @Test
    public void aCategoryShowsOnlyItsWallpapers() {
        Activity category = tap(findText(wallpaperTab(), "Nature"));
        assertTrue(category.getClass().getSimpleName(), category instanceof SearchNewActivity);
        waitUntil("the three lists", () -> shownPapers(category).size() >= 9);
        assertEquals(Arrays.asList("Green forest", "Green meadow", "Red sunrise",
                "Red sunrise", "Green forest", "Green meadow",
                "Green meadow", "Green forest", "Red sunrise"), shownPapers(category));
    }

    /** A keyword finds the wallpapers, users, tags and albums that match it and no others. */
    @Test
    public void aKeywordFindsTheMatchingWallpapersUsersTagsAndAlbums() {
        Activity search = search(wallpaperTab(), "t");
        View tags = search.findViewById(R.id.fl_publish_tag);
        waitUntil("all four sections", () -> findText(search, "Green forest") != null && findText(search, "Tomas") != null
                && within(tags, "night") != null && findText(search, "Colours of the day") != null);
        // the wallpapers come in a row that scrolls sideways
        Set<String> papers = new HashSet<>(shownPapers(search));
        RecyclerView row = search.findViewById(R.id.recycle_paper_search_result);
        row.scrollToPosition(row.getAdapter().getItemCount() - 1);
        idle();
        papers.addAll(shownPapers(search));
        assertEquals(new HashSet<>(Arrays.asList("Blue waves", "Green forest", "Purple night")), papers);
        assertNotNull(findText(search, "Quiet places"));
        List<String> shown = texts(search);
        assertFalse(shown.toString(), shown.contains("Mira") || shown.contains("Lena") || shown.contains("warm") || shown.contains("blue"));
    }

    /** Clearing the search history hides it, also on the next visit; a later search's word is then the only one. */
    @Test
    public void clearingTheHistoryHidesIt() {
        Activity main = wallpaperTab();
        Activity first = search(main, "night");
        waitUntil("the results", () -> findText(first, "Purple night") != null);
        click(first.findViewById(R.id.search_bar_back));
        Activity search = click(main.findViewById(R.id.lay_search_home_top));
        assertNotNull(within(search.findViewById(R.id.fl_search_local_word), "night"));

        click(search.findViewById(R.id.img_search_history_delete));
        assertNull(within(search.findViewById(R.id.fl_search_local_word), "night"));

        type(search, "blue");
        waitUntil("the results for blue", () -> findText(search, "Blue waves") != null);
        ((EditText) search.findViewById(R.id.edit_search_txt)).setText("");
        idle();
        View history = search.findViewById(R.id.fl_search_local_word);
        assertNotNull(within(history, "blue"));
        assertNull(within(history, "night"));
        click(search.findViewById(R.id.search_bar_back));
        Activity again = click(main.findViewById(R.id.lay_search_home_top));
        assertNull(within(again.findViewById(R.id.fl_search_local_word), "night"));
    }

    /** All wallpaper results of a keyword; a tap opens the wallpaper. */
    @Test
    public void allWallpaperResultsOpenAWallpaper() {
        Activity search = search(wallpaperTab(), "green");
        waitUntil("the wallpapers", () -> findText(search, "Green forest") != null);
        Activity all = click(search.findViewById(R.id.lay_video_search_result));
        assertTrue(all instanceof SearchVideoActivity);
        waitUntil("the wallpapers", () -> shownPapers(all).size() == 2);
        assertTrue(shownPapers(all).containsAll(Arrays.asList("Green forest", "Green meadow")));
        Activity detail = tap(findText(all, "Green meadow"));
        assertEquals("PaperListDetailActivity", detail.getClass().getSimpleName());
    }

    /** The user results of a keyword; a tap opens the profile. */
    @Test
    public void userResultsOpenAProfile() {
        Activity search = search(wallpaperTab(), "lena");
        waitUntil("the user", () -> findText(search, "Lena") != null);
        Activity users = click(search.findViewById(R.id.lay_user_search_result));
        assertTrue(users instanceof SearchUserActivity);
        waitUntil("the user list", () -> findText(users, "Lena") != null);
        assertNull(findText(users, "Mira"));
        Activity profile = click(users.findViewById(R.id.lay_search_user_info));
        assertEquals("ProfileUserActivity", profile.getClass().getSimpleName());
        waitUntil("the profile", () -> findText(profile, "Lena") != null);
    }

    static boolean followed(Activity search) {
        View follow = search.findViewById(R.id.img_search_user_follow);
        return shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.ic_list_follow;
    }

    /** Follow and unfollow from the results; a new search shows the state the server holds. */
    @Test
    public void followingFromTheResultsReachesTheServer() {
        Activity search = search(wallpaperTab(), "mira");
        waitUntil("the user", () -> findText(search, "Mira") != null);
        assertFalse(followed(search));
        click(search.findViewById(R.id.img_search_user_follow));
        waitUntil("the follow", () -> followed(search));

        type(search, "lena");
        waitUntil("another user", () -> findText(search, "Lena") != null);
        type(search, "mira");
        waitUntil("the user again", () -> findText(search, "Mira") != null);
        assertTrue(followed(search));
        click(search.findViewById(R.id.img_search_user_follow));
        waitUntil("the unfollow", () -> !followed(search));
    }

    /** A tag of the results opens its wallpapers. */
    @Test
    public void aTagOpensItsWallpapers() {
        Activity search = search(wallpaperTab(), "warm");
        View tags = search.findViewById(R.id.fl_publish_tag);
        waitUntil("the tag", () -> within(tags, "warm") != null);
        Activity tag = click(within(tags, "warm"));
        assertTrue(tag instanceof SearchTagPaperActivity);
        waitUntil("the tag's wallpapers", () -> shownPapers(tag).size() == 2);
        assertTrue(shownPapers(tag).containsAll(Arrays.asList("Red sunrise", "Green forest")));
    }

    /** The album results; an album opens with its wallpapers. */
    @Test
    public void anAlbumOpensWithItsWallpapers() {
        Activity search = search(wallpaperTab(), "quiet");
        waitUntil("the album", () -> findText(search, "Quiet places") != null);
        Activity albums = click(search.findViewById(R.id.lay_album_search_result));
        assertTrue(albums instanceof SearchAlbumActivity);
        waitUntil("the album list", () -> findText(albums, "Quiet places") != null);
        Activity album = tap(findText(albums, "Quiet places"));
        assertTrue(album instanceof AlbumDetailsActivity);
        waitUntil("the album's wallpapers", () -> shownPapers(album).size() == 2);
        assertTrue(shownPapers(album).containsAll(Arrays.asList("Green forest", "Purple night")));
    }

    /**
     * An album page keeps its album when the system recreates it (a configuration change such
     * as the language or dark mode; the page is held in portrait, so rotation does not).
     */
    @Test
    public void anAlbumPageKeepsItsAlbumWhenRecreated() {
        Activity search = search(wallpaperTab(), "quiet");
        waitUntil("the album", () -> findText(search, "Quiet places") != null);
        Activity album = tap(findText(search, "Quiet places"));
        ActivityController<? extends Activity> page = stack.get(stack.size() - 1);
        assertSame(album, page.get());

        Activity again = page.recreate().get();
        assertTrue(again instanceof AlbumDetailsActivity);
        assertFalse(again.isFinishing());
        assertSame(again, follow());
        waitUntil("the album's title", () -> findText(again, "Quiet places") != null);
    }

    /** Liking an album counts, and the album shows the count the server holds when opened again. */
    @Test
    public void likingAnAlbumCountsOnTheServer() {
        Activity search = search(wallpaperTab(), "colours");
        waitUntil("the album", () -> findText(search, "Colours of the day") != null);
        Activity album = tap(findText(search, "Colours of the day"));
        waitUntil("the album page", () -> album.findViewById(R.id.layLikeCount) != null && album.findViewById(R.id.layLikeCount).isShown());
        TextView count = album.findViewById(R.id.tvLikeCount);
        assertEquals("0", count.getText().toString());
        click(album.findViewById(R.id.layLikeCount));
        waitUntil("the like", () -> "1".equals(count.getText().toString()));
        album.onBackPressed();
        follow();

        type(search, "colours");
        Activity again = tap(findText(search, "Colours of the day"));
        waitUntil("the album page", () -> again.findViewById(R.id.tvLikeCount) != null
                && "1".equals(((TextView) again.findViewById(R.id.tvLikeCount)).getText().toString()));
    }
}
