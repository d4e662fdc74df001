package net.lanvidor.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import net.lanvidor.eshop.R;
import net.lanvidor.eshop.StubApiTest;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavHostViewPagerTest extends StubApiTest {

    /**
     * J17: while swipe navigation is off (the filter drawer is open) a drag leaves the page to the
     * page's content; once on, the same drag moves to the next tab, and each page's fragment
     * holds its destination's default arguments.
     */
    @Test
    public void dragChangesPageOnlyWhileEnabled() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NavHostViewPager pager = activity.findViewById(R.id.pager);

        activity.disableSwipeNavigation();
        drag(pager);
        assertEquals(0, pager.getCurrentItem());
        activity.enableSwipeNavigation();
        drag(pager);
        assertEquals(1, pager.getCurrentItem());

        final Bundle args = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getArguments();
        assertEquals(Category.TOP_BARGAINS, args.get("category"));
        assertEquals(100, args.getInt("limit"));
    }

    /** A right-to-left finger drag across most of the pager. */
    private static void drag(final NavHostViewPager pager) {
        final long down = SystemClock.uptimeMillis();
        final int y = pager.getHeight() / 2;
        final int[] xs = {pager.getWidth() - 10, pager.getWidth() - 40, pager.getWidth() / 2, 40, 10};
        for (int i = 0; i < xs.length; i++) {
            final int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            final MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, xs[i], y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
