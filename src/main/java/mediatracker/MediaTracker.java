/*
 * Each start drops the old observers and registers one for each kind switched on in
 * MediaPreferences. For each kind, the highest MediaStore id seen so far is kept. On every change
 * the tracker queries for rows with a larger id, in id order, and posts a notification for each
 * one, showing its display name. The first query runs silently, so files already present are only
 * counted, not announced.
 */
package mediatracker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

import lock.app.advance.NotificationLauncher;
import lock.app.advance.R;

/**
 * Watches the MediaStore for new items of each kind switched on in MediaPreferences, and posts a
 * notification naming each new file.
 */
public class MediaTracker extends Service {
    private final ArrayList<ContentObserver> observers = new ArrayList<ContentObserver>();

    /** Watches the kinds switched on now; each start reads the settings again. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without this, each repeated start would add a second observer for the same kind, and
        // every new file would be announced twice.
        unwatchAll();
        MediaPreferences preferences = new MediaPreferences(this);
        if (preferences.getSettingImage()) {
            watch(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, R.string.media_new_image);
        }
        if (preferences.getSettingVideo()) {
            watch(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, R.string.media_new_video);
        }
        if (preferences.getSettingAudio()) {
            watch(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, R.string.media_new_audio);
        }
        if (preferences.getSettingAPK()) {
            watch(MediaStore.Files.getContentUri("external"), "application/vnd.android.package-archive",
                    R.string.media_new_apk);
        }
        // START_STICKY asks the system to restart the service after killing it; onStartCommand
        // then runs again and sets up the watches afresh.
        return START_STICKY;
    }

    private void watch(final Uri uri, final String mimeType, final int title) {
        // A one-element array, so the observer and the first query share and update the same mark.
        // It starts at 0, so the first query reads every existing row.
        final long[] lastId = { 0 };
        // Title 0 means no notifications. If the newest existing image has id 120, lastId becomes
        // 120, and the first new image, id 121, is the first one announced.
        newItems(uri, mimeType, lastId, 0);
        ContentObserver observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                newItems(uri, mimeType, lastId, title);
            }
        };
        getContentResolver().registerContentObserver(uri, true, observer);
        observers.add(observer);
    }

    /** Moves lastId past the items added since, with a notification for each when title is set. */
    private void newItems(Uri uri, String mimeType, long[] lastId, int title) {
        // Filtering on larger ids and sorting by _ID keep lastId rising: it ends at the largest id
        // read, so rows already announced are not read again.
        String selection = MediaStore.MediaColumns._ID + " > ?";
        String[] args = { String.valueOf(lastId[0]) };
        if (mimeType != null) {
            selection += " AND " + MediaStore.MediaColumns.MIME_TYPE + " = ?";
            args = new String[] { args[0], mimeType };
        }
        Cursor cursor = getContentResolver().query(uri,
                new String[] { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME },
                selection, args, MediaStore.MediaColumns._ID);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            lastId[0] = cursor.getLong(0);
            // Notification ids are the media ids cast to int, so each new file gets its own
            // notification.
            if (title != 0) {
                notifyNewItem((int) lastId[0], title, cursor.getString(1));
            }
        }
        cursor.close();
    }

    private void notifyNewItem(int id, int title, String name) {
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, NotificationLauncher.class), 0);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id,
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher2)
                        .setContentTitle(getString(title))
                        .setContentText(name)
                        .setAutoCancel(true)
                        .setContentIntent(open)
                        .build());
    }

    private void unwatchAll() {
        for (ContentObserver observer : observers) {
            getContentResolver().unregisterContentObserver(observer);
        }
        observers.clear();
    }

    @Override
    public void onDestroy() {
        unwatchAll();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
