package app.ui.checkable;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A push button: it shows its checked image only while it is held.
 */
public class ExclusiveContainer extends SwitchableContainer {
    public ExclusiveContainer(CheckableNode content, Text label, float textMarginTop, VertexBufferObjectManager vboManager) {
        super(content, label, textMarginTop, vboManager);
    }
}
