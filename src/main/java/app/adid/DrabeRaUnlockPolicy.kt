/*
 * Decides whether a puzzle must be unlocked before it can be used. Valid signed data exempts every
 * puzzle; a user puzzle needs unlocking only when an interstitial can show and neither a purchased
 * key nor a pending update applies; any other community puzzle always needs it.
 */
package app.adid

import app.ads.mopub.MopubAdApi
import app.files.Puzzle
import app.drabera.SignedDataStore
import app.user.PurchaseKeyStore
import com.rentania.mpuzzle.android.billing.ProductIds

internal class DrabeRaUnlockPolicy(
    private val drabeRaStorage: SignedDataStore,
    private val accountManager: PurchaseKeyStore,
    private val adProvider: MopubAdApi,
) : PuzzleUnlockPolicy {

    override fun requiresUnlock(puzzleInfo: Puzzle): Boolean {
        return when {
            drabeRaStorage.isSignedDataValid() -> false
            // Checked before isCommunity, so a puzzle flagged as both takes this branch.
            puzzleInfo.isUserPuzzle ->  {

                val hasPurchasedKey = accountManager.getAllKeys()
                    .contains(ProductIds.toExtraId(puzzleInfo.source.packageId))

                // True only when an extra exists and its dataUpdate action equals 2; a missing
                // extra or dataUpdate gives false.
                val hasPendingSpecial = puzzleInfo.takeIf { it.hasExtra() }
                    ?.extra?.dataUpdate?.takeIf { it.action == 2 } != null

                when {
                    !adProvider.canShowInterstitial(puzzleInfo.hasExtra()) -> false
                    hasPurchasedKey -> false
                    hasPendingSpecial -> false
                    else -> true
                }
            }
            puzzleInfo.isCommunity -> true
            else -> false
        }
    }
}
