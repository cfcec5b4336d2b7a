/*
 * Loads a packed texture atlas as a ResourceLoader and hands out its frames as TextureRegions by
 * name. release() must run first, because it parses the JSON at rootPath/filename, builds the
 * BitmapTexture and fills the region map. Until then, load() and unload() throw, because
 * atlasTexture is lateinit, and findResource() throws on the empty map through !!. After that,
 * load() and unload() only move the one shared texture in and out of the TextureManager.
 */
package app.atlas

import app.loader.ResourceLoader
import com.rentania.utils.FileUtils
import com.google.gson.Gson
import org.andengine.opengl.texture.bitmap.BitmapTexture
import org.andengine.opengl.texture.region.TextureRegion
import java.io.InputStream
import java.util.LinkedHashMap
import org.andengine.opengl.texture.TextureManager
import org.andengine.opengl.texture.TextureOptions

class TexturePackerAtlasHolder(rootPath: String, filename: String, textureManager: TextureManager) : ResourceLoader {
    private val rootPath: String
    private val filename: String
    private val textureManager: TextureManager
    private lateinit var atlasTexture: BitmapTexture
    /**
     * Keyed by each frame's filename, so a repeated name replaces the earlier region.
     */
    private val frameRegions: MutableMap<String, TextureRegion>

    init {
        this.rootPath = rootPath
        this.filename = filename
        this.textureManager = textureManager
        frameRegions = LinkedHashMap()
    }

    override fun release() {
        val assets: InputStream = FileUtils.openAsset(rootPath + "/" + filename)
        val rawJson = FileUtils.readStream(assets)
        val gson: Gson = Gson()
        val texturePackerAtlas: TexturePackerAtlas = gson.fromJson(rawJson, TexturePackerAtlas::class.java)
        // The stream opener is a lambda, so the image file named in meta is opened only when the
        // texture actually loads.
        atlasTexture = BitmapTexture(textureManager, { openAtlasStream(texturePackerAtlas) }, TextureOptions.DEFAULT)
        for (atlasFrame: AtlasFrame in texturePackerAtlas.frames) {
            val rect: FrameRect = atlasFrame.frame
            val textureRegion: TextureRegion = TextureRegion(atlasTexture, rect.x, rect.y, rect.width, rect.height, atlasFrame.isRotated)
            frameRegions.put(atlasFrame.filename, textureRegion)
        }
    }

    override fun load() {
        atlasTexture.load()
    }

    override fun unload() {
        atlasTexture.unload()
    }

    override fun findResource(id: String): TextureRegion {
        return frameRegions.get(id)!!
    }

    private fun openAtlasStream(texturePackerAtlas: TexturePackerAtlas): InputStream {
        return FileUtils.openAsset(rootPath + "/" + texturePackerAtlas.meta.image)
    }
}
