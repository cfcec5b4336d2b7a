/*
 * Draws a single line segment between a base point, which is the entity position, and a second end
 * point held in offsetX/offsetY. The position setters move both points by the same delta, so the
 * segment keeps its length and direction. The rotation and scale centres are set once from the two
 * points. Each frame, preDraw binds the buffer and applies the line width, draw emits the two
 * vertices and postDraw unbinds. Hit testing and scene-centre lookup throw
 * MethodNotSupportedException.
 */
package graphics.shape;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;

import buffer.DefaultLineVertexBuffer;
import buffer.LineVertexBuffer;

import org.andengine.engine.camera.Camera;

import entity.InputHandler;

import org.andengine.opengl.util.GLState;
import org.andengine.util.exception.MethodNotSupportedException;

import org.andengine.opengl.shader.PositionColorShaderProgram;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends InputHandler {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final VertexBufferObjectAttributes VERTEX_ATTRIBUTES = new VertexBufferObjectAttributesBuilder(2).add(0, "a_position", 2, 5126, false).add(1, "a_color", 4, 5121, true).build();

	// ===========================================================
	// Fields
	// ===========================================================

	protected final LineVertexBuffer vertexBuffer;
	/**
	 * The second end point, kept in the same coordinates as x/y; the position setters shift it
	 * along with the base.
	 */
	protected float offsetX;
	protected float offsetY;
	/**
	 * Applied to the GL state on every preDraw rather than stored in the buffer.
	 */
	protected float lineWidth;

	// ===========================================================
	// Constructors
	// ===========================================================

	// 默认 DrawType.STATIC
	public Line(final float pBaseX, final float pBaseY, final float pOffsetX, final float pOffsetY, final float pLineWidth,
				final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pBaseX, pBaseY, pOffsetX, pOffsetY, pLineWidth, pVertexBufferObjectManager, DrawType.STATIC);
	}

	public Line(final float pBaseX, final float pBaseY, final float pOffsetX, final float pOffsetY, final float pLineWidth,
				final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		// Without a buffer from the caller, this builds the default line buffer with the shared
		// attribute layout.
		this(pBaseX, pBaseY, pOffsetX, pOffsetY, pLineWidth, new DefaultLineVertexBuffer(pVertexBufferObjectManager, 6, pDrawType, true, Line.VERTEX_ATTRIBUTES));
	}

	public Line(final float pBaseX, final float pBaseY, final float pOffsetX, final float pOffsetY, final float pLineWidth,
				final LineVertexBuffer vertexBuffer) {
		super(pBaseX, pBaseY, PositionColorShaderProgram.getInstance());

		this.offsetX = pOffsetX;
		this.offsetY = pOffsetY;
		this.lineWidth = pLineWidth;

		this.vertexBuffer = vertexBuffer;

		// Runs after the offsets and the buffer are assigned, because the buffer reads both end
		// points from this line.
		this.onUpdateVertices();

		this.onUpdateColor();

		// 设置旋转参数（首次）
		final float baseRotationCenterX = (this.offsetX - this.x) * 0.5F;
		final float baseRotationCenterY = (this.offsetY - this.y) * 0.5F;
		this.rotationCenterX = baseRotationCenterX; // 默认旋转中心（局部）X
		this.rotationCenterY = baseRotationCenterY; // 默认旋转中心（局部）Y
		this.scaleCenterX = baseRotationCenterX; // 缩放中心（局部）X
		this.scaleCenterY = baseRotationCenterY; // 缩放中心（局部）Y

		this.setBlendingEnabled(true);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	@Override
	public LineVertexBuffer getVertexBufferObject() {
		return this.vertexBuffer;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		// Unsupported; any caller gets a MethodNotSupportedException.
		throw new MethodNotSupportedException();
	}

	/**
	 * A non-deprecated name for the base point's x.
	 */
	public float getBaseX() {
		return super.getX();
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	@Deprecated
	@Override
	public float getX() {
		return super.getX();
	}

	@Deprecated
	@Override
	public void setX(final float pX) {
		// The delta is taken before super.setX changes this.x. Example: x 10, offsetX 50, setX(15)
		// gives a delta of 5, so offsetX becomes 55 and the length is kept.
		final float baseDiffX = pX - this.x;
		super.setX(pX);
		this.offsetX += baseDiffX;
	}

	public float getBaseY() {
		return super.getY();
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	@Deprecated
	@Override
	public float getY() {
		return super.getY();
	}

	@Deprecated
	@Override
	public void setY(float pY) {
		final float baseDiffY = pY - this.y;
		super.setY(pY);
		this.offsetY += baseDiffY;
	}

	@Deprecated
	@Override
	public void setPosition(final float pX, final float pY) {
		// Same as setX and setY together: both deltas are read before the move and then added to
		// the end point.
		final float baseDiffX = pX - this.x;
		final float baseDiffY = pY - this.y;
		super.setPosition(pX, pY);
		this.offsetX += baseDiffX;
		this.offsetY += baseDiffY;
	}

	@Deprecated
	@Override
	public boolean contains(final float pX, final float pY) {
		throw new MethodNotSupportedException();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean isCulled(final Camera pCamera) {
		// Culling defers to the camera's own line-visibility test instead of a bounding box.
		return pCamera.isLineVisible(this);
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		// GL_LINES，2个顶点
		this.vertexBuffer.draw(1, 2);
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		this.vertexBuffer.bind(pGLState, shaderProgram);

		super.preDraw(pGLState, pCamera);
		// Set on every frame after the base setup, because line width is GL state shared with
		// whatever draws next.
		pGLState.lineWidth(this.lineWidth);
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
