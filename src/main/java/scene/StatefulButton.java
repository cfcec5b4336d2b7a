package scene;

import java.util.LinkedList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.sprite.Sprite;
import puzzle.util.EventListener;
import puzzle.util.ListenerList;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Sprite button with states 0 idle, 1 pressed over the button, and 2 pressed with the pointer
 * moved off.
 */
public class StatefulButton extends Sprite {

    private ListenerList<EventListener<StatefulButton>, StatefulButton> listeners;
    private List<StateChangeListener> stateListeners = new LinkedList<StateChangeListener>();
    /**
     * Starts idle; only onTouch and setState change it.
     */
    private int state = 0;
    private boolean enabled = true;
    private boolean showDefaultColor = true;
    protected TextureRegion activeTexture;

    /**
     * Creates a new stateful button.
     *
     * @param pX X coordinate
     * @param pY Y coordinate
     * @param activeTexture The texture representing this stateful button in active state
     * @param normalTexture The texture representing this stateful button in normal state
     * @param pVertexBufferObjectManager The vertex buffer object manager
     */
    public StatefulButton(float pX, float pY, TextureRegion activeTexture,
                          TextureRegion normalTexture, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Takes its size from the normal texture, so the active texture should match it to avoid
        // stretching.
        this(pX, pY, normalTexture.getWidth(), normalTexture.getHeight(), activeTexture, normalTexture, pVertexBufferObjectManager);
    }

    /**
     * Creates a new stateful button.
     *
     * @param pX X coordinate
     * @param pY Y coordinate
     * @param pWidth the width
     * @param pHeight The height
     * @param activeTexture The texture representing this stateful button in active state
     * @param normalTexture The texture representing this stateful button in normal state
     * @param pVertexBufferObjectManager The vertex buffer object manager
     */
    public StatefulButton(float pX, float pY, float pWidth, float pHeight,
                          TextureRegion activeTexture, TextureRegion normalTexture,
                          VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, normalTexture, pVertexBufferObjectManager);
        this.activeTexture = activeTexture;
    }

    /**
     * Always true, so touches reach onTouch even when disabled; onTouch itself checks enabled.
     */
    public boolean isTouchEnabled() {
        return true;
    }

    /**
     * Keeps a pressed button receiving the move and up events after the pointer leaves its bounds.
     */
    @Override
    public boolean contains(final float pX, final float pY) {
        // A pressed button counts as hit everywhere; otherwise the bounds decide
        return ((this.getState() != 0) || super.contains(pX, pY));
    }

    @Override
    public ITextureRegion getTextureRegion() {
        // Return the active texture when pressed
        if ((activeTexture != null) && (this.getState() == 1)) {
            return activeTexture;
        }
        return super.getTextureRegion();
    }

    /**
     * The list is created on first use, so a button without listeners allocates nothing.
     */
    public void addListener(EventListener<StatefulButton> listener) {
        if (listeners == null) {
            this.listeners = new ListenerList<EventListener<StatefulButton>, StatefulButton>();
        }
        this.listeners.addListener(listener);
    }

    protected void notifyListeners() {
        if (listeners != null) {
            this.listeners.dispatch(this);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Hidden if any ancestor is invisible, not only this sprite.
     */
    public boolean isVisibleInHierarchy() {
        IEntity view = this;

        while (view != null) {
            if (!view.isVisible()) {
                return false;
            }
            view = view.getParent();
        }
        return true;
    }

    public void activate() {
        notifyListeners();
    }

    public void setShowDefaultColor(boolean showDefaultColor) {
        this.showDefaultColor = showDefaultColor;
    }

    /**
     * State listeners run before the colour updates, so they still see the old colour.
     */
    public void setState(int state) {
        this.state = state;

        for (StateChangeListener listener : stateListeners) {
            listener.onStateChanged(this, state);
        }

        updateAppearance();

        onUpdateTextureCoordinates();
    }

    /**
     * Disabled buttons are darkened whatever their state; this overrides the state colour.
     */
    protected void updateAppearance() {
        if (!enabled) {
            setColor(0.25f, 0.25f, 0.25f, 1.0f);
        } else {
            applyStateColor(getState());
        }
    }

    protected void applyStateColor(int state) {
        if (state != 1) {
            setColor(Color.WHITE);
        } else  {
            // Without an active texture, darkening is the only sign of a press;
            // setShowDefaultColor(false) turns that off.
            if ((activeTexture == null) && showDefaultColor) {
                // No active texture, darken instead
                this.setColor(0.25f, 0.25f, 0.25f);
            } else {
                setColor(Color.WHITE);
            }
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (enabled && isVisibleInHierarchy()) {
            // Uses the bounds check from the base class, because contains here is always true
            // while pressed.
            boolean hit = super.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

            // Action 2 only tracks the pointer position; a move with no press in progress falls
            // through to the reset branch.
            if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) && (getState() != 0)) {
                // Track whether the pointer is still over the button, without firing
                if (hit) {
                    setState(1);
                } else {
                    setState(2);
                }

                return true;
            } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                setState(1);
                return true;
            } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && (getState() != 0)) {
                // Fires only if released over the button (state 1); releasing from state 2 cancels
                // the click.
                if (getState() == 1) {
                    activate();
                }
                setState(0);

                return true;
            } else if (getState() != 0) {
                // Any other action resets the pressed state
                setState(0);
            }
        }

        return false;
    }

}
