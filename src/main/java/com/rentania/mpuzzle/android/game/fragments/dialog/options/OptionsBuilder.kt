/*
 * Collects an options dialog's request type, title, description, buttons and closability through
 * chained setters, each of which returns the builder itself. toBundle writes them under fixed
 * keys. Options keep the order of their addOption calls. Values never set are written as null, and
 * closable is written as true.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.os.Bundle

/**
 * Writes the arguments OptionsDialogFragment reads: request type, texts, buttons in order and
 * whether the dialog can be closed without answering (it can, unless set otherwise).
 */
class OptionsBuilder {
    private var requestType: OptionsRequestType? = null
    private var title: String? = null
    private var description: String? = null
    private val options = ArrayList<Option>()
    private var closable = true

    fun setRequestType(requestType: OptionsRequestType) = apply { this.requestType = requestType }

    fun setTitle(title: String?) = apply { this.title = title }

    fun setDescription(description: String?) = apply { this.description = description }

    fun addOption(option: Option) = apply { options.add(option) }

    fun setClosable(closable: Boolean) = apply { this.closable = closable }

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("request_type", requestType)
        putString("title", title)
        putString("description", description)
        // putParcelableArrayList needs Parcelable elements, so Option must be Parcelable.
        putParcelableArrayList("options", options)
        putBoolean("closable", closable)
    }
}
