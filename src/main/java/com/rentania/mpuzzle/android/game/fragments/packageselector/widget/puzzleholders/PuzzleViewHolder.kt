/*
 * Binds a puzzle entry in the package selector list. It loads a preview with Picasso, or a locked
 * image when the daily pack is unavailable, and it toggles the ribbons, lock, options button and
 * badge. It also shows a medal and a progress bar from the puzzle's progress record. The title
 * EditText doubles as a rename field: startRename makes it editable, finishRename locks it again,
 * and bind always calls finishRename. When the bound item is selected, a glow plays over the
 * medal, and then the flag is cleared and the optional listener is notified.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.text.method.TextKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.files.PuzzleRecord
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager
import com.rentania.mpuzzle.android.game.fragments.social.adapter.GlowAnimationHelper
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.getInputMethodManager
import com.rentania.utils.ResourceUtils
import com.rentania.utils.StringUtils2
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import difficulty.DiffKey
import difficulty.Difficulty
import transform.RoundedCornersTransform
import ui.menu.items.PuzzleMenuItem

class PuzzleViewHolder(
	view: View,
	private val itemAnimationFinishedListener: (() -> Unit)?
) : ItemViewHolder<PuzzleMenuItem>(view) {

	/**
	 * New takes precedence over promoted, so an item with both flags shows the new badge. With
	 * neither flag, the badge view is hidden.
	 */
	private fun initBadge(item: PuzzleMenuItem) {
		var badge: Int? = null

		if (item.puzzle.isNew) {
			badge = com.rentania.mpuzzle.cn.R.drawable.descr_badge
		} else if (item.isPromoted) {
			badge = com.rentania.mpuzzle.cn.R.drawable.descr_badge_vip
		}

		val badgeView = itemView.findViewById<ClickableImageView>(R.id.badge)
		if (badge != null) {
			badgeView.visibility = View.VISIBLE
			badgeView.setImageResource(badge)
		} else {
			badgeView.visibility = View.GONE
		}
	}

	private fun initCompleteness(completeness: PuzzleRecord, progressPercent: Int) {
		val border = itemView.findViewById<ClickableImageView>(R.id.border)
		if (completeness.hasAnyCompleted()) {
			border.setImageResource(com.rentania.mpuzzle.cn.R.drawable.puzzle_border)
		} else {
			border.setImageResource(com.rentania.mpuzzle.cn.R.drawable.puzzle_selector_list_item_frame)
		}

		val highestKey = completeness.getHighestCompletedKey()
		// run returns the result of the when, which is Unit and never null, so the elvis branch
		// hides the medal views only when no completed key exists.
		highestKey?.run {
			// This runs before initMedal, so initMedal can still hide the rotation image for a key
			// that is not a rotation.
			setCompletenessVisibility(true)

			// Difficulties pair into three tiers (copper, silver and gold), and each tier has its
			// own rotation image and piece-count text colour.
			when (difficulty) {
				Difficulty.BEGINNER, Difficulty.ADVANCED -> {
					initMedal(this, com.rentania.mpuzzle.cn.R.drawable.puzzle_medal_copper, com.rentania.mpuzzle.cn.R.drawable.puzzle_medal_copper_rotation, com.rentania.mpuzzle.cn.R.color.puzzle_selector_medal_copper_text)
				}
				Difficulty.PROFESSIONAL, Difficulty.MASTER -> {
					initMedal(this, com.rentania.mpuzzle.cn.R.drawable.puzzle_medal_silver, com.rentania.mpuzzle.cn.R.drawable.puzzle_medal_silver_rotation, com.rentania.mpuzzle.cn.R.color.puzzle_selector_medal_silver_text)
				}
				Difficulty.GRANDMASTER, Difficulty.DIFF_41x29 -> {
					initMedal(this, com.rentania.mpuzzle.cn.R.drawable.puzzle_medal_gold, com.rentania.mpuzzle.cn.R.drawable.puzzle_medal_gold_rotation, com.rentania.mpuzzle.cn.R.color.puzzle_selector_medal_gold_text)
				}
				else -> {
				}
			}
		} ?: setCompletenessVisibility(false)

		// Zero or a negative value hides the bar. For example, 40 shows the bar with progress 40.
		if (progressPercent > 0) {
			with(itemView.findViewById<ProgressBar>(R.id.puzzle_progress)) {
				visibility = View.VISIBLE
				progress = progressPercent
			}
		} else {
			itemView.findViewById<ProgressBar>(R.id.puzzle_progress).visibility = View.GONE
		}
	}

	/**
	 * The rotation image is set only for rotation keys. Otherwise that view is hidden, which
	 * overrides the visibility that setCompletenessVisibility set just before.
	 */
	private fun initMedal(key: DiffKey, medalRes: Int, rotationRes: Int, textColorRes: Int) {
		with(itemView) {
			findViewById<ImageView>(R.id.medal).setImageDrawable(ResourceUtils.getInstance().getDrawable(context, medalRes))
			if (key.isRotation) {
				findViewById<ImageView>(R.id.medal_rotation).setImageDrawable(ResourceUtils.getInstance().getDrawable(context, rotationRes))
			} else {
				findViewById<ImageView>(R.id.medal_rotation).visibility = View.GONE
			}

			findViewById<TextView>(R.id.medal_pieces).setTextColor(ContextCompat.getColor(context, textColorRes))
			findViewById<TextView>(R.id.medal_pieces).text = key.difficulty.countText
		}
	}

	private fun setCompletenessVisibility(visible: Boolean) {
		with(itemView) {
			findViewById<ImageView>(R.id.medal).visibility = if (visible) View.VISIBLE else View.GONE
			findViewById<ImageView>(R.id.medal_rotation).visibility = if (visible) View.VISIBLE else View.GONE
			findViewById<TextView>(R.id.medal_pieces).visibility = if (visible) View.VISIBLE else View.GONE
		}
	}

	/**
	 * With the key listener cleared, typing stays blocked even if the field gets focus again.
	 * startRename restores the listener.
	 */
	fun finishRename() {
		with(itemView.findViewById<EditText>(R.id.text)) {
			isEnabled = false
			keyListener = null
		}
	}

	/**
	 * Reads the text currently in the field, so the value includes any edits made during a rename.
	 */
	val nameText: String
		get() = itemView.findViewById<EditText>(R.id.text).text.toString()

	fun setupOnEditorActionListener(listener: TextView.OnEditorActionListener) {
		itemView.findViewById<EditText>(R.id.text).setOnEditorActionListener(listener)
	}

	fun setupOptionsClickListener(listener: View.OnClickListener) {
		itemView.findViewById<ImageView>(R.id.options).setOnClickListener(listener)
	}

	fun setupTextFocusChangeListener(listener: View.OnFocusChangeListener) {
		itemView.findViewById<EditText>(R.id.text).setOnFocusChangeListener(listener)
	}

	fun startRename() {
		with(itemView.findViewById<EditText>(R.id.text)) {
			// bind hides the field for an empty title, so it is shown here to let an untitled
			// puzzle be named.
			if (visibility != View.VISIBLE) {
				visibility = View.VISIBLE
			}
			isEnabled = true
			keyListener = TextKeyListener.getInstance()
			requestFocus()

			val imm = context.getInputMethodManager()
			imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
		}
	}

	override fun bind(item: PuzzleMenuItem) {
		super.bind(item)

		// A recycled holder may still be in rename mode, so editing is switched off before the new
		// item is shown.
		finishRename()

		itemView.findViewById<EditText>(R.id.text).visibility = if (StringUtils2.isNullOrEmpty(item.title)) View.GONE else View.VISIBLE
		// setSingleLine also turns on horizontal scrolling and a one-line limit. The next two
		// calls undo those, so a title can wrap onto two lines.
		itemView.findViewById<EditText>(R.id.text).setSingleLine(true)
		itemView.findViewById<EditText>(R.id.text).setHorizontallyScrolling(false)
		itemView.findViewById<EditText>(R.id.text).maxLines = 2

		// The options button appears only for unlocked items.
		itemView.findViewById<ImageView>(R.id.options).visibility = if (item.isUnlocked) View.VISIBLE else View.GONE

		// Any availability other than Available shows the locked daily image instead of the
		// puzzle's own preview.
		val preview: RequestCreator = if (DailyPackManager.getAvailability(item.puzzle, !item.isUnlocked) != DailyPackManager.PackAvailability.Available) {
			Picasso.get().load(com.rentania.mpuzzle.cn.R.drawable.puzzle_selector_daily_locked)
		} else {
			Picasso.get().load(item.puzzle.displayUri)
		}
		// fit waits until the target view is measured, and centerCrop then fills it. The
		// placeholder shows until the load finishes.
		preview
				.centerCrop()
				.fit()
				.transform(RoundedCornersTransform(ResourceUtils.getInstance().getDimension(itemView.context, com.rentania.mpuzzle.cn.R.dimen.puzzle_selector_image_corner_radius), false))
				.placeholder(com.rentania.mpuzzle.cn.R.drawable.puzzle_selector_carousel_empty_preview)
				.into(itemView.findViewById<ClickableImageView>(R.id.puzzle_image))
		// Both subscription ribbons share one visibility value.
		with(if (item.isShowBadge) View.VISIBLE else View.GONE) {
			itemView.findViewById<ClickableImageView>(R.id.subscribe_ribbon_top).visibility = this
			itemView.findViewById<ClickableImageView>(R.id.subscribe_ribbon_bottom).visibility = this
		}
		itemView.findViewById<ClickableImageView>(R.id.subscribe_lock).visibility = if (item.isShowPrice) View.VISIBLE else View.GONE

		val completeness: PuzzleRecord = item.puzzle.progressRecord
		initCompleteness(completeness, item.progressPercent)

		initBadge(item)

		// super.bind has already stored the new item, so this checks the item that was just bound.
		val selectedItem = boundItem
		if (selectedItem != null && selectedItem.isSelected) {
			val target = itemView.findViewById<ImageView>(R.id.medal)
			val mask = itemView.findViewById<View>(R.id.glow_mask)
			// The callback reads boundItem when the animation ends, so it clears the flag on
			// whichever item is bound at that time. Clearing the flag stops a later bind from
			// replaying the glow.
			GlowAnimationHelper.animate(mask, null, target) {
				boundItem?.isSelected = false
				itemAnimationFinishedListener?.invoke()
			}
		}
	}
}
