package net.lanvidor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgument;
import androidx.navigation.NavType;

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
     * J17: while swipe navigation is off (filter drawer open) a drag is left to the page's content,
     * and one the content does not consume is ignored; once on, it moves to the next tab. Each
     * page's fragment holds its destination's arguments; one without a default value is left out.
     */
    @Test
    public void dragChangesPageOnlyWhileEnabled() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NavHostViewPager pager = activity.findViewById(R.id.pager);

        activity.disableSwipeNavigation();
        drag(pager, false);
        drag(pager, true);
        assertEquals(0, pager.getCurrentItem());
        activity.enableSwipeNavigation();
        drag(pager, false);
        assertEquals(1, pager.getCurrentItem());

        final Bundle args = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getArguments();
        assertEquals(Category.TOP_BARGAINS, args.get("category"));
        assertEquals(100, args.getInt("limit"));
        final NavHostViewPager.Destination destination =
                new NavHostViewPager.Destination(new NavHostViewPager.ViewPagerNavigator());
        destination.addArgument("page", new NavArgument.Builder().setType(NavType.IntType).build());
        assertFalse(destination.getBundle().containsKey("page"));
    }

    /**
     * A right-to-left finger drag across the pager; unconsumed hands it straight to onTouchEvent,
     * as dispatch does when no child consumes it.
     */
    private static void drag(final NavHostViewPager pager, final boolean unconsumed) {
        final long down = SystemClock.uptimeMillis();
        final int[] xs = {300, 280, 160, 40, 10};
        for (int i = 0; i < xs.length; i++) {
            final int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            final MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, xs[i], 200, 0);
            if (unconsumed) {
                pager.onTouchEvent(event);
            } else {
                pager.dispatchTouchEvent(event);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
