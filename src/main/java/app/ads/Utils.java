/*
 * Holds app-wide constants and flags as static fields, and keeps the app's own settings in a
 * private SharedPreferences file separate from DataBaseHandler's. Each getter has its own default
 * for a key never written: "System Language" for the language, true for the default PIN, "1" for
 * the theme, 0 for adstock and false for every other flag. Only the language accessors are static;
 * the rest need an instance, though it carries no state.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.WindowManager;

/**
 * The app's own settings, kept in SharedPreferences, and the constants that the screens share.
 */
public class Utils {
    public static String current_package = "lock.app.advance";
    public static String current_launcher = "lock.app.advance.NotificationLauncher";
    /**
     * BRIGHTNESS_OVERRIDE_NONE (-1) asks the window to use the system brightness, so this starts
     * with no override.
     */
    public static float brihtness_value = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    /**
     * Compared ignoring case, so "Samsung" and "SAMSUNG" also count.
     */
    public static boolean is_samsung = "samsung".equalsIgnoreCase(Build.MANUFACTURER);

    /**
     * Looked up on each call rather than cached, so any Context works, including one from a
     * service or a dialog.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("applock_utils", Context.MODE_PRIVATE);
    }

    public static String get_locale2(Context context) {
        return preferences(context).getString("locale2", "System Language");
    }

    /**
     * StringPickerDialog writes the picked name here before passing it on to the activity.
     */
    public static void set_locale2(Context context, String value) {
        preferences(context).edit().putString("locale2", value).apply();
    }

    public boolean get_defaultpin(Context context) {
        return preferences(context).getBoolean("defaultpin", true);
    }

    public void set_defaultpin(Context context, boolean value) {
        preferences(context).edit().putBoolean("defaultpin", value).apply();
    }

    public String get_Theme(Context context) {
        return preferences(context).getString("Theme", "1");
    }

    public void set_Theme(Context context, String value) {
        preferences(context).edit().putString("Theme", value).apply();
    }

    public boolean get_vibration(Context context) {
        return preferences(context).getBoolean("vibration", false);
    }

    public void set_vibration(Context context, boolean value) {
        preferences(context).edit().putBoolean("vibration", value).apply();
    }

    /**
     * Lockservice shows its ongoing notification only while this is true, and reads it again
     * whenever it gets the ON_GOING_NOTIFICATION broadcast.
     */
    public boolean get_notification(Context context) {
        return preferences(context).getBoolean("notification", false);
    }

    public void set_notification(Context context, boolean value) {
        preferences(context).edit().putBoolean("notification", value).apply();
    }

    public boolean get_screen(Context context) {
        return preferences(context).getBoolean("screen", false);
    }

    public void set_screen(Context context, boolean value) {
        preferences(context).edit().putBoolean("screen", value).apply();
    }

    public boolean get_reeboot(Context context) {
        return preferences(context).getBoolean("reeboot", false);
    }

    public void set_reeboot(Context context, boolean value) {
        preferences(context).edit().putBoolean("reeboot", value).apply();
    }

    /**
     * When true, PasswordActivity leaves the dots unlit while a pattern is traced.
     */
    public boolean get_pattern_vis(Context context) {
        return preferences(context).getBoolean("pattern_vis", false);
    }

    public void set_pattern_vis(Context context, boolean value) {
        preferences(context).edit().putBoolean("pattern_vis", value).apply();
    }

    public void set_img2(Context context, boolean value) {
        preferences(context).edit().putBoolean("img2", value).apply();
    }

    public boolean get_img1(Context context) {
        return preferences(context).getBoolean("img1", false);
    }

    public boolean get_imgmegha(Context context) {
        return preferences(context).getBoolean("imgmegha", false);
    }

    public boolean get_newimage(Context context) {
        return preferences(context).getBoolean("newimage", false);
    }

    public boolean get_newapp(Context context) {
        return preferences(context).getBoolean("newapp", false);
    }

    public boolean get_dualpwd(Context context) {
        return preferences(context).getBoolean("dualpwd", false);
    }

    public int get_adstock(Context context) {
        return preferences(context).getInt("adstock", 0);
    }

    /**
     * Both links are handed to the Utils of app.serviceprovider, a different class with the same
     * simple name.
     */
    public void rateUs(Activity activity) {
        new app.serviceprovider.Utils().rateUs(activity);
    }

    public void moreApps(Activity activity) {
        new app.serviceprovider.Utils().moreApps(activity);
    }
}
