package app.background;

import android.net.Uri;

import graphics.Color2;

/**
 * A selectable background: a string id, preview asset name, container colour, VIP flag and image
 * location.
 */
public interface BackgroundItem {
    String getId();
    String getPreviewName();
    Color2 getContainerColor();
    boolean isVip();
    Uri getBackground();

}
