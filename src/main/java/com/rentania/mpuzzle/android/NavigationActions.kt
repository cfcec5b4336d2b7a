/*
 * Interface of two no-argument navigation callbacks without a result.
 */
package com.rentania.mpuzzle.android

interface NavigationActions {
    fun onBack()
    fun onClose()
}
