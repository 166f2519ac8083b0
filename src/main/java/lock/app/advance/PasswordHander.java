/*
 * Chooses between the PIN screen and the pattern screen and launches it. callPasswordPage sets the
 * static mode from Utils.get_defaultpin, then lets isforcepin override it: 1 forces PIN, 2 forces
 * pattern, and other values keep the default. It starts PinLock or PasswordActivity with the
 * "from" code and the package name, each passed under two extra keys.
 */
package lock.app.advance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.ads.Utils;

import info.androidhive.slidingmenu.PasswordActivity;

public class PasswordHander {
    public static int MODE_PIN=1;
    public static int MODE_Pattern=2;
    /**
     * This is static and rewritten on every call, so it holds the most recent choice for the whole
     * process.
     */
    public static int mode=MODE_PIN;
    public static void callPasswordPage(Context context,String packagename,String from,int isforcepin){
        System.out.println("PasswordHander.callPasswordPage 1 mode: "+mode+" "+isforcepin);
        if(new Utils().get_defaultpin(context)){
            mode=MODE_PIN;
        }else{
            mode=MODE_Pattern;
        }
        // For example, when the default gives pattern and isforcepin is 1, mode becomes PIN.
        if(isforcepin == 1){
            mode = MODE_PIN;
        }
        if(isforcepin == 2){
            mode = MODE_Pattern;
        }
        System.out.println("PasswordHander.callPasswordPage 2 mode: "+mode+" "+isforcepin);

        if(mode==MODE_PIN){



            // The posted runnable only prints to the log on the main thread and does not affect
            // the launch.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("omega check handler");

                }
            });

            System.out.println("PasswordHander.callPasswordPage here i am  "+from);
            Intent intent=new Intent(context,PinLock.class);
            // The same values go under "data"/"key" and "appdeatils"/"pkg", so a screen reading
            // either name gets them.
            intent.putExtra("data",from);
            intent.putExtra("appdeatils",packagename);
            // NEW_TASK allows starting from a non-activity context. MULTIPLE_TASK and
            // EXCLUDE_FROM_RECENTS keep the lock screen in its own task, out of the recent apps
            // list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("key", from);
            intent.putExtra("pkg", packagename );
            System.out.println("this is my checking mode");
            context.startActivity(intent);
        }else{
            // The pattern screen gets "4" in place of "0"; other codes pass through unchanged.
            if(from.equals("0")){
                from="4";
            }
            Intent intent=new Intent(context,PasswordActivity.class);
            intent.putExtra("data",from);
            intent.putExtra("appdeatils",packagename);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("key", from);
            intent.putExtra("pkg", packagename );
            System.out.println("this is my checking 0");
            context.startActivity(intent);
        }
    }
}
