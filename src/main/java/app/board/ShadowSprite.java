/*
 * A shadow drawn with ShadowShaderProgram whose offset grows while it is highlighted and which is
 * kept hidden once it is selected.
 */
package app.board;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import app.puzzle.board.Piece;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.opengl.util.GLState;

public class ShadowSprite extends ModifiableSprite {

	private boolean strongShadow = false;
	private boolean hidden = false;

	public ShadowSprite(Piece piece, float pSizeX, float pSizeY, ITextureRegion drawable, ITextureRegion texture, VertexBufferObjectManager pVBO){
	        super(pSizeX, pSizeY, drawable, texture, 
	        pVBO, ShadowShaderProgram.getInstance());

		setPressState(piece);
	}
	public void setShadowOffset(float offset) {
		GLES20.glUniform1f(ShadowShaderProgram.shadowOffsetLocation, offset);
	}

	/**
	 * Selecting hides the sprite and pins it hidden. Deselecting only lifts the pin, so the sprite
	 * stays invisible until setVisible(true) is called again.
	 */
	@Override
	public void setSelected(boolean selected) {
		hidden = selected;
		if (selected) {
			setVisible(!selected);
		}
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		strongShadow = highlighted;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		// Written after super.preDraw on every draw, so a highlight change shows on the next
		// frame.
		if (strongShadow) {
			setShadowOffset(0.01f);
		} else {
			setShadowOffset(0.005f);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		if (hidden) {
			super.setVisible(!hidden);
		} else {
			super.setVisible(visible);
		}
	}
	
	/**
	 * After the base maxScrollX, tints the sprite black at 0.3 alpha, which the fragment shader
	 * then scales by the inverted mask.
	 */
	@Override
    protected void maxScrollX() {
        super.maxScrollX();
        setColor(0, 0, 0, 0.3f);
    }
}
