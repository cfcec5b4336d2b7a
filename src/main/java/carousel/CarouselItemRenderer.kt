/*
 * Builds carousel item bitmaps by drawing a subclass-chosen icon centred on a shared background
 * drawable, with an optional uppercase label placed below the icon. Subclasses supply the label,
 * primary image and secondary image resources. loadBitmap and getBadge run the same composition,
 * each with a different icon. Each call decodes both resources again and allocates a new ARGB_8888
 * bitmap the size of the background.
 */
package carousel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import scene.CarouselIconView

/**
 * Rendering base carousel view item.
 */
abstract class CarouselItemRenderer : CarouselIconView {

    /**
     * A null result means no title is drawn, and the icon is centred vertically on its own.
     */
    @StringRes
    protected abstract fun getLabelRes(): Int?
    @DrawableRes
    protected abstract fun getPrimaryImageRes(): Int
    @DrawableRes
    protected abstract fun getSecondaryImageRes(): Int

    override fun loadBitmap(context: Context) = composeItem(context, getPrimaryImageRes())

    override fun getBadge(context: Context) = composeItem(context, getSecondaryImageRes())


    private fun composeItem(context: Context, @DrawableRes iconRes: Int): Bitmap {
        val options = BitmapFactory.Options()
        // inScaled = false decodes at the resource's own pixel size, so every centring calculation
        // below works in raw pixels.
        options.inScaled = false
        val backgroundBmp = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.puzzle_selector_carousel_item_bg, options
        )
        val iconBmp = BitmapFactory.decodeResource(context.resources, iconRes, options)
        // With DENSITY_NONE, drawing the icon onto the canvas does not rescale it for density, so
        // it keeps the pixel size used in the centring maths.
        iconBmp.density = Bitmap.DENSITY_NONE
        val title = getLabelRes()?.let{ ResourceUtils.getInstance().getString(it).uppercase()}

        val resultBmp = Bitmap.createBitmap(backgroundBmp.width, backgroundBmp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBmp)
        canvas.drawBitmap(backgroundBmp, 0f, 0f, null)

        // Without a title, for example a background 200 high and an icon 80 high, iconY is 60.
        var iconY = (backgroundBmp.height - iconBmp.height) / 2.0f

        if (title != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = ResourceUtils.getInstance().getColor(R.color.puzzle_selector_btn_photo_text)
            paint.textSize = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.puzzle_selector_carousel_btn_text).toFloat()
            val textBounds = Rect()
            paint.getTextBounds(title, 0, title.length, textBounds)

            // Title should go together with icon as group centred in button
            val groupHeight = textBounds.height() + iconBmp.height + textBounds.height()
            // The text height is counted twice: once for the text and once as a gap under the
            // icon. Example: background 200, icon 80, text 20 gives a group of 120, so iconY is 40
            // and the icon covers 40 to 120.
            iconY = (backgroundBmp.height - groupHeight) / 2.0f
            // The baseline sits at the bottom of the group, raised by the font descent so that
            // descenders stay inside it. In the example this is 160 minus the descent.
            val textY = iconY + groupHeight - paint.fontMetrics.descent
            val textX = (backgroundBmp.width - textBounds.width()) / 2.0f
            canvas.drawText(title, textX, textY, paint)
        }

        // iconY may already have been moved up by the title branch, so the icon is drawn last and
        // only its x position is computed here.
        val iconX = (backgroundBmp.width - iconBmp.width) / 2.0f
        canvas.drawBitmap(iconBmp, iconX, iconY, null)

        return resultBmp
    }

}
