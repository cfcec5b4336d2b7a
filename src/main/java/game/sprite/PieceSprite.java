/*
 * Draws a rectangular frame whose border is cornerSize thick, as a 10-vertex triangle strip held
 * in its own PieceVertexBuffer. Geometry is rebuilt through onUpdateVertices and the packed colour
 * through onUpdateColor, and both write into that buffer. preDraw binds the buffer and postDraw
 * unbinds it around draw.
 */
package game.sprite;

import org.andengine.engine.camera.Camera;

import org.andengine.entity.shape.RectangularShape;

import graphics.shape.BaseMenu;

import org.andengine.opengl.util.GLState;

import org.andengine.opengl.shader.PositionColorShaderProgram;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PieceSprite extends RectangularShape {
    private float cornerSize;
    private PieceVertexBuffer vertexBuffer;

    /**
     * Uses a corner size of 1, which gives a one-unit border.
     */
    public PieceSprite(float x, float y, float width, float height, VertexBufferObjectManager vboManager) {
        this(x, y, width, height, 1.0f, vboManager);
    }

    private void refreshBatch() {
        onUpdateVertices();
    }

    @Override
    protected void onUpdateColor() {
        super.onUpdateColor();
        // Writes the packed colour into the third float of each of the 10 three-float vertices,
        // leaving x and y alone.
        this.vertexBuffer.updateLayer(this);
    }

    @Override
    protected void preDraw(GLState glState, Camera camera) {
        this.vertexBuffer.bind(glState, shaderProgram);
        super.preDraw(glState, camera);
    }

    @Override
    protected void postDraw(GLState glState, Camera camera) {
        super.postDraw(glState, camera);
        this.vertexBuffer.unbind(glState, shaderProgram);
    }

    @Override
    protected void onUpdateVertices() {
        this.vertexBuffer.updateVertices(this);
    }

    public float getCornerSize() {
        return this.cornerSize;
    }

    @Override
    public PieceVertexBuffer getVertexBufferObject() {
        return this.vertexBuffer;
    }

    /**
     * Example: width 100, height 60 and corner size 5 put the inner edge from (5, 5) to (95, 55).
     * The field is set first because updateVertices reads it back through getCornerSize.
     */
    public void setCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
        refreshBatch();
    }

    @Override
    protected void draw(GLState glState, Camera camera) {
        // 5 is GL_TRIANGLE_STRIP, drawn over all 10 frame vertices
        this.vertexBuffer.draw(5, 10);
    }

    public PieceSprite(float x, float y, float width, float height, float cornerSize, VertexBufferObjectManager vboManager) {
        super(x, y, width, height, PositionColorShaderProgram.getInstance());
        this.cornerSize = cornerSize;
        // The buffer must exist before the next two calls, because both of them write into it.
        this.vertexBuffer = new PieceVertexBuffer(vboManager, DrawType.STATIC, true, BaseMenu.VERTEX_ATTRIBUTES);
        onUpdateVertices();
        onUpdateColor();
        setBlendingEnabled(true);
    }
}
