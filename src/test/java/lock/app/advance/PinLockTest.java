/*
 * Checks PIN setup, the hint question, recovery, unlocking with the PIN and fingerprint unlocking
 * under Robolectric. enter taps keypad buttons found by their resource names, and the tests read
 * the results from the stored PIN, the DataBaseHandler settings, toasts, dialogs and the next
 * started screen. The key extra chooses PinLock's mode: "1" sets up a PIN, "2" unlocks the app
 * itself, "0" with a "pkg" extra unlocks a locked app.
 */
package lock.app.advance;

import static lock.app.advance.Screens.app;
import static lock.app.advance.Screens.next;
import static lock.app.advance.Screens.nextScreen;
import static lock.app.advance.Screens.open;
import static lock.app.advance.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;

import app.ads.DataBaseHandler;

import fingerprint.FingerprintHandler;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.Recovery;
import info.androidhive.slidingmenu.SetHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import temp.app.galleryv2.DataHandler;

/** PIN setup, the hint, recovery and unlocking with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    private final DataBaseHandler db = new DataBaseHandler(app());

    /**
     * Each character becomes an id name such as tv_pin_1, looked up at run time. This means only
     * digit characters match keypad buttons.
     */
    private void enter(PinLock pin, String digits) {
        for (char digit : digits.toCharArray()) {
            tap(pin, pin.getResources().getIdentifier("tv_pin_" + digit, "id", pin.getPackageName()));
        }
    }

    @Test
    public void firstRunSetsUpPinThenHint() {
        // With no PIN stored, the launcher opens PinLock with key "1". In setup mode tv_back
        // submits each entry, and two equal entries store "1234" and open SetHint.
        open(NotificationLauncher.class);
        Intent setup = next();
        assertEquals(PinLock.class.getName(), setup.getComponent().getClassName());
        assertEquals("1", setup.getStringExtra("key"));
        PinLock pin = open(PinLock.class, "key", "1");
        enter(pin, "1234");
        tap(pin, R.id.tv_back);
        enter(pin, "1234");
        tap(pin, R.id.tv_back);
        assertEquals("1234", new DataHandler(app()).get_pin(app()));
        assertEquals(SetHint.class.getName(), nextScreen());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void setupRefusesShortOrDifferentPin() {
        // Three digits are refused. Three taps on tv_pin_x erase them. 1234 followed by 4321 is
        // refused as different, and the PIN stays "NA".
        PinLock pin = open(PinLock.class, "key", "1");
        enter(pin, "123");
        tap(pin, R.id.tv_back);
        assertEquals(pin.getString(R.string.pindi_atlist4char), ShadowToast.getTextOfLatestToast());
        tap(pin, R.id.tv_pin_x, R.id.tv_pin_x, R.id.tv_pin_x);
        enter(pin, "1234");
        tap(pin, R.id.tv_back);
        enter(pin, "4321");
        tap(pin, R.id.tv_back);
        assertEquals(pin.getString(R.string.pindi_passworddoesmatch), ShadowToast.getTextOfLatestToast());
        assertEquals("NA", new DataHandler(app()).get_pin(app()));
        assertFalse(pin.isFinishing());
    }

    @Test
    public void hintIsStoredOrRefusedOrShownFromSettings() {
        SetHint hint = open(SetHint.class, "key", "1");
        ((EditText) hint.findViewById(R.id.hintqn)).setText("Pet?");
        ((EditText) hint.findViewById(R.id.hintans)).setText("ab");
        // A two-letter answer is refused with a toast and nothing is stored. "Rex" is accepted and
        // opens MainActivity.
        tap(hint, R.id.submit);
        assertEquals("Please Enter Hint Question & Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("", db.getHintans());
        ((EditText) hint.findViewById(R.id.hintans)).setText("Rex");
        tap(hint, R.id.submit);
        assertEquals("Rex", db.getHintans());
        assertEquals(MainActivity.class.getName(), nextScreen());

        // Key "2" fills in the stored question. Submitting only finishes the screen and starts
        // nothing.
        SetHint change = open(SetHint.class, "key", "2");
        assertEquals("Pet?", ((EditText) change.findViewById(R.id.hintqn)).getText().toString());
        tap(change, R.id.submit);
        assertTrue(change.isFinishing());
        assertNull(next());
    }

    @Test
    public void forgotPinShowsItForTheRightAnswerOnly() {
        new DataHandler(app()).set_pin(app(), "2580");
        db.setHintqn("Pet?");
        db.setHintans("Rex");
        tap(open(PinLock.class, "key", "2"), R.id.forgotaccess);
        assertEquals(Recovery.class.getName(), nextScreen());
        Recovery recovery = open(Recovery.class);
        EditText answer = (EditText) recovery.findViewById(R.id.hintqn);

        // An empty answer sets an error on the field and shows no dialog. A wrong answer shows the
        // wrong answer dialog, and the right one shows a message ending with the PIN.
        tap(recovery, R.id.submit);
        assertEquals(recovery.getString(R.string.pindi_please_enter_your_hint), answer.getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answer.setText("Max");
        tap(recovery, R.id.submit);
        assertEquals(recovery.getString(R.string.pindi_wrong_answer),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer.setText("Rex");
        tap(recovery, R.id.submit);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(shown).getMessage().toString().endsWith("2580"));
    }

    @Test
    public void rightPinUnlocksAppAndKeypadEdits() {
        new DataHandler(app()).set_pin(app(), "1234");
        PinLock pin = open(PinLock.class, "key", "2");
        View one = pin.findViewById(R.id.tv_pin_1);
        Rect seen = new Rect();
        // In unlock mode the keypad is on screen with a real height, while tv_back is hidden.
        assertTrue(one.isShown() && one.getGlobalVisibleRect(seen) && seen.height() > 0);
        assertFalse(pin.findViewById(R.id.tv_back).isShown());
        // Trace: 1235 is wrong and nothing happens. tv_pin_x removes the 5, then 9 makes 1239. A
        // long press on tv_pin_x clears everything, so 123 starts afresh. Only the fourth digit,
        // 4, completes 1234, finishes the lock and opens MainActivity.
        enter(pin, "1235");
        assertFalse(pin.isFinishing());
        tap(pin, R.id.tv_pin_x);
        enter(pin, "9");
        pin.findViewById(R.id.tv_pin_x).performLongClick();
        enter(pin, "123");
        assertFalse(pin.isFinishing());
        assertNull(next());
        enter(pin, "4");
        assertTrue(pin.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen());

        PinLock again = open(PinLock.class, "key", "2");
        // tv_pin_ok on a fresh lock with nothing entered starts the home screen.
        tap(again, R.id.tv_pin_ok);
        assertEquals(Intent.CATEGORY_HOME, next().getCategories().iterator().next());
    }

    @Test
    public void lockedAppClosesOnPinAndRecordsBriefExit() {
        new DataHandler(app()).set_pin(app(), "1234");
        // With brief exit setting 1, the right PIN on a locked app finishes the lock, records an
        // exit time no earlier than the start of the test, and starts nothing.
        db.setBriefExitTime(1);
        long before = System.currentTimeMillis();
        PinLock pin = open(PinLock.class, "key", "0", "pkg", "com.example.mail");
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        assertTrue(db.getLastExitTime() >= before);
        assertNull(next());

        // With setting 6 and "dualpwd" on, the same PIN stores screen status false and then opens
        // PasswordActivity with key "4" as a second lock.
        db.setBriefExitTime(6);
        app().getSharedPreferences("applock_utils", 0).edit().putBoolean("dualpwd", true).commit();
        enter(open(PinLock.class, "key", "0", "pkg", "com.example.mail"), "1234");
        assertFalse(db.getScreenStatus());
        Intent second = next();
        assertEquals("info.androidhive.slidingmenu.PasswordActivity", second.getComponent().getClassName());
        assertEquals("4", second.getStringExtra("key"));
    }

    @Test
    public void fingerprintUnlocksLockedAppAndOpensMainScreen() {
        // PinLock's key generation needs the AndroidKeyStore, which Robolectric lacks, so the finger
        // goes through FingerprintHandler as PinLock joins it.
        FingerprintManager manager = app().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager finger = Shadow.extract(manager);
        finger.setIsHardwareDetected(true);
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Lock type 2 with hardware present but no enrolled fingerprint is reset to 0 as soon as
        // the lock opens.
        db.setLockType(2);
        open(PinLock.class, "key", "0", "pkg", "com.example.mail");
        assertEquals(0, db.getLockType());

        finger.setDefaultFingerprints(1);
        db.setBriefExitTime(2);
        // The array lets the lambda set a flag that the test can read after the callback runs.
        boolean[] exited = { false };
        PinLock lock = open(PinLock.class, "key", "0", "pkg", "com.example.mail");
        // A successful scan with key "0" finishes the lock, runs the callback and records an exit
        // time. With key "2" and no callback it opens MainActivity.
        new FingerprintHandler(lock).startAuth(manager, null, "0", () -> exited[0] = true);
        finger.authenticationSucceeds();
        assertTrue(lock.isFinishing() && exited[0]);
        assertTrue(db.getLastExitTime() > 0);

        PinLock own = open(PinLock.class, "key", "2");
        new FingerprintHandler(own).startAuth(manager, null, "2", null);
        finger.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
