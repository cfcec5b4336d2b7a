package widget;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Abstract AndEngine rectangle that turns touch events into a three-value press state and reports
 * taps to a StateListener. onAreaTouched ignores touches while any ancestor is hidden and changes
 * state on down, move and up. It applies each change through setState, which calls the subclass's
 * onStateApplied so the subclass can redraw. The listener fires only when a press is released
 * inside the bounds.
 */
public abstract class StateView extends Rectangle {

    public interface StateListener {
        void onChanged(Entity event);
    }

    private StateListener listener;

    // 0 = released, 1 = pressed inside, 2 = pressed but moved outside
    protected int state = 0;

    public StateView(float x, float y, float width, float height, VertexBufferObjectManager vboManager) {
        super(x, y, width, height, vboManager);
    }

    private int getState() {
        return state;
    }

    private void notifyListener() {
        // No listener is set until setStateListener is called, so taps before that are dropped.
        if (listener != null) {
            listener.onChanged(this);
        }
    }

    /**
     * Updates its own modifiers (a finish-menu button's appear animation) as well as its children.
     */
    @Override
    public void onManagedUpdate(float pDirtySeconds) {
        super.onManagedUpdate(pDirtySeconds);
    }

    @Override
    public boolean contains(float pX, float pY) {
        // While pressed, any point counts as inside, so move and up events outside the bounds
        // still reach onAreaTouched and can update the state.
        return getState() != 0 || super.contains(pX, pY);
    }

    public boolean isVisibleInHierarchy() {
        IEntity item = this;
        // Walks up through the parents; a single invisible ancestor makes the view untouchable.
        while (item != null) {
            if (!item.isVisible()) {
                return false;
            } else {
                item = item.getParent();
            }
        }
        return true;
    }

    public abstract void onStateApplied();

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
        onStateApplied();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!isVisibleInHierarchy()) {
            return false;
        }
        // The real bounds are tested through super, because the overridden contains is always true
        // while pressed.
        boolean onArea = super.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        // Moves count only after a down. Dragging out sets 2, and dragging back in restores 1, so
        // a release then still fires.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE && getState() != 0) {
            if (onArea) {
                setState(1);
            } else {
                setState(2);
            }
            return true;
        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            setState(1);
            return true;
        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && getState() != 0) {
            if (getState() == 1) {
                notifyListener();
            }
            setState(0);
            return true;
        } else if (getState() != 0) {
            setState(0);
        }

        return false;
    }
}
