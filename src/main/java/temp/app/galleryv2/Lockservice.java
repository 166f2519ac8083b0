/*
 * Every 500 ms it reads the usage events of the last hour to find the app most recently moved to
 * the front. It opens the lock screen through PasswordHander when that app is in the locked list,
 * the lock is armed and the brief-exit rule says a lock is due. The locked list is static: it is
 * loaded from StoreList when the service is created and replaced by AppLockActivity on each
 * change. The ongoing notification follows the Utils setting and is refreshed on the
 * ON_GOING_NOTIFICATION broadcast.
 */
package temp.app.galleryv2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import java.util.ArrayList;

import lock.app.advance.NotificationLauncher;
import lock.app.advance.PasswordHander;
import lock.app.advance.R;

import temp.applock.smart.StoreList;

/**
 * Watches which app comes to the front and opens the lock screen over a locked one, by the
 * brief-exit rule. While it runs it shows an ongoing notification when that setting is on.
 */
public class Lockservice extends Service {
    /**
     * Armed flag. It is cleared when the lock screen is opened, and set again only when the user
     * moves to an app that is neither this one nor the app just locked.
     */
    public static boolean password_enable = true;
    private static ArrayList<String> lockedApps = new ArrayList<String>();
    private static final long POLL_MILLIS = 500;
    /** Index 1 to 5 of the brief-exit choices: 15 s, 30 s, 1 min, 5 min, 30 min. */
    private static final long[] BRIEF_EXIT_MILLIS = { 0, 15000, 30000, 60000, 300000, 1800000 };
    private static final int NOTIFICATION_ID = 1;

    private final Handler handler = new Handler();
    private String foregroundApp, lastLockedApp;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    private final BroadcastReceiver notificationSetting = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotification();
        }
    };

    public static void updatedArrayList(ArrayList<String> apps) {
        lockedApps = apps;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lockedApps = StoreList.dSerailizedArrayList(this, "GlobalAppList");
        registerReceiver(notificationSetting, new IntentFilter("ON_GOING_NOTIFICATION"));
        showNotification();
        handler.post(poll);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        unregisterReceiver(notificationSetting);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    private void checkForegroundApp() {
        String app = latestForegroundApp();
        if (app == null || app.equals(foregroundApp)) {
            return;
        }
        foregroundApp = app;
        // Neither the lock screen itself nor the return to the unlocked app re-arms the flag, so
        // unlocking an app does not lock it straight away again.
        if (!app.equals(getPackageName()) && !app.equals(lastLockedApp)) {
            password_enable = true;
        }
        if (lockedApps.contains(app) && password_enable && isLockDue()) {
            lastLockedApp = app;
            password_enable = false;
            PasswordHander.callPasswordPage(this, app, "0", 0);
        }
    }

    private String latestForegroundApp() {
        long now = System.currentTimeMillis();
        UsageEvents events = ((UsageStatsManager) getSystemService(USAGE_STATS_SERVICE))
                .queryEvents(now - 60 * 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String app = null;
        // Keeps the package of the last MOVE_TO_FOREGROUND event read. With no such event in the
        // hour, or no events object, it returns null and the check is skipped.
        while (events != null && events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                app = event.getPackageName();
            }
        }
        return app;
    }

    /** The brief-exit rule: how long an unlocked app stays open after it was left. */
    private boolean isLockDue() {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(this);
        int briefExitTime = dataBaseHandler.getBriefExitTime();
        // Choice 6 follows the screen status, which PasswordActivity clears on unlock and
        // OnOffService sets when the screen turns off.
        if (briefExitTime == 6) {
            return dataBaseHandler.getScreenStatus();
        }
        // briefExitTime must be 0 to 6 here, and 0 always locks. Example: choice 2 waits 30000 ms,
        // so an app reopened 20000 ms after its unlock stays open, and one reopened after 31000 ms
        // is locked.
        return briefExitTime == 0
                || System.currentTimeMillis() - dataBaseHandler.getLastExitTime() > BRIEF_EXIT_MILLIS[briefExitTime];
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancelling in the other branch lets the broadcast turn the notification off as well as
        // on.
        if (new Utils().get_notification(this)) {
            PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, NotificationLauncher.class), 0);
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher2)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.lock_service_running))
                    .setOngoing(true)
                    .setContentIntent(open)
                    .build());
        } else {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
