/*
 * Paints platform edge-glow effects over a LinearLayout's content on demand. Each glow method
 * creates its EdgeEffect on first use, sized from the current measurements, and pulls it only when
 * idle. onDraw then paints each unfinished effect, which draws along the top edge by default, on a
 * rotated canvas so it faces its own side. It keeps invalidating every frame while any effect
 * still needs drawing.
 */
package net.lanvidor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EdgeEffect;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

/**
 * A regular `LinearLayout` that can play an edge-glow animation on any of its edges.
 */
public class GlowingLinearLayout extends LinearLayout {

    private EdgeEffect rightEdge;
    private EdgeEffect leftEdge;
    private EdgeEffect topEdge;
    private EdgeEffect bottomEdge;

    public GlowingLinearLayout(Context context) {
        this(context, null);
    }

    public GlowingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default, so without this the glows would never be painted.
        setWillNotDraw(false);
    }

    public void glowLeft() {
        if (leftEdge == null) {
            leftEdge = new EdgeEffect(getContext());
            // The effect is sized once, at creation; width and height are swapped to match the
            // quarter-turned canvas it is drawn on in onDraw.
            leftEdge.setSize(getHeight(), getMeasuredWidth());
        }
        glow(leftEdge);
    }

    public void glowRight() {
        if (rightEdge == null) {
            rightEdge = new EdgeEffect(getContext());
            rightEdge.setSize(getHeight(), getMeasuredWidth());
        }
        glow(rightEdge);
    }

    public void glowTop() {
        if (topEdge == null) {
            topEdge = new EdgeEffect(getContext());
            topEdge.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
        glow(topEdge);
    }

    public void glowBottom() {
        if (bottomEdge == null) {
            bottomEdge = new EdgeEffect(getContext());
            bottomEdge.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
        glow(bottomEdge);
    }

    private void glow(EdgeEffect edge) {
        // Only an idle effect is pulled, so repeated calls do not restart a running glow. The
        // invalidate gets onDraw to start painting it.
        if (edge.isFinished()) {
            edge.onPull(1.0f);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean redraw = false;

        if (topEdge != null && !topEdge.isFinished()) {
            redraw |= topEdge.draw(canvas);
        }
        if (bottomEdge != null && !bottomEdge.isFinished()) {
            canvas.save();
            // A 180-degree turn about the origin puts drawing in negative space, and translating
            // by minus width and height moves the top-edge glow onto the bottom edge.
            canvas.rotate(180);
            canvas.translate(-1 * getWidth(), -1 * getHeight());
            redraw |= bottomEdge.draw(canvas);
            canvas.restore();
        }

        if (leftEdge != null && !leftEdge.isFinished()) {
            canvas.save();
            canvas.rotate(270);
            canvas.translate(-1 * getHeight(), 0);
            redraw |= leftEdge.draw(canvas);
            canvas.restore();
        }
        if (rightEdge != null && !rightEdge.isFinished()) {
            canvas.save();
            canvas.rotate(90);
            canvas.translate(0, -1 * getWidth());
            redraw |= rightEdge.draw(canvas);
            canvas.restore();
        }

        if (redraw) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
