/*
 * Full-screen activity that lets a user see the stored pin by answering the saved hint question.
 * onCreate shows the question read from DataBaseHandler. The submit button checks that the entry
 * is not blank and compares it with the stored answer. It then shows a dialog with either the pin
 * read through DataHandler or a wrong-answer message.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import lock.app.advance.R;

import temp.app.galleryv2.DataHandler;

public class Recovery extends Activity {
    public static int Status=1;
    DataBaseHandler dataBaseHandler;
    EditText hintqn;
    Button submit;
    TextView userhint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The screen brightness value is taken from the shared Utils setting.
        lp.screenBrightness = Utils.brihtness_value;

        setContentView(R.layout.recovery);
        userhint = (TextView) findViewById(R.id.hintquest);
        hintqn = (EditText) findViewById(R.id.hintqn);
        submit = (Button)findViewById(R.id.submit);

        dataBaseHandler=new DataBaseHandler(getApplicationContext());
        // The stored question follows a leading space and the localized prefix.
        userhint.setText(" "+ getResources().getString(R.string.pindi_your_hint_qn) + dataBaseHandler.getHintqn());
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                if(check_hint_blank(hintqn.getText().toString())){
                    // This is an exact, case-sensitive comparison with no trimming, so " blue"
                    // does not match "blue".
                    if(hintqn.getText().toString().equals(dataBaseHandler.getHintans())){

                        // On a match, the pin is read from DataHandler at this moment and shown
                        // under the title "Password Recovered".
                        showPrompt((" "+getResources().getString(R.string.pindi_your_pattern_is)+new DataHandler(getApplicationContext()).get_pin(getApplicationContext())), "Password Recovered");
                    }
                    else{
                        // A wrong answer gets a dialog with an empty title.
                        showPrompt(("" + getResources().getString(R.string.pindi_wrong_answer)), "");
                    }
                }
            }
        });
    }
    /**
     * Returns true only when the text has a non-whitespace character. Otherwise it puts an error
     * on the answer field and returns false, so the click handler stops. For example, "   " trims
     * to "" and gives false.
     */
    public boolean check_hint_blank(String qn_text){
        boolean ans=false;

        if(qn_text.trim().equals("") || qn_text == null){
            hintqn.setError(""+getResources().getString(R.string.pindi_please_enter_your_hint));
            ans=false;
        }

        else{
            ans=true;
        }
        return ans;
    }

    /**
     * Builds a dialog with one OK button that only dismisses it; the title is prefixed with "" so
     * it is always a string.
     */
    public void showPrompt(String msg,String title){
        AlertDialog prompt=new AlertDialog.Builder(Recovery.this).create();
        prompt.setTitle(""+title);
        prompt.setMessage(msg);
        prompt.setButton("" + getResources().getString(R.string.pindi_ok),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dia, int arg1) {
                dia.dismiss();
            }});
        prompt.show();
    }
}
