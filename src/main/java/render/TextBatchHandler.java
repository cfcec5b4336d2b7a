package render;

import org.andengine.entity.text.Text;

import vbo.BufferObject;

/**
 * A buffer object that both lays out a Text's glyph quads and recolors them.
 */
public interface TextBatchHandler extends BufferObject {
	public void buildVertices(Text text);
	public void setColor(Text text);
}
