/*
 * Finds texture regions by name, possibly null, and loads, unloads and releases resources.
 */
package app.loader

import org.andengine.opengl.texture.region.TextureRegion

interface ResourceLoader {
    fun findResource(name: String): TextureRegion?
    fun load()
    fun unload()
    fun release()
}
