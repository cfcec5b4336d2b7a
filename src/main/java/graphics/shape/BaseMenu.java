/*
 * Draws a colored rectangle through the position-and-color shader, with a vertex buffer the shape
 * owns. Each vertex holds a two-part position and a four-part normalized color. The constructor
 * fills vertices and color once. Each frame, preDraw binds the buffer, draw emits the strip and
 * postDraw unbinds it.
 */
package graphics.shape;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;

import org.andengine.entity.primitive.vbo.HighPerformanceRectangleVertexBufferObject;
import org.andengine.entity.primitive.vbo.IRectangleVertexBufferObject;

import org.andengine.engine.camera.Camera;

import org.andengine.entity.shape.RectangularShape;

import org.andengine.opengl.util.GLState;

import org.andengine.opengl.shader.PositionColorShaderProgram;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseMenu extends RectangularShape {
	/**
	 * Shared by every instance: slot 0 holds a two-component position, and slot 1 holds a
	 * four-component color that is flagged as normalized.
	 */
	public static final VertexBufferObjectAttributes VERTEX_ATTRIBUTES = new VertexBufferObjectAttributesBuilder(2).add(0, "a_position", 2, 5126, false).add(1, "a_color", 4, 5121, true).build();

	protected final IRectangleVertexBufferObject vertexBuffer;;

	public BaseMenu(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, DrawType.STATIC);
	}

	public BaseMenu(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager,
					final DrawType pDrawType) {
		// Without a buffer from the caller, this builds the high-performance rectangle buffer
		// using the shared attribute layout.
		this(pX, pY, pWidth, pHeight, new HighPerformanceRectangleVertexBufferObject(pVertexBufferObjectManager, 12, pDrawType, true, BaseMenu.VERTEX_ATTRIBUTES));
	}

	public BaseMenu(final float pX, final float pY, final float pWidth, final float pHeight, final IRectangleVertexBufferObject vertexBuffer) {
		super(pX, pY, pWidth, pHeight, PositionColorShaderProgram.getInstance());

		this.vertexBuffer = vertexBuffer;

		// This must follow the field assignment, because both updates forward to vertexBuffer and
		// would fail on a null buffer.
		this.onUpdateVertices();

		this.onUpdateColor();

		// Blending is turned on so that color alpha takes effect when drawing.
		this.setBlendingEnabled(true);
	}

	@Override
	public IRectangleVertexBufferObject getVertexBufferObject() {
		return this.vertexBuffer;
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		// GL_TRIANGLE_STRIP，4个顶点
		this.vertexBuffer.draw(5, 4);
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		// The buffer is bound before the base setup, and postDraw unbinds it only after the base
		// teardown, so the two calls nest.
		this.vertexBuffer.bind(pGLState, shaderProgram);

		super.preDraw(pGLState, pCamera);
	}

	@Override
	protected void postDraw(final GLState pGLState, final Camera pCamera) {
		super.postDraw(pGLState, pCamera);

		this.vertexBuffer.unbind(pGLState, shaderProgram);
	}

	@Override
	protected void onUpdateVertices() {
		this.vertexBuffer.onUpdateVertices(this);
	}

	@Override
	protected void onUpdateColor() {
		this.vertexBuffer.onUpdateColor(this);
	}
}
