/*
 * Trampoline activity opened from a notification. It reads the PushInfo extra, logs a push load
 * event, and starts the main screen either plain or with jump parameters, then finishes itself. A
 * missing extra finishes it at once with nothing started.
 */
package com.rendatia.android.livephoto.notification;

import android.os.Bundle;

import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.google.gson.JsonSyntaxException;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagLoadEvent;
import com.syvitia.im.core.module.model.PushInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.im.core.utils.TypeUtil;

import app.stats.Agent;

public class NotificationTransferActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushInfo _pushInfo = getIntent().getParcelableExtra("extrs_bundle");
        if (_pushInfo == null) {
            finish();
            return;
        }
        try {
            // The user field holds JSON; a malformed value throws JsonSyntaxException, which skips
            // the jump and opens the plain main screen.
            UserInfo user = GsonUtil.gson.fromJson(_pushInfo.getUser(), UserInfo.class);
            int type = TypeUtil.parseInt(_pushInfo.getType());
            TagLoadEvent tagLoadEvent = new TagLoadEvent("push");
            Agent.instance.onEvent(tagLoadEvent);

            // Type 5 opens the plain main screen; every other type passes its raw type string on
            // in a jump.
            if (type != 5) {
                JumpParam jumpParam = new JumpParam();
                jumpParam.type = _pushInfo.getType();
                // Example: id 0 leaves jumpParam1 null, so only the type and possibly the user id
                // travel.
                if (_pushInfo.getId() > 0) {
                    jumpParam.jumpParam1 = String.valueOf(_pushInfo.getId());
                }
                // A null user string parses to null, in which case jumpParam2 stays unset.
                if (user != null) {
                    jumpParam.jumpParam2 = String.valueOf(user.getId());
                }
                MainActivity.startFromJump(this, jumpParam);
            } else {
                MainActivity.startMainActivity(this);
            }

            // Finishing keeps this transfer screen out of the back stack.
            finish();
        } catch (JsonSyntaxException cause) {
            MainActivity.startMainActivity(this);
            finish();
        }
    }
}
