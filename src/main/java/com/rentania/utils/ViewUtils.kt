/*
 * View helpers for click lambdas, uniform scaling, fixed sizing and showing the soft keyboard.
 */
package com.rentania.utils

import android.view.View
import android.view.ViewGroup
import android.widget.EditText

fun View.setOnClickAction(lister: () -> Unit) = setOnClickListener { lister() }

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun View.setSize(width: Int, height: Int) {
    // Creates plain ViewGroup.LayoutParams when the view has none. The params are reassigned so
    // that the view applies the new size.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

fun EditText.showKeyboard(flag: Int) {
    context.getInputMethodManager().showSoftInput(this, flag)
}
