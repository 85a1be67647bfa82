package com.rendatia.android.livephoto.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBinder;

import java.io.File;

import app.account.AccountSyncScheme;
import app.billing.AppPrefs;
import app.notify.NotifyManager;

/** The keep-alive account and the reminder a sync posts when the wallpaper no longer runs. */
public class KeepAliveSyncTest extends AppTest {

    @Test
    public void syncRemindsThatTheWallpaperStopped() throws Exception {
        // the account scheme, the notifiers and the sync adapter hold the application they were made
        // with: a new process makes new ones
        AccountSyncScheme.instance = null;
        NotifyManager.mInstance = null;
        SyncService.syncAdapter = null;
        // on the Me tab: the tap's switch back to Home does not refresh the feed, whose pull-to-refresh
        // scroll never ends under Robolectric's frozen clock
        click(startApp().findViewById(R.id.tabbutton_set));
        String type = app().getString(R.string.keepalive_sync_account_type);
        String authority = app().getString(R.string.keepalive_sync_content_auth);
        AccountManager accounts = AccountManager.get(app());
        waitUntil("the sync account", () -> accounts.getAccountsByType(type).length == 1);
        Account account = accounts.getAccountsByType(type)[0];
        waitUntil("the periodic sync", () -> !ContentResolver.getPeriodicSyncs(account, authority).isEmpty());
        assertTrue(ContentResolver.getSyncAutomatically(account, authority));

        // the wallpaper played paper 1 before its process went away
        File paper = new File(app().getFilesDir(), "paper/VideoLiveWallpaper/1.mp4");
        AppPrefs.putValue(app(), "wallpapaer_config", "key_current_paper_path", paper.getAbsolutePath());

        // the system runs the account's sync (the adapter takes calls from the system only)
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        adapter.startSync(new ISyncContext.Stub() {
            public void sendHeartbeat() {
            }
            public void onFinished(SyncResult result) {
            }
        }, authority, account, new Bundle());

        String tip = app().getString(R.string.lp_txt_alive_tips);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] reminder = new Notification[1];
        waitUntil("the reminder", () -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (tip.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    reminder[0] = n;
                }
            }
            return reminder[0] != null;
        });

        // its tap opens the paper the wallpaper played (the detail is not started here: its looping
        // animation never ends under Robolectric's frozen clock)
        reminder[0].contentIntent.send();
        Intent[] detail = new Intent[1];
        waitUntil("the paper's detail", () -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith(".PaperDetailActivity")) {
                detail[0] = next;
            } else if (next != null) {
                open(next);
            }
            return detail[0] != null;
        });
        assertEquals(1L, detail[0].getLongExtra("extra_wall_paper_id", -1));
    }
}
