/*
 * An ObjectCache of arbitrary keys and values whose release delegates to releaseAll.
 */
package app.cache;

/**
 * Resources a scene keeps while it is shown; the scene releases them all when it unloads.
 */
public class ResourceCache extends ObjectCache<Object, Object> {
    public ResourceCache() {
        super(true);
    }

    public void release() {
        releaseAll();
    }
}
