/*
 * A process-wide singleton that resolves Android resources. Methods without a Context parameter
 * use the Context stored by setContext, so setContext must run first; until then that field is
 * null and those calls throw NullPointerException. Methods that take a Context use only their
 * argument and ignore the stored one.
 */
package com.rentania.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import game.scene.R;

import java.io.InputStream;

public class ResourceUtils {

    /**
     * Created eagerly at class load, and the private constructor keeps it the only instance.
     */
    private static final ResourceUtils INSTANCE = new ResourceUtils();

    private Context context;

    private ResourceUtils() {
    }

    public static ResourceUtils getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    @ColorInt
    public int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public float getDimension(Context context, @DimenRes int resourceId) {
        return context.getResources().getDimension(resourceId);
    }

    public int getDimensionPixelSize(Context context, @DimenRes int resourceId) {
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public Drawable getDrawable(Context context, @DrawableRes int resourceId) {
        return ContextCompat.getDrawable(context, resourceId);
    }

    public float getFloatDimen(Context context, int resourceId) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows resource references to the final value before getFloat reads
        // it, so the resource must end in a float value.
        context.getResources().getValue(resourceId, value, true);
        return value.getFloat();
    }

    public int getInteger(Context context, @IntegerRes int resourceId) {
        return context.getResources().getInteger(resourceId);
    }

    public String getLang() {
        // Resolved through the stored context, so the result follows that context's locale
        // configuration.
        return getString(R.string.server_lang);
    }

    public String getQuantityString(@PluralsRes int resId, int quantity, Object... formatArgs) {
        // quantity picks the plural form for the current locale, and formatArgs fill that form's
        // placeholders.
        return context.getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public String[] getStringArray(@ArrayRes int resourceId) {
        return context.getResources().getStringArray(resourceId);
    }

    public void setContext(Context context) {
        // Replaces the context for every later call on the shared instance, and the object passed
        // stays referenced until it is replaced.
        this.context = context;
    }

    public InputStream openRawResource(Context context, @RawRes int resourceId) {
        return context.getResources().openRawResource(resourceId);
    }
}
