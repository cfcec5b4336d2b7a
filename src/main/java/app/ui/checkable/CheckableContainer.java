package app.ui.checkable;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button that stays checked or unchecked; it shows its checked image while checked or held.
 */
public class CheckableContainer extends SwitchableContainer {
    private boolean checked;

    public CheckableContainer(CheckableNode content, Text label, float textMarginTop, VertexBufferObjectManager vboManager) {
        super(content, label, textMarginTop, vboManager);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        onStateApplied();
    }

    @Override
    public void onStateApplied() {
        if (getContent() != null) {
            getContent().setChecked(checked || getState() == 1);
        }
    }
}
