package backdrop;

import org.andengine.entity.sprite.Sprite;

/**
 * A background picture made ready for the scene: its sprite, with the texture loaded.
 */
public interface BackdropSource {
    Sprite getSprite();
}
