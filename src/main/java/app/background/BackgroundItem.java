/*
 * Describes a selectable background: id, preview name, container tint, VIP flag and image Uri.
 */
package app.background;

import android.net.Uri;

import org.andengine.util.color.Color;

public interface BackgroundItem {
    String getId();
    String getPreviewName();
    Color getContainerColor();
    boolean isVip();
    Uri getBackground();

}
