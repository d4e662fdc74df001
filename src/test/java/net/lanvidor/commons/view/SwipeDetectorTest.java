/*
 * Drives SwipeDetector with synthetic down, move and up events and records in seen which listener
 * callback fired. A swipe is reported when its travel beats the 100-pixel minimum given to the
 * constructor, in the direction of the larger component: 200,200 to 350,250 moves 150 across and
 * 50 down, so it reports right. Disabling stops all reports until enable is called.
 */
package net.lanvidor.commons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeDetectorTest {

    private final List<String> seen = new ArrayList<>();

    /**
     * Each callback returns the result of List.add, which is true, so a reported swipe makes the
     * up event return true.
     */
    private final SwipeDetector detector = new SwipeDetector(100, new SwipeDetector.SwipeDetectedListener() {
        @Override
        public boolean onLeftToRight() {
            return seen.add("right");
        }

        @Override
        public boolean onRightToLeft() {
            return seen.add("left");
        }

        @Override
        public boolean onTopToBottom() {
            return seen.add("down");
        }

        @Override
        public boolean onBottomToTop() {
            return seen.add("up");
        }
    });

    /** J17: a move longer than the minimum distance reports its main direction; shorter moves and a disabled detector report nothing. */
    @Test
    public void reportsTheFourDirections() {
        assertTrue(swipe(200, 200, 350, 250));
        assertTrue(swipe(200, 200, 50, 150));
        assertTrue(swipe(200, 200, 250, 350));
        assertTrue(swipe(200, 200, 150, 50));
        // A travel of exactly 100 pixels is not reported, while the 101-pixel move further down
        // is, so the minimum is exclusive.
        assertFalse(swipe(200, 200, 300, 200));
        detector.disable();
        assertFalse(swipe(200, 200, 350, 200));
        detector.enable();
        assertTrue(swipe(200, 200, 200, 301));
        // The disabled swipe and the 100-pixel one add nothing, leaving five entries in order.
        assertEquals(Arrays.asList("right", "left", "down", "up", "down"), seen);
    }

    /** Feeds down, move and up; returns whether the up was handled. */
    private boolean swipe(final float x1, final float y1, final float x2, final float y2) {
        // The down event alone is never consumed.
        assertFalse(detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0)));
        detector.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        return detector.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
