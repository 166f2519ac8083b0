/*
 * Checks how the app handles push messages, NotificationLauncher's extras, the in-app prompt and
 * media tracking, under Robolectric. push and send build a Firebase messaging intent and give it
 * to a new MyFirebaseMessagingService through create() and startCommand. The tests then read the
 * posted notifications and the intents their content PendingIntents hold. Each type extra, from
 * "type1" to "type7", selects which screen, URL or action comes next. newImage inserts a row into
 * the MediaStore and returns the notification count, so the MediaTracker test compares counts
 * before and after the image setting changes.
 */
package lock.app.advance;

import static lock.app.advance.Screens.app;
import static lock.app.advance.Screens.next;
import static lock.app.advance.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import app.ads.DataBaseHandler;

import java.util.Arrays;
import java.util.List;

import mediatracker.MediaPreferences;
import mediatracker.MediaTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Push messages, the launcher's extras, the in-app prompt and media tracking. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private static List<Notification> notifications() {
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Adds a title and body, the notification part of the message, plus the one data extra under
     * test.
     */
    private static void push(String key, String value) {
        send(new Intent().putExtra("title", "Offer").putExtra("body", "Lock more apps").putExtra(key, value));
    }

    /**
     * Every call builds a new service, so no state is carried in the service object between
     * messages.
     */
    private static void send(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushMessagesPostNotificationsThatOpenTheirScreens() {
        // "type1" opens NotificationLauncher with the body as text. "type3" opens InAppPrompt and
        // passes its value under the "Utility.INAPP_Text" extra.
        push("type1", "");
        assertEquals(NotificationLauncher.class.getName(), opened(notifications().get(0)).getComponent().getClassName());
        assertEquals("Lock more apps", shadowOf(notifications().get(0)).getContentText());

        push("type3", "New themes are here");
        Intent prompt = opened(notifications().get(0));
        assertEquals(InAppPrompt.class.getName(), prompt.getComponent().getClassName());
        assertEquals("New themes are here", prompt.getStringExtra("Utility.INAPP_Text"));

        // An unknown type both starts NotificationLauncher at once and posts a notification that
        // opens it.
        push("unknown", "x");
        assertEquals(NotificationLauncher.class.getName(), next().getComponent().getClassName());
        assertEquals(NotificationLauncher.class.getName(), opened(notifications().get(0)).getComponent().getClassName());

        // For "type2" the value is used as the data of the intent that is started.
        push("type2", "https://example.com/news");
        assertEquals("https://example.com/news", next().getDataString());

        // A data-only message has no notification part.
        app().getSystemService(NotificationManager.class).cancelAll();
        // Even without a title or body, "type3" still posts a notification carrying its text.
        // cancelAll above makes it the only one.
        send(new Intent().putExtra("type3", "Hi"));
        assertEquals("Hi", opened(notifications().get(0)).getStringExtra("Utility.INAPP_Text"));
    }

    @Test
    public void launcherExtrasOpenTheirTargets() {
        // With no hint question stored, "type1" leads to key "1". The launcher stays open until
        // permission request code 100 is granted, then finishes and starts MediaTracker.
        NotificationLauncher launcher = open(NotificationLauncher.class, "type1", "x");
        assertEquals("1", next().getStringExtra("key"));
        assertFalse(launcher.isFinishing());
        launcher.onRequestPermissionsResult(100, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertTrue(launcher.isFinishing());
        assertTrue(shadowOf(app()).getAllStartedServices().toString().contains("mediatracker.MediaTracker"));
        // Once a hint question is stored, opening the launcher with no extras leads to key "2"
        // instead.
        new DataBaseHandler(app()).setHintqn("Pet?");
        open(NotificationLauncher.class);
        assertEquals("2", next().getStringExtra("key"));

        // Further cases: type4 starts a chooser, type5 opens the store page of lock.app.advance,
        // type6 opens moreappURl, and type7 starts nothing.
        open(NotificationLauncher.class, "type2", "https://example.com/news");
        assertEquals("https://example.com/news", next().getDataString());
        open(NotificationLauncher.class, "type4", "x");
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        open(NotificationLauncher.class, "type5", "x");
        assertEquals("market://details?id=lock.app.advance", next().getDataString());
        open(NotificationLauncher.class, "type6", "x");
        assertEquals(app.serviceprovider.Utils.moreappURl, next().getDataString());
        open(NotificationLauncher.class, "type7", "x");
        assertNull(next());

        // The prompt shows the text exactly as given, and its positive button finishes the
        // activity.
        open(NotificationLauncher.class, "type3", "Hello");
        Intent prompt = next();
        InAppPrompt shown = Robolectric.buildActivity(InAppPrompt.class, prompt).setup().get();
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isFinishing());
    }

    /** A new image comes into the MediaStore; gives how many notifications there are then. */
    private static int newImage(String name) {
        ContentValues image = new ContentValues();
        image.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        image.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The MediaStore of a device tells its observers of the new item; Robolectric's does not.
        app().getContentResolver().notifyChange(
                app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image), null);
        // Idling lets the observer's callback run before the count is read.
        ShadowLooper.idleMainLooper();
        return notifications().size();
    }

    @Test
    public void newImageIsNotifiedOnlyWhenImagesAreTracked() {
        // With image tracking on, one new image posts one notification. Its text is the file name
        // and it opens NotificationLauncher.
        new MediaPreferences(app()).setSettingImage(true);
        ServiceController<MediaTracker> tracker = Robolectric.buildService(MediaTracker.class).create().startCommand(0, 1);
        assertEquals(1, newImage("beach.jpg"));
        assertEquals("beach.jpg", shadowOf(notifications().get(0)).getContentText());
        assertEquals(NotificationLauncher.class.getName(), opened(notifications().get(0)).getComponent().getClassName());

        new MediaPreferences(app()).setSettingImage(false);
        // After tracking is turned off, a second startCommand with start id 2 runs, and the next
        // image leaves the count at 1.
        tracker.startCommand(0, 2);
        assertEquals(1, newImage("party.jpg"));
    }
}
