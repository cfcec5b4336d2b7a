/*
 * Title row holder that relies entirely on the base title binding.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import ui.menu.items.TitleMenuItem

class TitleViewHolder(view: View) : ItemViewHolder<TitleMenuItem>(view)
