/*
 * Broadcast receiver that asks PackageManager which activities can handle each broadcast intent it
 * receives, then prints the list.
 */
package lock.app.advance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Appp extends BroadcastReceiver {

    List<ResolveInfo> data;

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 apply no extra filtering; the stored list is replaced on every broadcast.
        data = pm.queryIntentActivities(intent, 0);
        System.out.println("mdata = "+data);
    }


}
