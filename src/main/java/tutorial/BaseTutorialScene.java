/*
 * Base for tutorial hint scenes built on PausableScene. It supplies the entry and exit animations
 * as 0.3 second AlphaModifiers: one goes from the scene's current alpha down to fully transparent,
 * the other from transparent up to opaque.
 */
package tutorial;

import android.content.Context;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;

import app.scene.PausableScene;

/**
 * Base of the tutorial hints shown over the game screen as child scenes: a hint fades in when it
 * is attached and fades out when it is closed with transitionOut.
 */
public abstract class BaseTutorialScene extends PausableScene {
    /**
     * Length of both fades, in seconds, as AlphaModifier takes it.
     */
    private static final float FADE_DURATION = 0.3F;

    public BaseTutorialScene(Context context, Engine engine) {
        super(context, engine);
    }

    /** Fade-out played when the hint is closed. */
    @Override
    protected IEntityModifier createEntryAnimation() {
        return new AlphaModifier(FADE_DURATION, getAlpha(), 0.0F);
    }

    /** Fade-in played when the hint is attached. */
    @Override
    protected IEntityModifier createExitAnimation() {
        return new AlphaModifier(FADE_DURATION, 0.0F, 1.0F);
    }
}
