package temp.applock.smart;

import android.support.v4.app.Fragment;

/**
 * A page that AppLockHolder creates and does not show.
 */
public class AdvancedLock extends Fragment {
}
