/*
 * Contract for a vertex buffer that lays out a Text's glyphs and recolors them.
 */
package render;

import org.andengine.entity.text.Text;

import org.andengine.opengl.vbo.IVertexBufferObject;

public interface TextBatchHandler extends IVertexBufferObject {
	public void buildVertices(Text text);
	public void setColor(Text text);
}
