/*
 * Declares the hook that supplies dependencies to a DescriptionCarouselDialogFragment instance.
 */
package app.descriptiondialog

import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionCarouselDialogFragment

interface DescriptionCarouselInjector {
    fun inject(fragment: DescriptionCarouselDialogFragment)
}
