/*
 * Shows the text carried in the intent under "Utility.INAPP_Text" in a dialog, over a window with
 * no title.
 */
package lock.app.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the text of a push message, with an OK that closes it.
 */
public class InAppPrompt extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("Utility.INAPP_Text"))
                .setCancelable(false)
                .setPositiveButton(R.string.pindi_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
