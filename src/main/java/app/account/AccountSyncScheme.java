/*
 * Registers one app account with the Android AccountManager and, only when that account is newly
 * added, turns on automatic and periodic sync for a content authority. getInstance lazily builds a
 * single shared instance with double-checked locking on the volatile field. The constructor keeps
 * only the application context, so the singleton does not hold on to the caller's context.
 * enable() does its work in a Bolts background task and logs any exception instead of throwing it.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import bolts.Task;

import com.syvitia.language.R;

public class AccountSyncScheme {

    public static volatile AccountSyncScheme instance;
    public Context                  mContext;
    public AccountManager           accountManager;
    public Account                  account;

    public AccountSyncScheme(Context context) {
        // The application context outlives any Activity or Service that is passed in, so the
        // long-lived singleton can safely keep it.
        mContext = context.getApplicationContext();
        accountManager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
        account = new Account(
                // AccountName
                mContext.getString(R.string.lp_txt_product_name),
                // AccountType
                mContext.getString(com.rendatia.android.livephoto.R.string.keepalive_sync_account_type));
    }

    /**
     * Only the context given on the first call is used; later calls ignore their argument and
     * return the same instance.
     */
    public static AccountSyncScheme getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountSyncScheme.class) {
                if (instance == null) {
                    instance = new AccountSyncScheme(context);
                }
            }
        }
        return instance;
    }

    public void enable() {
        Log.d("AccountSyncScheme", "AccountSyncScheme::enable()");
        Task.callInBackground(() -> {
            try {
                String authority = mContext.getString(com.rendatia.android.livephoto.R.string.keepalive_sync_content_auth);
                // addAccountExplicitly returns false when the account already exists, so sync
                // setup runs only on the first successful add, and repeated enable() calls do not
                // register it again.
                if (accountManager.addAccountExplicitly(account, null, null)) {
                    // The periodic sync period below is in seconds: 10 * 60 asks for a sync
                    // roughly every 600 seconds, or ten minutes.
                    ContentResolver.setIsSyncable(account, authority, 1);
                    // Inform the system that this account supports sync
                    ContentResolver.setSyncAutomatically(account, authority, true);
                    // Recommend a schedule for automatic synchronization. The system may modify
                    // this based on other scheduled syncs and network utilization.
                    ContentResolver.addPeriodicSync(
                            account,
                            authority,
                            Bundle.EMPTY,
                            10 * 60
                    );
                }
            } catch (Exception e) {
                Log.e("AccountSyncScheme", e.getMessage());
            }
            // The Callable must return a value, and enable() keeps no reference to the resulting
            // Task.
            return null;
        });
    }
}
