package net.lanvidor.commons.view;

import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Swipe detector to be used in {@link android.view.GestureDetector.OnGestureListener}s<p></p>
 *
 * You need to have your gesture detector delegate to this detector's <code>onTouchEvent</code> method, either inside
 *  {@link android.view.GestureDetector.OnGestureListener#onDown(MotionEvent)},
 *  {@link android.view.GestureDetector.OnGestureListener#onFling(MotionEvent, MotionEvent, float, float)} or
 *  {@link android.view.GestureDetector.OnGestureListener#onScroll(MotionEvent, MotionEvent, float, float)}
 * <p></p>
 *
 */
public class SwipeDetector {

    public interface SwipeDetectedListener {

        /**
         * See {@link SwipeDetector#SwipeDetector(int, SwipeDetectedListener)}.
         * @return true if the event has been handled, false otherwise.
         */
        default boolean onLeftToRight() {

            return false;

        }


        /**
         * See {@link SwipeDetector#SwipeDetector(int, SwipeDetectedListener)}.
         * @return true if the event has been handled, false otherwise.
         */
        default boolean onRightToLeft() {

            return false;

        }


        /**
         * See {@link SwipeDetector#SwipeDetector(int, SwipeDetectedListener)}.
         * @return true if the event has been handled, false otherwise.
         */
        default boolean onTopToBottom() {

            return false;

        }


        /**
         * See {@link SwipeDetector#SwipeDetector(int, SwipeDetectedListener)}.
         * @return true if the event has been handled, false otherwise.
         */
        default boolean onBottomToTop() {

            return false;

        }

    }


    /** the minimum distance traveled to be considered a swipe */
    private final int minDistance;

    /** the listener to act upon the detected event */
    private final SwipeDetectedListener listener;

    /**
     * A value of -1 marks that no press has been recorded since the last ACTION_UP.
     */
    private float downX = -1;
    private float downY = -1;

    /**
     * Atomic so that enable and disable calls from another thread are seen by touch handling.
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);


    /**
     * Creates a new swipe gestures detector.
     *
     * @param minDistance the minimum distance traveled to be considered a swipe
     * @param listener the listener to act upon the detected event
     */
    public SwipeDetector(int minDistance, SwipeDetectedListener listener) {

        this.minDistance = minDistance;
        this.listener = listener;

    }

    /**
     * Call this method from the gesture detector.
     *
     * @return true if the event has been handled, false otherwise.
     */
    public boolean onTouchEvent(final MotionEvent event) {

        // While disabled, even ACTION_DOWN is ignored, so no start point is recorded.
        if (!enabled.get()) {
            return false;
        }

        switch (event.getActionMasked()) {

            case (MotionEvent.ACTION_DOWN):

                downX = event.getX();
                downY = event.getY();

                // The press is recorded but not claimed, leaving the event to other handlers.
                return false;

            case (MotionEvent.ACTION_MOVE):

                // if it's too early to decide whether it's a proper swipe or not, say we've handled the event so that
                //  further events will be handled as well by us
                return ((downX >= 0) && (downY >= 0));

            case (MotionEvent.ACTION_UP):

                // Start minus end, so a negative xdiff means the finger moved right. For example,
                // down at x=100 and up at x=300 gives -200, a left-to-right swipe if minDistance
                // is below 200. When |xdiff| equals |ydiff|, the vertical branch is taken.
                final float xdiff = downX - event.getX();
                final float ydiff = downY - event.getY();

                // Reset before dispatching, so the next gesture must start with a fresh
                // ACTION_DOWN.
                downX = -1;
                downY = -1;

                // determine main orientation predominance (up/down vs. side-to-side)
                if (Math.abs(xdiff) > Math.abs(ydiff)) {

                    // the movement has been dominated by its x component: check it's not small enough to be a simple,
                    //  non-intentional movement
                    if (Math.abs(xdiff) > minDistance) {

                        // we definitely have an horizontal swipe: let's see whether it's left-to-right or the contrary
                        if (xdiff < 0) {

                            // The distance must exceed minDistance strictly. A move of exactly
                            // minDistance triggers nothing.
                            return listener.onLeftToRight();

                        } else if (xdiff > 0) {

                            return listener.onRightToLeft();

                        }

                    }

                } else {

                    // the movement has been dominated by its y component: check the required distance is reached
                    if (Math.abs(ydiff) > minDistance) {

                        // let's find exactly where the swipe is going
                        if (ydiff < 0) {

                            // A negative ydiff means the finger moved down the screen, since y
                            // grows downwards.
                            return listener.onTopToBottom();

                        } else if (ydiff > 0) {

                            return listener.onBottomToTop();

                        }

                    }

                }

                // An ACTION_UP below the distance threshold falls through and is reported as not
                // handled.
                break;

        }

        // Other actions, such as ACTION_CANCEL, are not handled and leave any recorded start point
        // in place.
        return false;

    }


    /**
     * Enable the detection of gestures.
     */
    public void enable() {

        enabled.set(true);

    }


    /**
     * Disable the detection of gestures.
     */
    public void disable() {

        enabled.set(false);

    }


}
