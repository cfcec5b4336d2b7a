/*
 * Builds a slide-in panel with a music toggle on the left and a sound toggle on the right, each an
 * icon pair with an uppercase label. A toggle flips its own local flag, updates its checked icon,
 * then notifies MediaPlayerListener, which gets no value and must read the new state elsewhere.
 * The show and hide modifiers move the panel between -height and the vertical panel margin. An
 * optional now-playing block adds a centered caption and a description label that setDescription
 * fills and recenters.
 */
package com.rentania.mpuzzle.android.game.sprite.menu

import org.andengine.entity.Entity
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.MoveYModifier
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import org.andengine.opengl.vbo.VertexBufferObjectManager

import app.loader.ResourceLoader
import app.scene.ConfigurableScene
import app.ui.checkable.CheckableContainer
import app.ui.checkable.CheckableNode
import game.scene.R
import scene.MainThreadClickable
import java.util.Locale

class MediaPlayerMenu(
        x:Float,
        y: Float,
        width: Float,
        height: Float,
        private val scene: ConfigurableScene,
        vboManager: VertexBufferObjectManager,
        private val buttonsMarginTop: Float,
        private val buttonsMarginHorizontal: Float,
        private var musicEnabled: Boolean,
        private var soundEnabled: Boolean,
        private val listener: MediaPlayerListener,
        private val textureAtlasHolder: ResourceLoader
) : MenuPanel(x, y, width, height, scene, vboManager) {

    /**
     * Stays null until addNowPlayingLabels runs, so setDescription does nothing before then.
     */
    private var descriptionLabel: Text? = null
    /**
     * Runs after the MenuPanel constructor and after the constructor-parameter fields are
     * assigned, so the flags and margins are ready for the button builders; the panel is
     * registered as a touch area after its buttons.
     */
    init {
        createMusicButton()
        createSoundButton()
        scene.registerTouchArea(this)
    }

    interface MediaPlayerListener {
        fun onMusicChanged()

        fun onSoundChanged()
    }

    /**
     * Pairs an enabled and a disabled icon of the same square size, both at the origin, in a
     * CheckableNode, and wraps it with a label and its top margin; the caller sets position and
     * checked state.
     */
    private fun createToggleButton(iconEnabledName: String,
                                   iconDisabledName: String,
                                   textRes: Int,
                                   vertexBufferObjectManager: VertexBufferObjectManager): CheckableContainer {
        val imageSize = scene.getDimen(R.dimen.game_menu_media_player_btn_image_size)

        val musicButton = CheckableNode(
                Sprite(
                        0f,
                        0f,
                        imageSize,
                        imageSize,
                        textureAtlasHolder.findResource(iconEnabledName),
                        vertexBufferObjectManager
                ),
                Sprite(
                        0f,
                        0f,
                        imageSize,
                        imageSize,
                        textureAtlasHolder.findResource(iconDisabledName),
                        vertexBufferObjectManager
                )
        )

        val labelText = scene.createLabel(
                scene.context.getString(textRes).uppercase(Locale.ROOT),
                R.style.game_menu_player_btn_text)
        val labelMarginTop = scene.getDimen(R.dimen.game_menu_media_player_btn_text_margin_top)

        return CheckableContainer(
                musicButton,
                labelText,
                labelMarginTop,
                vertexBufferObjectManager
        )
    }

    private fun createMusicButton(): CheckableContainer {
        val cachedButton = createToggleButton(
                RES_PLAYER_MUSIC_ENABLED_ICON,
                RES_PLAYER_MUSIC_DISABLED_ICON,
                R.string.menu_music,
                vertexBufferObjectManager
        )

        cachedButton.setX(buttonsMarginHorizontal)
        cachedButton.setY(buttonsMarginTop)
        // The initial checked state mirrors the constructor flag; afterwards onClick changes the
        // flag and the icon together.
        cachedButton.isChecked = musicEnabled
        cachedButton.setClickListener(object : MainThreadClickable(){
            override fun onClick(pSpriteButton: Entity) {
                // The flag is flipped first, so the icon and anything the listener consults after
                // the callback see the new value.
                musicEnabled = !musicEnabled
                cachedButton.isChecked = musicEnabled
                listener.onMusicChanged()
            }
        })

        // Attached to content for drawing and registered with the scene separately so that it
        // receives touches.
        content.attachChild(cachedButton)
        scene.registerTouchArea(cachedButton)

        return cachedButton
    }

    private fun createSoundButton(): CheckableContainer {
        val cachedButton = createToggleButton(
                RES_PLAYER_SOUND_ENABLED_ICON,
                RES_PLAYER_SOUND_DISABLED_ICON,
                R.string.menu_sound,
                vertexBufferObjectManager
        )

        // Right-aligned within content: for content width 300, margin 20 and button width 80, x is
        // 300 - 20 - 80 = 200.
        cachedButton.setX(content.width - buttonsMarginHorizontal - cachedButton.width)
        cachedButton.setY(buttonsMarginTop)
        cachedButton.isChecked = soundEnabled
        cachedButton.setClickListener(object : MainThreadClickable(){
            override fun onClick(pSpriteButton: Entity) {
                soundEnabled = !soundEnabled
                cachedButton.isChecked = soundEnabled
                listener.onSoundChanged()
            }
        })

        content.attachChild(cachedButton)
        scene.registerTouchArea(cachedButton)
        return cachedButton
    }

    /**
     * Moves from the vertical panel margin to -height over 0.25 seconds; createShowModifier runs
     * the same path in reverse.
     */
    override fun createHideModifier(): IEntityModifier =
            MoveYModifier(0.25f, scene.getDimen(R.dimen.game_menu_panel_margin_vertical), -height)

    override fun createShowModifier(): IEntityModifier =
            MoveYModifier(0.25f, -height, scene.getDimen(R.dimen.game_menu_panel_margin_vertical))

    /**
     * Each call creates and attaches a new caption and description label and replaces the
     * descriptionLabel reference.
     */
    fun addNowPlayingLabels() {
        val descriptionMarginTop = scene.getDimen(R.dimen.game_menu_media_player_description_margin_top)
        val musicDescriptionMarginTop = scene.getDimen(R.dimen.game_menu_media_player_music_info_padding_between)

        val nowPlayingLabel = scene.createLabel(
                scene.context.getString(R.string.game_menu_now_playing),
                R.style.game_menu_player_now_playing_text
        )
        nowPlayingLabel.setX((content.width - nowPlayingLabel.width) / 2)
        nowPlayingLabel.setY(descriptionMarginTop)

        // Starts empty with 100 passed to createLabelWithWidth; centering here uses the empty
        // label's width, and setDescription recenters once text is set.
        descriptionLabel = scene.createLabelWithWidth("", R.style.game_menu_player_music_description, 100)
        descriptionLabel!!.setX((content.width - descriptionLabel!!.width) / 2)
        // Placed below the caption: the caption's y plus its height plus the spacing dimension.
        descriptionLabel!!.setY(nowPlayingLabel.y + nowPlayingLabel.height + musicDescriptionMarginTop)

        content.attachChild(descriptionLabel!!)
        content.attachChild(nowPlayingLabel)
    }

    fun setDescription(description: String) {
        descriptionLabel?.let {
            it.setText(description)
            // Recenters using the width after setText: for content width 300 and text width 120, x
            // is (300 - 120) / 2 = 90.
            it.setX((content.width - it.width) / 2)
        }
    }

    companion object {
        private const val RES_PLAYER_MUSIC_ENABLED_ICON = "game_menu_music_enabled_icon"
        private const val RES_PLAYER_MUSIC_DISABLED_ICON = "game_menu_music_disabled_icon"
        private const val RES_PLAYER_SOUND_ENABLED_ICON = "game_menu_sound_enabled_icon"
        private const val RES_PLAYER_SOUND_DISABLED_ICON = "game_menu_sound_disabled_icon"
    }
}
