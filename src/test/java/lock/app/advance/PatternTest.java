/*
 * Checks the pattern lock under Robolectric: setting a pattern from the settings, unlocking the
 * app and a locked app with it, refusing patterns that are too short, that differ or that are
 * wrong, and hiding the dots as they are touched. The draw helper enters a pattern by dot numbers,
 * and db.getPattern() shows those numbers joined as a string, or "NA" while none is stored. The
 * key extra picks PasswordActivity's mode: "1" sets a pattern, "2" unlocks the app, "4" is the
 * second lock.
 */
package lock.app.advance;

import static lock.app.advance.Screens.app;
import static lock.app.advance.Screens.draw;
import static lock.app.advance.Screens.next;
import static lock.app.advance.Screens.nextScreen;
import static lock.app.advance.Screens.open;
import static lock.app.advance.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting the pattern from the settings and unlocking with it. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {
    private final DataBaseHandler db = new DataBaseHandler(app());

    @Test
    public void patternSetFromSettingsUnlocksAppAndLockedApp() {
        // Lock type item 1 opens PasswordActivity. Drawing 1, 2, 3, 6 twice stores "1236" and
        // finishes it.
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rl_lockType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent setPattern = next();
        assertEquals(PasswordActivity.class.getName(), setPattern.getComponent().getClassName());
        PasswordActivity set = Robolectric.buildActivity(PasswordActivity.class, setPattern).setup().get();
        draw(set, 1, 2, 3, 6);
        draw(set, 1, 2, 3, 6);
        assertEquals("1236", db.getPattern());
        assertTrue(set.isFinishing());

        // Key "2" with the right pattern finishes and opens MainActivity.
        PasswordActivity unlock = open(PasswordActivity.class, "key", "2");
        draw(unlock, 1, 2, 3, 6);
        assertTrue(unlock.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen());

        // A locked app's lock is opened for mail with key "0". Unlocking it records a last exit
        // time and starts nothing.
        db.setBriefExitTime(3);
        PasswordHander.callPasswordPage(app(), "com.example.mail", "0", 2);
        PasswordActivity locked = Robolectric.buildActivity(PasswordActivity.class, next()).setup().get();
        draw(locked, 1, 2, 3, 6);
        assertTrue(locked.isFinishing());
        assertTrue(db.getLastExitTime() > 0);
        assertNull(next());
    }

    @Test
    public void shortDifferentAndWrongPatternsAreRefused() {
        PasswordActivity set = open(PasswordActivity.class, "key", "1");
        // Three dots are refused as too short. 1478 then 1479 is refused as a mismatch and nothing
        // is stored. One more 1478 is then stored, so the first drawing was kept through the
        // mismatch, and SetHint opens next.
        draw(set, 1, 2, 3);
        assertEquals(set.getString(R.string.pattern_too_short), ShadowToast.getTextOfLatestToast());
        draw(set, 1, 4, 7, 8);
        draw(set, 1, 4, 7, 9);
        assertEquals(set.getString(R.string.pattern_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals("NA", db.getPattern());
        draw(set, 1, 4, 7, 8);
        assertEquals("1478", db.getPattern());
        assertEquals("info.androidhive.slidingmenu.SetHint", nextScreen());

        PasswordActivity unlock = open(PasswordActivity.class, "key", "4");
        // With key "4" a wrong pattern shows the wrong toast and the screen stays open.
        draw(unlock, 1, 4, 7, 9);
        assertEquals(set.getString(R.string.pattern_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
    }

    /**
     * Opens an unlock screen and presses down one pixel inside the first dot's top-left corner, so
     * the touch falls on that dot.
     */
    private static ImageView touchFirstDot() {
        ViewGroup grid = (ViewGroup) open(PasswordActivity.class, "key", "2").findViewById(R.id.pattern_grid);
        ImageView dot = (ImageView) grid.getChildAt(0);
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dot.getLeft() + 1,
                dot.getTop() + 1, 0));
        return dot;
    }

    @Test
    public void hiddenPatternShowsNoDots() {
        // Visible patterns light the touched dot with pattern_dot_on. With pattern_vis set, the
        // touched dot keeps the plain pattern_dot drawable.
        assertEquals(R.drawable.pattern_dot_on, shadowOf(touchFirstDot().getDrawable()).getCreatedFromResId());
        new Utils().set_pattern_vis(app(), true);
        assertEquals(R.drawable.pattern_dot, shadowOf(touchFirstDot().getDrawable()).getCreatedFromResId());
    }
}
