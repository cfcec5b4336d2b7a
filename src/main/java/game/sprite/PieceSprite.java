package game.sprite;

import camera.SceneCamera;

import entity.Drawable2;

import menu.BaseMenu;

import org.andengine.opengl.util.GLState;

import shader.ColorShaderProgram;

import vbo.BufferUsage;
import vbo.VboManager;

/**
 * Draws a rectangular frame as a triangle strip whose border width is the corner size.
 */
public class PieceSprite extends Drawable2 {
    private float cornerSize;
    private PieceVertexBuffer vertexBuffer;

    public PieceSprite(float x, float y, float width, float height, VboManager vboManager) {
        this(x, y, width, height, 1.0f, vboManager);
    }

    private void refreshBatch() {
        // Rebuilds the vertices so a new corner size takes effect at once.
        onUpdateVertices();
    }

    @Override
    protected void onUpdateColor() {
        super.onUpdateColor();
        this.vertexBuffer.updateLayer(this);
    }

    @Override
    protected void preDraw(GLState glState, SceneCamera camera) {
        // The buffer is bound before the base preDraw and unbound after postDraw, which brackets
        // the draw call.
        this.vertexBuffer.bind(glState, shaderProgram);
        super.preDraw(glState, camera);
    }

    @Override
    protected void postDraw(GLState glState, SceneCamera camera) {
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
    public PieceVertexBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    public void setCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
        refreshBatch();
    }

    @Override
    protected void onDraw(GLState glState, SceneCamera camera) {
        // 5 is GL_TRIANGLE_STRIP, drawn over all 10 frame vertices
        this.vertexBuffer.draw(5, 10);
    }

    public PieceSprite(float x, float y, float width, float height, float cornerSize, VboManager vboManager) {
        super(x, y, width, height, ColorShaderProgram.getInstance());
        this.cornerSize = cornerSize;
        // VERTEX_ATTRIBUTES must give three floats per vertex to match the 30-float buffer.
        this.vertexBuffer = new PieceVertexBuffer(vboManager, BufferUsage.STATIC, true, BaseMenu.VERTEX_ATTRIBUTES);
        // The vertices must be written before the color, since both fill the same buffer.
        onUpdateVertices();
        onUpdateColor();
        setBlendingEnabled(true);
    }
}
