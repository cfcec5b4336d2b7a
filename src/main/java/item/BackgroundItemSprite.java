/*
 * An AndEngine rectangle as wide as the preview image and as tall as the given height holds the
 * image, the optional ribbon and the border as children, attached in that order so the border
 * draws on top. The selected flag and the border's visibility change together in setSelected,
 * which both the constructor and runAnimation go through.
 */
package item;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

import game.sprite.PieceSprite;

/**
 * One background preview in the backgrounds strip: the preview image, an optional VIP ribbon and
 * a frame that shows while the background is the selected one.
 */
public class BackgroundItemSprite extends Rectangle {
    /**
     * Each half of the pulse lasts 0.1 s, so the whole pulse takes 0.2 s, up to 110% and back to
     * 100%.
     */
    private static final float PULSE_DURATION = 0.1f;
    private static final float PULSE_SCALE = 1.1f;

    private final String backgroundId;
    private final Sprite image;
    private final PieceSprite border;
    private boolean selected;

    public BackgroundItemSprite(String backgroundId, boolean selected, Sprite image, Sprite ribbon, PieceSprite border,
                                float height, VertexBufferObjectManager vboManager) {
        super(0, 0, image.getWidth(), height, vboManager);
        this.backgroundId = backgroundId;
        this.image = image;
        this.border = border;
        // Only the children draw; the holder's own rectangle stays transparent.
        setAlpha(0);
        attachChild(image);
        if (ribbon != null) {
            attachChild(ribbon);
        }
        attachChild(border);
        setSelected(selected);
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        border.setVisible(selected);
    }

    /**
     * Selects the item with a short pulse of its preview; the listener hears when the pulse ends.
     */
    public void runAnimation(IModifier.IModifierListener<IEntity> listener) {
        setSelected(true);
        // Drops a pulse still running, so a repeated tap starts a fresh pulse from scale 1 instead
        // of stacking scale modifiers.
        image.clearEntityModifiers();
        // Scales around the image's centre so the preview grows evenly instead of from its corner.
        image.setScaleCenter(image.getWidth() / 2, image.getHeight() / 2);
        SequenceEntityModifier pulse = new SequenceEntityModifier(
                new ScaleModifier(PULSE_DURATION, 1f, PULSE_SCALE),
                new ScaleModifier(PULSE_DURATION, PULSE_SCALE, 1f));
        pulse.setAutoUnregisterWhenFinished(true);
        if (listener != null) {
            pulse.addModifierListener(listener);
        }
        image.registerEntityModifier(pulse);
    }
}
