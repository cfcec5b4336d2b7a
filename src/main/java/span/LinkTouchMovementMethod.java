/*
 * Replaces LinkMovementMethod's touch handling for ColorClickableSpan. It remembers one span
 * across the events of a gesture, makes its pressed flag and the text selection follow the finger,
 * and redraws after every event so the colour change shows. Every event is consumed, even one that
 * lands off a link.
 */
package span;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Link movement that shows a ColorClickableSpan pressed while the finger is on it: the span under
 * the touch is pressed on down, released when the finger moves off it or lifts, and clicked on up.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    @Nullable
    private ColorClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside any span leaves pressedSpan null, so the rest of the gesture
                // changes nothing.
                pressedSpan = findSpan(textView, spannable, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan),
                            spannable.getSpanEnd(pressedSpan));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ColorClickableSpan touched = findSpan(textView, spannable, event);
                // Moving back onto the span later does not press it again; only a new down does.
                if (pressedSpan != null && touched != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(spannable);
                }
                break;
            default:
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    // Cancel and any other action release the span without clicking. Only an up
                    // while the span is still held clicks it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        pressedSpan.onClick(textView);
                    }
                    pressedSpan = null;
                }
                Selection.removeSelection(spannable);
                break;
        }
        textView.invalidate();
        return true;
    }

    @Nullable
    private static ColorClickableSpan findSpan(TextView textView, Spannable spannable, MotionEvent event) {
        // Turns the touch point into text-layout coordinates by removing the padding and adding
        // the scroll.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        if (textView.getLayout() == null) {
            return null;
        }
        int line = textView.getLayout().getLineForVertical(y);
        // Takes the offset of the nearest character, so a touch just past the end of a link's line
        // can still hit the link.
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        ColorClickableSpan[] spans = spannable.getSpans(offset, offset, ColorClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
