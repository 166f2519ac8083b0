// Stand-in for the support library's FragmentManager (not served on Maven Central): attaches
// fragments to the activity, puts their views in containers and hands on destruction, children
// included.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity activity;
    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void attach(Fragment fragment) {
        fragment.activity = activity;
        fragments.add(fragment);
        fragment.onAttach(activity);
    }

    /**
     * Only onAttach, onCreateView and onResume are run here. The support library also calls
     * onCreate, onActivityCreated and onStart, and it skips adding the view when onCreateView
     * gives null; this stub throws in that case.
     */
    void addView(Fragment fragment, ViewGroup container) {
        attach(fragment);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        container.addView(fragment.view);
        fragment.onResume();
    }

    void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerViewId);
        for (Fragment old : new ArrayList<Fragment>(fragments)) {
            if (old.view != null && old.view.getParent() == container) {
                fragments.remove(old);
                container.removeView(old.view);
                destroy(old);
            }
        }
        addView(fragment, container);
    }

    private static void destroy(Fragment fragment) {
        if (fragment.childFragmentManager != null) {
            fragment.childFragmentManager.destroyAll();
        }
        fragment.onDestroy();
    }

    void destroyAll() {
        for (Fragment fragment : fragments) {
            destroy(fragment);
        }
        fragments.clear();
    }
}
