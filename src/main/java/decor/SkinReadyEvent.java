/*
 * Carries the skin that CornerDecorationsProvider.post caches as current when it receives this
 * event.
 */
package decor;

import skin.Skin;

/**
 * A downloaded skin has been unpacked and is now the current one.
 */
public class SkinReadyEvent {

    private final Skin skin;

    public SkinReadyEvent(Skin skin) {
        this.skin = skin;
    }

    public Skin getSkin() {
        return skin;
    }
}
