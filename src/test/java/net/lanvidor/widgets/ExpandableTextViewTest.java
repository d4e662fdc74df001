/*
 * Checks ExpandableTextView with truncateLines set to 2: text longer than that is cut to two lines
 * with an ellipsis, a click expands it and a second click folds it again, and short text is left
 * whole without a click listener. A second test sets text before the view is laid out, either in
 * code or through the text attribute, and checks that truncation still applies once layout has
 * run.
 */
package net.lanvidor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    /** J17: text longer than truncateLines shows that many lines; a tap expands it, another folds it; short text stays whole. */
    @Test
    public void truncatesAndExpandsOnClick() {
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final ExpandableTextView view = new ExpandableTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.truncateLines, "2").build());
        activity.setContentView(view);
        // Running the main looper lets the first layout happen before any text is set.
        shadowOf(Looper.getMainLooper()).idle();

        // Five lines against a limit of 2: cut to 2 lines, ellipsized at the end.
        view.setText("one\ntwo\nthree\nfour\nfive");
        assertEquals(2, view.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, view.getEllipsize());
        view.performClick();
        // 500 ms of main-looper time let whatever the click posted run before maxLines is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Expanded, the limit is the text's own line count, 5, not Integer.MAX_VALUE.
        assertEquals(5, view.getMaxLines());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, view.getMaxLines());

        view.setText("one\ntwo");
        // Text that fits gets no limit at all and no click listener, unlike expanded long text,
        // which keeps a limit of 5 and stays clickable.
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        assertFalse(view.hasOnClickListeners());
    }

    /** Text set before the first layout, in code or as a layout attribute, is truncated once laid out. */
    @Test
    public void truncatesTextSetBeforeLayout() {
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final ExpandableTextView view = new ExpandableTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.truncateLines, "2").build());
        // Set while the view is not yet attached or measured, so its line count is unknown at this
        // point.
        view.setText("one\ntwo\nthree\nfour\nfive");
        // Here the text comes from the android:text attribute during construction rather than from
        // a call to setText.
        final ExpandableTextView fromAttributes = new ExpandableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.truncateLines, "2").addAttribute(android.R.attr.text, "one\ntwo\nthree").build());
        final LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(view);
        root.addView(fromAttributes);
        activity.setContentView(root);
        // Only now are both views laid out; each must end up at two lines and clickable.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, view.getMaxLines());
        assertTrue(view.hasOnClickListeners());
        assertEquals(2, fromAttributes.getMaxLines());
        assertTrue(fromAttributes.hasOnClickListeners());
    }
}
