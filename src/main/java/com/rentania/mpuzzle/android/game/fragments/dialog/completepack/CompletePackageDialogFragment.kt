/*
 * Shows a dialog that cannot be cancelled, displays a package image whose source string comes from
 * the fragment arguments, and closes when the OK button is pressed. Callers build the arguments
 * with createArguments, which stores the string under the same key that the packageIcon getter
 * reads back.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.completepack

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.rentania.mpuzzle.android.R as AndroidR
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.squareup.picasso.Picasso

class CompletePackageDialogFragment : BaseDialogFragment() {

    override fun getContentLayoutId(): Int {
        return R.layout.complete_package_dialog_fragment
    }

    /**
     * Read from the arguments on each access. It is null when no arguments were set or the key is
     * absent, and in that case no image is loaded.
     */
    private val packageIcon: String?
        get() {
            val args = arguments
            return args?.getString(PACKAGE_IMAGE_KEY)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        view.findViewById<Button>(AndroidR.id.button_ok).setOnClickListener { close() }

        // Picasso fits and centre-crops the image to the ImageView's size, and shows the
        // empty-preview drawable until the load finishes.
        packageIcon?.let {
            Picasso.get()
                .load(it)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.puzzle_selector_empty_preview)
                .into(view.findViewById<ImageView>(AndroidR.id.image))
        }
    }

    override fun getDialogName(): String {
        return "CompletePackageDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    companion object {
        private const val PACKAGE_IMAGE_KEY = "PACKAGE_IMAGE_KEY"

        fun createArguments(packageIcon: String): Bundle {
            return Bundle().apply {
                putString(PACKAGE_IMAGE_KEY, packageIcon)
            }
        }
    }
}
