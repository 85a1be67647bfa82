/*
 * Hosts one ProfileUserFragment and forwards to it: activity results, WallPaperEvent posts from
 * the default EventBus, and back-key presses. start and startForResult put a user id, a position
 * and optionally a check type into the intent. onCreate passes those extras, or the saved state,
 * to the fragment as its arguments. If the FragmentManager has restored the fragment under its
 * class-name tag, that fragment is reused. EventBus registration happens in onCreate and is undone
 * in onFinish.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileUserActivity extends BaseActivity{
    private static final String TAG = ProfileUserActivity.class.getSimpleName();

    public static void start(Activity activity, long userId) {
        // Position defaults to 0, and no result is expected.
        start(activity, userId, 0);
    }

    public static void start(Activity activity, long userId, int position) {
        Intent intent = new Intent(activity, ProfileUserActivity.class);
        intent.putExtra("extra_paper_detail_uer_id", userId);
        intent.putExtra("extra_user_profile_position", position);
        activity.startActivity(intent);
    }
    
    public static void startForResult(Activity activity, long userId, int position, int checkType, int requestCode) {
        Intent intent = new Intent(activity, ProfileUserActivity.class);
        intent.putExtra("extra_paper_detail_uer_id", userId);
        intent.putExtra("extra_user_profile_type", checkType);
        intent.putExtra("extra_user_profile_position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    public ProfileUserFragment fragment;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the hosted fragment, and only while it exists and is attached.
        if (fragment != null && !fragment.isDetached()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred. The intent extras are used only on a first launch.
        Bundle extras = savedInstanceState;
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent != null) {
                extras = intent.getExtras();
            }
        }
        // finish() only schedules the close, so the rest of onCreate still runs.
        if (extras == null) {
            finish();
        }
        setContentView(R.layout.activity_fragment_content);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added the fragment. It is looked up
        // by the same tag used when it was added, so a second copy is not created.
        if (savedInstanceState != null) {
            String tag = ProfileUserFragment.class.getSimpleName();
            fragment = (ProfileUserFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            // If the fragment was not found, the saved state, not the intent, becomes its
            // arguments after recreation.
            Bundle arg = savedInstanceState;
            if (arg == null) {
                final Intent intent = getIntent();
                if (intent != null) {
                    arg = intent.getExtras();
                }
            }

            if (arg == null) {
                finish();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                fragment = ProfileUserFragment.newInstance(arg);
                String tag = ProfileUserFragment.class.getSimpleName();
                transaction.add(R.id.fragment_content, fragment, tag);
                transaction.commit();
            }
        }

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so the fragment can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        if (fragment != null) {
            fragment.onEventMainThread(event);
        }
    }

    @Override
    public void onFinish() {
        // Pairs with the registration in onCreate so the bus no longer holds this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isFinished() is false, every key press returns false without calling super. For
        // the back key, the fragment's back() runs first.
        if(!isFinished()){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.back();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
