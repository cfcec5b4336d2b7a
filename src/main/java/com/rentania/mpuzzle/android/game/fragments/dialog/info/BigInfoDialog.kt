/*
 * Shows a title and an HTML page read from a raw resource in a dialog that is not full screen.
 * newArguments stores both values, and onViewCreated reads them back, starts loadData and wires
 * the clear button. loadData reads the resource on an io thread and hands the text to its callback
 * on the main thread, where it goes into the WebView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.rentania.mpuzzle.android.databinding.FragmentDialogBigInfoBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ResourceUtils
import io.reactivex.Single

class BigInfoDialog : BaseDialogFragment() {

    companion object {

        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_DATA_RAW_ID = "data_raw_id"

        fun newArguments(title: String, @RawRes data: Int): Bundle {
            return Bundle().apply {
                putString(BUNDLE_TITLE, title)
                putInt(BUNDLE_DATA_RAW_ID, data)
            }
        }

    }

    /**
     * Set in getContentView, which must run before onViewCreated uses it.
     */
    private lateinit var vb: FragmentDialogBigInfoBinding

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        vb = FragmentDialogBigInfoBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        vb.titleTxt.text = arguments?.getString(BUNDLE_TITLE)

        // The arguments must come from newArguments; without them this line throws.
        val rawDataId = arguments?.getInt(BUNDLE_DATA_RAW_ID)!!
        loadData(rawDataId) {
            vb.bigInfoWbv.loadData(it, "text/html; charset=utf-8", "UTF-8")
        }

        vb.clearBtn.setOnClickListener { close() }
    }

    private fun loadData(@RawRes rawDataId: Int, callback: (data: String) -> Unit) {
        disposables.add(
            Single
                .fromCallable {
                    // Reads the whole resource into memory and decodes it as UTF-8, the same
                    // charset that is passed to the WebView.
                    ResourceUtils.getInstance().openRawResource(context, rawDataId).readBytes().toString(Charsets.UTF_8)
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { callback(it) }
        )
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getDialogName(): String {
        return "BigInfoDialog"
    }

}
