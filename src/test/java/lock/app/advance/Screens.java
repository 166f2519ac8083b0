/*
 * Drives app screens under Robolectric the way a user would. open builds an activity through its
 * start-up, tap clicks views and then lets posted work run, and draw sends one touch gesture
 * across the pattern grid. next and nextScreen then read which activity was started, and install
 * registers a launchable app in the shadow package manager. All of these helpers share the one
 * Robolectric application that app() returns.
 */
package lock.app.advance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests do as a user: open a screen, tap views, draw a pattern, see what opened next. */
class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Extras are read as key/value pairs, two at a time, so "k", "v" puts one extra k = v, and an
     * odd count throws on the last key. setup() takes the activity through create, start and
     * resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The caller's target type picks T, so a wrong type fails with ClassCastException at the
     * caller; an unknown id gives null.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity screen, int id) {
        return (T) screen.findViewById(id);
    }

    /**
     * The views are clicked in the order given, and then the main looper is idled once so that
     * work the clicks posted runs before the test checks anything.
     */
    static void tap(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity that was started, past the system's permission prompts. */
    static Intent next() {
        // Each call takes an intent off the shadow's queue of started activities, so an intent
        // read here is consumed; permission requests are dropped until another intent, or null,
        // comes up.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }

    static String nextScreen() {
        Intent intent = next();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Installs an app with a launcher entry. */
    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        // For "com.x" the activity is "com.x.Main", and its MAIN/LAUNCHER filter lets launcher
        // queries find it.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Traces the dots (1 to 9) of the pattern grid in one touch. */
    static void draw(Activity screen, int... dots) {
        ViewGroup grid = (ViewGroup) screen.findViewById(R.id.pattern_grid);
        float x = 0, y = 0;
        // Dot n is grid child n - 1, so the grid's children must be the dots in order. The first
        // centre is sent as DOWN and the rest as MOVE, in grid coordinates; a dot spanning 0 to
        // 100 on both axes is touched at (50, 50).
        for (int i = 0; i < dots.length; i++) {
            View dot = grid.getChildAt(dots[i] - 1);
            x = (dot.getLeft() + dot.getRight()) / 2f;
            y = (dot.getTop() + dot.getBottom()) / 2f;
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
