package app.ui.checkable;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.ClickAction;
import widget.StateView;

/**
 * A touchable button made of an image node with an optional label centred below it; pressing it
 * shows the node's checked image, and a release inside it reaches the click listener.
 */
public class SwitchableContainer extends StateView {
    private CheckableNode content;
    private final Text label;
    private final float textMarginTop;
    private boolean enabled = true;

    public SwitchableContainer(CheckableNode content, Text label, float textMarginTop, VertexBufferObjectManager vboManager) {
        super(0, 0, 0, 0, vboManager);
        this.label = label;
        this.textMarginTop = textMarginTop;
        // Only the children draw; the container's own rectangle stays transparent.
        super.setAlpha(0);
        if (label != null) {
            attachChild(label);
        }
        if (content != null) {
            setContent(content);
        } else {
            layout();
        }
    }

    public CheckableNode getContent() {
        return content;
    }

    /**
     * Replaces the shown image node; the state is applied again only by the caller.
     */
    public void setContent(CheckableNode node) {
        if (content != null) {
            detachChild(content);
        }
        content = node;
        if (node != null) {
            attachChild(node);
        }
        layout();
    }

    private void layout() {
        float contentWidth = content != null ? content.getWidth() : 0;
        float contentHeight = content != null ? content.getHeight() : 0;
        float labelWidth = label != null ? label.getWidth() : 0;
        float width = Math.max(contentWidth, labelWidth);
        float height = contentHeight;
        if (content != null) {
            content.setPosition((width - contentWidth) / 2, 0);
        }
        if (label != null) {
            label.setPosition((width - labelWidth) / 2, contentHeight + textMarginTop);
            height = contentHeight + textMarginTop + label.getHeight();
        }
        setSize(width, height);
    }

    /** The width the button takes in a row of buttons. */
    public float getOffWidth() {
        return getWidth();
    }

    public int getState() {
        return state;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        onStateApplied();
    }

    public void setClickListener(ClickAction listener) {
        setStateListener(listener);
    }

    @Override
    public void setAlpha(float alpha) {
        // The container's own rectangle stays transparent; the alpha goes to what it shows.
        if (content != null) {
            content.setAlpha(alpha);
        }
        if (label != null) {
            label.setAlpha(alpha);
        }
    }

    /** Shows the checked image while the button is pressed inside. */
    @Override
    public void onStateApplied() {
        if (content != null) {
            content.setChecked(state == 1);
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!enabled) {
            return false;
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
