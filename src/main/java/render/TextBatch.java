/*
 * Fills a text entity's vertex buffer with one textured quad per visible glyph, and writes the
 * text's color into the same buffer. buildVertices lays out each line from its alignment and
 * index, applies kerning and advance per character, and stores the number of quads written in the
 * text. setColor reads that count back to know how many quads to recolor. Because buildVertices
 * never writes the color slots, setColor must run after any rebuild for new quads to get the
 * current color. Both methods mark the buffer dirty so the changed data is sent again.
 */
package render;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

import org.andengine.entity.text.Text;

import org.andengine.opengl.font.Font;
import font.Glyph;

import java.util.ArrayList;

import util.LineWidths;

import vbo.BufferUsage;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.VertexBufferObject;

public class TextBatch extends VertexBufferObject implements TextBatchHandler {

	public TextBatch(VertexBufferObjectManager vboManager, int size, BufferUsage va, boolean isStatic, VertexBufferObjectAttributes shader) {
		super(vboManager, size, va, isStatic, shader);
	}

	@Override
	public void buildVertices(Text text) {
		float[] vertices = this.bufferData;
		
		// Cache some values used in the loop.
		Font font = text.getFont();
		ArrayList<CharSequence> lines = text.getLines();
		float lineHeight = font.getLineHeight();
		LineWidths lineWidths = text.getLineWidths();
		float textAreaWidth = text.getTextAreaWidth();
		
		int offset = 0;	
		int numChars = 0;
		
		float x, y;
		
		Glyph glyph;
			
		int len = lines.size();
		for (int t = 0; t < len; t++) {
			CharSequence line = lines.get(t);
			
			switch (text.getHorizontalAlign()) {
				case RIGHT:
					// With a 200-wide text area and a 120-wide line, RIGHT starts the line at 80
					// and CENTER at 40; any other alignment starts at 0.
					x = textAreaWidth - lineWidths.get(t);
					break;
				case CENTER:
					x = (textAreaWidth - lineWidths.get(t)) * 0.5f;
					break;
				default:
					x = 0;
					break;
			}
			
			y = (t * (lineHeight + text.getLineSpacing()));
			
			int lineLen = line.length();
			// Kerning resets at each line, so the first glyph of a line gets none.
			Glyph prevGlyph = null;
			for (int i = 0; i < lineLen; i++) {
				glyph = font.getGlyph(line.charAt(i));
				
				if (prevGlyph != null) {
					x += prevGlyph.getKerning(glyph.character);
				}
				
				// Only create vertices for non-whitespace chars
				if (!glyph.isWhitespace()) {
					// bufferData must hold 30 floats for every non-whitespace char across all
					// lines, or these writes run past the end of the array.
					float left = x + glyph.offsetX;
					float top = y + glyph.offsetY;
					float right = left + glyph.width;
					float bot = top + glyph.height;
					
					float u1 = glyph.u;
					float v1 = glyph.v;
					float u2 = glyph.u2;
					float v2 = glyph.v2;

					// Each quad is six vertices of five floats: x, y, color, u, v.
					vertices[offset + 0] = left;
					vertices[offset + 1] = top;
					vertices[offset + 3] = u1;
					vertices[offset + 4] = v1;

					vertices[offset + 5] = left;
					vertices[offset + 6] = bot;
					vertices[offset + 8] = u1;
					vertices[offset + 9] = v2;

					vertices[offset + 10] = right;
					vertices[offset + 11] = bot;
					vertices[offset + 13] = u2;
					vertices[offset + 14] = v2;

					vertices[offset + 15] = right;
					vertices[offset + 16] = bot;
					vertices[offset + 18] = u2;
					vertices[offset + 19] = v2;

					vertices[offset + 20] = right;
					vertices[offset + 21] = top;
					vertices[offset + 23] = u2;
					vertices[offset + 24] = v1;

					vertices[offset + 25] = left;
					vertices[offset + 26] = top;
					vertices[offset + 28] = u1;
					vertices[offset + 29] = v1;
					
					// Advance the offset past this quad and count the char
					offset += 30;
					numChars++;
				}
				
				// Whitespace gets no quad but still advances x, so a space widens the gap before
				// the next glyph.
				x += glyph.advance;
				
				prevGlyph = glyph;
			}
		}
		
		// Overwrite the count with the actual number of chars rendered
		text.setVisibleCharCount(numChars);
		
		markDirty();
	}

	@Override
	public void setColor(Text text) {
		float[] vertices = this.bufferData;
		float packedColor = text.getColor().toPackedFloat();

		// Uses the count stored by the last buildVertices, so the text "a b" recolors two quads,
		// not three.
		int numChars = text.getVisibleCharCount();
		int offset = 0;	
		
		for (int i = 0; i < numChars; i++) {
			// The color sits at index 2 of each of the quad's six vertices
			vertices[offset + 2] = packedColor;
			vertices[offset + 7] = packedColor;
			vertices[offset + 12] = packedColor;
			vertices[offset + 17] = packedColor;
			vertices[offset + 22] = packedColor;
			vertices[offset + 27] = packedColor;
			
			// Advance the offset past this quad
			offset += 30;
		}
		
		markDirty();
	}

}
