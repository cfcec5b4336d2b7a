package com.evrito.mopub.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.absoluteValue

class ClickableAreaFactorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {

        private const val DEF_FACTOR: Float = 0.5F

        /**
         *  Количество кликов, разрешенных на всю площадь views
         *
         *  return значение < 1 отключает функциональность по отключению кликабельности
         *  не по area (за area клика всегда работает)
         */
        private const val DEF_ALLOWED_FULL_AREA_CLICK_COUNT = 5

        private var FIRST_INIT = true
    }

    /**
     * Предопределенное хранилище с настройками
     */
    private val localStore: ClickableAreaFactorViewSettingsStore by lazy {
        ClickableAreaFactorViewSettingsStoreImpl(context, "clickable_area_factor_view_settings_store")
    }

    /**
     * Фактор для доли кликабельной площади, должен быт в диапазоне e (0.0; 1.0]
     */
    var factor: Float = DEF_FACTOR
            set(value) {
                // A negative factor keeps only its magnitude and anything above 1 is capped. Zero
                // still gets through, which gives an empty clickable area.
                field = value.absoluteValue
                if (field > 1) {
                    field = 1.0F
                }
                // Зафиксировать clickable area
                clickableRect = makeCLickableRect(measuredWidth, measuredHeight, factor)
            }

    /**
     * Значение для количества кликов на всю площадь объектов
     */
    var allowedFullAreaClickCount: Int = DEF_ALLOWED_FULL_AREA_CLICK_COUNT

    private lateinit var clickableRect: RectF

    private val rectPaint: Paint = Paint().apply {
        color = Color.argb(150, 150, 150, 150)
    }

    private val textPaint: TextPaint = TextPaint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL_AND_STROKE
        textSize = 25.0F
        textAlign = Paint.Align.CENTER
    }

    init {
        // The companion flag is shared by every instance, so the stored click count is wiped only
        // by the first view created in a process. Later views keep counting from where earlier
        // ones stopped.
        if (FIRST_INIT) {
            FIRST_INIT = false

            // Очистить хранилище
            localStore.clear()
        }
    }

    /**
     * Draws nothing of its own. rectPaint and textPaint are never used here.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Зафиксировать clickable area
        clickableRect = makeCLickableRect(measuredWidth, measuredHeight, factor)
    }

    /**
     * Returning false on ACTION_DOWN leaves the touch unconsumed, so it reaches the views
     * underneath. Returning true swallows it. The first allowedFullAreaClickCount taps always pass
     * through, and each one is counted. After that, only taps inside clickableRect pass through. A
     * count of zero or less skips the free taps entirely.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (
                allowedFullAreaClickCount > 0
                && localStore.clickCount < allowedFullAreaClickCount
            ) {
                // Инкремент количества клика
                localStore.incClickCount()
                // The clickable area is recomputed after the click count changes.
                clickableRect = makeCLickableRect(measuredWidth, measuredHeight, factor)
                return false
            } else {
                // Проверка на попадание в clickable area
                return inClickableArea(event.x, event.y).not()
            }
        }
        // Other actions follow the default handling. Once a down has been declined, this view
        // usually gets no more events for that gesture.
        return super.onTouchEvent(event)
    }

    /**
     * return true if (x; y) in clickable area
     */
    private fun inClickableArea(x: Float, y: Float): Boolean {
        // Bounds are half-open, so a tap exactly on the right or bottom edge counts as outside.
        return x >= clickableRect.left && x < clickableRect.right
                && y >= clickableRect.top && y < clickableRect.bottom
    }

    /**
     * return Rect с размером clickable area
     */
    private fun makeCLickableRect(width: Int, height: Int, factor: Float): RectF {
        // Only the longer axis is narrowed, around the centre. For example, in portrait with width
        // 400 and factor 0.5, the clickable width is 200, the offset is 100, and the strip runs
        // from 100 to 300 across the full height.
        return when {
            // Для случая Portrait
            height > width -> {
                val clickableWidth = when {
                    allowedFullAreaClickCount > 0
                            && localStore.clickCount < allowedFullAreaClickCount -> {
                        // Дать свободный клик на всю площадь объекта
                        0F
                    }
                    else -> {
                        width * factor
                    }
                }
                val offsetWidth = (width - clickableWidth) / 2.0F
                RectF(offsetWidth, 0F, clickableWidth + offsetWidth, height.toFloat())
            }

            // Для случая Landscape
            else -> {
                val clickableHeight = when {
                    allowedFullAreaClickCount > 0
                            && localStore.clickCount < allowedFullAreaClickCount -> {
                        // Дать свободный клик на всю площадь объекта
                        0F
                    }
                    else -> {
                        height * factor
                    }
                }
                val offsetHeight = (height - clickableHeight) / 2.0F
                // In landscape the strip spans the full width plus one pixel and is centred
                // vertically.
                RectF(0F, offsetHeight, width + 1F, offsetHeight + clickableHeight)
            }
        }
    }

    /**
     * Хранилище для ClickableAreaFactorView
     */
    private interface ClickableAreaFactorViewSettingsStore {

        /**
         * Получить значение для счетчика кликов
         */
        var clickCount: Int

        /**
         * Инкремент значения счетчика кликов
         */
        fun incClickCount()

        /**
         * Очистка хранилища
         */
        fun clear()
    }

    private class ClickableAreaFactorViewSettingsStoreImpl(
        context: Context,
        name: String
    ) : ClickableAreaFactorViewSettingsStore {

        /**
         * Writes use apply(), so they are asynchronous on disk. Reads through this same
         * SharedPreferences still see the new value at once.
         */
        private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

        private val CLICK_COUNTER_KEY: String = "click_count"


        override fun clear() {
            sharedPreferences.edit().clear().apply()
        }

        override fun incClickCount() {
            clickCount += 1
        }

        override var clickCount: Int
            get() = sharedPreferences.getInt(CLICK_COUNTER_KEY, 0)
            set(value) = sharedPreferences.edit().putInt(CLICK_COUNTER_KEY, value).apply()
    }

}
