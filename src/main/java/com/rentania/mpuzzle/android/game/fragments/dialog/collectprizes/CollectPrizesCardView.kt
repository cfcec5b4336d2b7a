/*
 * displayPackageInfo fills the card from a Product and remembers that product, so getProduct
 * returns whatever was shown last, or null before the first call. shineView exposes the shine
 * image so it can be animated from outside this class.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.rentania.mpuzzle.android.databinding.CollectPrizeCardBinding
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.squareup.picasso.Picasso

/**
 * One prize card of the collect-prizes dialog: the won pack's icon, name and picture count, the
 * event mark, and the button that takes the prize.
 */
class CollectPrizesCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this FrameLayout, so the card's layout is its content from
     * construction on.
     */
    private val binding = CollectPrizeCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var product: Product? = null

    val shineView: ImageView
        get() = binding.giftShineImg

    fun getProduct(): Product? = product

    /**
     * Shows the product; onCollect runs when the card's button is pressed. checkpoint is the
     * one-based number of the prize in the event.
     */
    fun displayPackageInfo(product: Product, markUri: Uri?, checkpoint: Int, onCollect: () -> Unit) {
        this.product = product
        binding.giftPuzzlesTitleTxt.text = product.name
        val count = product.pictureCount
        // count is passed twice: once to choose the plural form and once as the number printed in
        // it. For example, 1 gives the singular form with the number 1.
        binding.giftDescriptionTxt.text =
            ResourceUtils.getInstance().getQuantityString(R.plurals.puzzles_count, count, count)
        Picasso.get().load(product.previewIconUrl)
            .placeholder(R.drawable.puzzle_selector_empty_preview)
            .into(binding.giftPackIconImg)
        if (markUri != null) {
            binding.packMark.visibility = View.VISIBLE
            Picasso.get().load(markUri).into(binding.packMark)
        } else {
            // The mark is hidden rather than left as it was, so a card that is shown again without
            // a mark drops the previous one.
            binding.packMark.visibility = View.GONE
        }
        // Each call replaces the previous click listener, so only the latest onCollect runs.
        binding.giftBtn.setOnClickListener { onCollect() }
    }
}
