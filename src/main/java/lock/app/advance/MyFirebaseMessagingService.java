/*
 * Receives Firebase Cloud Messaging messages, logs them and posts a notification. sendNotification
 * walks the data payload, and each recognized key sets what the notification opens. "type2" also
 * opens its value as a URI right away, and "type3" targets InAppPrompt with the value as text. An
 * unrecognized key starts NotificationLauncher at once. The title and body come from the
 * notification payload, or are null if it is absent. Every notification uses id 0, so a new one
 * replaces the previous one.
 */
package lock.app.advance;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }

        System.out.println("152 get ding");
        System.out.println("152 get message "+remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            System.out.println("152 get message "+remoteMessage.getNotification().getBody());
        }
        System.out.println("152 checking notification "+remoteMessage.getNotification());
        // Any exception while building or posting is printed and dropped, so the callback returns
        // normally.
        try {
            sendNotification(remoteMessage);
        }catch (Exception e){
            System.out.println("here is the notification exception "+e);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param mes FCM message received.
     */
    private void sendNotification(RemoteMessage mes ) {

        System.out.println("152 get message");
        System.out.println("152 get message check data "+mes.getData());
        System.out.println("152 get message check mesasge tupe "+mes.getMessageType());
        if (mes.getNotification() != null) {
            System.out.println("152 get message check mesasge tupe "+mes.getNotification().getTitle());
        }
        // This is the notification id; no branch sets a value other than 0.
        int idName=0;

        // This is the target when the data payload is empty or gives no other target.
        Intent intent=new Intent(this, NotificationLauncher.class);
        if(mes.getData()!=null){
             Iterator myVeryOwnIterator = mes.getData().keySet().iterator();
                // Keys are handled in map iteration order, and each matching branch replaces
                // intent, so the last recognized key visited wins. For example, visiting type3 and
                // then type1 leaves NotificationLauncher as the target.
                while(myVeryOwnIterator.hasNext()) {
                String key=(String)myVeryOwnIterator.next();
                String value=mes.getData().get(key);
                System.out.println("my value is here please "+value+" "+key);
                if(key.equalsIgnoreCase("type1")) {
                    System.out.println("inside type1");
                    intent = new Intent(this, NotificationLauncher.class);
                }else if(key.equalsIgnoreCase("type2")) {
                    System.out.println("inside type2 " + value);
                    try {
                        // The value is parsed as a URI and opened before the notification is
                        // posted. If that throws, callMain runs, but intent still holds the view
                        // intent and becomes the notification's target.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(value));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        System.out.println("inside type2 inside");
                        startActivity(intent);
                    }catch (Exception e){
                        System.out.println("inside type2 inside exception");
                        callMain();
                    }
                }else if(key.equalsIgnoreCase("type3")) {
                    intent = new Intent(this, InAppPrompt.class);
                    // InAppPrompt reads the text under the literal extra name
                    // "Utility.INAPP_Text".
                    intent.putExtra("Utility.INAPP_Text",value);
                    idName=0;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else {
                    // An unrecognized key starts NotificationLauncher at once without changing the
                    // notification's target.
                    callMain();
                }
            }
        }


        // These flags are added to any set by the branches; NEW_TASK is needed because a service
        // has no activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes a later notification's extras replace an
        // earlier pending intent's extras for the same target. FLAG_ONE_SHOT lets the pending
        // intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher2)
                .setContentTitle(mes.getNotification() == null ? null : mes.getNotification().getTitle())
                .setContentText(mes.getNotification() == null ? null : mes.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(idName /* ID of notification */, notificationBuilder.build());
    }

    /**
     * NEW_TASK is required when starting an activity from the service context.
     */
    private void callMain(){
        Intent mainintent=new Intent(this, NotificationLauncher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainintent);
    }



}
