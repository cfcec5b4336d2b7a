/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo;

import java.util.ArrayList;

/** Keeps the buffers that are loaded, so they can be released together. */
public class VertexBufferObjectManager {
    private final ArrayList<IVertexBufferObject> mVertexBufferObjectsLoaded = new ArrayList<>();

    public synchronized void onVertexBufferObjectLoaded(IVertexBufferObject pVertexBufferObject) {
        if (!mVertexBufferObjectsLoaded.contains(pVertexBufferObject)) {
            mVertexBufferObjectsLoaded.add(pVertexBufferObject);
        }
    }

    /**
     * This only forgets the buffer. AndEngine also queues it so that its GL buffer is deleted
     * later on the GL thread.
     */
    public synchronized void onUnloadVertexBufferObject(IVertexBufferObject pVertexBufferObject) {
        mVertexBufferObjectsLoaded.remove(pVertexBufferObject);
    }

    public synchronized int getLoadedCount() {
        return mVertexBufferObjectsLoaded.size();
    }

    public synchronized void onDestroy() {
        mVertexBufferObjectsLoaded.clear();
    }
}
