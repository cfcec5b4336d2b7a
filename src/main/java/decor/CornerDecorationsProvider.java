/*
 * Caches the current Skin in a process-wide singleton. The first read loads it from
 * PrefsSkinRepository, and later events passed to post overwrite the cached value. post and the
 * lazy load both lock INSTANCE, so an event and the first read never interleave.
 */
package decor;

import androidx.annotation.Nullable;

import java.io.File;

import skin.PrefsSkinRepository;
import skin.Skin;

/**
 * Keeps the current UI skin (its loading screen and corner decorations). The skin saved by the
 * downloader is read on first use; skin events posted by the downloader replace it.
 */
public final class CornerDecorationsProvider {

    private static final CornerDecorationsProvider INSTANCE = new CornerDecorationsProvider();

    /**
     * Set by the first load and by any handled event; once it is true, the stored preferences are
     * not read again.
     */
    private boolean loaded;
    @Nullable
    private Skin skin;

    private CornerDecorationsProvider() {
    }

    public static CornerDecorationsProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Takes a SkinReadyEvent (the new skin becomes current) or a SkinResetEvent (no skin).
     */
    public static void post(Object event) {
        synchronized (INSTANCE) {
            if (event instanceof SkinReadyEvent) {
                INSTANCE.skin = ((SkinReadyEvent) event).getSkin();
                // Marking loaded here stops a later first getSkin from replacing the posted skin
                // with the stored one. Other event types are ignored.
                INSTANCE.loaded = true;
            } else if (event instanceof SkinResetEvent) {
                INSTANCE.skin = null;
                INSTANCE.loaded = true;
            }
        }
    }

    /**
     * The corner images of the current skin, or null when there is no skin or it has none.
     */
    @Nullable
    public static CornerDecorations getCornerDecorations() {
        Skin current = INSTANCE.getSkin();
        // Both corner files must be present; a skin with only one of them yields no decorations.
        if (current == null || current.getMyCollectionLeft() == null || current.getMyCollectionRight() == null) {
            return null;
        }
        return new CornerDecorations(current.getMyCollectionLeft(), current.getMyCollectionRight());
    }

    /**
     * The loading screen image of the current skin, or null for the default one.
     */
    @Nullable
    public File getLoadingScreen() {
        Skin current = getSkin();
        return current != null ? current.getLoadingScreen() : null;
    }

    @Nullable
    private synchronized Skin getSkin() {
        if (!loaded) {
            skin = new PrefsSkinRepository().get();
            loaded = true;
        }
        return skin;
    }
}
