/*
 * Entry activity for notification taps and launches. onCreate starts Crashlytics and OnOffService,
 * then checks string extras in a fixed order and acts on the first one present. The order is type1
 * to type3, then FireBaseConstants TYPE_4 to TYPE_7. The actions are main work, opening a URI,
 * InAppPrompt, share, rate, more apps, or just finishing. do_main_work handles the storage
 * permission and MediaTracker, then opens the lock screen through PasswordHander, choosing setup
 * or unlock by whether a hint question is stored.
 */
package lock.app.advance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import app.ads.DataBaseHandler;
import app.serviceprovider.Utils;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import mediatracker.MediaTracker;

import version_2.FireBaseConstants;
import version_2.OnOffService;

public class NotificationLauncher extends Activity {
    private DataBaseHandler dataBaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        startService(new Intent(this, OnOffService.class));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        dataBaseHandler = new DataBaseHandler(this);

        Intent mainintent=getIntent();
        if(getIntent()!=null){

            // Extras are tested in this order, so when several are present the earliest one wins.
            if(mainintent.getStringExtra("type1")!=null){
                System.out.println("please see type 1");
                do_main_work();
            }else if(mainintent.getStringExtra("type2")!=null) {
                try {
                    System.out.println("please see type 2");
                    Intent webintent = new Intent(Intent.ACTION_VIEW);
                    // If opening the URI throws, main work runs instead; finish is reached only
                    // when the launch succeeds.
                    webintent.setData(Uri.parse(mainintent.getStringExtra("type2")));
                    startActivity(webintent);
                    finish();
                }catch (Exception e){
                    System.out.println("please see type 2 excp");
                    do_main_work();
                }
            }else if(mainintent.getStringExtra("type3")!=null){
                System.out.println("please see type 3");
                Intent promptintent = new Intent(this, InAppPrompt.class);
                promptintent.putExtra("Utility.INAPP_Text",mainintent.getStringExtra("type3"));
                startActivity(promptintent);
                finish();
            }else if(mainintent.getStringExtra(FireBaseConstants.TYPE_4)!=null){
                new Utils().shareUrl(this);
                finish();
            }else if(mainintent.getStringExtra(FireBaseConstants.TYPE_5)!=null){
                new Utils().rateUs(this);
                finish();
            }else if(mainintent.getStringExtra(FireBaseConstants.TYPE_6)!=null){
                new Utils().moreApps(this);
                finish();
            }else if(mainintent.getStringExtra(FireBaseConstants.TYPE_7)!=null){
                // TYPE_7 closes the activity without doing anything else.
                finish();
            }else {
                System.out.println("please see type 3 excp");
                do_main_work();
            }
        }else{
        System.out.println("<<<checking FireBase.onCreate MainActivity ");
            do_main_work();
        }


    }

    private void do_main_work() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the permission, a request with code 100 is made; onRequestPermissionsResult
        // starts MediaTracker if it is granted and finishes either way. With the permission
        // already granted, the activity finishes and MediaTracker starts at once.
        if(permissionCheck!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
        }else{
            finish();
            startService(new Intent(this,MediaTracker.class));
        }

        // An empty stored hint question means setup has not been done, so the page opens with from
        // "1". Otherwise it opens with "2" to unlock.
        if (new DataBaseHandler(getApplicationContext()).getHintqn().equals("")) {
            PasswordHander.callPasswordPage(this, app.ads.Utils.current_package, "1",0);
            System.out.println("print if i am in if do main work ");
        } else {
            // An open PinLock instance is closed first through killActivity.
            if (PinLock.locker != null) {
                System.out.println("omega check notification ");
                PinLock.killActivity();
            }
            System.out.println("print if i am in else do main work "+dataBaseHandler.getLockType());
            // Lock type 2 forces the PIN screen (isforcepin 1); any other type leaves the choice
            // to the saved default.
            if (dataBaseHandler.getLockType() == 2) {
                PasswordHander.callPasswordPage(this, app.ads.Utils.current_package, "2",1);
            }else{
                PasswordHander.callPasswordPage(this, app.ads.Utils.current_package, "2",0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){

            case 100:{
                // An empty grantResults array, as from a cancelled request, is treated the same as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startService(new Intent(this,MediaTracker.class));

                }
                finish();
            }
        }
    }
}
