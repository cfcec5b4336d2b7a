/*
 * Shows difficulty levels as a horizontally paged strip whose centred page is the selected level,
 * restyling items as the user swipes or taps. setLevels fills the shared levels list, builds the
 * pager adapter once, re-binds item views that already exist and measures the longest-text item to
 * size the centre slot and side padding. Selection lives in selectedLevelIndex, and page
 * selection, taps and setSelectedLevelIndex each pass through updateSelection, which restyles the
 * old and new item views found by their index tag. Scroll callbacks blend text scale, alpha and
 * crown visibility between neighbouring pages, and drag start and end go to the interaction
 * listener.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.setScale
import com.rentania.utils.setSize

class DifficultyListView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DifficultyListApi {

    /**
     * Position of the selected item; item views are tagged with their position, so bindItem
     * compares tags against this to decide which view is drawn selected.
     */
    private var selectedLevelIndex = 0
    private var selectedLevelListener: ((item: Level) -> Unit)? = null
    private var interactionListener: InteractionListener? = null
    /**
     * The adapter, lookups and animations all read this list live, so it is replaced in place
     * before the pager is refreshed.
     */
    private val levels = ArrayList<Level>()
    /**
     * Measured (width, height) of the longest-text item; stays (0, 0) until setLevels runs, which
     * makes updatePadding centre on a zero-width item.
     */
    private var itemSize: Pair<Int, Int> = Pair(0, 0)
    /**
     * Kept as one instance so setLevels can remove and re-add it without duplicates.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = createPageChangeListener()

    /**
     * Throws while levels is empty or the index is out of range, so read it only after setLevels.
     */
    val selectedLevel: Level get() = levels[selectedLevelIndex]

    init {
        // The viewPager, selectedItemSpace and itemSelectedCrown properties at the bottom look
        // their views up inside this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.dialog_difficulty_selection_list, this, true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding depends on both the view width and itemSize, so it is recomputed here and again
        // after setLevels.
        updatePadding()
    }

    override fun setInteractionListener(listener: InteractionListener) {
        interactionListener = listener
    }

    override fun setLevels(levels: List<Level>) {
        this.levels.clear()
        this.levels.addAll(levels)

        // The adapter reads levels directly, so it is created only once; later calls re-bind
        // existing views and notify instead.
        if (viewPager.adapter == null) {
            viewPager.adapter = createPagerAdapter()
        } else {
            // Views are tagged with their position but looked up here by item.index, so this
            // relies on each index matching its position; items without an instantiated view are
            // skipped.
            this.levels.forEach { item ->
                val itemView = viewPager.findViewWithTag<View>(item.index) ?: return@forEach

                bindItem(itemView, item)
            }
            viewPager.adapter?.notifyDataSetChanged()
        }

        // Keeping every page alive lets findViewWithTag reach any item, which the selection and
        // animation code relies on.
        viewPager.offscreenPageLimit = levels.size
        // The same listener is removed before it is added, so it stays registered only once.
        viewPager.removeOnPageChangeListener(pageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)

        // Must run after the list is replaced, because it inflates and measures an item from the
        // new levels.
        itemSize = getMaxItemSize()

        selectedItemSpace.setSize(getItemWidth(itemSize), getItemHeight(itemSize))
        updatePadding()

    }

    override fun setOnSelectedLevelChangeListener(listener: (item: Level) -> Unit) {
        selectedLevelListener = listener
    }

    override fun setSelectedLevelIndex(index: Int) {
        viewPager.currentItem = index
        // Changing currentItem can already fire onPageSelected, which updates selectedLevelIndex;
        // this call then sees equal indices and returns early.
        updateSelection(index, selectedLevelIndex)
    }

    private fun createPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.SimpleOnPageChangeListener() {
            /**
             * Remembers whether a drag is under way so start and end are each reported once per
             * change.
             */
            private var isInteraction = false

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateScrollAnimation(position, positionOffset)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only dragging counts as interaction: DRAGGING reports start, the following
                // SETTLING reports end, and the later IDLE is ignored as no change.
                val interactionNow = state == ViewPager.SCROLL_STATE_DRAGGING
                if (isInteraction == interactionNow) return

                isInteraction = interactionNow
                if (interactionNow) {
                    interactionListener?.onInteractionStart()
                } else {
                    interactionListener?.onInteractionEnd()
                }
            }

            override fun onPageSelected(position: Int) {
                // Runs before the listener so selectedLevel already points at the new position.
                updateSelection(position, selectedLevelIndex)

                selectedLevelListener?.invoke(selectedLevel)
            }
        }
    }

    private fun createPagerAdapter(): PagerAdapter {
        return object : PagerAdapter() {
            override fun getCount(): Int = levels.size

            /**
             * Each page key is the item view itself, as returned by instantiateItem.
             */
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = levels[position]
                return createItemView(position, item).also {
                    container.addView(it)
                }
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
    }

    private fun createItemView(index: Int, item: Level): View {
        @SuppressLint("InflateParams")
        val layout = View.inflate(context, R.layout.portrait_level_selection_item, null)
        // The position tag drives bindItem's selected check, click handling and every
        // findViewWithTag lookup.
        layout.tag = index
        layout.setOnClickListener { onItemClick(it) }

        bindItem(layout, item)

        return layout
    }

    private fun View.setScaleAndAlpha(scale: Float, alpha: Float) {
        setScale(scale)
        this.alpha = alpha
    }

    private fun bindItem(view: View, item: Level) {
        val textView = view.findViewById<TextView>(R.id.level_text)
        // Selection is read from the tag, so the tag has to be set before binding.
        val selected = view.tag == selectedLevelIndex

        textView.text = item.text

        if (selected) {
            textView.setScaleAndAlpha(1f, 1f)
        } else {
            textView.setScaleAndAlpha(inactiveTextScale, inactiveAlpha)
        }

        textView.setTextColor(getTextColor(selected))

        // In-progress levels show the progress bar instead of the image; otherwise the image shows
        // a check if completed or a dot if not, each in a selected and an unselected variant.
        if (item.isInProgress) {
            view.findViewById<FloatProgressBar>(com.evrito.mopub.R.id.progress).apply {
                visibility = View.VISIBLE
                progress = item.completeness.toFloat()
            }
            view.findViewById<ImageView>(R.id.level_image).apply {
                visibility = View.GONE
            }
        } else {
            val levelImage = view.findViewById<ImageView>(R.id.level_image)
            view.findViewById<FloatProgressBar>(com.evrito.mopub.R.id.progress).visibility = View.GONE
            levelImage.visibility = View.VISIBLE
            levelImage.setImageResource(
                if (item.isCompleted) {
                    if (selected) R.drawable.green_check else R.drawable.brown_check
                } else {
                    if (selected) R.drawable.difficulty_list_view_dot_active else R.drawable.difficulty_slider_view_dot
                }
            )
        }
    }

    /**
     * Lighter than bindItem: only the image and text colour change, scale and alpha are left to
     * the scroll animation, and in-progress items keep their progress bar as is.
     */
    private fun updateItemState(index: Int, selected: Boolean) {
        val levelImage = viewPager.findViewWithTag<View>(index)
            ?.findViewById<ImageView>(R.id.level_image)
        if (levels[index].isCompleted) {
            levelImage?.setImageResource(if (selected) R.drawable.green_check else R.drawable.brown_check)
        } else if (!levels[index].isInProgress) {
            levelImage?.setImageResource(if (selected) R.drawable.difficulty_list_view_dot_active else R.drawable.difficulty_slider_view_dot)
        }

        viewPager.findViewWithTag<View>(index)
            ?.findViewById<TextView>(R.id.level_text)
            ?.apply {
                setTextColor(getTextColor(selected))
            }
    }

    private fun getTextColor(selected: Boolean): Int {
        return if (selected) {
            ContextCompat.getColor(context, R.color.difficulty_slider_view_text_color)
        } else {
            ContextCompat.getColor(context, R.color.difficulty_list_view_text_color)
        }
    }

    private fun updateSelection(newIndex: Int, oldIndex: Int) {
        // Equal indices do nothing, which also absorbs the second call after currentItem already
        // triggered onPageSelected.
        if (newIndex == oldIndex) return

        // With levels present, both indices must be in range, since levels[index] is read for
        // each.
        if (levels.isNotEmpty()) {
            updateItemState(oldIndex, false)
            updateItemState(newIndex, true)
        }

        selectedLevelIndex = newIndex
    }

    private fun onItemClick(view: View) {
        // Safe to cast only because createItemView always stores an Int position as the tag.
        val index = view.tag as Int

        updateSelection(index, selectedLevelIndex)

        // When the page changes, onPageSelected finds the index already stored, skips restyling
        // and still notifies the selection listener.
        viewPager.currentItem = selectedLevelIndex
    }

    // Pads the pager so that the current item sits in the horizontal center.
    private fun updatePadding() {
        // Example: width 1080 and item width 300 give padding 540 - 150 = 390 per side, leaving a
        // 300 px page so one item fills it and sits centred.
        val onePageSize = width / 2f
        val spacing = getItemWidth(itemSize) / 2
        val paddingSide = (onePageSize - spacing).toInt()
        viewPager.setPadding(paddingSide, 0, paddingSide, 0)
    }

    private fun updateScrollAnimation(position: Int, offset: Float) {
        // Offset runs 0 to 1 as position gives way to position + 1; at 0.5 both labels get scale
        // 0.86 and alpha 0.7.
        val firstSize = lerp(1f..inactiveTextScale, offset)
        val secondSize = lerp(inactiveTextScale..1f, offset)
        val firstAlpha = lerp(1f..inactiveAlpha, offset)
        val secondAlpha = lerp(inactiveAlpha..1f, offset)
        val firstPageLabel = viewPager.findViewWithTag<View>(position)?.findViewById<TextView>(R.id.level_text)
        if (firstPageLabel != null) {
            firstPageLabel.setScaleAndAlpha(firstSize, firstAlpha)
        }

        // On the last page no view has tag position + 1, so only the first label changes.
        viewPager.findViewWithTag<View>(position + 1)?.findViewById<TextView>(R.id.level_text)?.setScaleAndAlpha(secondSize, secondAlpha)

        itemSelectedCrown.alpha = getCrownAlpha(position, offset)
    }

    private fun lerp(range: ClosedRange<Float>, fraction: Float): Float =
        range.start + (range.endInclusive - range.start) * fraction

    /**
     * Fades the crown out while leaving a crowned level and in while approaching one; if both have
     * crowns the first branch wins, so at offset 0.25 alpha is 0.75.
     */
    private fun getCrownAlpha(position: Int, offset: Float): Float {
        if (levels[position].hasCrown) {
            return lerp(1f..0f, offset)
        }
        if (levels.getOrNull(position + 1)?.hasCrown == true) {
            return lerp(0f..1f, offset)
        }
        return 0f
    }

    private fun getMaxItemSize(): Pair<Int, Int> {
        // Text length stands in for width; ties keep the first level, and with no levels the size
        // is (0, 0).
        val maxItem = levels.maxByOrNull { it.text.length }
        // This view only gets measured and is never added to the pager, so its tag of 0 does not
        // matter.
        val maxItemView = maxItem?.let { createItemView(0, it) }?.apply {
            // UNSPECIFIED specs let the item report its natural size with no parent limit.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        return Pair(maxItemView?.measuredWidth ?: 0, maxItemView?.measuredHeight ?: 0)
    }

    private fun getItemHeight(size: Pair<Int, Int>) = size.second

    private fun getItemWidth(size: Pair<Int, Int>) = size.first

    private companion object {
        /**
         * Both constants are the unselected look and the endpoints of the scroll interpolation.
         */
        const val inactiveAlpha = 0.4f
        const val inactiveTextScale = 0.72f
    }
}

/**
 * Each access runs a fresh findViewById on the inflated layout rather than caching the view.
 */
private val android.view.View.itemSelectedCrown: android.widget.ImageView get() = findViewById(R.id.itemSelectedCrown)
private val android.view.View.selectedItemSpace: android.view.View get() = findViewById(R.id.selectedItemSpace)
private val android.view.View.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewPager)
