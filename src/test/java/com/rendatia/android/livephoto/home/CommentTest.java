package com.rendatia.android.livephoto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.module.model.EmojiChat;

import org.junit.Test;

import standin.server.StandInServer;

/**
 * The comments of a wallpaper's detail, from the app's start: Green forest (wallpaper 3) holds the
 * seeded comment 2, "So calm", by another user. The tests share the stand-in's state.
 */
public class CommentTest extends AppTest {

    /** The comment button of the detail opens the wallpaper's comments. */
    @Test
    public void commentButtonShowsTheComments() {
        Activity detail = comments();
        assertEquals(StandInServer.comments(3).size(), count(detail));
    }

    /** A comment typed with an emoji from the panel is sent, listed and counted. */
    @Test
    public void commentWithEmojiIsPosted() {
        Activity detail = comments();
        int before = count(detail);
        click(byId(detail, R.id.img_comment_emoj));
        waitUntil("the emoji panel", () -> byId(detail, R.id.gv_emoji) != null
                && ((GridView) byId(detail, R.id.gv_emoji)).getChildCount() > 0);
        EditText input = (EditText) byId(detail, R.id.edt_comment_input);
        input.setText("Nice ");
        input.setSelection(5);
        View emoji = ((GridView) byId(detail, R.id.gv_emoji)).getChildAt(0);
        String text = "Nice " + ((EmojiChat) emoji.getTag(R.id.tag_first)).emojiName;
        click(emoji);
        assertEquals(text, input.getText().toString());
        click(byId(detail, R.id.txt_comment_send));
        waitUntil("the comment's count", () -> count(detail) == before + 1);
        assertTrue(texts(detail).contains(text));
        assertEquals(text, serverComment(text).get("content").getAsString());
    }

    /** A comment sent without network shows as not sent; a tap on it, back online, sends it. */
    @Test
    public void failedCommentIsResentOnTap() {
        Activity detail = comments();
        int before = count(detail);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(detail, "Anyone there");
        View row = row(findText(detail, "Anyone there"));
        assertTrue(row.findViewById(R.id.txt_detail_comment_retry).isShown());
        assertNull(serverComment("Anyone there"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(row);
        waitUntil("the comment shown as sent", () -> count(detail) == before + 1
                && !row(findText(detail, "Anyone there")).findViewById(R.id.txt_detail_comment_retry).isShown());
        assertEquals(3, serverComment("Anyone there").get("wallpaperId").getAsLong());
    }

    /** The like button of a comment likes it, a second tap takes the like back. */
    @Test
    public void commentIsLikedAndUnliked() {
        Activity detail = comments();
        click(row(findText(detail, "So calm")).findViewById(R.id.img_detail_comment_like));
        waitUntil("the like", () -> serverComment("So calm").get("likeCount").getAsInt() == 1 && likes(detail, "So calm").equals("1"));
        click(row(findText(detail, "So calm")).findViewById(R.id.img_detail_comment_like));
        waitUntil("the like taken back", () -> serverComment("So calm").get("likeCount").getAsInt() == 0 && likes(detail, "So calm").equals("0"));
    }

    /** A long press on my own comment offers delete, which removes it from the list and the server. */
    @Test
    public void myCommentIsDeleted() {
        Activity detail = comments();
        int before = count(detail);
        send(detail, "Delete me");
        waitUntil("the comment on the server", () -> serverComment("Delete me") != null && count(detail) == before + 1);
        row(findText(detail, "Delete me")).performLongClick();
        tap(detail, "Delete");
        waitUntil("the comment's removal", () -> count(detail) == before);
        assertNull(findText(detail, "Delete me"));
        assertNull(serverComment("Delete me"));
    }

    /** A long press on someone else's comment offers a report, sent with the chosen reason. */
    @Test
    public void othersCommentIsReported() {
        Activity detail = comments();
        row(findText(detail, "So calm")).performLongClick();
        Activity report = tap(detail, "Report");
        assertEquals("ReportPaperActivity", report.getClass().getSimpleName());
        click(HomeTest.around(findText(report, "Spam"), R.id.lay_report_list).findViewById(R.id.lay_report_list));
        click(byId(report, R.id.txt_paper_report));
        waitUntil("the report on the server", () -> StandInServer.reports().size() > 0);
        JsonObject sent = StandInServer.reports().get(0).getAsJsonObject();
        assertEquals("/wallpaper/reportComment", sent.get("path").getAsString());
        assertEquals(2, sent.get("commentId").getAsLong());
        assertEquals(1, sent.get("reportType").getAsInt());
    }

    /** Types the comment into the input bar and taps send. */
    private static void send(Activity detail, String comment) {
        ((EditText) byId(detail, R.id.edt_comment_input)).setText(comment);
        click(byId(detail, R.id.txt_comment_send));
        waitUntil("the comment in the list", () -> findText(detail, comment) != null);
    }

    /** The comment count that the title of the comment panel shows. */
    private static int count(Activity detail) {
        String title = ((TextView) byId(detail, R.id.txt_comment_title)).getText().toString();
        return Integer.parseInt(title.substring(title.lastIndexOf(' ') + 1));
    }

    /** Taps the item of the shown list dialog that holds the text, then follows what the app started. */
    private static Activity tap(Activity activity, String text) {
        waitUntil("the list item " + text, () -> findText(activity, text) != null);
        View item = findText(activity, text);
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return follow();
    }

    /** The like count shown on the row of the comment. */
    private static String likes(Activity detail, String comment) {
        return ((TextView) row(findText(detail, comment)).findViewById(R.id.txt_detail_comment_count)).getText().toString();
    }

    /** The comment on Green forest that the server holds with the content, or null. */
    private static JsonObject serverComment(String content) {
        for (JsonElement comment : StandInServer.comments(3)) {
            if (content.equals(comment.getAsJsonObject().get("content").getAsString())) {
                return comment.getAsJsonObject();
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Starts the app, opens Green forest's detail from the feed and taps its comment button. */
    private static Activity comments() {
        Activity main = HomeTest.home();
        click(HomeTest.around(findText(main, "Green forest"), R.id.lay_item_home_wallpaper).findViewById(R.id.lay_item_home_wallpaper));
        waitUntil("the detail screen", () -> follow() != main);
        assertEquals("PaperListDetailActivity", top().getClass().getSimpleName());
        Activity detail = top();
        waitUntil("the comment button", () -> byId(detail, R.id.img_detail_comment) != null);
        click(byId(detail, R.id.img_detail_comment));
        // the oldest comment is the last one: the user scrolls down to it
        RecyclerView list = (RecyclerView) byId(detail, R.id.recycler_comment);
        waitUntil("the comments", () -> list.getAdapter().getItemCount() >= StandInServer.comments(3).size());
        list.scrollToPosition(StandInServer.comments(3).size() - 1);
        waitUntil("the seeded comment", () -> findText(detail, "So calm") != null);
        // the panel asks for the list more than once while it opens: a late answer would replace
        // what the test does next
        settle();
        return detail;
    }
}
