/*
 * Turns a pick-image intent into a deep-link result that resets navigation and then opens the
 * image picker on the shared URI. The pack id is taken from the external package, and only the
 * image URI comes from the intent.
 */
package app.deeplink

import app.config2.PackageFiles
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.FragmentTransactionIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ResetNavigationIntentAction
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import intent.PickImageIntent
import io.reactivex.Maybe

class PickImageResolver(
        private val pickImageIntent: PickImageIntent,
        private val navigationListener: AppNavigator,
        private val transactionParamsProvider: PopupParamsFactory) : DeepLinkSource {

    private fun buildPickImageResult(): DeepLinkIntentResult {
        // The pack id is the external package's order value. This is looked up on each call rather
        // than taken from the intent.
        val additionInfo = PackageFiles.getExternalPackage()
        val packageId = additionInfo.order
        // The second constructor flag is false here, while the other resolvers pass true. The
        // reset comes first, and the picker transaction follows with GALLERY as its fixed source.
        val action = DeepLinkIntentResult(
                true,
        false,
        null,
        ResetNavigationIntentAction(navigationListener),
        FragmentTransactionIntentAction(
                fragmentTransactionParams = transactionParamsProvider.forImagePicker(
                        packId = packageId,
                        source = ImageSource.GALLERY,
                        uri = pickImageIntent.imageUri),
                navigationListener = navigationListener))
        return action
    }

    override fun resolve(): Maybe<DeepLinkIntentResult> {
        return Maybe.fromCallable { buildPickImageResult() }
    }
}
