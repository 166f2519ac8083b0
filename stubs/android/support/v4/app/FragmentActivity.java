// Stand-in for the support library's FragmentActivity (not served on Maven Central): a platform
// Activity that runs its fragments' destruction, and hands a permission result to the fragment
// that asked for it. A fragment's request carries its place (from 1) in the code's upper 16 bits;
// a request the activity makes itself is not handed on.
package android.support.v4.app;

import android.app.Activity;

import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final ArrayList<Fragment> permissionRequesters = new ArrayList<Fragment>();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroyAll();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < permissionRequesters.size()) {
            permissionRequesters.get(index).onRequestPermissionsResult(requestCode & 0xffff, permissions,
                    grantResults);
        }
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (!permissionRequesters.contains(fragment)) {
            permissionRequesters.add(fragment);
        }
        int index = permissionRequesters.indexOf(fragment) + 1;
        // Higher bits of the code are dropped here, where the library throws instead.
        requestPermissions(permissions, (index << 16) + (requestCode & 0xffff));
    }
}
