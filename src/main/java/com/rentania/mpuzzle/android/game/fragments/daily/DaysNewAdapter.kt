/*
 * Shows daily puzzle days in a RecyclerView grid, using a two-image bonus card or a single-image
 * card for each item. Items are matched across updates by mDayMonthString, so touchDay and
 * onDayTouchUp find a day by that key rather than by object identity. A click stores the day in
 * pickedDay and forwards it to the listener given with setData, and notifySelectedUnlocked later
 * refreshes that same item. The touch listener sets pressed state on ACTION_DOWN but never clears
 * it on ACTION_UP, so callers clear it through onDayTouchUp.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.databinding.ItemDailyLockedBonusBinding
import com.rentania.mpuzzle.android.databinding.ItemDailyNoBonusBinding
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ViewUtils
import com.squareup.picasso.Picasso
import app.daily2.DailyElementStatus.SolvedBoth
import app.daily2.DailyElementStatus.SolvedFreeUnlockedBonus
import app.daily2.DailyElementStatus.UnavailableFuture
import app.daily2.DailyElementStatus.UnavailablePast
import app.daily2.DailyItem
import java.io.File

internal class DaysNewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for positions; it is replaced only by setData and changed in place by touchDay.
     */
    private val days = ArrayList<DailyItem>()
    private var dayClickListener: DayClickListener? = null
    /**
     * Last clicked day, which stays set until another click replaces it.
     */
    var pickedDay: DailyItem? = null
        private set

    private enum class ItemType {
        BONUS, NO_BONUS
    }

    fun setData(data: List<DailyItem>, listener: DayClickListener) {
        // An empty list is ignored entirely, so the old days and the old listener stay in place.
        if (data.isEmpty()) return
        days.clear()
        days.addAll(data)
        dayClickListener = listener
        notifyDataSetChanged()
    }

    /**
     * Refreshes the picked day's state, then writes it back over the matching item and rebinds
     * that one position.
     */
    fun notifySelectedUnlocked() {
        pickedDay?.run {
            updateState()
            touchDay(this)
        }
    }

    fun notifySelectedMonthUnlocked() {
        days.forEach { item -> item.updateState() }
        notifyDataSetChanged()
    }

    /**
     * Clears the pressed look that onDayTouch leaves after ACTION_UP; nothing happens if the day
     * is not in the list or its view is off screen.
     */
    fun onDayTouchUp(dayInfo: DailyItem, layoutManager: GridLayoutManager) {
        val dayPosition = days.indexOfFirst { dayInfo.mDayMonthString == it.mDayMonthString }
        if (dayPosition != -1) layoutManager.findViewByPosition(dayPosition)?.isPressed = false
    }

    /**
     * Shared by both card types: future days get the full stub, and all other days get the item
     * stub.
     */
    private fun handleCompletenessAvailability(
        day: DailyItem,
        topRibbon: View,
        bottom: View,
        stub: ImageView
    ) {
        stub.setImageResource(
            if (day.mState == UnavailableFuture) R.drawable.daily_full_stub
            else R.drawable.daily_item_stub
        )

        topRibbon.isVisible = day.mState == UnavailablePast
        bottom.isVisible = day.mState != UnavailablePast
        // isInvisible keeps the stub's layout space, unlike isVisible, which would set it to GONE.
        stub.isInvisible = day.mIsFreeCompleted
    }

    override fun getItemViewType(position: Int): Int {
        // A null mBonusLockedUri gives NO_BONUS, ordinal 1; any non-null value, even empty, gives
        // BONUS, ordinal 0.
        return if (days[position].mBonusLockedUri == null) ItemType.NO_BONUS.ordinal
        else ItemType.BONUS.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == ItemType.BONUS.ordinal) {
            val bonusLockedItem = ViewUtils.inflateView(parent.context, R.layout.item_daily_locked_bonus)
            DoubleCardViewHolder(bonusLockedItem)
        } else {
            val noBonusLockItem = ViewUtils.inflateView(parent.context, R.layout.item_daily_no_bonus)
            SingleCardViewHolder(noBonusLockItem)
        }

        holder.itemView.apply {
            setOnClickListener {
                // The position is read at click time, so a holder reused or removed since binding
                // still maps correctly; NO_POSITION clicks are dropped.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                pickedDay = days[position]
                pickedDay?.let { dayClickListener?.dayClicked(it) }
            }
            setOnTouchListener { view, motionEvent ->
                onDayTouch(view, motionEvent)
                // Returning false lets the click listener still receive the gesture.
                false
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val day = days[position]
        val type = getItemViewType(position)

        if (type == ItemType.BONUS.ordinal) {
            val viewHolder = holder as DoubleCardViewHolder
            viewHolder.binding.run {
                firstText.text = day.mDayString

                Picasso.get()
                    .load(File(day.mFreeUri))
                    .fit()
                    .into(dailyImage)

                // The background stub is hidden only once both the free and the bonus puzzles are
                // solved.
                stubBackground.visibility = if (day.mState == SolvedBoth) View.INVISIBLE else View.VISIBLE

                // The bonus image loads only when a bonus URI exists, so otherwise extraImage may
                // still show a picture from an earlier bind.
                if (!day.mBonusUri.isNullOrEmpty()) {
                    Picasso.get()
                        .load(File(day.mBonusUri))
                        .fit()
                        .into(extraImage)
                }

                // An unlocked bonus shows the lighter item stub, and every other state falls back
                // to the full stub.
                if (day.mState == SolvedFreeUnlockedBonus) {
                    stubBackground.setImageResource(R.drawable.daily_item_stub)
                } else {
                    stubBackground.setImageResource(R.drawable.daily_full_stub)
                }

                handleCompletenessAvailability(day, topRibbon, bottomRibbon, stub)
            }
        } else if (type == ItemType.NO_BONUS.ordinal) {
            val viewHolder = holder as SingleCardViewHolder
            viewHolder.binding.run {
                firstText.text = day.mDayString

                Picasso.get()
                    .load(File(day.mFreeUri))
                    .fit()
                    .into(dailyImage)

                handleCompletenessAvailability(day, topRibbon, bottomRibbon, stub)
            }
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    private fun onDayTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // UP and MOVE leave the pressed state as it is, while CANCEL and any other action
            // clear it.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_DOWN -> view.isPressed = true
            else -> view.isPressed = false
        }
        view.invalidate()
        return false
    }

    fun touchDay(day: DailyItem) {
        // Replaces the list entry whose mDayMonthString matches and rebinds only that row; an
        // unknown day is ignored.
        days.indexOfFirst { day.mDayMonthString == it.mDayMonthString }.takeIf { it != -1 }?.let {
            days[it] = day
            notifyItemChanged(it)
        }
    }

    class DoubleCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemDailyLockedBonusBinding.bind(view)
    }

    class SingleCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemDailyNoBonusBinding.bind(view)
    }

    interface DayClickListener {
        fun dayClicked(day: DailyItem)
    }
}
