/*
 * Generic dialog that shows an optional title, a description and one button per Option, then
 * reports which option was picked. All settings arrive through the fragment arguments. onCreate
 * reads them and resolves the listener, onViewCreated builds the views, and a click calls onResult
 * before dismissing. Subclasses override onResult and setupResultListener to deliver results to
 * their own listener types.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.rentania.mpuzzle.android.databinding.FragmentOptionsDialogBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.mpuzzle.cn.R

open class OptionsDialogFragment : BaseDialogFragment() {
    private lateinit var requestType : OptionsRequestType
    private var titleText : String? = null
    private var descriptionText : String? = null
    private var options : ArrayList<Option>? = null
    private var closable : Boolean = true
    private var callbackListener : OptionDialogCallback? = null

    private lateinit var vb: FragmentOptionsDialogBinding

    interface OptionDialogCallback {
        fun onOptionsDialogResult(requestType: OptionsRequestType, optionType: OptionType)
    }

    /**
     * Each button is inflated without a parent and attached only by addView. A click plays a
     * sound, delivers the result and then dismisses.
     */
    private fun setupOptions() {
        options?.iterator()?.forEach { option ->
            val button = layoutInflater.inflate(option.layoutId, null) as Button
            button.text = option.text
            button.setOnClickListener {
                MusicAndSoundManager.playButtonOpen()
                onResult(option.type)
                dismiss()
            }
            vb.buttonsContainer.addView(button)
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = FragmentOptionsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_options_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, so a fragment without them throws here. The options list is cast
        // to non-null, so a missing list also fails, while a missing closable flag reads as false.
        val args = arguments!!
        this.requestType = args.getSerializable("request_type") as OptionsRequestType
        this.titleText = args.getString("title")
        this.descriptionText = args.getString("description")
        this.options = args.getParcelableArrayList<Option>("options") as ArrayList<Option>
        this.closable = args.getBoolean("closable")

        // Called last, after every argument field is set, so listener resolution happens once per
        // creation.
        setupResultListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(activity!!, theme) {
            /**
             * Back press honours isCancelable, which onViewCreated sets from closable, so a
             * non-closable dialog ignores it.
             */
            override fun onBackPressed() {
                if (isCancelable) {
                    close()
                }
            }
        }
    }

    open protected fun onResult(optionType: OptionType) {
        // If no listener was found, the choice is silently dropped.
        callbackListener?.let { it.onOptionsDialogResult(requestType, optionType) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title view is changed only when a title was supplied, while the description is set
        // even when null.
        if (titleText != null) {
            vb.title.visibility = View.VISIBLE
            vb.title.text = titleText
        }
        vb.description.text = descriptionText
        setupOptions()
        isCancelable = closable
        vb.closeBtn.visibility = if(closable) View.VISIBLE else View.GONE
        vb.closeBtn.setOnClickListener {
            close()
        }
    }

    /**
     * Tries the parent fragment, then the target fragment, then the hosting activity, and keeps
     * the first that implements OptionDialogCallback.
     */
    open protected fun setupResultListener() {
        if (parentFragment is OptionDialogCallback) {
            callbackListener = parentFragment as OptionDialogCallback
        }
        if ((callbackListener == null) && targetFragment is OptionDialogCallback) {
            callbackListener = targetFragment as OptionDialogCallback
        }
        if ((callbackListener == null) && mActivity is OptionDialogCallback) {
            callbackListener = mActivity as OptionDialogCallback
        }
    }

    override fun getDialogName(): String = "OptionsDialogFragment"

    override fun isFullScreen(): Boolean = false
}
