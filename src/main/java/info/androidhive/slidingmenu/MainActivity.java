/*
 * Starts Lockservice and shows one page at a time in the frame container, swapping pages on the
 * three buttons. The app list page is remembered in appLockHolder so the search box and the
 * language picker can reach it; any other page clears that field. Typing in the search box while
 * another page is shown first brings the app list back, then filters it.
 */
package info.androidhive.slidingmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.ads.StringPickerDialog;

import lock.app.advance.AdsFragment;
import lock.app.advance.R;

import temp.app.galleryv2.Lockservice;
import temp.applock.smart.AppLockHolder;
import temp.applock.smart.TheamesApplock;

/**
 * The main screen: the app list and settings, the themes and the more apps page, with a search
 * box that filters the app list.
 */
public class MainActivity extends FragmentActivity implements StringPickerDialog.OnClickListener {
    private AppLockHolder appLockHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Started on each launch; when the service is already running, Android does not create it
        // again.
        startService(new Intent(this, Lockservice.class));
        show(new AppLockHolder());

        findViewById(R.id.bt_applock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new AppLockHolder());
            }
        });
        findViewById(R.id.bt_themes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new TheamesApplock());
            }
        });
        findViewById(R.id.bt_moreapps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new AdsFragment());
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (appLockHolder == null) {
                    show(new AppLockHolder());
                }
                // Each keystroke passes the whole current text, not just the change.
                appLockHolder.refreshAppList(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void show(Fragment fragment) {
        // Set before the transaction so the field matches the page being shown; for the themes or
        // more apps page it becomes null.
        appLockHolder = fragment instanceof AppLockHolder ? (AppLockHolder) fragment : null;
        // replace() drops the page shown before, so only one page is in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    /** The language picked in SettingPage's picker. */
    @Override
    public void onClick(String value) {
        appLockHolder.settingPage.setLocale(value);
    }
}
