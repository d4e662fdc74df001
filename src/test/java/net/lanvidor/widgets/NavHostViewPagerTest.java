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
     * J17: while swipe navigation is off (filter drawer open) a drag is left to the page's content;
     * once on, it moves to the next tab. Each page's fragment holds its destination's arguments.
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

    /** A right-to-left finger drag across the pager. */
    private static void drag(final NavHostViewPager pager) {
        final long down = SystemClock.uptimeMillis();
        final int[] xs = {300, 280, 160, 40, 10};
        for (int i = 0; i < xs.length; i++) {
            final int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, action, xs[i], 200, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
