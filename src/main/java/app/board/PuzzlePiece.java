/*
 * A sprite for one puzzle piece that carries an optional shadow sprite with it: each geometry
 * setter is forwarded to the shadow, which is ordered just below the piece. It also keeps an
 * animated position that stands for where a running move will end, falling back to the real
 * position until one is set. A pulse tween feeds its value into the lighting strength that is
 * written to the shader before each draw.
 */
package app.board;

import org.andengine.entity.modifier.ScaleModifier;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import app.puzzle.board.Piece;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.opengl.util.GLState;

import ui.animation.PulseAnimation;

public class PuzzlePiece extends ModifiableSprite implements PulseAnimation.PulseListener {

	/**
	 * setShadow only stores this reference, clearShadow detaches it from its parent, and every
	 * forwarding setter checks it for null.
	 */
	private ShadowSprite shadow;
	private boolean dragging;
	private float shadowStrength = 0;
	private PulseAnimation tween = null;
	/**
	 * Null until first set; until then getAnimatedX and getAnimatedY return the real position.
	 */
	private Float animatedX = null;
	private Float animatedY = null;

	public PuzzlePiece(Piece piece, ITextureRegion drawable, ITextureRegion texture, VertexBufferObjectManager pVBO){
	        this(piece.getWidth(), piece.getHeight(), drawable, texture, pVBO);
	        setPressState(piece);
	}

	public PuzzlePiece(float pSizeX, float pSizeY, ITextureRegion drawable, ITextureRegion texture, VertexBufferObjectManager pVBO){
	        super(pSizeX, pSizeY, drawable, texture, pVBO, TexturedLightingShaderProgram.getInstance());
	}

	@Override
	public void setAnchorCenter(float mX, float mY) {
	    super.setAnchorCenter(mX, mY);
	    if (shadow != null) {
	    	shadow.setAnchorCenter(mX, mY);
	    }
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		if (shadow != null) {
			shadow.setRotation(rotation);
		}
	}

	@Override
	public void setSize(float w, float h) {
		super.setSize(w, h);
		if (shadow != null) {
			shadow.setSize(w, h);
		}
	}

	@Override
	public void setScaledPosition(float x, float y, float rotation) {
	    super.setScaledPosition(x, y, rotation);
	    if (shadow != null) {
	    	shadow.setScaledPosition(x, y, rotation);
	    }
	}

	@Override
	public void setRectFrame(float x, float y, float w, float h, float r) {
	    super.setRectFrame(x, y, w, h, r);
	    if (shadow != null) {
	    	shadow.setRectFrame(x, y, w, h, r);
	    }
	}

	@Override
	public void setOrder(int index) {
	    super.setOrder(index);
	    if (shadow != null) {
	    	// the shadow is ordered one below the piece
	    	shadow.setOrder(index - 1);
	    }
	}

	/**
	 * Only one tween runs at a time; a call while one exists is ignored until onFinished clears
	 * it.
	 */
	public void startMoveTween(float min, float max) {
		if (tween == null) {
			tween = new PulseAnimation(this, min, max);
			registerUpdateHandler(tween);
		}
	}

	@Override
	public void onValueChanged(float pValue) {
		shadowStrength = pValue;
	}

	@Override
	public void onFinished() {
		tween = null;
	}

	public float getAnimatedX() {
		if (animatedX == null) {
			return getX();
		}
		return animatedX;
	}

	public float getAnimatedY() {
		if (animatedY == null) {
			return getY();
		}
		return animatedY;
	}

	/**
	 * Records a target without moving the sprite; hit tests and edge checks read it while a move
	 * modifier runs.
	 */
	public void setAnimatedPosition(float x, float y) {
		animatedX = new Float(x);
		animatedY = new Float(y);
	}

	/**
	 * Also resets the animated position, so a caller that wants a different target must call
	 * setAnimatedPosition afterwards, as slideIntoPlace does.
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		setAnimatedPosition(x, y);
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public boolean isDragging() {
		return dragging;
	}

	/**
	 * Writes to the lighting shader's static uniform location, so the value goes to whichever
	 * program is current at that moment.
	 */
	public void applyShadowStrength(float strength) {
		GLES20.glUniform1f(TexturedLightingShaderProgram.lightingLocation, strength);
	}

    /**
     * True only for rotations of exactly 0 or 180; 90, 270 and equivalent angles such as 360 all
     * give false.
     */
    public boolean isRotatedQuarter() {
        return (getRotation() == 0) ||  (getRotation() == 180);
    }
    
	/**
	 * The index of the board piece this sprite shows.
	 */
	/**
	 * Scales about the given centre from one scale to another over the duration, replacing a
	 * running scale animation.
	 */
	public void animateScale(float duration, float fromScale, float toScale, float centerX, float centerY) {
		removeModifier(ModifierType.Scale);
		setScaleCenter(centerX, centerY);
		ScaleModifier modifier = new ScaleModifier(duration, fromScale, toScale);
		modifier.setAutoUnregisterWhenFinished(true);
		addModifier(ModifierType.Scale, modifier);
	}

	public long getPieceId() {
		return pressState.getIndex();
	}

	public ShadowSprite getShadow() {
		return shadow;
	}

	public void clearShadow() {
		if (shadow != null) {
			shadow.detachSelf();
		}
		shadow = null;
	}

	/**
	 * Selection and highlighting change only the shadow; the piece itself is unaffected, and
	 * nothing happens when there is no shadow.
	 */
	@Override
	public void setSelected(boolean selected) {
		if (shadow != null) {
			shadow.setSelected(selected);
		}
	}

	public void setShadow(ShadowSprite pShadow) {
		this.shadow = pShadow;
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		if (shadow != null) {
		    shadow.setHighlighted(highlighted);
		}
	}

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        // The strength is written before the base draw so that it is in place when this piece is
        // drawn.
        applyShadowStrength(shadowStrength);
        
        super.onManagedDraw(pGLState, pCamera);
    }
}
