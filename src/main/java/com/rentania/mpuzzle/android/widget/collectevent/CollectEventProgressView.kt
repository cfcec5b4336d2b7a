/*
 * Shows the collect event's row of checkpoints, each with a label, blocked and unblocked images, a
 * reward box, a currency marker, a glow and its own progress bar, plus a rainbow image. bind must
 * be called first: it stores the skin and checkpoint configs, gathers each checkpoint's views into
 * CheckpointView holders keyed by index, fills them from skin files through Picasso and reports
 * box positions to callback. playCheckpointAnimation then builds a chain of AnimatorSets from
 * those holders through CheckpointAnimator, and the listener classes forward stage starts to
 * callback. animateVisibility slides and fades the whole view in or out on its own.
 */
package com.rentania.mpuzzle.android.widget.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.checkpoint.CheckpointAnimator
import app.checkpoint.CheckpointListener
import app.checkpoint.CheckpointView
import app.checkpoint.CheckpointViewListener

import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.collectevent.core.EventSkinFiles
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.Callback
import com.rentania.utils.Coordinates
import com.rentania.utils.ViewUtils

import com.squareup.picasso.Picasso

import java.io.File

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Progress of the collect event: checkpoints with labels, boxes and progress bars, and the rainbow.
 */
class CollectEventProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by bind; reading these lateinit fields before bind throws.
     */
    private lateinit var skin: EventSkinFiles
    private lateinit var checkpoints: List<CheckpointConfig>
    /**
     * Index of the checkpoint in progress; setupCheckpoints styles its label differently and
     * playCheckpointAnimation animates its bar and label. Only bind changes it.
     */
    private var currentCheckpoint = 0
    /**
     * progress and maxProgress hold the count and threshold of the current checkpoint as last
     * written to its label, e.g. 35 and 50 for "35/50"; they feed the counter animation.
     */
    private var progress = 0
    private var maxProgress = 0

    /**
     * Keyed by checkpoint index and filled in order 0, 1, 2, so values.elementAt(i) is the holder
     * for key i; a later bind overwrites entries under the same keys.
     */
    private val checkpointViews: LinkedHashMap<Int, CheckpointView> = linkedMapOf()

    /**
     * Receives animation and reward events; while null they are dropped.
     */
    var callback: CheckpointListener? = null
    /**
     * Receives clicks on checkpoint images and boxes, with the clicked view and checkpoint index.
     */
    var clickListener: CheckpointViewListener? = null

    init {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById lookups below can reach them.
        LayoutInflater.from(context).inflate(R.layout.collect_event_progressview, this, true)
    }

    /**
     * Returns null for a position past the four known image ids instead of failing.
     */
    fun findCheckpointImage(pos: Int): View? =
        if (pos < checkpointImageId.size) findViewById<View>(checkpointImageId[pos]) else null

    /**
     * Throws if pos has no holder, that is before bind or for an index beyond the bound
     * checkpoints.
     */
    fun getProgressBarForCheckpoint(pos: Int): View = checkpointViews[pos]!!.progressBar

    fun bind(
        skin: EventSkinFiles, checkpoints: List<CheckpointConfig>,
        newProgress: Int, newCheckpoint: Int, newBarProgress: Int
    ) {
        // skin, checkpoints and currentCheckpoint must be set before setupCheckpoints, which reads
        // all three; setupCheckpoints must in turn fill checkpointViews before updateCheckpoints
        // dereferences its entries.
        this.skin = skin
        this.checkpoints = checkpoints
        currentCheckpoint = newCheckpoint
        // rootView is the top of the hierarchy this view sits in, so ids are searched there rather
        // than only under this layout; when detached it is this view itself.
        val rootView: View = rootView
        setupCheckpoints(rootView)
        updateCheckpoints(newCheckpoint, newProgress, newBarProgress)
        // Window positions are only meaningful after layout, so the box coordinates are read
        // inside the block passed to ViewUtils.runOnNextPreDraw rather than immediately.
        ViewUtils.runOnNextPreDraw(this) {
            callback?.onRewardsCollected(checkpointBoxCoordinates)
        }
    }

    /**
     * Null when no holder exists for pos, in which case checkpointBoxCoordinates reports 0,0 for
     * it.
     */
    private fun getCheckpointBox(pos: Int): View? = checkpointViews[pos]?.box

    private fun setupCheckpoints(progressLayout: View) {
        // Each id list has four entries for the four checkpoint slots in the layout, so the
        // configs list may hold at most four checkpoints; a fifth index would fall outside these
        // lists.
        val checkpointLabelId = listOf(
            R.id.collect_event_checkpoint_label_1,
            R.id.collect_event_checkpoint_label_2,
            R.id.collect_event_checkpoint_label_3,
            R.id.collect_event_checkpoint_label_4
        )
        val checkpointBlockedImageId = listOf(
            R.id.collect_event_checkpoint_1_image_blocked,
            R.id.collect_event_checkpoint_2_image_blocked,
            R.id.collect_event_checkpoint_3_image_blocked,
            R.id.collect_event_checkpoint_4_image_blocked
        )
        val progressbarCheckpointBoxId = listOf(
            R.id.collect_event_progressbar_checkpoint_1_box,
            R.id.collect_event_progressbar_checkpoint_2_box,
            R.id.collect_event_progressbar_checkpoint_3_box,
            R.id.collect_event_progressbar_checkpoint_4_box
        )
        val progressbarCheckpointCurrencyId = listOf(
            R.id.collect_event_progressbar_checkpoint_1_currency,
            R.id.collect_event_progressbar_checkpoint_2_currency,
            R.id.collect_event_progressbar_checkpoint_3_currency,
            R.id.collect_event_progressbar_checkpoint_4_currency
        )
        val checkpointProgressview = listOf(
            R.id.collect_event_checkpoint_1_progressbar,
            R.id.collect_event_checkpoint_2_progressbar,
            R.id.collect_event_checkpoint_3_progressbar,
            R.id.collect_event_checkpoint_4_progressbar
        )
        val checkpointGlow = listOf(
            R.id.collect_event_checkpoint_glow_1,
            R.id.collect_event_checkpoint_glow_2,
            R.id.collect_event_checkpoint_glow_3,
            R.id.collect_event_checkpoint_glow_4
        )

        // The config values are not used here; only the index picks the slot.
        checkpoints.forEachIndexed { i, _ ->
            val labelRoot = progressLayout.findViewById<View>(checkpointLabelId[i])
            val view = labelRoot.findViewById<ImageView>(R.id.checkpoint_label_icon)

            // The current checkpoint gets the last-label background and its icon is removed, while
            // every other label keeps the regular background.
            if (currentCheckpoint == i) {
                labelRoot.setBackgroundResource(R.drawable.collect_event_checkpoint_label_bg_last)
                view.visibility = View.GONE
            } else {
                labelRoot.setBackgroundResource(R.drawable.collect_event_checkpoint_label_bg)
            }
            val checkpointImage = progressLayout.findViewById<ImageView>(checkpointImageId[i])
            // Each of the three images reports its own click event with the same index: the
            // unblocked image to onViewBlocked, the blocked image to onViewHidden, the box to
            // onViewShown.
            checkpointImage.setOnClickListener {
                clickListener?.onViewBlocked(it, i)
            }
            val blocked = progressLayout.findViewById<ImageView>(checkpointBlockedImageId[i])
            blocked.setOnClickListener {
                clickListener?.onViewHidden(it, i)
            }
            val box = progressLayout.findViewById<ImageView>(progressbarCheckpointBoxId[i])
            box.setOnClickListener {
                clickListener?.onViewShown(it, i)
            }

            val text = labelRoot.findViewById<TextView>(R.id.checkpoint_label_text)
            val currency =
                progressLayout.findViewById<ImageView>(progressbarCheckpointCurrencyId[i])
            val progressbar = progressLayout.findViewById<ProgressBar>(checkpointProgressview[i])
            val glow = progressLayout.findViewById<ImageView>(checkpointGlow[i])

            // Holders are replaced on every bind, and playCheckpointAnimation builds its
            // CheckpointAnimator from this map, so it sees the current views.
            checkpointViews[i] =
                CheckpointView(labelRoot, view, text, checkpointImage, blocked, box, currency, progressbar, glow)
        }

        // These two are assigned only here, so updateCheckpoints and playCheckpointAnimation
        // depend on setupCheckpoints having run.
        rainbowView = progressLayout.findViewById(R.id.collect_event_rainbow)
        imageFlyTarget = progressLayout.findViewById(R.id.collect_event_imageFlyTarget)

        // Progress drawables are built from the skin file off the main thread
        checkpointViews.values.forEach { checkpoint ->
            checkpoint.progressBar.progressDrawable = null
            // The file is decoded on the io scheduler and the drawable applied on the main thread,
            // where views may be changed; until then the bar has no progress drawable, as it was
            // cleared just above.
            Single.create<Drawable> {
                val drawable = createProgressDrawable(skin.progressBarIndication)
                it.onSuccess(drawable)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { drawable ->
                    checkpoint.progressBar.progressDrawable = drawable
                }
        }
    }

    private fun createProgressDrawable(path: File): Drawable {
        // The transparent background layer leaves the unfilled part of the bar showing whatever
        // lies behind it.
        val bg = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        // ProgressBar sets the level of the progress layer in proportion to progress over max, and
        // a ClipDrawable shows that fraction of its image from the left; with max 100 and progress
        // 40 the level is 4000 of 10000 and the left 40% of the skin image shows.
        val clip = ClipDrawable(
            Drawable.createFromPath(path.absolutePath),
            Gravity.LEFT,
            ClipDrawable.HORIZONTAL
        )
        val layerDrawable = LayerDrawable(arrayOf(bg, clip))
        // ProgressBar looks up the layer with id progress to apply the level, and treats the
        // background id as the track.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        return layerDrawable
    }

    /**
     * Example with four checkpoints and newCheckpoint 2: slots 0 and 1 are complete, with box
     * hidden, bar full and blocked image gone; slot 2 shows newBarProgress and a label such as
     * "35/50"; slot 3 keeps its bar value and shows only its threshold.
     */
    private fun updateCheckpoints(newCheckpoint: Int, newProgress: Int, newBarProgress: Int) {
        checkpoints.forEachIndexed { i, checkpoint ->
            val checkpointView = checkpointViews[i]!!
            // Checkpoints before the current one are finished; the rest keep their box and hide
            // the unblocked image and currency until an animation reveals them.
            if (i < newCheckpoint) {
                checkpointView.box.visibility = View.INVISIBLE
                checkpointView.progressBar.progress = 100
                checkpointView.checkpointImageBlocked.visibility = View.GONE
            } else {
                checkpointView.box.visibility = View.VISIBLE
                checkpointView.checkpointImage.visibility = View.INVISIBLE
                checkpointView.currency.visibility = View.INVISIBLE
                // Only the current checkpoint's bar takes the new value; later bars are left as
                // they were.
                when (i) {
                    newCheckpoint -> checkpointView.progressBar.progress = newBarProgress
                }
            }
            Picasso.get()
                .load(skin.getCheckpointUnblocked(i))
                .into(checkpointView.checkpointImage)
            Picasso.get()
                .load(skin.getCheckpointBlocked(i))
                .into(checkpointView.checkpointImageBlocked)
            Picasso.get()
                .load(skin.eventProgressbarCurrency)
                .into(checkpointView.currency)
            // The glow starts collapsed to zero size, so it stays invisible until an animator
            // scales it up.
            checkpointView.progressBarGlow.scaleX = 0f
            checkpointView.progressBarGlow.scaleY = 0f
            Picasso.get()
                .load(skin.eventProgressbarCurrencyGlow)
                .into(checkpointView.progressBarGlow)
            // The current checkpoint's label shows count over threshold and records both for the
            // counter animation; other labels show only the threshold and get the currency marker.
            when (i) {
                newCheckpoint -> {
                    progress = newProgress
                    maxProgress = checkpoint.threshold
                    checkpointView.labelText.text = "$progress/$maxProgress"
                }
                else -> {
                    checkpointView.labelText.text = checkpoint.threshold.toString()
                    Picasso.get()
                        .load(skin.eventProgressbarCurrency)
                        .into(checkpointView.marker)
                }
            }
        }
        Picasso.get()
            .load(skin.progressBarRainbow)
            .into(rainbowView)
    }

    private lateinit var rainbowView: ImageView

    private lateinit var imageFlyTarget: View

    /**
     * Computed on each read from the live box views; a missing box leaves its entry at 0,0 because
     * a new IntArray is zero-filled.
     */
    private val checkpointBoxCoordinates: List<Coordinates>
        get() = checkpointViews.entries
            .map {
                val intArray = IntArray(2)
                getCheckpointBox(it.key)?.getLocationInWindow(intArray)
                Coordinates(intArray[0], intArray[1])
            }

    /**
     * Shared by setupCheckpoints and findCheckpointImage; its four entries bound how many
     * checkpoint images can be looked up.
     */
    val checkpointImageId: List<Int> = listOf(
        R.id.collect_event_checkpoint_1_image,
        R.id.collect_event_checkpoint_2_image,
        R.id.collect_event_checkpoint_3_image,
        R.id.collect_event_checkpoint_4_image
    )

    /**
     * Reads currentCheckpoint, progress and maxProgress from the last bind without updating them.
     * Stages run one after another: bar and counter together, then collapsing the boxes, then the
     * close sequence.
     */
    fun playCheckpointAnimation(
        newCheckpoint: Int, progressFrom: Int, progressTo: Int, openedCheckpoints: List<Int>
    ) {
        val checkpointAnimator = CheckpointAnimator(checkpointViews, imageFlyTarget)

        val progressbarAnimator = checkpointAnimator.createProgressAnimator(
            currentCheckpoint, progressFrom, progressTo
        )
        val labelAnimator = checkpointAnimator.createCounterAnimator(
            progress, newCheckpoint, maxProgress, checkpointViews.values.elementAt(currentCheckpoint).labelText
        )
        val progressStage = AnimatorSet().apply {
            playTogether(progressbarAnimator, labelAnimator)
        }
        // These four animators take the whole opened list, while the fly sequence below handles
        // only its first entry.
        val collapseBoxes = checkpointAnimator.createHideCompleteAnimator(openedCheckpoints)
        val showCurrency = checkpointAnimator.createCurrencyShowAnimator(openedCheckpoints)
        val hideLabel = checkpointAnimator.createLabelHideAnimator(openedCheckpoints)
        val openBoxes = checkpointAnimator.createOpenAnimator(openedCheckpoints)
        val rainbowAnimator = checkpointAnimator.createRainbowAnimator(
            rainbowView, openedCheckpoints
        )
        // rainbowAnimator is played only inside the opened sequence, so with no opened checkpoints
        // this listener never fires.
        rainbowAnimator.addListener(RainbowAnimationStartListener(openedCheckpoints, this))
        // For the first opened checkpoint: fly out while hiding the others, hide its blocked
        // image, show its image with the rainbow, center it, then switch; each step waits for the
        // previous one.
        val openedSequence = openedCheckpoints.firstOrNull()?.let {
            val flyAnimator = checkpointAnimator.createBlockedFlyAnimator(it)
            flyAnimator.addListener(BoxAnimationStartListener(openedCheckpoints, this))
            val hideBlocked = checkpointAnimator.createBlockedHideAnimator(it)
            val bChkFlyAnimatorNotMatchingSpecifiedCheckpoint =
                checkpointAnimator.createHideOthersAnimator(it)
            val showImage = checkpointAnimator.createImageShowAnimator(it)
            showImage.addListener(ProgressAnimationStartListener(openedCheckpoints, this))
            val hideAndFly = AnimatorSet().apply {
                playTogether(flyAnimator, bChkFlyAnimatorNotMatchingSpecifiedCheckpoint)
            }
            val showRainbow = AnimatorSet().apply {
                playTogether(showImage, rainbowAnimator)
            }
            val moveCenter =
                checkpointAnimator.createImageCenterAnimator(it)
            val bChkMoveAnimator =
                checkpointAnimator.createSwitchAnimator(it)
            AnimatorSet().apply {
                playSequentially(hideAndFly, hideBlocked, showRainbow, moveCenter, bChkMoveAnimator)
            }
        } ?: kotlin.run {
            // With no opened checkpoints an empty AnimatorSet is used, so closeSequence can still
            // be built with the same four children.
            AnimatorSet()
        }
        // The fly sequence runs alongside hiding labels, showing currency and opening boxes for
        // every opened checkpoint.
        val closeSequence = AnimatorSet().apply {
            playTogether(openedSequence, hideLabel, showCurrency, openBoxes)
        }

        AnimatorSet().apply {
            playSequentially(progressStage, collapseBoxes, closeSequence)
            addListener(object : AnimatorListenerAdapter() {
                // Fires once, after the last stage of the whole chain ends.
                override fun onAnimationEnd(animation: Animator?) {
                    callback?.onStateReset()
                }
            })
            start()
        }
    }

    /**
     * Example for a view 300 pixels high: showing jumps translationY to 300 and slides to 0 while
     * alpha goes to 1; hiding slides from the current offset to 300 while alpha goes to 0.
     * endCallback runs when the animation ends.
     */
    fun animateVisibility(visible: Boolean, endCallback: Callback? = null) {
        val toTranslationY: Float
        val toAlpha: Float
        if (visible) {
            toTranslationY = 0f
            // Moving the view down by its own height first makes it slide up into place; the hide
            // branch animates from wherever it currently is.
            translationY = height.toFloat()
            toAlpha = 1f
        } else {
            toTranslationY = height.toFloat()
            toAlpha = 0f
        }

        // ViewPropertyAnimator keeps a single listener, so setting it here replaces any listener
        // from an earlier call.
        this
            .animate()
            .translationY(toTranslationY)
            .alpha(toAlpha)
            .setListener(HideAnimationEndListener(endCallback))
            .start()
    }

    companion object
}
