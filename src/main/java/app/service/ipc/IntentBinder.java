/*
 * Binder stub for IIntentService that hands each intent arriving through onNewIntent straight to
 * the wrapped ServiceCompat's onHandleIntent.
 */
package app.service.ipc;

import android.content.Intent;
import android.os.RemoteException;

import com.syvitia.app.framework.compat.ServiceCompat;
import com.syvitia.app.framework.service.IIntentService;

public class IntentBinder extends IIntentService.Stub {

    public final ServiceCompat serviceCompat;

    public IntentBinder(ServiceCompat serviceCompat) {
        this.serviceCompat = serviceCompat;
    }

    @Override
    public void onNewIntent(Intent intent) throws RemoteException {
        serviceCompat.onHandleIntent(intent);
    }
}
