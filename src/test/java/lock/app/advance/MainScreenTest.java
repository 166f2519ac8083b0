/*
 * Drives MainActivity's screens under Robolectric: the app list and its search filter, the page
 * tabs and swipes, the settings dialogs and check boxes, the themes and the more apps page. Each
 * test opens the activity, taps views or picks dialog items, then reads the result back through
 * DataBaseHandler, Utils, StoreList or MediaPreferences, or from the views themselves. appBox
 * finds a row of the list by its label, and choose clicks an item of the most recent dialog.
 */
package lock.app.advance;

import static lock.app.advance.Screens.app;
import static lock.app.advance.Screens.install;
import static lock.app.advance.Screens.next;
import static lock.app.advance.Screens.nextScreen;
import static lock.app.advance.Screens.open;
import static lock.app.advance.Screens.tap;
import static lock.app.advance.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import info.androidhive.slidingmenu.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import mediatracker.MediaPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import temp.app.galleryv2.Lockservice;
import temp.applock.smart.AppLockHolder;
import temp.applock.smart.StoreList;

/** The main screen: the app list, the settings page, the themes and the more apps page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Reads and writes the same settings the activity uses, so values set here are seen by the
     * next dialog the activity opens.
     */
    private final DataBaseHandler db = new DataBaseHandler(app());

    /**
     * Each child of the list is cast to a CheckBox whose text is the app's label. If no child
     * matches, an AssertionError naming the label fails the test.
     */
    private static CheckBox appBox(MainActivity main, String label) {
        ViewGroup list = view(main, R.id.applist);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((CheckBox) list.getChildAt(i)).getText().toString().equals(label)) {
                return (CheckBox) list.getChildAt(i);
            }
        }
        throw new AssertionError("no app " + label);
    }

    /**
     * The item is a zero-based index into the list of the latest AlertDialog. The tests below use
     * index 2 for Fingerprint and for English UK.
     */
    private static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void appListLocksUnlocksAndFilters() {
        install("com.example.camera", "Camera");
        install("com.example.mail", "Mail");
        install("com.example.maps", "Maps");
        MainActivity main = open(MainActivity.class);
        assertEquals(3, ((ViewGroup) view(main, R.id.applist)).getChildCount());
        // Camera is clicked twice, which locks it and then unlocks it, so only mail is left in the
        // stored list.
        appBox(main, "Camera").performClick();
        appBox(main, "Mail").performClick();
        appBox(main, "Camera").performClick();
        assertEquals(Arrays.asList("com.example.mail"), StoreList.dSerailizedArrayList(app(), "GlobalAppList"));

        ((EditText) view(main, R.id.et_search)).setText("MA");
        assertEquals(View.GONE, appBox(main, "Camera").getVisibility());
        assertEquals(View.VISIBLE, appBox(main, "Maps").getVisibility());
        ((EditText) view(main, R.id.et_search)).setText("");
        assertEquals(View.VISIBLE, appBox(main, "Camera").getVisibility());
        assertTrue(appBox(main, "Mail").isChecked());
    }

    @Test
    public void tabsAndSwipesSwitchPages() {
        MainActivity main = open(MainActivity.class);
        ViewGroup pager = view(main, R.id.pager);
        // bt2 shows page 1 and hides page 0. bt4, tapped after bt1, also leaves page 1 showing.
        // bt1 on its own brings back page 0.
        tap(main, R.id.bt2);
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
        tap(main, R.id.bt1, R.id.bt4);
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        tap(main, R.id.bt1);
        assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());

        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. Action 0 is
        // a down at x 300 and action 1 is an up at x 10. This swipe of 290 pixels to the left
        // moves to page 1 and turns bt2's text deep_white.
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 300, 100, 0));
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, 10, 100, 0));
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        assertEquals(main.getColor(R.color.deep_white), ((Button) view(main, R.id.bt2)).getCurrentTextColor());
    }

    @Test
    public void lockTypeAndBriefExitPromptsStoreTheChoice() {
        MainActivity main = open(MainActivity.class);
        // Choosing item 0 from type 1 stores type 0, and the intent that next() gives then carries
        // key "3".
        db.setLockType(1);
        tap(main, R.id.rl_lockType);
        choose(0);
        assertEquals(0, db.getLockType());
        assertEquals("3", next().getStringExtra("key"));

        // Item 2, fingerprint, is refused while fingerprint is disabled and again while no
        // fingerprint is enrolled. Only with one enrolled fingerprint is type 2 stored and
        // "Fingerprint" shown.
        db.setFingerPrintEnabled(false);
        tap(main, R.id.rl_lockType);
        choose(2);
        assertEquals(0, db.getLockType());
        db.setFingerPrintEnabled(true);
        tap(main, R.id.rl_lockType);
        choose(2);
        assertEquals(0, db.getLockType());
        ShadowFingerprintManager finger = Shadow.extract(app().getSystemService(FingerprintManager.class));
        finger.setDefaultFingerprints(1);
        tap(main, R.id.rl_lockType);
        choose(2);
        assertEquals(2, db.getLockType());
        assertEquals("Fingerprint", ((TextView) view(main, R.id.lockType)).getText().toString());

        // Item 1 of the brief exit dialog stores 1 and shows "15 seconds".
        tap(main, R.id.rl_brief_exit_time);
        choose(1);
        assertEquals(1, db.getBriefExitTime());
        assertEquals("15 seconds", ((TextView) view(main, R.id.tv_briefexitTime)).getText().toString());
    }

    @Test
    public void checkBoxesAreSavedWhenThePageCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Right after the three taps the stored vibration setting is still false. All three
        // settings read true only once the activity has been paused, stopped and destroyed.
        tap(controller.get(), R.id.ck_vibration, R.id.ck_hidepassword, R.id.ck_batterylock);
        Utils utils = new Utils();
        assertFalse(utils.get_vibration(app()));
        controller.pause().stop().destroy();
        assertTrue(utils.get_vibration(app()) && utils.get_pattern_vis(app()) && utils.get_screen(app()));
    }

    @Test
    public void mediaBoxAsksForStorageAndTurnsOnWhenGranted() {
        MainActivity main = open(MainActivity.class);
        // Without storage permission the box stays unchecked and a permission request is made. The
        // request code it used is read back so the result can be answered with the same code.
        tap(main, R.id.ck_photo);
        assertFalse(((CheckBox) view(main, R.id.ck_photo)).isChecked());
        int asked = shadowOf(main).getLastRequestedPermission().requestCode;
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        // Once the grant arrives, the box is checked, image tracking is stored as on, and
        // Lockservice is started before MediaTracker.
        assertTrue(((CheckBox) view(main, R.id.ck_photo)).isChecked());
        assertTrue(new MediaPreferences(app()).getSettingImage());
        assertEquals(Lockservice.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals("mediatracker.MediaTracker", shadowOf(app()).getNextStartedService().getComponent().getClassName());
        tap(main, R.id.ck_photo);
        assertFalse(new MediaPreferences(app()).getSettingImage());
    }

    @Test
    public void recoveryLanguageAndStealth() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Recovery reset opens SetHint with key "2". Language item 2 stores "English UK" and shows
        // it in the row.
        tap(main, R.id.rl_resetRecovery);
        Intent hint = next();
        assertEquals("info.androidhive.slidingmenu.SetHint", hint.getComponent().getClassName());
        assertEquals("2", hint.getStringExtra("key"));

        tap(main, R.id.rl_changeLang);
        choose(2);
        assertEquals("English UK", Utils.get_locale2(app()));
        assertEquals("English UK", ((TextView) view(main, R.id.tv_changeLang)).getText().toString());

        // appLockHolder is a private field, so reflection is the only way the test reaches its
        // settingPage to call the stealth methods directly.
        java.lang.reflect.Field holder = MainActivity.class.getDeclaredField("appLockHolder");
        holder.setAccessible(true);
        SettingPage settings = ((AppLockHolder) holder.get(main)).settingPage;
        ComponentName launcher = new ComponentName(app(), NotificationLauncher.class);
        // Stealth on disables the NotificationLauncher component, and stealth off returns it to
        // the default state rather than to an explicit enabled state.
        settings.stealthActive();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app().getPackageManager().getComponentEnabledSetting(launcher));
        settings.stealthDeactive(app());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                app().getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void themePickedShowsOnTheLockScreen() {
        MainActivity main = open(MainActivity.class);
        // Theme 5 is stored as "5". Its swatch background turns ornage while theme 1's stays
        // dark_grey, and a PinLock opened with key "2" then uses the theam5 drawable.
        tap(main, R.id.bt_themes, R.id.theme5);
        assertEquals("5", new Utils().get_Theme(app()));
        assertEquals(main.getColor(R.color.ornage), ((ColorDrawable) view(main, R.id.themeback5).getBackground()).getColor());
        assertEquals(main.getColor(R.color.dark_grey), ((ColorDrawable) view(main, R.id.themeback1).getBackground()).getColor());

        PinLock lock = open(PinLock.class, "key", "2");
        LinearLayout screen = view(lock, R.id.parrentlayout);
        assertEquals(R.drawable.theam5, shadowOf(screen.getBackground()).getCreatedFromResId());
    }

    @Test
    public void moreAppsPageLoadsTheStandInPage() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.bt_moreapps);
        // The page loads moreappURl into the web view and adds one view to the banner.
        assertEquals(app.serviceprovider.Utils.moreappURl, shadowOf((WebView) view(main, R.id.webView1)).getLastLoadedUrl());
        assertEquals(1, ((ViewGroup) view(main, R.id.adsbanner)).getChildCount());
        // bt_applock brings back the pager. nextScreen() being null shows that no activity was
        // started along the way.
        tap(main, R.id.bt_applock);
        assertTrue(view(main, R.id.pager).isShown());
        assertEquals(null, nextScreen());
    }
}
