/*
 * Mutable, serializable pair of visibility and highlight flags with data-class equality.
 */
package com.rentania.mpuzzle.android

import java.io.Serializable

data class FinishButtonState(
    var isVisible: Boolean,
    var isHighlighted: Boolean
) : Serializable
