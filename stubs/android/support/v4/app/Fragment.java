// Stand-in for the support library's Fragment (not served on Maven Central). Its view and its
// lifecycle are run over the platform Activity by FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    FragmentManager childFragmentManager;
    View view;
    private Bundle arguments;

    public final FragmentActivity getActivity() {
        return activity;
    }

    /**
     * With no activity attached, this and the other calls made through activity throw
     * NullPointerException in this stub, whereas the support library throws IllegalStateException.
     */
    public final Resources getResources() {
        return activity.getResources();
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity);
        }
        return childFragmentManager;
    }

    public void onAttach(Activity activity) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        activity.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
