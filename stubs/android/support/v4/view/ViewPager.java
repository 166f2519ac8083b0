// Stand-in for the support library's ViewPager (not served on Maven Central): shows one page of a
// FragmentPagerAdapter at a time (the pages beside it are made ready, as the real one does),
// clamps setCurrentItem to the pages there are, tells the listener of a new page and moves one
// page on a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        show();
    }

    public void setCurrentItem(int item) {
        // With no adapter this throws, where the library ignores the call.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != current) {
            current = item;
            show();
            if (listener != null) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void show() {
        for (int i = Math.max(0, current - 1); i <= Math.min(current + 1, adapter.getCount() - 1); i++) {
            adapter.instantiateItem(this, i);
        }
        View page = adapter.instantiateItem(this, current);
        // Pages once made stay as hidden children; the library removes those past the offscreen
        // limit.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == page ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentItem(dx < 0 ? current + 1 : current - 1);
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
