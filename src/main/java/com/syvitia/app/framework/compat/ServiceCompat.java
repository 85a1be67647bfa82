package com.syvitia.app.framework.compat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.service.ipc.IntentBinder;

/**
 * Service that handles each intent in onHandleIntent, whether it is started with it or a bound
 * client sends it through the IIntentService binder.
 */
public abstract class ServiceCompat extends Service {
    public final IntentBinder binder = new IntentBinder(this);

    public abstract void onHandleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        return START_NOT_STICKY;
    }
}
