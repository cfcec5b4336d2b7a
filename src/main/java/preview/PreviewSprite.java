/*
 * Lets one pointer drag a preview entity: a down claims the pointer, each move shifts the entity
 * by the change in the event's coordinates, and an up or cancel, inside or outside the area,
 * releases it. A dragPointer of -1 means no drag, and setEnabled(false) also clears it. Every move
 * is clamped to bounds by moveBy.
 */
package preview;

import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;

import ui.drag.DragController;

/**
 * The floating picture of the finished puzzle shown over the game area on tablets. The player can
 * drag it around; it always stays inside the game area. It takes no touch while disabled, while
 * hidden, or while a piece is being dragged.
 */
public class PreviewSprite extends Entity implements ToggleSprite, ITouchArea, IAreaShape {
    private final RectF bounds;
    private final DragController dragController;
    private boolean enabled = true;
    private int dragPointer = -1;
    private float lastX;
    private float lastY;

    public PreviewSprite(float x, float y, float width, float height, RectF bounds, DragController dragController) {
        super(x, y, width, height);
        this.bounds = bounds;
        this.dragController = dragController;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            dragPointer = -1;
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        if (!enabled || !isVisible()) {
            return false;
        }
        if (event.isActionDown()) {
            // While a piece is being dragged, a down is refused and no pointer is claimed.
            if (dragController != null && dragController.isDragging()) {
                return false;
            }
            dragPointer = event.getPointerID();
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        // Events of any other pointer, and any event when no drag is claimed, are ignored.
        if (event.getPointerID() != dragPointer) {
            return false;
        }
        if (event.isActionMove()) {
            moveBy(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        if (event.isActionUp() || event.isActionCancel()) {
            dragPointer = -1;
            return true;
        }
        return false;
    }

    /** Moves by the given distance, kept so the whole picture stays inside the bounds. */
    private void moveBy(float dx, float dy) {
        float width = getWidthScaled();
        float height = getHeightScaled();
        // Example: with bounds 0 to 1000, width 300, x 650 and dx 100, min(750, 700) gives 700. If
        // the picture is wider than the bounds, max wins and the picture sticks to the left edge.
        float x = Math.max(bounds.left, Math.min(getX() + dx, bounds.right - width));
        float y = Math.max(bounds.top, Math.min(getY() + dy, bounds.bottom - height));
        setPosition(x, y);
    }

    @Override
    public boolean isTouchBlocking() {
        return enabled && isVisible();
    }

    @Override
    public void onTouchOutside(TouchEvent event) {
        // Without this, an up outside the area would leave the pointer claimed, and its later
        // moves over the area would still drag the picture.
        if (event.getPointerID() == dragPointer && (event.isActionUp() || event.isActionCancel())) {
            dragPointer = -1;
        }
    }
}
