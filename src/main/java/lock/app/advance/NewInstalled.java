/*
 * Broadcast receiver that takes a package name from the received intent's data URI and opens
 * InstallAppActivity to offer locking it. createNotification2 instead posts a "New App Installed"
 * notification that opens NotificationLauncher, gated by Utils.get_newapp.
 */
package lock.app.advance;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.Utils;

public class NewInstalled extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

      // For a data URI such as "package:com.example.app", the scheme-specific part is
      // "com.example.app".
      String packageName=intent.getData().getEncodedSchemeSpecificPart();
      createPrompt(context,packageName);

    }


    private void createPrompt(Context context,String packageName) {
        // NEW_TASK is required when starting an activity from a receiver context.
        context.startActivity(new Intent(context, InstallAppActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("name", packageName));
    }

    /**
     * Posts notification id 100 only when get_newapp returns true, so a repeat replaces the
     * earlier one. Tapping it opens NotificationLauncher, and FLAG_AUTO_CANCEL removes it.
     */
    public void createNotification2(Context ct) {

        System.out.println("Recver 1");
        if(new Utils().get_newapp(ct)){
            System.out.println("Recver 12");
            NotificationManager mgr = (NotificationManager) ct
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification note = new Notification(R.drawable.ic_launcher2,
                    "New App Installed", System.currentTimeMillis());

            PendingIntent pi = PendingIntent.getActivity(ct, 0, new Intent(ct,
                    NotificationLauncher.class), 0);

            note.contentIntent = pi;
            note.flags = Notification.FLAG_AUTO_CANCEL;

            mgr.notify(100, note);
        }

    }
}
