/*
 * Turns inline tags of the form [img src=name/] into ImageSpans that draw the drawable resource
 * with that name, and measures the height of wrapped text with a StaticLayout.
 * toSpannableWithImages copies the text into a new Spannable before replacing tags, so the
 * caller's text is not changed.
 */
package com.rentania.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLayoutUtils {

    private static boolean replaceImageTags(Context context, Spannable text) {
        // The name group allows only letters, digits and underscores, and \Q..\E quotes the
        // literal bracket, equals and slash parts; "[img src=coin/]" captures coin.
        Pattern imageTagPattern = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");

        Matcher matcher = imageTagPattern.matcher(text);
        boolean hasImages = false;
        while (matcher.find()) {
            // ImageSpans lying wholly inside the tag are removed so the new span replaces them.
            // Any span that reaches outside the tag marks it unclean, and that tag is left
            // unchanged.
            final ImageSpan[] spans = text.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
            boolean clean = true;
            for (ImageSpan span : spans) {
                final int start = text.getSpanStart(span);
                final int end = text.getSpanEnd(span);
                if (start >= matcher.start() && end <= matcher.end()) {
                    text.removeSpan(span);
                } else {
                    clean = false;
                    break;
                }
            }

            final String imageName = text.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
            // getIdentifier returns 0 for an unknown name, and such tags stay as plain text.
            final int drawableResId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            if (clean && drawableResId != 0) {
                text.setSpan(new ImageSpan(context, drawableResId, ImageSpan.ALIGN_BASELINE), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasImages = true;
            }
        }

        return hasImages;
    }

    public static Spannable toSpannableWithImages(CharSequence text, Context context) {
        final Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        replaceImageTags(context, spannable);
        return spannable;
    }

    /**
     * Pixel height of the text wrapped to the given width, using a fresh antialiased paint at
     * textSize, a line spacing multiplier of 1, and no extra spacing or padding.
     */
    public static int measureTextHeight(CharSequence s, int width, float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(s, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        return staticLayout.getHeight();
    }
}
