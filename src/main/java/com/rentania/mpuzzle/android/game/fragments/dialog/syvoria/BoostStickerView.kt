/*
 * Shows a sale caption: every constructor inflates the caption layout into this view, and setText
 * writes one string twice.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentania.mpuzzle.android.databinding.CollectEventBoostStickerBinding

class BoostStickerView : FrameLayout {

    /**
     * Assigned in each constructor, so setText can use it without a null check.
     */
    private val binding: CollectEventBoostStickerBinding

    constructor(context: Context) : super(context) {
        binding = CollectEventBoostStickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        binding = CollectEventBoostStickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context, attributeSet, i
    ) {
        binding = CollectEventBoostStickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The caption and its shadow get the same string, so the two layers always show matching text.
     */
    fun setText(text: String) {
        binding.saleCaption.text = text
        binding.saleCaptionShadow.text = text
    }

}
