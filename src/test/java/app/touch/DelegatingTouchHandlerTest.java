package app.touch;

import static org.junit.Assert.assertArrayEquals;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

/**
 * A touch handler wrapping a scene item (as BackgroundsPanel wraps each background in a
 * ClickDetector) converts points the way the item itself does.
 */
public class DelegatingTouchHandlerTest {

    @Test
    public void scenePointConvertsToTheItemsLocalPoint() {
        Rectangle item = new Rectangle(100, 50, 40, 40, new VertexBufferObjectManager());
        ClickDetector detector = new ClickDetector(item) {
            @Override public void onClick() {}
        };
        assertArrayEquals(item.convertSceneCoordinatesToLocalCoordinates(110, 60),
                detector.convertSceneCoordinatesToLocalCoordinates(110, 60), 0f);
    }
}
