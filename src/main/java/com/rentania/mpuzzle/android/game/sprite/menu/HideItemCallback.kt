/*
 * Makes the given entity invisible; MenuPanel2 attaches it to each button's shrink sequence.
 */
package com.rentania.mpuzzle.android.game.sprite.menu

import org.andengine.entity.IEntity
import org.andengine.util.modifier.IModifier

internal val HideItemCallback = { _: IModifier<IEntity>, item: IEntity ->
    item.isVisible = false
}
