/*
 * Declares one inject entry point that takes a FragmentFeedImagePicker.
 */
package app.factory2

import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker

interface ImagePickerComponent {

    fun inject(fragment: FragmentFeedImagePicker)
}
