/*
 * Overrides only how a clickable span is drawn. updateDrawState takes the base link style,
 * replaces its colour with the pressed or normal colour, and removes the underline; subclasses
 * still supply onClick. The pressed flag is read only at draw time, so the text must be redrawn
 * after setPressed.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A link span drawn in its own colour, and in a second colour while a finger holds it, without the
 * underline of a plain link. LinkTouchMovementMethod sets the pressed state.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    @ColorInt
    private final int normalTextColor;
    @ColorInt
    private final int pressedTextColor;
    private boolean pressed;

    public ColorClickableSpan(@ColorInt int normalTextColor, @ColorInt int pressedTextColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.setUnderlineText(false);
    }
}
