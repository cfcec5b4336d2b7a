/*
 * Direct, native-ordered float buffer that GLES20 can read vertex data from. Binding and writing
 * both move the position to an offset and then reset it to 0. They are synchronized so that one
 * cannot see the other's moved position.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer {
    private final FloatBuffer buffer;

    public VertexBuffer() {
        // The default holds 24 floats: 6 vertices with 2 + 2 floats each.
        this(6 * (2 + 2));
    }

    public VertexBuffer(int capacity) {
        buffer = ByteBuffer.allocateDirect(capacity * Float.BYTES).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
    }

    public VertexBuffer(float[] coords) {
        this(coords.length);
        buffer.put(coords);
    }

    public synchronized void setAttribPointer(int offset, int id, int size, int stride) {
        ((Buffer) buffer).position(offset);
        // GL reads from the buffer's current position, so offset counts floats, while stride is in
        // bytes.
        GLES20.glVertexAttribPointer(id, size, GLES20.GL_FLOAT, false, stride, buffer);
        GLES20.glEnableVertexAttribArray(id);
        ((Buffer) buffer).position(0);
    }

    public void put(float[] coords) {
        putRange(coords, 0, coords.length);
    }

    public synchronized void putRange(float[] data, int offset, int length) {
        ((Buffer) buffer).position(offset);
        // offset is both the start index in data and the float position in the buffer, so values
        // land at the same index they have in the array.
        buffer.put(data, offset, length);
        ((Buffer) buffer).position(0);
    }
}
