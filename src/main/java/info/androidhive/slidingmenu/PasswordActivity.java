/*
 * Reads the touched dots as a string of their 1-based positions in the grid. Depending on the
 * launch key, it either saves a new pattern once it has been drawn twice the same way, or checks
 * the trace against the stored one. A correct unlock with key "2" opens MainActivity. With any
 * other key not used for setup, it records the brief-exit state that Lockservice reads and then
 * closes. With no key in the intent it acts as key "2".
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import lock.app.advance.R;

/**
 * The pattern lock: a 3 x 3 grid of dots traced in one touch. By "key": "1" and "3" set a new
 * pattern (drawn twice), "2" unlocks the app, "4" unlocks a locked app.
 */
public class PasswordActivity extends Activity {
    /**
     * A trace with fewer dots is rejected only during setup; an unlock just compares.
     */
    private static final int MIN_DOTS = 4;
    private String from = "2";
    private DataBaseHandler dataBaseHandler;
    private TextView title;
    private ViewGroup grid;
    private boolean hidePattern;
    private final StringBuilder pattern = new StringBuilder();
    /**
     * The first of the two setup traces. It is kept when the second trace differs, so the user
     * redraws only the confirmation.
     */
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pattern);
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        hidePattern = new Utils().get_pattern_vis(getApplicationContext());
        try {
            // The try leaves from at "2" when the intent has no extras or no key.
            from = getIntent().getExtras().getString("key").toString();
        } catch (Exception e) {
        }

        title = (TextView) findViewById(R.id.pattern_title);
        title.setText(isSetup() ? R.string.pattern_draw_new : R.string.pattern_draw);
        grid = (ViewGroup) findViewById(R.id.pattern_grid);
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect dot = new Rect();
                for (int i = 0; i < grid.getChildCount(); i++) {
                    grid.getChildAt(i).getHitRect(dot);
                    // Each touch event checks every dot under the finger, and the indexOf test
                    // keeps a dot from being added twice; tracing the top row and then down the
                    // right side gives "1236". With nine dots each position is one digit, which
                    // the indexOf test depends on.
                    if (dot.contains((int) event.getX(), (int) event.getY())
                            && pattern.indexOf(String.valueOf(i + 1)) < 0) {
                        pattern.append(i + 1);
                        if (!hidePattern) {
                            ((ImageView) grid.getChildAt(i)).setImageResource(R.drawable.pattern_dot_on);
                        }
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onPatternDrawn(pattern.toString());
                    pattern.setLength(0);
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        ((ImageView) grid.getChildAt(i)).setImageResource(R.drawable.pattern_dot);
                    }
                }
                return true;
            }
        });
    }

    private boolean isSetup() {
        return from.equals("1") || from.equals("3");
    }

    private void onPatternDrawn(String drawn) {
        if (isSetup()) {
            if (drawn.length() < MIN_DOTS) {
                showToast(R.string.pattern_too_short);
            } else if (firstPattern == null) {
                firstPattern = drawn;
                title.setText(R.string.pattern_confirm);
            } else if (!firstPattern.equals(drawn)) {
                showToast(R.string.pattern_mismatch);
            } else {
                dataBaseHandler.setPattern(drawn);
                showToast(R.string.pattern_set);
                // Key "1" goes on to SetHint; key "3" only saves and closes.
                if (from.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), SetHint.class));
                }
                finish();
            }
        } else if (!drawn.equals(dataBaseHandler.getPattern())) {
            showToast(R.string.pattern_wrong);
        } else if (from.equals("2")) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            // The brief-exit time, as PinLock records it for a locked app.
            if (dataBaseHandler.getBriefExitTime() == 6) {
                dataBaseHandler.setScreenStatus(false);
            } else if (dataBaseHandler.getBriefExitTime() > 0) {
                dataBaseHandler.setLastExitTime(System.currentTimeMillis());
            }
            finish();
        }
    }

    private void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
