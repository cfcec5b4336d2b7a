/*
 * Maps each popup request declared by PopupParamsFactory to a navigation parameter object. That
 * object names the dialog or fragment class to show, its argument bundle and, for some requests,
 * the fragment manager that hosts it. Every method starts a fresh DialogParams or FragmentParams
 * builder, fills it and returns the built result. No state is kept between calls, so they may come
 * in any order. Both offer requests share one private helper, and the info popup helper can also
 * be called from outside.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.navigation.params.DialogParams
import app.navigation.params.FragmentParams
import app.files.Puzzle
import difficulty.Difficulty
import analytics.SubscribeInfo
import com.rentania.mpuzzle.android.entities.ShopOffer
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorDialogFragment
import com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUseDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogGuessCard
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragment
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleFragment
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import com.rentania.mpuzzle.android.game.fragments.dialog.options.Option
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionType
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionsBuilder
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionsDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionsRequestType
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListFragment
import com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import app.offers.OfferSystemState

/**
 * Holds no fields, so one instance can serve any number of requests, and the same inputs always
 * produce the same builder settings.
 */
class DialogNavigationFactory : PopupParamsFactory {

    /**
     * Only the target class is set here, with no bundle, manager or duplication flag; forReset,
     * forNone, forCancelled, forEmptyState, forDefault and forFailed are built the same way.
     */
    override fun forUnlocked() = DialogParams.Builder()
        .setClass(CollectionDiscountDialogFragment::class.java)
        .build()

    /**
     * The dialog is placed under the given fragment's child manager; when fragment is null, the
     * safe call passes null to setFragmentManager instead. isDuplicationEnabled is forwarded
     * unchanged, so the caller decides the duplication flag for this dialog.
     */
    override fun forGiftDialog(obviRiaCode: String, giftConfig: GiftConfig, isDuplicationEnabled: Boolean, fragment: Fragment?) =
        DialogParams.Builder()
            .setClass(ObviRiaGettingDialogFragment::class.java)
            .setFragmentManager(fragment?.childFragmentManager)
            .setBundle(ObviRiaGettingDialogFragment.createArguments(obviRiaCode, giftConfig))
            .setDuplicationEnabled(isDuplicationEnabled)
            .build()

    /**
     * The only method here that builds FragmentParams rather than DialogParams: it opens
     * EditPuzzleFragment and asks for the transaction to be added to the back stack. uri may be
     * null and goes into the bundle as given.
     */
    override fun forImagePicker(puzzleId: Long, imageSource: ImageSource, uri: Uri?) =
        FragmentParams.Builder()
            .setFragmentClass(EditPuzzleFragment::class.java)
            .setBundle(EditPuzzleFragment.createArguments(puzzleId, imageSource, uri))
            .setAddToBackStack(true)
            .build()

    /**
     * The integer code is stored in the feedback dialog's bundle, and hosting the dialog in
     * parentFragment's child manager ties its lifetime to that fragment.
     */
    override fun forFragmentCode(code: Int, parentFragment: Fragment) =
        DialogParams.Builder()
            .setClass(FeedbackDialogFragment::class.java)
            .setBundle(FeedbackDialogFragment.createArguments(code))
            .setFragmentManager(parentFragment.childFragmentManager)
            .build()

    /**
     * The whole AdsPopupModel is turned into arguments by AdsPopupDialogFragment.createArguments;
     * no manager is set.
     */
    override fun forAdsDialog(adsPopupModel: AdsPopupModel) =
        DialogParams.Builder()
            .setClass(AdsPopupDialogFragment::class.java)
            .setBundle(AdsPopupDialogFragment.createArguments(adsPopupModel))
            .build()

    /**
     * Fixes the offer kind at FOUR_FOR_ONE_PRICE; forEntity builds the same dialog with a kind
     * chosen by the caller.
     */
    override fun forTaskReward(offerSystemState: OfferSystemState) = buildBraneDorParams(
        ShopOffer.OfferKind.FOUR_FOR_ONE_PRICE,
        offerSystemState
    )

    override fun forReset() = DialogParams.Builder()
        .setClass(NoAdsPackDialogFragment::class.java)
        .build()

    override fun forNone() = DialogParams.Builder()
        .setClass(RenraLorUseDialog::class.java)
        .build()

    /**
     * Passes a null title, so the info popup shows only the thanks string, which is read from
     * resources through the ResourceUtils singleton each time this is called.
     */
    override fun forCompleted(): DialogParams = createInfoPopupParams(
        null,
        ResourceUtils.getInstance().getString(R.string.thanks)
)

    /**
     * The month product code is packed into the bundle by GiftMonthDialogFragment.newArguments.
     */
    override fun forTagName(monthProductCode: String) = DialogParams.Builder()
        .setClass(GiftMonthDialogFragment::class.java)
        .setBundle(GiftMonthDialogFragment.newArguments(monthProductCode))
        .build()

    /**
     * Unlike the methods that use childFragmentManager, this one uses
     * targetFragment.fragmentManager, the manager that holds the fragment itself, so the dialog
     * sits beside the fragment rather than inside it.
     */
    override fun forChildFragment(targetFragment: Fragment) = DialogParams.Builder()
        .setClass(SyvoRiaDialogFragment::class.java)
        .setFragmentManager(targetFragment.fragmentManager)
        .build()

    /**
     * Nested in parentFragment's child manager, as in forFragment and forFragmentCode; no bundle
     * is attached.
     */
    override fun forParentFragment(parentFragment: Fragment) =
        DialogParams.Builder()
            .setClass(RequestOnSaveGameProgressDialogFragment::class.java)
            .setFragmentManager(parentFragment.childFragmentManager)
            .build()

    /**
     * SubscribeDialogFragment.create converts the SubscribeInfo, and its result is used directly
     * as the bundle.
     */
    override fun forEventDialog(subscribeInfo: SubscribeInfo) =
        DialogParams.Builder()
            .setClass(SubscribeDialogFragment::class.java)
            .setBundle(SubscribeDialogFragment.create(subscribeInfo))
            .build()

    override fun forFragment(parentFragment: Fragment) = DialogParams.Builder()
        .setClass(RateItDialogFragment::class.java)
        .setFragmentManager(parentFragment.childFragmentManager)
        .build()

    /**
     * The slow-download question: keep waiting or give up. It is nested in the fragment's child
     * manager, so the fragment, as the dialog's parent, gets the answer.
     */
    override fun forInfo(parentFragment: Fragment) = DialogParams.Builder()
        .setClass(OptionsDialogFragment::class.java)
        .setFragmentManager(parentFragment.childFragmentManager)
        .setBundle(
            OptionsBuilder()
                .setRequestType(OptionsRequestType.REQUEST_DOWNLOAD_TIMEOUT)
                .setDescription(ResourceUtils.getInstance().getString(R.string.download_timeout_description))
                .addOption(Option(OptionType.WAIT_MORE,
                    ResourceUtils.getInstance().getString(R.string.download_timeout_wait),
                    R.layout.popup_btn_green))
                .addOption(Option(OptionType.ABORT_DOWNLOAD,
                    ResourceUtils.getInstance().getString(R.string.download_timeout_abort),
                    R.layout.popup_btn_orange))
                .toBundle()
        )
        .build()

    /**
     * Duplication is always enabled here, whatever the state, and the caller supplies the hosting
     * manager directly instead of a fragment.
     */
    override fun forCollectEvent(
        state: PopupState,
        fragmentManager: FragmentManager
    ): DialogParams =
        DialogParams.Builder()
            .setClass(CollectEventDialogFragment::class.java)
            .setDuplicationEnabled(true)
            .setFragmentManager(fragmentManager)
            .setBundle(CollectEventDialogFragment.createArguments(state))
            .build()

    /**
     * Takes the same path as forTaskReward, but the offer kind comes from the caller.
     */
    override fun forEntity(offerType: ShopOffer.OfferKind, offerSystemState: OfferSystemState) =
        buildBraneDorParams(offerType, offerSystemState)

    /**
     * MissionsListFragment is set as the class of a DialogParams rather than a FragmentParams;
     * forFailed does the same with MissionsTutorialFragment.
     */
    override fun forDefault() = DialogParams.Builder()
        .setClass(MissionsListFragment::class.java)
        .build()

    override fun forFailed() = DialogParams.Builder()
        .setClass(MissionsTutorialFragment::class.java)
        .build()

    override fun forCancelled() = DialogParams.Builder()
        .setClass(ExtendedLanviTecDialogFragment::class.java)
        .build()

    override fun forEmptyState() = DialogParams.Builder()
        .setClass(DialogGuessCard::class.java)
        .build()

    /**
     * Only the puzzle's source packageId and its folderName go into the bundle, not the Puzzle
     * object itself. Difficulty, rotation, ads offset and the auto-show flag pass through
     * unchanged, and the given manager hosts the share dialog.
     */
    override fun forProductPurchase(
        puzzleInfo: Puzzle,
        difficultyLevel: Difficulty,
        rotation: Boolean,
        adsOffset: Int,
        isAutoShow: Boolean,
        fragmentManager: FragmentManager
    ) = DialogParams.Builder()
        .setClass(ShareDialogFragment::class.java)
        .setFragmentManager(fragmentManager)
        .setBundle(
            ShareDialogFragment.createBundle(
                puzzleInfo.source.packageId,
                puzzleInfo.folderName,
                difficultyLevel,
                rotation,
                adsOffset,
                isAutoShow
            )
        )
        .build()

    /**
     * Shared by forTaskReward and forEntity, so the offer dialog's class and bundle are set in one
     * place. offerSystemState is passed to createBundle alongside the kind.
     */
    private fun buildBraneDorParams(
        offerType: ShopOffer.OfferKind,
        offerSystemState: OfferSystemState
    ): DialogParams {
        return DialogParams.Builder()
            .setClass(BraneDorDialogFragment::class.java)
            .setBundle(BraneDorDialogFragment.createBundle(offerType, offerSystemState))
            .build()
    }

    /**
     * Public beyond the interface, so other code can show an info message with or without a title.
     * title may be null, as in forCompleted, while message must be non-null.
     */
    fun createInfoPopupParams(title: String?, message: String): DialogParams {
        return DialogParams.Builder()
                .setClass(InfoPopupFragment::class.java)
                .setBundle(InfoPopupFragment.createBundle(title, message))
                .build()
    }
}
