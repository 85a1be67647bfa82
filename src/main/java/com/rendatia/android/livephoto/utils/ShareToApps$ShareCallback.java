package com.rendatia.android.livephoto.utils;

/**
 * Single callback reporting which app type a share went to and whether the share succeeded.
 */
public interface ShareToApps$ShareCallback {

    void onComplete(int appType, boolean success);
}
