/*
 * Extends the configurable scene with an alpha setter that spreads changes to all child entities,
 * a lazily created list of listeners told when the scene hides, and animated transitions.
 * transitionOut plays the modifier from createEntryAnimation if there is one, then hides and
 * detaches the scene and notifies the listeners with the action id. Detaching plays the exit
 * animation, or calls onExitFinished at once. Subclasses supply the animations and hooks, which
 * return null or do nothing here.
 */
package app.scene;

import android.content.Context;

import org.andengine.entity.IEntity;
import app.layout.LayoutHelper;
import org.andengine.entity.modifier.IEntityModifier;
import com.rentania.utils.CrashLogger;
import puzzle.util.RenderUtils;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.util.modifier.IModifier;

import timber.log.Timber;

public abstract class PausableScene extends ConfigurableScene
{
    /**
     * Stays null until the first addListener, and notifyListeners treats null as no listeners.
     */
    private List<BuyButtonWrapper> listeners = null;
    /**
     * Set when the transition modifier starts and cleared when it finishes; while set,
     * transitionOut calls are ignored.
     */
    private boolean transitioning = false;

    public PausableScene(Context context, Engine engine)
    {
        super(context, engine);
        new LayoutHelper(context, this);
    }

    @Override
    public void setAlpha(float itemAlpha)
    {
        // The old alpha is read before the superclass changes it, so the children are updated only
        // when the value really changes.
        float prevAlpha = getAlpha();
        super.setAlpha(itemAlpha);
        if(itemAlpha != prevAlpha)
        {
            RenderUtils.setAlphaTree(this, itemAlpha);
        }
    }

    /**
     * Hides, then detaches, then notifies, so listeners see a scene that is already off the tree.
     */
    private void finishTransition(int action)
    {
        onHide();
        detachSelf();
        notifyListeners(action);
    }

    private void notifyListeners(int action)
    {
        if(listeners == null)
        {
            return;
        }

        // Each listener has its own try block: an exception is logged and reported, and the
        // remaining listeners are still notified.
        for(BuyButtonWrapper listener : listeners)
        {
            try
            {
                listener.onSceneHidden(action);
            }
            catch(Exception ex)
            {
                Timber.d(ex);
                CrashLogger.logException(ex);
            }
        }
    }

    private void ensureListeners()
    {
        if(listeners == null)
        {
            listeners = new ArrayList<>();
        }
    }

    public void addListener(BuyButtonWrapper listener)
    {
        ensureListeners();
        listeners.add(listener);
    }

    protected IEntityModifier createEntryAnimation() {
        return null;
    }

    protected IEntityModifier createExitAnimation() {
        return null;
    }

    public void onEngineSet(Engine engine) {

    }

    protected void transitionIn()
    {
        // Uses action id -1 for this path.
        transitionOut(-1);
    }

    public void transitionOut(int actionId)
    {
        if(transitioning)
        {
            return;
        }

        final int action = actionId;
        // The entry animation drives this transition; when there is none, the scene is hidden and
        // listeners are told at once, without the flag being set.
        final IEntityModifier animation = createEntryAnimation();
        if(animation == null)
        {
            finishTransition(action);
        }
        else
        {
            animation.setAutoUnregisterWhenFinished(true);
            animation.addModifierListener(new IModifier.IModifierListener<IEntity>()
            {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    transitioning = false;
                    finishTransition(action);
                    onEntryFinished();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    transitioning = true;
                }
            });
            // Other modifiers on the scene are cleared so only this animation runs; it unregisters
            // itself when done.
            clearEntityModifiers();
            registerEntityModifier(animation);
        }
    }

    protected void onEntryFinished()
    {
    }

    protected void onExitFinished()
    {
    }

    protected void onBeforeExit()
    {
    }

    @Override
    public void onDetach()
    {
        // Super runs first, so ConfigurableScene can call onShow for a scene that was never shown
        // before the exit hooks run.
        super.onDetach();
        onBeforeExit();
        IEntityModifier animation = createExitAnimation();
        if(animation != null)
        {
            animation.setAutoUnregisterWhenFinished(true);
            animation.addModifierListener(new IModifier.IModifierListener<IEntity>()
            {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    onExitFinished();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                }
            });
            clearEntityModifiers();
            registerEntityModifier(animation);
        }
        else
        {
            onExitFinished();
        }
    }
}
