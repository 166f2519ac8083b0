/*
 * Activity for creating or editing the hint question and answer used for recovery. A "key" string
 * extra, parsed as an int, sets the static Status; a value of 2 means edit mode, with both fields
 * filled from DataBaseHandler. On submit, both fields must be longer than two characters. They are
 * then saved and the activity finishes; when Status is 1, MainActivity opens.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.DataBaseHandler;

import lock.app.advance.R;

public class SetHint extends Activity {
    /**
     * This is static, so it keeps its value across instances in the process. A launch without a
     * parsable "key" reuses the value from the previous launch, or 1 at first.
     */
    public static int Status=1;
    DataBaseHandler dataBaseHandler;
    ImageView linehint;
    EditText hintqn,hintans;
    Button submit;
    Button skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint);
        skip = (Button) findViewById(R.id.skip);
        linehint = (ImageView) findViewById(R.id.linehint);
        hintqn = (EditText) findViewById(R.id.hintqn);
        hintans = (EditText) findViewById(R.id.hintans);
        submit = (Button) findViewById(R.id.submit);

        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        // Any failure is swallowed and Status is left unchanged; this covers missing extras, a
        // missing key, or non-numeric text.
        try {
            Status = Integer.parseInt(getIntent().getExtras().getString("key")
                    .toString());
        } catch (Exception e) {

        }
        System.out.println("Current inttent   " + Status);

        // Edit mode hides the line image, shows the saved values and relabels the button as done.
        if (Status == 2) {
            linehint.setVisibility(View.GONE);
            hintqn.setText(dataBaseHandler.getHintqn());
            hintans.setText(dataBaseHandler.getHintans());
            submit.setText(""+getResources().getString(R.string.pindi_done));

        }

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Each field needs at least three characters, counted untrimmed, so "ab" is
                // rejected but "   " passes.
                if (hintqn.getText().toString().length()>2
                        &&hintans.getText().toString().length()>2){
                        submit.setBackgroundColor(getResources().getColor(R.color.grey));
                        dataBaseHandler.setHintqn(hintqn.getText().toString());
                        dataBaseHandler.setHintans(hintans.getText().toString());

                        // finish does not stop this method, so the MainActivity launch below still
                        // happens.
                        finish();
                        // Only first-time setup (Status 1) continues to MainActivity; edit mode
                        // returns to the previous screen.
                        if (Status == 1) {
                            Intent it = new Intent(getApplicationContext(),
                                    MainActivity.class);
                            startActivity(it);
                        }
                }else{
                    Toast.makeText(SetHint.this,"Please Enter Hint Question & Answer",Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Checks the question first, then the answer, and puts an error on the first blank field only.
     * Returns true only when neither is blank after trimming.
     */
    public boolean check_hint_blank(String qn_text, String ans_text) {
        boolean ans = false;

        if (qn_text.trim().equals("") || qn_text == null) {
            hintqn.setError("" + getResources().getString(R.string.pindi_hintquestcannot));
            ans = false;
        } else if (ans_text.trim().equals("")
                || ans_text == null) {
            hintans.setError("" + getResources().getString(R.string.pindi_hintanswercannot));
            ans = false;
        } else {
            ans = true;
        }
        return ans;
    }
    /**
     * Shows a dialog titled with the localized note text, with one OK button that only dismisses
     * it.
     */
    public void showPrompt(String msg){
        AlertDialog prompt=new AlertDialog.Builder(SetHint.this).create();
        prompt.setTitle(""+getResources().getString(R.string.pindi_Note));
        prompt.setMessage(msg);
        prompt.setButton("" + getResources().getString(R.string.pindi_ok),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dia, int arg1) {
                dia.dismiss();
            }});
        prompt.show();
    }
}
