/*
 * Lists the calls the boost-offer presenter makes to update and close its dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

interface SyvoRiaView {
    fun setTitle(title: String?)
    fun displayBoosts(cards: List<BoostItem>)
    fun onBoostUnlocked(id: String)
    fun moveUpCards()
    fun onBoostBuyFinished(openBoostSku: String)
    fun showAdditionalButtons()
    fun close()
}
