/*
 * Sets the stored screen status to true whenever the screen turns off, which makes a lock due
 * again for the screen-off brief exit in Lockservice.
 */
package version_2;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.ads.DataBaseHandler;

/**
 * Notes the screen turning off, for the "until the screen turns OFF" brief exit.
 */
public class OnOffService extends Service {
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new DataBaseHandler(context).setScreenStatus(true);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in code, since the system delivers screen-off broadcasts only to receivers
        // registered at runtime; it stays registered for as long as the service runs.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
