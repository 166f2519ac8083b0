/*
 * Receives fingerprint authentication results from the platform FingerprintManager and acts on a
 * successful match. A caller passes the manager, crypto object, a "from" code and an exit callback
 * to startAuth, which stores the code and starts listening. On success the hosting activity is
 * finished, and the stored code picks the next step. For "0" it runs the exit-time bookkeeping and
 * notifies the callback; for any other code it opens MainActivity. Error, help and failure
 * callbacks pass their text to update. The constructor's context must be an Activity, because the
 * success path casts it to one.
 */
package fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.app.ActivityCompat;

import app.ads.DataBaseHandler;

import info.androidhive.slidingmenu.MainActivity;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private Context context;
    /**
     * Set by startAuth and read in onAuthenticationSucceeded; the value "0", compared ignoring
     * case, selects the exit path.
     */
    private String CURRENT_PIN_FROM;
    ExitCallback exitCallback;

    private DataBaseHandler dataBaseHandler;

// Constructor
    public FingerprintHandler(Context mContext) {
        context = mContext;
        dataBaseHandler=new DataBaseHandler(mContext);
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject,String CURRENT_PIN_FROM,ExitCallback callback) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        this.CURRENT_PIN_FROM=CURRENT_PIN_FROM;
        // When USE_FINGERPRINT is not granted, this returns before authenticate, so no callback
        // fires, although the code was already stored.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With a null handler, callbacks arrive on the main looper. The cancellation signal is a
        // local variable, so nothing in this class can cancel the session.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        // Replaces any listener set earlier through setExitListner.
        exitCallback=callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        this.update("Fingerprint Authentication error\n" + errString);

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Fingerprint Authentication help\n" + helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        this.update("Fingerprint Authentication failed.");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        // The "0" path finishes the activity, updates the exit bookkeeping, and then tells the
        // caller. Any other code finishes the activity and opens MainActivity instead.
        if(CURRENT_PIN_FROM.equalsIgnoreCase("0")) {
            ((Activity)context).finish();
            callBriefFunction();
            exitCallback.onSuccessExit();
        }else{
            ((Activity)context).finish();
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }


    }
    private void callBriefFunction() {
        // For a brief exit time of 6, the screen status is cleared. For 1 through 5, the current
        // time is saved as the last exit time, so a value of 3 stores System.currentTimeMillis().
        // For 0 or any other value, nothing changes.
        if(dataBaseHandler.getBriefExitTime() == 6){
            dataBaseHandler.setScreenStatus(false);
        }else if(dataBaseHandler.getBriefExitTime() == 5 || dataBaseHandler.getBriefExitTime() == 4
                || dataBaseHandler.getBriefExitTime() == 3 || dataBaseHandler.getBriefExitTime() == 2
                || dataBaseHandler.getBriefExitTime() == 1){
            dataBaseHandler.setLastExitTime(System.currentTimeMillis());
        }
        else if(dataBaseHandler.getBriefExitTime() == 0){

        }
    }

    private void update(String message){
    }

    /**
     * Sets the callback used on a "0" success; startAuth also sets it.
     */
    public void setExitListner(ExitCallback l){
        exitCallback =l;
    }

    public interface  ExitCallback{

        public void onSuccessExit();
    }
}
