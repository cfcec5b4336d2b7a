/*
 * Runtime exception with a fixed message for a broken daily package.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

internal class DailyException : RuntimeException("Broken daily package")
