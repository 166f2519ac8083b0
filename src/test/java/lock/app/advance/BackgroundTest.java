/*
 * Checks, under Robolectric, how a running Lockservice reacts as apps come to the front, how the
 * screen turning off ends a brief exit, and the prompt shown for a newly installed app. Before
 * each test, startService stores com.example.mail as the only locked package and creates the
 * service. toFront adds a foreground usage event and idles the main looper for one second so the
 * service can react. It then returns the key of the PinLock intent that next() gives, or null if
 * next() gives none. The db handle, the stored list and eventTime are shared by every call within
 * a test.
 */
package lock.app.advance;

import static lock.app.advance.Screens.app;
import static lock.app.advance.Screens.install;
import static lock.app.advance.Screens.next;
import static lock.app.advance.Screens.open;
import static lock.app.advance.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ads.DataBaseHandler;

import info.androidhive.slidingmenu.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import temp.app.galleryv2.Lockservice;
import temp.applock.smart.StoreList;

import version_2.OnOffService;

/** The lock service, the screen turning off and the prompt for a newly installed app. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * Writes the same settings the service reads, so the brief exit values set below change when
     * the service asks for the lock.
     */
    private final DataBaseHandler db = new DataBaseHandler(app());
    /**
     * Starts ten seconds in the past and goes up by one millisecond on each toFront call, so every
     * usage event comes after the one before it.
     */
    private long eventTime = System.currentTimeMillis() - 10000;

    @Before
    public void startService() {
        Lockservice.password_enable = true;
        StoreList.SerailizedArrayList(new java.util.ArrayList<>(Arrays.asList("com.example.mail")), app(),
                "GlobalAppList");
        Robolectric.buildService(Lockservice.class).create();
    }

    /** The app comes to the front; gives the key of the lock screen that opened, if one did. */
    private String toFront(String packageName) {
        shadowOf(app().getSystemService(UsageStatsManager.class)).addEvent(packageName, eventTime++,
                UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advancing the clock by one second lets delayed work on the main looper run before the
        // started intent is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent lock = next();
        if (lock == null) {
            return null;
        }
        // A lock intent always targets PinLock and names the package that came to the front in its
        // "pkg" extra.
        assertEquals(PinLock.class.getName(), lock.getComponent().getClassName());
        assertEquals(packageName, lock.getStringExtra("pkg"));
        return lock.getStringExtra("key");
    }

    @Test
    public void lockedAppIsLockedOncePerVisit() {
        // Trace: camera is not locked, so nothing opens. Mail opens the lock with key "0". The
        // app's own package then comes to the front, and mail returning after it is not asked
        // again. Only after another app, camera, has been in front does mail lock again.
        assertNull(toFront("com.example.camera"));
        assertEquals("0", toFront("com.example.mail"));
        assertNull(toFront(app().getPackageName()));
        assertNull(toFront("com.example.mail"));
        assertNull(toFront("com.example.camera"));
        assertEquals("0", toFront("com.example.mail"));
    }

    @Test
    public void appLockedFromTheListIsLockedByTheRunningService() {
        // Clicking the first row of the list locks Maps while the service is already running, and
        // the next foreground event for Maps opens the lock.
        install("com.example.maps", "Maps");
        MainActivity main = open(MainActivity.class);
        android.view.ViewGroup list = main.findViewById(R.id.applist);
        list.getChildAt(0).performClick();
        assertEquals("0", toFront("com.example.maps"));
    }

    @Test
    public void briefExitTimeKeepsAppOpen() {
        // Brief exit setting 1 is the "15 seconds" choice (see MainScreenTest). An exit 5 seconds
        // ago is inside that window, so there is no lock. An exit 20 seconds ago is outside it, so
        // mail locks.
        db.setBriefExitTime(1);
        db.setLastExitTime(System.currentTimeMillis() - 5000);
        assertNull(toFront("com.example.mail"));
        // Camera comes between the two mail events so that the second one counts as a new visit.
        toFront("com.example.camera");
        db.setLastExitTime(System.currentTimeMillis() - 20000);
        assertEquals("0", toFront("com.example.mail"));

        // With setting 6 and the screen status false, mail stays open across a switch to camera
        // until a screen-off broadcast is sent. That broadcast is sent only after OnOffService has
        // been created.
        db.setBriefExitTime(6);
        db.setScreenStatus(false);
        toFront("com.example.camera");
        assertNull(toFront("com.example.mail"));
        Robolectric.buildService(OnOffService.class).create();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        toFront("com.example.camera");
        assertEquals("0", toFront("com.example.mail"));
    }

    @Test
    public void notificationSettingShowsAndRemovesOngoingNotification() {
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        MainActivity main = open(MainActivity.class);
        // The first tap posts exactly one notification, flagged as ongoing, and a second tap
        // removes it again.
        tap(main, R.id.ck_notification);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue((shadowOf(notifications).getAllNotifications().get(0).flags
                & android.app.Notification.FLAG_ONGOING_EVENT) != 0);
        tap(main, R.id.ck_notification);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newAppPromptLocksItOnYes() {
        install("com.example.chat", "Chat");
        // Robolectric registers the manifest's receivers without their <data> filters, so the
        // broadcast names its receiver.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chat"))
                .setClass(app(), NewInstalled.class));
        ShadowLooper.idleMainLooper();
        Intent prompt = next();
        assertEquals(InstallAppActivity.class.getName(), prompt.getComponent().getClassName());

        // The first prompt is answered No. The activity finishes and the stored list still holds
        // only mail.
        InstallAppActivity no = Robolectric.buildActivity(InstallAppActivity.class, prompt).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message quotes the label the app was installed with, here 'Chat'.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("'Chat'"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(no.isFinishing());
        assertEquals(Arrays.asList("com.example.mail"), StoreList.dSerailizedArrayList(app(), "GlobalAppList"));

        // A second prompt is built from the same intent. Its Yes button appends chat after mail,
        // and the service then locks chat on its next visit.
        Robolectric.buildActivity(InstallAppActivity.class, prompt).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("com.example.mail", "com.example.chat"),
                StoreList.dSerailizedArrayList(app(), "GlobalAppList"));
        assertEquals("0", toFront("com.example.chat"));

        // With the "newapp" preference on, createNotification2 posts notification id 100, whose
        // content intent opens NotificationLauncher.
        app().getSharedPreferences("applock_utils", 0).edit().putBoolean("newapp", true).commit();
        new NewInstalled().createNotification2(app());
        Notification note = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(100);
        assertEquals(NotificationLauncher.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
