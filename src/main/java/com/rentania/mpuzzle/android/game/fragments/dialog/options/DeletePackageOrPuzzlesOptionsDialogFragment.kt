/*
 * Shows a two-button dialog asking whether to delete only a package's downloaded puzzles or the
 * whole package from the collection, and reports the choice with the package id. create builds the
 * arguments with the shared builder and then adds the id under this class's own key. When the
 * dialog is created, the base onCreate reads those arguments and calls setupResultListener, which
 * binds the parent fragment. A button click reaches onResult, which reads the id back and routes
 * it to one of two listener interfaces.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class DeletePackageOrPuzzlesOptionsDialogFragment : OptionsDialogFragment() {

    private lateinit var packageDeleteListener: PackageDeleteListener
    /**
     * The parent fragment must implement both interfaces, because setupResultListener casts it to
     * each and a missing one makes the cast throw during onCreate.
     */
    private lateinit var puzzlesDeleteListener: PuzzlesDeleteListener

    override fun onResult(optionType: OptionType) {

        // Only the two options added in create can arrive here, and any other type is ignored.
        when(optionType){
            OptionType.DELETE_IMAGES ->
                puzzlesDeleteListener
                    .onPuzzlesDeleteConfirmed(arguments!!.getLong(PACKAGE_ID))
            OptionType.DELETE_PACKAGE ->
                packageDeleteListener
                    .onPackageDeleteConfirmed(arguments!!.getLong(PACKAGE_ID))
            else -> {}
        }
    }

    /**
     * Overrides without calling super, so the base callbackListener stays null and
     * OptionDialogCallback is never consulted.
     */
    override fun setupResultListener() {
        puzzlesDeleteListener = parentFragment as PuzzlesDeleteListener
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    companion object {
        private const val PACKAGE_ID: String = "packageId"

        fun create(packageName: String, packageId: Long) : Bundle {
            val bundle = OptionsBuilder()
                .setRequestType(OptionsRequestType.REQUEST_DELETE_PACKAGE_OR_PUZZLES)
                .setTitle(ResourceUtils.getInstance()
                    .getFormattedString(R.string.popup_remove_package_title, packageName))
                .setDescription(ResourceUtils.getInstance()
                    .getString(R.string.delete_package_or_puzzles_description))
                .addOption(Option(OptionType.DELETE_IMAGES,
                        ResourceUtils.getInstance().getString(R.string.delete_download),
                        R.layout.popup_btn_green))
                .addOption(Option(OptionType.DELETE_PACKAGE,
                        ResourceUtils.getInstance().getString(R.string.delete_from_collection),
                        R.layout.popup_btn_orange))
                .toBundle()
            // The id is added after toBundle, so it must be on the bundle before it becomes the
            // fragment's arguments; getLong in onResult yields 0 if it is absent.
            bundle.putLong(PACKAGE_ID, packageId)
            return bundle
        }
    }

    override fun getDialogName(): String = "DeletePackageOrPuzzlesOptionsDialogFragment"

    override fun needBlurBackground(): Boolean = false
}
