/*
 * Fixed placement of the preview picture: which layer picture it shows, where it sits and at what
 * scale. JsonSaveLoader saves it under "preview" as the picture id, x, y and scale.
 */
package app.save;

import com.rentania.mpuzzle.android.game.data.LayerType;

public class PreviewInfo {
    private LayerType picture;
    private float x;
    private float y;
    private float scale;

    /**
     * The fields are only assigned here and there are no setters, so a PreviewInfo never changes
     * after creation.
     */
    public PreviewInfo(LayerType picture, float x, float y, float scale) {
        this.picture = picture;
        this.x = x;
        this.y = y;
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public LayerType getPicture() {
        return picture;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
