/*
 * A textured quad sprite that mixes two texture regions, an overlay on texture unit 0 and an image
 * on unit 1, through a VertexBufferUpdater. The constructors that build their own buffer use 28
 * floats: four corners of seven floats each. The constructor fills every slot through maxScrollX.
 * Later changes to size, color or the Piece's flip flags rewrite only the slots they affect.
 * Modifiers added through addModifier are kept one per ModifierType, and setPosition and
 * setRotation cancel a running Move or Rotation modifier before applying their value.
 */
package app.board;

import android.opengl.GLES20;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import app.puzzle.board.Piece;
import app.puzzle.board.Pieceable;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.HashMap;

public abstract class ModifiableSprite extends RectangularShape implements Bounded, Pieceable {

    /**
     * Locations 0, 1, 3 and 4 must match those TexturedLightingShaderProgram binds in link. Per
     * vertex the floats are position x and y, one float holding the four color bytes, then
     * a_textureCoordinates at offsets 3-4 and a_imageTextureCoordinates at 5-6.
     */
    public static final VertexBufferObjectAttributes VERTEX_ATTRIBUTES = new VertexBufferObjectAttributesBuilder(4)
            .add(0, "a_position", 2, GLES20.GL_FLOAT, false)
            .add(1, "a_color", 4, GLES20.GL_UNSIGNED_BYTE, true)
            .add(3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false)
            .add(4, "a_imageTextureCoordinates", 2, GLES20.GL_FLOAT, false)
            .build();

    protected Piece pressState;
    protected ITextureRegion overlay;
    protected ITextureRegion imageTexture;
    protected VertexBufferUpdater vertexUpdater;

    public enum ModifierType {
        Alpha,
        Rotation,
        Scale,
        Move;
    }

    /**
     * Holds the one modifier of each type that this sprite registered; an entry stays until it is
     * replaced or removed by type.
     */
    private HashMap<ModifierType, IEntityModifier> activeModifiers;

    public void removeModifier(ModifierType type) {
        IEntityModifier modifier = activeModifiers.remove(type);
        if (modifier != null) {
            unregisterEntityModifier(modifier);
        }
    }

    /**
     * No constructor sets these, so they stay 0 until setSize. They are what getPivotX and
     * getPivotY return: the quad's top-left offset, not the size the superclass reports through
     * getWidth and getHeight.
     */
    protected float width;
    protected float height;

    private static SpriteVertexBuffer createVertexBuffer(VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
        // 7 * 4 is seven floats for each of the four corners.
        return new SpriteVertexBuffer(pVertexBufferObjectManager, 7 * 4, pDrawType, true, VERTEX_ATTRIBUTES);
    }


    public ModifiableSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final ITextureRegion imageTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
        // The quad is sized from the overlay region, the one passed as pTextureRegion.
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, imageTextureRegion, pVertexBufferObjectManager, DrawType.STATIC, pShaderProgram);
    }

    public ModifiableSprite(float pX, float pY, float width, float height, ITextureRegion overlay, ITextureRegion image,
            VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        this(pX, pY, width, height, overlay, image, createVertexBuffer(pVertexBufferObjectManager, pDrawType), pShaderProgram);
    }

    public ModifiableSprite(final float pX, final float pY, final float width, final float height, final ITextureRegion pTextureRegion,
                            final ITextureRegion imageTextureRegion, final VertexBufferUpdater pVertexUpdater, final ShaderProgram pShaderProgram) {
        super(pX, pY, width, height, pShaderProgram);
        activeModifiers = new HashMap<>();
        overlay = pTextureRegion;
        imageTexture = imageTextureRegion;
        vertexUpdater = pVertexUpdater;
        // This runs only after vertexUpdater and both regions are set, because every step it takes
        // writes through them.
        maxScrollX();
    }

    protected void maxScrollX() {
        setBlendingEnabled(true);
        initBlendFunction(overlay);
        initBlendFunction(imageTexture);
        // These four calls fill positions, colors, overlay coordinates and image coordinates,
        // leaving no slot of the buffer unwritten.
        onUpdateVertices();
        onUpdateColor();
        getCurrentOffset();
        updateTextureCoordinates();
    }

    public void addModifier(ModifierType type, IEntityModifier modifier) {
        // An earlier modifier of the same type is unregistered before the new one is stored and
        // registered, so at most one per type stays active.
        removeModifier(type);
        activeModifiers.put(type, modifier);
        registerEntityModifier(modifier);
    }

    public void setPosition(float x, float y) {
        // A manual move stops any animated move. MoveModifier itself calls applyPosition and
        // applyRotation, which skip this cancelling.
        removeModifier(ModifierType.Move);
        applyPosition(x, y);
    }

    public void setRotation(float rotation) {
        removeModifier(ModifierType.Rotation);
        applyRotation(rotation);
    }

    public void setZOrder(int pZIndex) {
        setZIndex(pZIndex);
    }

    @Override
    public void setOrder(int order) {
        setZIndex(order);
    }

    /**
     * Places the sprite at a screen position already turned with its group, and gives it the
     * group's rotation; the group origin is where that turn was made.
     */
    @Override
    public void setRectFrame(float x, float y, float rotation, float groupX, float groupY) {
        // This goes through setScaledPosition, so both a running Move modifier and a running
        // Rotation modifier are cancelled.
        setScaledPosition(x, y, rotation);
    }

    @Override
    protected void onUpdateColor() {
        getVertexBufferObject().updateColors(this);
    }

    @Override
    protected void draw(GLState pGLState, Camera pRenderState) {
        // Draws the four vertices written by the update methods, in the order the buffer stores
        // them.
        getVertexBufferObject().draw(5, 4);
    }

    @Override
    protected void postDraw(GLState pGLState, Camera pRenderState) {
        // The buffer is unbound before the superclass's postDraw, the reverse of preDraw, which
        // binds it last.
        getVertexBufferObject().unbind(pGLState, shaderProgram);
        super.postDraw(pGLState, pRenderState);
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pRenderState) {
        super.preDraw(pGLState, pRenderState);
        // Unit 1 gets the image region's texture and unit 0 the overlay's, the units
        // TexturedLightingShaderProgram assigns to u_texture_1 and u_texture_0.
        getDrawable().getTexture().bind(pGLState, GLES20.GL_TEXTURE1);
        getOverlay().getTexture().bind(pGLState, GLES20.GL_TEXTURE0);
        getVertexBufferObject().bind(pGLState, shaderProgram);
    }

    @Override
    protected void onUpdateVertices() {
        getVertexBufferObject().updatePositions(this);
    }

    @Override
    public ITextureRegion getOverlay() {
        return overlay;
    }

    protected void updateTextureCoordinates() {
        getVertexBufferObject().updateTextureCoordinates(this);
    }

    public void setSize(float width, float height) {
        // These fields are the pivot, so this moves the quad's top-left corner inside the sprite.
        // Positions are rewritten at once; texture coordinates are untouched.
        this.width = width;
        this.height = height;
        onUpdateVertices();
    }

    @Override
    public float getPivotY() {
        return height;
    }

    @Override
    public float getPivotX() {
        return width;
    }

    @Override
    public ITextureRegion getDrawable() {
        return imageTexture;
    }

    @Override
    public VertexBufferUpdater getVertexBufferObject() {
        return vertexUpdater;
    }

    public float getRotatedExtentA() {
        // Each extent is the distance from the sprite's local origin to one quad edge, chosen by
        // rotation. The cast truncates, so 90.7 counts as 90, while 45 or -90 fall to the default
        // and give 0. With pivot (10,20), size 100x50 and scale 1, rotation 0 gives A 70, B 10, C
        // 110 and D 20, and rotation 90 gives A 110, B 70, C 20 and D 10. Math.abs drops the sign
        // that a negative scale brings.
        int rotation = (int) getRotation();
        float height = 0;
        switch (rotation) {
            case 0:
                height = scrollPaddingTop() * getScaleY();
                break;
            case 90:
                height = scrollPaddingLeft() * getScaleX();
                break;
            case 180:
                height = getUpperBound() * getScaleY();
                break;
            case 270:
                height = minScrollX() * getScaleX();
                break;
            default:
        }
        return Math.abs(height);
    }

    public float getRotatedExtentB() {
        int rotation = (int) getRotation();
        float width = 0;
        switch (rotation) {
            case 0:
                width = minScrollX() * getScaleX();
                break;
            case 90:
                width = scrollPaddingTop() * getScaleY();
                break;
            case 180:
                width = scrollPaddingLeft() * getScaleX();
                break;
            case 270:
                width = getUpperBound() * getScaleY();
                break;
            default:
        }
        return Math.abs(width);
    }

    public float getRotatedExtentC() {
        int rotation = (int) getRotation();
        float height = 0;
        switch (rotation) {
            case 0:
                height = scrollPaddingLeft() * getScaleX();
                break;
            case 90:
                height = getUpperBound() * getScaleY();
                break;
            case 180:
                height = minScrollX() * getScaleX();
                break;
            case 270:
                height = scrollPaddingTop() * getScaleY();
                break;
            default:
        }
        return Math.abs(height);

    }

    public float getRotatedExtentD() {
        int rotation = (int) getRotation();
        float width = 0;
        switch (rotation) {
            case 0:
                width = getUpperBound() * getScaleY();
                break;
            case 90:
                width = minScrollX() * getScaleX();
                break;
            case 180:
                width = scrollPaddingTop() * getScaleY();
                break;
            case 270:
                width = scrollPaddingLeft() * getScaleX();
                break;
            default:
        }

        return Math.abs(width);
    }

    /**
     * getUpperBound and minScrollX are the quad's near edges (the pivot), and the two padding
     * methods are its far edges (pivot plus superclass size).
     */
    public float getUpperBound() {
        return getPivotY();
    }

    public float minScrollX() {
        return getPivotX();
    }

    public float scrollPaddingLeft() {
        return getPivotX() + getWidth();
    }

    public float scrollPaddingTop() {
        return getPivotY() + getHeight();
    }

    public void setPressState(Piece value) {
        this.pressState = value;
        // The piece's flips choose the image orientation, so the coordinates are rewritten on
        // every state change.
        getCurrentOffset();
    }

    @Override
    public boolean isFlippedHorizontal() {
        // Without a Piece the sprite counts as unflipped on both axes.
        if (pressState != null) {
            return pressState.isFlippedX();
        }
        return false;
    }

    @Override
    public boolean isFlippedVertical() {
        if (pressState != null) {
            return pressState.isFlippedY();
        }
        return false;
    }

    public Piece maxScrollY() {
        return pressState;
    }

    protected void getCurrentOffset() {
        getVertexBufferObject().updateImageTextureCoordinates(this);
    }

    @Override
    public void setScaledPosition(float x, float y, float rotation) {
        setPosition(x, y);
        setRotation(rotation);
    }

    @Override
    public void reset() {
        super.reset();
        initBlendFunction(getOverlay().getTexture());
        initBlendFunction(getDrawable().getTexture());
    }
}
