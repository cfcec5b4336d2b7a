/*
 * Sizes and places a MediaPlayerMenu for a given panel width. The lite variant uses fixed
 * dimensions and margins. The full variant spans the width minus both horizontal margins and also
 * gets the now-playing labels. The panel is centered horizontally and starts above y 0 by its
 * height plus the vertical margin.
 */
package com.rentania.mpuzzle.android.game.sprite.menu

import org.andengine.opengl.vbo.VertexBufferObjectManager

import app.loader.ResourceLoader
import app.scene.ConfigurableScene
import game.scene.R

fun create(panelWidth: Float,
           lite: Boolean,
           musicEnabled: Boolean,
           soundEnabled: Boolean,
           listener: MediaPlayerMenu.MediaPlayerListener,
           scene: ConfigurableScene,
           textureAtlasHolder: ResourceLoader,
           vertexBufferObjectManager: VertexBufferObjectManager): MediaPlayerMenu {

    val panelRealWidth = if (lite) {
        scene.getDimen(R.dimen.game_menu_media_player_lite_width)
    } else {
        // With panelWidth 720 and a horizontal margin of 24, the width is 720 - 48 = 672.
        panelWidth - 2 * scene.getDimen(R.dimen.game_menu_panel_margin_horizontal)
    }
    val panelRealHeight = if (lite) {
        scene.getDimen(R.dimen.game_menu_media_player_lite_height)
    } else {
        scene.getDimen(R.dimen.game_menu_media_player_height)
    }
    val buttonsMarginTop: Float = if (lite) {
        scene.getDimen(R.dimen.game_menu_media_player_lite_buttons_margin_top)
    } else {
        scene.getDimen(R.dimen.game_menu_media_player_buttons_margin_top)
    }
    val buttonsMarginHorizontal = if (lite) {
        scene.getDimen(R.dimen.game_menu_media_player_lite_buttons_margin_h)
    } else {
        scene.getDimen(R.dimen.game_menu_media_player_buttons_margin_h)
    }

    // Centers the panel: with 720 and 672, x is 24; the lite fixed width is centered the same way.
    val panelX = (panelWidth - panelRealWidth) / 2
    // With height 200 and vertical margin 16, the starting y is -200 - 16 = -216.
    val panelY = -panelRealHeight - scene.getDimen(R.dimen.game_menu_panel_margin_vertical)

    val menu = MediaPlayerMenu(
            panelX,
            panelY,
            panelRealWidth,
            panelRealHeight,
            scene,
            vertexBufferObjectManager,
            buttonsMarginTop,
            buttonsMarginHorizontal,
            musicEnabled,
            soundEnabled,
            listener,
            textureAtlasHolder
    )

    if (!lite) {
        menu.addNowPlayingLabels()
    }

    return menu
}
