/*
 * Confirms deleting a downloaded product identified by a string code, and on the positive answer
 * hands that code to the parent fragment's ProductDownloadDeleteListener. createArguments reuses
 * the package-removal description with yes/no buttons and adds the code under PRODUCT_CODE.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class ProductDownloadDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var downloadProductDeleteListener: ProductDownloadDeleteListener

    override fun onPositiveResult() {
        // The code is required. Without arguments or the key, the non-null assertions throw rather
        // than passing null to the listener.
        downloadProductDeleteListener.onProductDownloadDeleteConfirmed(arguments!!.getString(PRODUCT_CODE)!!)
    }

    override fun setupResultListener() {
        // The parent fragment must implement ProductDownloadDeleteListener, or this cast fails.
        downloadProductDeleteListener = parentFragment as ProductDownloadDeleteListener
    }

    override fun needBlurBackground(): Boolean = false

    override fun getDialogName(): String {
        return "ProductDownloadDeleteConfirmPopupFragment"
    }

    companion object {

        private const val PRODUCT_CODE = "productCode"

        fun createArguments(productCode: String): Bundle {
            return ConfirmPopupArgsBuilder()
                .setDescription(ResUtils.getInstance().getString(R.string.popup_remove_package))
                .setPositiveButtonText(ResUtils.getInstance().getString(R.string.popup_yes))
                .setNegativeButtonText(ResUtils.getInstance().getString(R.string.popup_no))
                .build().apply {
                    putString(PRODUCT_CODE, productCode)
                }
        }

    }
}
