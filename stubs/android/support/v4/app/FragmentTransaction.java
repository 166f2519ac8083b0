// Stand-in for the support library's FragmentTransaction (not served on Maven Central).
package android.support.v4.app;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerViewId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    /**
     * The replace happens at once, unlike the support library, which only schedules it.
     */
    public int commit() {
        manager.replace(containerViewId, fragment);
        return 0;
    }
}
