package com.rentania.utils

import org.andengine.util.modifier.IModifier

/**
 * Adapter that forwards only onFinished to the given lambda.
 */
open class ModifierFinishListener<T> constructor(private val onFinish: (IModifier<T>, T) -> Unit) : ModifierListenerAdapter<T>() {

    override fun onModifierFinished(modifier: IModifier<T>, pItem: T) {
        onFinish(modifier, pItem)
    }

}
