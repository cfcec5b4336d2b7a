/*
 * Draws a shield badge that shows a boost multiplier, with its colour chosen by the multiplier's
 * range and its text sized by its digit count. The constructors read the bsv_minified attribute
 * and inflate one of two layouts. setup and getBoostValueBg then use whichever binding was
 * inflated. setup looks up a normal set and a big set of views by id, shows one set and hides the
 * other, and resizes the text for big values.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.mpuzzle.android.databinding.BoosterMultiplierShieldBinding
import com.rentania.mpuzzle.android.databinding.BoosterMultiplierShieldMinBinding
import com.rentania.mpuzzle.cn.R

class BoostShieldView : ConstraintLayout {

    /**
     * Read once from XML in createView; a view created in code keeps false.
     */
    private var isMinified = false

    private var vb: BoosterMultiplierShieldBinding? = null
    private var vbMin: BoosterMultiplierShieldMinBinding? = null

    constructor(context: Context) : super(context) {
        createView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        createView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        createView(context, attrs)
    }

    private fun createView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, com.rentania.mpuzzle.android.R.styleable.BoostShieldView)
            isMinified = typedArray.getBoolean(com.rentania.mpuzzle.android.R.styleable.BoostShieldView_bsv_minified, false)
            typedArray.recycle()
        }
        // Exactly one of vb or vbMin is ever non-null; it is inflated into this view.
        if (isMinified) {
            vb = BoosterMultiplierShieldBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            vbMin =
                BoosterMultiplierShieldMinBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * When isMinified is true it reads vb, which createView inflates in that case, and vbMin
     * otherwise.
     */
    fun getBoostValueBg(bigXSize: Boolean) = if (isMinified) {
        vb?.boostValueBg
    } else {
        vbMin?.boostValueBg
    }


    fun setup(multiplier: Int) {

        // A multiplier of 2 gives blue, 5 gives red, and 7 or higher gives yellow.
        val boostShieldResId = if (multiplier in 0..3) {
            R.drawable.boost_blue
        } else if (multiplier in 4..6) {
            R.drawable.boost_red
        } else {
            R.drawable.boost_yellow
        }
        // This is true only when the multiplier is above 3 and the flag is false. For example, 5
        // on such a view switches to the big views, while 3 does not.
        val useScalingForSmaller = multiplier > 3 && !isMinified
        // A value of ten or more, which is two or more digits for non-negative values, selects the
        // over_10 text sizes.
        val over10digits = multiplier > 9
        // This pairing follows the inflation in createView. Any lookup on a
        // null root leaves its view null, and the ?. calls below then skip it.
        val smallerRoot = if (isMinified) vb?.root else vbMin?.root

        // At first bzzXSize, value, boostValueShadow, multiplierXBase and multiplierXInverted hold
        // the big views and the others hold the normal ones; the code below shows the second group
        // and hides the first.
        var bzzXSize = smallerRoot?.findViewById<ImageView>(R.id.boost_value_bg_big)
        var xSize: ImageView? = smallerRoot?.findViewById(R.id.boost_value_bg)
        var value: TextView? = smallerRoot?.findViewById(R.id.boost_value_big)
        var valueShadow: TextView? = smallerRoot?.findViewById(R.id.boost_value)
        var boostValueShadow: TextView? = smallerRoot?.findViewById(R.id.boost_value_shadow_big)
        var boostValue2Base: TextView? = smallerRoot?.findViewById(R.id.boost_value_shadow)

        var multiplierXBase: LinearLayout? = smallerRoot?.findViewById(R.id.multiplier_big)
        var multiplierXShadow: LinearLayout? = smallerRoot?.findViewById(R.id.multiplier)
        var multiplierXInverted: LinearLayout? = smallerRoot?.findViewById(R.id.multiplier_shadow_big)
        var multiplierXInvertedShadow: LinearLayout? = smallerRoot?.findViewById(R.id.multiplier_shadow)

        // The two background images and both pairs of multiplier layouts are swapped, so the big
        // ones become the shown group. The value lines only copy: valueShadow and boostValue2Base
        // take the big value and big shadow views, and value and boostValueShadow still point to
        // them for the resize below.
        if (useScalingForSmaller) {
            bzzXSize = xSize.also { xSize = bzzXSize }
            value.also { valueShadow = it }
            boostValueShadow.also { boostValue2Base = it }
            multiplierXBase = multiplierXShadow.also { multiplierXShadow = multiplierXBase }
            multiplierXInverted = multiplierXInvertedShadow.also { multiplierXInvertedShadow = multiplierXInverted }
        }
        xSize?.setImageResource(boostShieldResId)
        xSize?.visibility = VISIBLE
        bzzXSize?.visibility = INVISIBLE
        // The second text view copies the first, so both show, for example, "12".
        valueShadow?.text = multiplier.toString()
        boostValue2Base?.text = valueShadow?.text
        multiplierXShadow?.visibility = VISIBLE
        multiplierXBase?.visibility = INVISIBLE
        multiplierXInvertedShadow?.visibility = VISIBLE
        multiplierXInverted?.visibility = INVISIBLE

        // In each pair both branches pick the same dimen for both views. A multiplier of 12
        // therefore sets all four big text views to the over_10 sizes, and 5 sets them to the
        // plain big sizes.
        if (useScalingForSmaller){

            val baseXResId = if (over10digits) R.dimen.boost_value_x_text_size_big_over_10 else R.dimen.boost_value_x_text_size_big
            smallerRoot?.findViewById<TextView>(R.id.boost_value_x_big)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(baseXResId))
            val invertedBaseXResId = if (over10digits) R.dimen.boost_value_x_text_size_big_over_10 else R.dimen.boost_value_x_text_size_big
            smallerRoot?.findViewById<TextView>(R.id.boost_value_x_shadow_big)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(invertedBaseXResId))

            val baseMultiplierResId = if (over10digits) R.dimen.boost_value_text_size_big_over_10 else R.dimen.boost_value_text_size_big
            val shadowMultiplierResId = if (over10digits) R.dimen.boost_value_text_size_big_over_10 else R.dimen.boost_value_text_size_big
            value?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension( baseMultiplierResId))
            boostValueShadow?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(shadowMultiplierResId))
        }
    }
}
