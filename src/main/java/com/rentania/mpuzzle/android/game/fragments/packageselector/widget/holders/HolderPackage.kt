/*
 * Binds package-list rows: a cover icon, completion progress, a badge, a locked name field that
 * can be switched into rename mode, delete or edit buttons in delete mode, and an optional mark
 * image loaded by URI. Listeners are built on every bind by factory lambdas that receive this
 * holder, and the ActionMode is read from packageModeDelegate at that moment, so a rebind picks up
 * a mode change. startRename unlocks the name, finishRename locks it again, and bind always calls
 * finishRename, so a recycled row never stays editable.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.graphics.ColorMatrix
import android.text.method.TextKeyListener
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.constansts.ItemIdUtils
import com.rentania.mpuzzle.android.widget.ActionMode
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.android.widget.clickable.ClickableDrawables
import com.rentania.utils.showKeyboard
import com.squareup.picasso.Picasso

import app.items.DataItem
import app.items.ListItem
import app.items.StartedPackagesItem

import app.config2.DownloadablePackage

import app.viewtransition.EditPackageListener

class HolderPackage(
    view: View,
    val packageModeDelegate: () -> ActionMode,
    val clickListenerFactory: (HolderPackage) -> View.OnClickListener,
    val longClickListenerFactory: (HolderPackage) -> View.OnLongClickListener,
    val editorActionListenerFactory: (HolderPackage) -> TextView.OnEditorActionListener,
    val focusChangeListenerFactory: (HolderPackage) -> View.OnFocusChangeListener,
    val onEditPackageListenerFactory: (HolderPackage) -> EditPackageListener?
) : BindableHolder<ListItem>(view) {

    private val colorMatrixDefault = ColorMatrix()
    private val colorMatrixCompleted = ColorMatrix()
    val containerView: View = itemView.findViewById<RelativeLayout>(R.id.container)
    /**
     * Nullable because findViewById returns null when the layout has no cover.
     */
    val coverView: View? = itemView.findViewById<FrameLayout>(R.id.cover)

    init {
        colorMatrixDefault.setSaturation(1f)
        colorMatrixCompleted.setSaturation(0.5f)
    }

    /**
     * True only for a DataItem whose data reports isSourceValid; it decides whether the badge is
     * shown.
     */
    private fun hasDescription(element: ListItem): Boolean {
        return if (element is DataItem) element.data.isSourceValid else false
    }

    private fun setPackageProgress(elementItem: ListItem) {
        val progress: String
        val progressPercent: Int
        // A DataItem counts as played when its package has items and the row is enabled. The
        // covered bar and its substrate show only for an unplayed package with at least one
        // completed item, while the opened bar shows whenever the package is unplayed.
        if (elementItem is DataItem) {
            val downloadablePackage = elementItem.data
            val completedItems = downloadablePackage.countCompletedItems()
            val played = downloadablePackage.itemCount != 0 && elementItem.isEnabled
            val showCompletedProgress = completedItems > 0 && !played

            // With 3 of 12 completed, the text is "3/12" and the percent is floor(300.0) / 12 = 25
            // by integer division; an item count of 0 gives 0 instead of dividing by zero.
            progress = String.format("%s/%s", completedItems, downloadablePackage.itemCount)
            progressPercent = if (downloadablePackage.itemCount != 0) Math.floor(
                completedItems * 100.0
            ).toInt() / downloadablePackage.itemCount else 0

            itemView.findViewById<ProgressBar>(R.id.covered_progress_bar).progress = progressPercent
            itemView.findViewById<ProgressBar>(R.id.covered_progress_bar).visibility =
                if (showCompletedProgress) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<ClickableImageView>(R.id.covered_progress_bar_substrate).visibility =
                if (showCompletedProgress) View.VISIBLE else View.INVISIBLE
            setProgressBar(progressPercent, !played)
        } else {
            itemView.findViewById<ProgressBar>(R.id.covered_progress_bar).visibility = View.INVISIBLE
            itemView.findViewById<ClickableImageView>(R.id.covered_progress_bar_substrate).visibility =
                View.INVISIBLE
            setProgressBar(0, false)
            // Other rows hide every bar; a StartedPackagesItem shows how many packages it holds,
            // and anything else shows an empty text.
            progress = if (elementItem is StartedPackagesItem) elementItem.packages.size.toString() else ""
        }
        setProgressText(
            progress,
            com.rentania.mpuzzle.cn.R.dimen.package_selector_item_progress_count_text_size
        )
    }

    /**
     * Safe calls skip layouts that lack the opened bar; here hidden means GONE, unlike the
     * INVISIBLE covered bar.
     */
    private fun setProgressBar(progress: Int, showProgressBar: Boolean) {
        val substrate = itemView.findViewById<ClickableImageView>(R.id.opened_progress_bar_substrate)
        substrate?.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        val openedProgressBar = itemView.findViewById<ProgressBar>(R.id.opened_progress_bar)
        openedProgressBar?.apply {
            this.progress = progress
            visibility = if (showProgressBar) View.VISIBLE else View.GONE
        }
    }

    private fun setProgressText(text: String, textSize: Int) {
        itemView.findViewById<TextView>(R.id.progress_count)?.apply {
            this.text = text
            // getDimension already returns pixels scaled for the screen, so the size is set in PX
            // to avoid scaling it twice.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(textSize)
            )
        }
    }

    /**
     * The badge is GONE unless hasDescription holds. When shown, it is the VIP badge only for a
     * DownloadablePackage whose id passes ItemIdUtils.isPromoId, and the plain badge otherwise.
     */
    private fun setVipIcon(vipView: ImageView, elementItem: ListItem) {
        val showIcon = hasDescription(elementItem)
        vipView.visibility = if (showIcon) View.VISIBLE else View.GONE
        if (vipView.visibility != View.VISIBLE) {
            return
        }
        val id = ((elementItem as? DataItem)?.data as? DownloadablePackage)?.id
        vipView.setImageResource(
            if (id != null && ItemIdUtils.isPromoId(id)) com.rentania.mpuzzle.cn.R.drawable.descr_badge_vip else com.rentania.mpuzzle.cn.R.drawable.descr_badge
        )
    }

    override fun bind(element: ListItem) {
        val mode = packageModeDelegate()
        val onClickListener = clickListenerFactory(this)
        val onLongClickListener = longClickListenerFactory(this)
        val onEditorActionListener = editorActionListenerFactory(this)
        val onFocusChangeListener = focusChangeListenerFactory(this)
        val onEditPackageListener = onEditPackageListenerFactory(this)

        itemView.apply {
            val drawable = element.getIcon(context)
            findViewById<ImageView>(R.id.cover_image).setImageDrawable(drawable)

            ViewCompat.setBackground(
                findViewById(R.id.clickableArea),
                ClickableDrawables.createBlackStateDrawable()
            )

            setPackageProgress(element)

            // Resets the name to the item's title and locks it, so a row recycled mid-rename shows
            // the new item read-only.
            finishRename(element)

            val vipView = findViewById<ClickableImageView>(R.id.vip_view)
            setVipIcon(vipView, element)

            val nameView = findViewById<EditText>(R.id.name)
            nameView.setOnEditorActionListener(onEditorActionListener)
            nameView.onFocusChangeListener = onFocusChangeListener
            // setSingleLine must come first because it also turns on horizontal scrolling and a
            // one-line limit. The next two lines undo that, letting the name wrap onto up to
            // MAX_LINES lines while input stays single-line.
            nameView.setSingleLine(true)
            nameView.setHorizontallyScrolling(false)
            nameView.maxLines = MAX_LINES

            findViewById<RelativeLayout>(R.id.container).apply {
                setOnLongClickListener(onLongClickListener)
                setOnClickListener(onClickListener)
            }

            // Delete needs DELETE mode and a deletable item, and edit also needs isAlbumAction and
            // then replaces delete. So deletable album items get edit, other deletable items get
            // delete, and everything else gets neither.
            val isDeleteButtonVisible = mode == ActionMode.DELETE && element.isDeletable
            val isEditButtonVisible = isDeleteButtonVisible && element.isAlbumAction

            findViewById<ClickableImageView>(R.id.delete_button).apply {
                visibility = if (isDeleteButtonVisible && !isEditButtonVisible) View.VISIBLE else View.GONE
            }

            findViewById<ClickableImageView>(R.id.edit_button).apply {
                visibility = if (isEditButtonVisible) View.VISIBLE else View.GONE
            }

            // A click does nothing without a listener or if the flag was false at this bind;
            // otherwise it passes the order of the DataItem's data.
            findViewById<ClickableImageView>(R.id.delete_button).setOnClickListener {
                onEditPackageListener?.takeIf { isDeleteButtonVisible }?.onDeletePackage((element as DataItem).data.order)
            }

            findViewById<ClickableImageView>(R.id.edit_button).setOnClickListener {
                onEditPackageListener?.takeIf { isEditButtonVisible }?.onEditPackage((element as DataItem).data.order)
            }

            val uri = element.uri
            // A null uri clears the mark so a recycled row does not keep the previous item's
            // image.
            if (uri != null) {
                Picasso.get()
                    .load(uri)
                    .into(findViewById<ImageView>(R.id.pack_mark))
            } else {
                findViewById<ImageView>(R.id.pack_mark).setImageDrawable(null)
            }
        }
    }

    fun finishRename(item: ListItem) {
        itemView.findViewById<EditText>(R.id.name).apply {
            setText(item.title)
            isEnabled = false
            keyListener = null
        }
    }

    /**
     * Reverses finishRename: restoring a key listener makes the text typable again, and the field
     * is enabled before requestFocus because a disabled view cannot take focus.
     */
    fun startRename() {
        itemView.findViewById<EditText>(R.id.name).apply {
            isEnabled = true
            keyListener = TextKeyListener.getInstance()
            requestFocus()
            showKeyboard(2)
        }
    }

    fun setSelected(selected: Boolean) {
        itemView.findViewById<FrameLayout>(R.id.cover).apply {
            // translationY is in pixels: selecting moves the cover up by 300, deselecting puts it
            // back, and a layout without a cover is skipped.
            this?.translationY = if (selected) OPENED_BOX_COVER_TRANSLATION else 0f
        }
    }

    companion object {
        private const val OPENED_BOX_COVER_TRANSLATION = -300f
        private const val MAX_LINES = 2
    }
}
