/*
 * Gives empty defaults for both modifier callbacks, so subclasses override only the callbacks they
 * need.
 */
package com.rentania.utils

import org.andengine.util.modifier.IModifier

open class ModifierListenerAdapter<T> : IModifier.IModifierListener<T> {
    override fun onModifierFinished(modifier: IModifier<T>, pItem: T) {
    }

    override fun onModifierStarted(modifier: IModifier<T>, pItem: T) {
    }
}
