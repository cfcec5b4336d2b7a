/*
 * Shows coin packs in a RecyclerView, where each row gets a spaced count title, an icon chosen
 * from the count, a coloured badge and a price button. setCoinsPacks copies the packs in. A button
 * tap and a click reported by the row's ItemGestureHandler both reach the single listener set from
 * outside. Press states shrink the row.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.rentania.mpuzzle.android.R.id
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.rentania.utils.setScale
import com.google.android.material.button.MaterialButton

import java.util.Locale

class BuyCoinsAdapter : RecyclerView.Adapter<BuyCoinsAdapter.ViewHolder>(), ItemStateListener {
    /**
     * The adapter owns this copy of the packs, and its indexes are the positions used by binding
     * and onClick.
     */
    private val bankCoinsItems= ArrayList<BankCoinsItem>()
    private var onItemClickListener: ((BankCoinsItem) -> Unit)? = null

    /**
     * Replaces every pack with the elements of the given list and redraws all rows, since no
     * per-item change is computed.
     */
    fun setCoinsPacks(bankCoinsItems: List<BankCoinsItem>) {
        this.bankCoinsItems.clear()
        this.bankCoinsItems.addAll(bankCoinsItems)
        notifyDataSetChanged()
    }

    fun getOnItemClickListener(): ((BankCoinsItem) -> Unit)? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ((BankCoinsItem) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = R.layout.item_buy_coins
        val view = inflater.inflate(layout, parent, false)
        val viewHolder = ViewHolder(view)
        // The handler gets this adapter as its ItemStateListener, so the scale and onClick
        // callbacks below are driven by touches on the row; the touch listener returns the
        // handler's result.
        ItemGestureHandler(viewHolder, this).let {
            viewHolder.itemView.setOnTouchListener { v, event -> it.handleTouchEvent(event) }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView

        val item = bankCoinsItems[position]
        itemView.findViewById<TextView>(id.title).let {
            it.text = getTitle(item)
            // A null count gives a null title, which hides the title view.
            it.visibility = if (getTitle(item) != null) View.VISIBLE else View.GONE
        }
        itemView.findViewById<ImageView>(id.icon).setImageResource(getIcon(item))
        initBadge(itemView, item)
        itemView.findViewById<MaterialButton>(id.button).let {
            val text = getButtonText(item)
            // A null price makes the button show the ad drawable as its icon instead of a price
            // text.
            if (text == null) {
                it.icon = ResourceUtils.getInstance().getDrawable(it.context, R.drawable.difficulty_selection_ad)
            } else {
                it.text = text
            }
        }

        // A tap on the button reaches the same listener as a click reported for the whole row.
        itemView.findViewById<MaterialButton>(id.button).setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    /**
     * Shows the badge, then takes colour and text from the first matching case in this order:
     * free, most popular, best price, special offer, discount. An item that matches none hides the
     * badge again. For example, a count of "50000" contains "5000", so it is labelled most popular
     * before any discount is checked.
     */
    private fun initBadge(itemView: View, item: BankCoinsItem) {
        itemView.findViewById<View>(id.badge).visibility = View.VISIBLE
        when {
            item.isFree() -> {
                itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                    R.drawable.coins_badge_violet
                )
                initBadgeText(
                    itemView,
                    ResourceUtils.getInstance().getString(R.string.coins_bank_free)
                )
            }
            item.isMostPopular() -> {
                itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                    R.drawable.coins_badge_yellow
                )
                initBadgeText(
                    itemView,
                    ResourceUtils.getInstance().getString(R.string.coins_bank_most_popular_1),
                    ResourceUtils.getInstance().getString(R.string.coins_bank_most_popular_2)
                )
            }
            item.isBestPrice() -> {
                itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                    R.drawable.coins_badge_red
                )
                initBadgeText(
                    itemView,
                    ResourceUtils.getInstance().getString(R.string.coins_bank_best_price_1),
                    ResourceUtils.getInstance().getString(R.string.coins_bank_best_price_2)
                )
            }
            item.isSpecialOffer() -> {
                itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                    R.drawable.coins_badge_green
                )
                initBadgeText(
                    itemView,
                    ResourceUtils.getInstance().getString(R.string.shop_inner_btn_special_offer).uppercase(Locale.getDefault()),
                    isSingleText = true
                )
            }
            !item.discount.isNullOrEmpty() -> {
                val sale = item.discount.toInt()
                // A discount of 25 gives green and 55 gives yellow; 70 or more, like any value
                // outside 1..69, gives red.
                when (sale) {
                    in 1..39 -> itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                        R.drawable.coins_badge_green
                    )
                    in 40..69 -> itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                        R.drawable.coins_badge_yellow
                    )
                    else -> itemView.findViewById<ImageView>(id.coinsBadgeBg).setImageResource(
                        R.drawable.coins_badge_red
                    )
                }
                initBadgeText(
                    itemView,
                    ResourceUtils.getInstance().getFormattedString(R.string.coins_bank_sale_1, sale),
                    ResourceUtils.getInstance().getString(R.string.coins_bank_sale_2)
                )
            }
            else -> itemView.findViewById<View>(id.badge).visibility = View.GONE
        }
    }

    /**
     * Shows either text1 alone in the single-text view, or text1 with an optional text2 in the
     * two-line views; each branch hides the other branch's views, so a recycled row keeps no stale
     * badge layout.
     */
    private fun initBadgeText(itemView: View, text1: String, text2: String? = null, isSingleText: Boolean = false) {
        if (isSingleText) {
            itemView.findViewById<TextView>(id.coinsBadgeText1).visibility = View.GONE
            itemView.findViewById<TextView>(id.coinsBadgeText2).visibility = View.GONE
            itemView.findViewById<TextView>(id.coinsBadgeSingleText).let {
                it.visibility = View.VISIBLE
                // Each space starts a new line, so a two-word text such as "A B" shows on two
                // lines.
                it.text = text1.replace(" ", "\n")
            }
        } else {
            itemView.findViewById<TextView>(id.coinsBadgeText1).let {
                it.text = text1
                it.visibility = View.VISIBLE
            }
            if (text2 == null) {
                itemView.findViewById<TextView>(id.coinsBadgeText2).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(id.coinsBadgeText2).let {
                    it.text = text2
                    // An empty second text hides its view, just as null does.
                    it.visibility = if (text2.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            itemView.findViewById<TextView>(id.coinsBadgeSingleText).visibility = View.GONE
        }
    }

    private fun getTitle(item: BankCoinsItem): String? {
        return item.count?.let { formatAsCount(it) }
    }

    private fun getButtonText(item: BankCoinsItem): String? {
        return item.price
    }

    /**
     * Free and full-application items use fixed images; any other item is looked up by its count
     * parsed as an int, so a null or non-numeric count reaches the lookup as null.
     */
    @DrawableRes
    private fun getIcon(item: BankCoinsItem): Int {
        return when {
            item.isFreeItem() -> R.drawable.coins_icon_50
            item.isFullApplication() -> R.drawable.no_ads_coin_image
            else -> getImageForCoins(item.count?.toIntOrNull())

        }
    }

    @DrawableRes
    private fun getImageForCoins(coins: Int?): Int {
        // Only the listed counts have an image; any other value, null included, yields resource id
        // 0.
        return when (coins) {
            50 -> R.drawable.coins_icon_50
            5000 -> R.drawable.coins_icon_5_000
            50000 -> R.drawable.coins_icon_50_000
            100000 -> R.drawable.coins_icon_100_000
            200000 -> R.drawable.coins_icon_200_000
            else -> 0
        }
    }

    /**
     * Groups digits in threes with spaces: "100000" becomes "100,000" and then "100 000". Text
     * that is not an int is returned unchanged.
     */
    private fun formatAsCount(count: String): String {
        val number = count.toIntOrNull() ?: return count
        return String.format(Locale.US, "%,d", number)
            .replace(",", " ")
    }

    override fun getItemCount(): Int {
        return bankCoinsItems.size
    }

    /**
     * The row is drawn at 95% size while pressed and returns to full size in the default state.
     */
    override fun onDefaultState(holder: RecyclerView.ViewHolder) {
        holder.itemView.setScale(DEFAULT_ITEM_SCALE)
    }

    override fun onPressedState(holder: RecyclerView.ViewHolder) {
        holder.itemView.setScale(PRESSED_ITEM_SCALE)
    }

    /**
     * Looks the pack up by the holder's adapter position at click time, not by a position captured
     * when the row was bound.
     */
    override fun onClick(holder: RecyclerView.ViewHolder) {
        onItemClickListener?.invoke(bankCoinsItems[holder.adapterPosition])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val DEFAULT_ITEM_SCALE = 1f
        private const val PRESSED_ITEM_SCALE = 0.95f
    }
}
