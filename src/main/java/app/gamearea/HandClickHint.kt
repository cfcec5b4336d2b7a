/*
 * Shows a frame-animated sprite from gfx/hand_click.png on the puzzle scene. attachHandClick()
 * must run before animateHand() or hideHand(), because the sprite is lateinit and is created
 * there. animateHand() restarts the sprite from transparent, fades it in after an optional delay
 * and runs its frame cycle, while hideHand() stops the cycle and hides the sprite.
 */
package app.gamearea

import app.scene.ConfigurableScene
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.opengl.texture.region.TiledTextureRegion
import org.andengine.entity.sprite.AnimatedSprite
import org.andengine.util.modifier.IModifier
import org.andengine.opengl.texture.TextureOptions

class HandClickHint(gameArea: PuzzleGameScene, handClickZIndex: Int) {
    private val gameArea: PuzzleGameScene
    private val handClickZIndex: Int
    private lateinit var handClickSprite: AnimatedSprite

    init {
        this.gameArea = gameArea
        this.handClickZIndex = handClickZIndex
    }

    /**
     * Each call loads a new 640x930 atlas and cuts it into 2 columns and 3 rows, the six tiles
     * that TIMINGS plays. The sprite is square, width by width.
     */
    private fun createHandSprite(gameScene: ConfigurableScene, width: Float, x: Float, y: Float): AnimatedSprite {
        val textureRegion: TiledTextureRegion
        val texture: BitmapTextureAtlas = BitmapTextureAtlas(gameScene.getEngine().getTextureManager(), 640, 930, TextureOptions.DEFAULT)
        textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, gameScene.context.getAssets(), "gfx/hand_click.png", 0, 0, 2, 3)
        texture.load()
        return AnimatedSprite(x, y, width, width, textureRegion, gameScene.vertexBufferObjectManager)
    }

    fun attachHandClick(width: Float, x: Float, y: Float): AnimatedSprite {
        handClickSprite = createHandSprite(gameArea, width, x, y)
        // Starts transparent, so it appears only once animateHand() fades it in.
        handClickSprite.setAlpha(0F)
        handClickSprite.setZIndex(handClickZIndex)
        gameArea.attachChild(handClickSprite)
        return handClickSprite
    }

    fun animateHand(animate: Boolean = true, onAnimationStartedAction: Function0<Unit> = {}) {
        handClickSprite.clearEntityModifiers()
        handClickSprite.setAlpha(0F)
        handClickSprite.setVisible(true)
        // With animate false the fade starts at once; by default it waits 3 s.
        val delay: DelayModifier = DelayModifier(if ((animate)) 3f else 0f)
        val animation: AlphaModifier = AlphaModifier(0.3f, 0f, 1f)
        // The callback runs through HandClickEndListener when the 0.3 s fade-in has finished.
        animation.addModifierListener(HandClickEndListener(onAnimationStartedAction))
        val handAnimation: SequenceEntityModifier = SequenceEntityModifier(delay, animation)
        handAnimation.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            // The frame cycle begins when the whole sequence starts, so the frames already run,
            // still invisible, during the delay.
            override fun onModifierStarted(pModifier: IModifier<IEntity>, pItem: IEntity) {
                handClickSprite.animate(Companion.TIMINGS)
            }
        })
        handClickSprite.registerEntityModifier(handAnimation)
    }

    /**
     * Stops the frame cycle and any pending fade, and animateHand() can show the sprite again.
     */
    fun hideHand() {
        handClickSprite.stopAnimation()
        handClickSprite.clearEntityModifiers()
        handClickSprite.setVisible(false)
    }

    private class HandClickEndListener(private val onAnimationStartedAction: Function0<Unit>) : ModifierListenerAdapter<IEntity>() {
        override fun onModifierFinished(pModifier: IModifier<IEntity>, pItem: IEntity) {
            onAnimationStartedAction.invoke()
        }
    }

    companion object {
        /**
         * Six frame durations in milliseconds: five quick 80 ms frames and then a 700 ms hold,
         * 1100 ms per pass.
         */
        private val TIMINGS: LongArray = longArrayOf(80, 80, 80, 80, 80, 700)
    }
}
