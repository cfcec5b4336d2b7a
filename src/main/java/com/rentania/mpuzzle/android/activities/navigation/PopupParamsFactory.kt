/*
 * Declares builders of DialogParams that callers pass to the popup queue, one per kind of popup,
 * each taking only the data that popup needs. Most take nothing or a fragment. The purchase,
 * collect event and gift builders also take the FragmentManager or fragment that will host the
 * dialog. Every method returns DialogParams except forImagePicker, which yields FragmentParams for
 * a full fragment instead of a dialog.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.SubscribeInfo
import app.files.Puzzle
import app.navigation.params.DialogParams
import app.navigation.params.FragmentParams
import com.rentania.mpuzzle.android.entities.ShopOffer
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import difficulty.Difficulty
import app.offers.OfferSystemState

interface PopupParamsFactory {
	fun forAdsDialog(model: AdsPopupModel): DialogParams

	fun forTaskReward(offerSystemState: OfferSystemState): DialogParams
	fun forDefault(): DialogParams
	fun forEntity(offerKind: ShopOffer.OfferKind, offerSystemState: OfferSystemState): DialogParams
	fun forFragmentCode(code: Int, fragment: Fragment): DialogParams
	fun forCollectEvent(popupState: PopupState, fm: FragmentManager): DialogParams
	fun forEmptyState(): DialogParams
	fun forFragment(fragment: Fragment): DialogParams
	fun forInfo(fragment: Fragment): DialogParams
	fun forNone(): DialogParams
	fun forChildFragment(fragment: Fragment): DialogParams
	fun forParentFragment(fragment: Fragment): DialogParams
	fun forTagName(tagName: String): DialogParams
	fun forReset(): DialogParams
	/**
	 * Takes the FragmentManager directly, as forCollectEvent does, so the caller decides which
	 * manager hosts the dialog.
	 */
	fun forProductPurchase(
		puzzle: Puzzle,
		difficulty: Difficulty,
		isLock: Boolean,
		index: Int,
		isActual: Boolean,
		fm: FragmentManager
	): DialogParams

	/**
	 * fragment is nullable, so a gift dialog can be built without a host fragment.
	 */
	fun forGiftDialog(
		tag: String,
		config: GiftConfig,
		isPuzzleGift: Boolean,
		fragment: Fragment?
	): DialogParams

	fun forEventDialog(subscribeInfo: SubscribeInfo): DialogParams
	fun forCancelled(): DialogParams
	fun forCompleted(): DialogParams
	fun forFailed(): DialogParams
	fun forUnlocked(): DialogParams
	/**
	 * The only builder returning FragmentParams; uri is nullable, so a picker can be opened
	 * without a preselected image.
	 */
	fun forImagePicker(packId: Long, source: ImageSource, uri: Uri?): FragmentParams
}
