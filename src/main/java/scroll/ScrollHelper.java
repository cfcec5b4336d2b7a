/*
 * Installs a touch listener that translates a list view while it is dragged beyond either end,
 * scaled by a damping factor. On release or cancel it animates the translation back to zero. The
 * listener consumes events only while such a drag is active, so normal scrolling and taps still
 * reach the list. Any orientation value other than 0 is treated as horizontal.
 */
package scroll;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Elastic over-scroll for lists: dragging a list past its start or end moves it a damped distance
 * with the finger, and it springs back when released. Orientation 0 is vertical, 1 horizontal.
 */
public final class ScrollHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Offset per pixel of finger travel: a 50 px pull past the edge moves the list 20 px.
     */
    private static final float DAMPING = 0.4f;
    private static final long BOUNCE_BACK_DURATION = 200;

    private ScrollHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setUpScroll(View list, int orientation) {
        // Hides the platform's edge glow, which would otherwise show alongside the translation.
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final boolean vertical = orientation == ORIENTATION_VERTICAL;
        list.setOnTouchListener(new View.OnTouchListener() {
            // Per-list drag state: the finger position the offset is measured from, and whether an
            // edge drag is active.
            private float start;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates, so translating the view does not shift the positions the
                // offset is measured from.
                float position = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start = position;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float delta = position - start;
                        // A pull down or right is past the start when the list cannot scroll back;
                        // a pull up or left is past the end when it cannot scroll further.
                        boolean atEdge = delta > 0
                                ? !(vertical ? list.canScrollVertically(-1) : list.canScrollHorizontally(-1))
                                : !(vertical ? list.canScrollVertically(1) : list.canScrollHorizontally(1));
                        // Once dragging, every move keeps translating even if the list could
                        // scroll again; pulling back past the start gives an offset of the
                        // opposite sign.
                        if (atEdge || dragging) {
                            // On the first move that hits an edge, the start is reset to the
                            // current finger position so the list does not jump by the distance
                            // already scrolled.
                            if (!dragging) {
                                dragging = true;
                                start = position;
                                delta = 0;
                            }
                            setOffset(list, vertical, delta * DAMPING);
                            // Consuming the move stops the list from scrolling at the same time.
                            return true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            bounceBack(list, vertical);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    private static void setOffset(View view, boolean vertical, float offset) {
        if (vertical) {
            view.setTranslationY(offset);
        } else {
            view.setTranslationX(offset);
        }
    }

    private static void bounceBack(View view, boolean vertical) {
        if (vertical) {
            view.animate().translationY(0f).setDuration(BOUNCE_BACK_DURATION).start();
        } else {
            view.animate().translationX(0f).setDuration(BOUNCE_BACK_DURATION).start();
        }
    }
}
