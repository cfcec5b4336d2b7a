/*
 * Button row holder that uses only the base title binding.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import ui.menu.items.ButtonMenuItem

class ShopBtnViewHolder(view: View) : ItemViewHolder<ButtonMenuItem>(view)
