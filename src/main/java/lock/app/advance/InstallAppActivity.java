/*
 * Dialog-styled activity that asks whether a newly installed app should be locked. It reads the
 * package name from the "name" extra and looks up the app's label. It then shows a Yes/No dialog.
 * Yes appends the package to the "GlobalAppList" list saved through StoreList, passes the new list
 * to Lockservice, and finishes; No just finishes.
 */
package lock.app.advance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import java.util.ArrayList;

import temp.app.galleryv2.Lockservice;
import temp.applock.smart.StoreList;

public class InstallAppActivity extends Activity {

    private String packageName,appName;
    private ArrayList<String> appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_intall_app);

        Intent intent = getIntent();
        if (intent != null) {
            // NewInstalled sends the package name under this "name" key.
            packageName = intent.getStringExtra("name");
            PackageManager pm = getApplicationContext().getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                appName = (String) pm.getApplicationLabel(ai);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Dialog).setTitle("Hi Tech AppLock")
                .setMessage("New App Installed.Want to lock '" + appName + "' ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Any exception from lockNewApp is printed and swallowed, so the activity
                        // still finishes.
                        try {
                            lockNewApp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    private void lockNewApp() {

        // Reads the list saved under "GlobalAppList"; the write below uses the same key, so the
        // two must match.
        appList = StoreList.dSerailizedArrayList(this,"GlobalAppList"); // get saved ArrayList
        System.out.println("tomas here is the size "+appList.size());
        // The package is added without a duplicate check, so approving it twice stores it twice.
        appList.add(packageName);
        System.out.println("tomas here is the size "+appList.size());
        if (appList != null) {
            System.out.println("tomas ding ding ding ding 1 ");
            // The list is saved first, and then the running service gets it, so both hold the same
            // entries.
            StoreList.SerailizedArrayList(appList,this,"GlobalAppList"); //Serializing ArrayList
            System.out.println("tomas ding ding ding ding 2 ");
            Lockservice.updatedArrayList(appList); //updating array list in service
            System.out.println("tomas ding ding ding ding 3 ");

        }

    }
}
