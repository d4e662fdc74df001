package net.lanvidor.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EdgeEffect;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlowingLinearLayoutTest.GlowingEdgeEffect.class)
public class GlowingLinearLayoutTest {

    /** Robolectric switches edge effects off; this restores the platform's glow type. */
    @Implements(EdgeEffect.class)
    public static class GlowingEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0; // EdgeEffect.TYPE_GLOW
        }
    }

    /** J17: a glow on any edge keeps the layout drawing it for some frames until it has faded, then can play again. */
    @Test
    public void glowsOnEachEdgeUntilFaded() {
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final GlowingLinearLayout view = new GlowingLinearLayout(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888));

        assertFalse(redraws(view, canvas));
        for (final Runnable glow : new Runnable[] {view::glowLeft, view::glowTop, view::glowRight, view::glowBottom, view::glowLeft}) {
            glow.run();
            int frames = 0;
            while (redraws(view, canvas) && frames < 100) {
                frames++;
            }
            assertTrue(frames > 10 && frames < 100);
        }
    }

    /** Draws the window (which skips views that will not draw), lets 100 ms pass, tells if the view asked for a frame. */
    private static boolean redraws(final GlowingLinearLayout view, final Canvas canvas) {
        shadowOf(view).clearWasInvalidated();
        view.getRootView().draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(view).wasInvalidated();
    }
}
