// Stand-in for the support library's FragmentPagerAdapter (not served on Maven Central).
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Puts the page's view in the pager the first time, and gives it back. */
    public android.view.View instantiateItem(android.view.ViewGroup container, int position) {
        Fragment page = getItem(position);
        if (page.view == null) {
            fragmentManager.addView(page, container);
        }
        return page.view;
    }
}
