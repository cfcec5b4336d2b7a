/*
 * A small, non-fullscreen dialog telling the player that a package needs a given level-up. Callers
 * build its arguments with createBundle. onViewCreated reads them back under the same keys, fills
 * the title and message, and the OK button closes the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rentania.mpuzzle.android.databinding.PackageSelectorDialogItemRequiredLevelBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class DialogRequiredLevelupPackage : BaseDialogFragment() {

    private lateinit var vb: PackageSelectorDialogItemRequiredLevelBinding

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // vb must be assigned here, before onViewCreated reads from it.
        vb = PackageSelectorDialogItemRequiredLevelBinding.inflate(inflater)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key yields -1, and that value is still formatted into the
        // message.
        val requiredLevelUp = arguments?.getInt(BUNDLE_REQUIRED_LEVEL_UP, -1) ?: -1
        val packageName = arguments?.getString(BUNDLE_PACKAGE_NAME)
        vb.title.text = String.format("\"%s\"", packageName)
        vb.message.text = ResourceUtils.getInstance().getFormattedString(R.string.required_levelup_dialog_message, requiredLevelUp)

        vb.btnOk.setOnClickListener { close() }
    }

    override fun isFullScreen() = false

    override fun getDialogName() = "DialogRequiredLevelupPackage"

    companion object {

        private const val BUNDLE_REQUIRED_LEVEL_UP = "required_level_up"
        private const val BUNDLE_PACKAGE_NAME = "package_name"

        /**
         * JvmStatic lets Java callers skip the Companion qualifier. The keys written here must
         * match the ones read in onViewCreated.
         */
        @JvmStatic
        fun createBundle(name: String, requiredLevelUp: Int): Bundle {
            val args = Bundle()
            args.putInt(BUNDLE_REQUIRED_LEVEL_UP, requiredLevelUp)
            args.putString(BUNDLE_PACKAGE_NAME, name)
            return args
        }

    }
}
