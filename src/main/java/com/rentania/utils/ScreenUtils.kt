/*
 * Adds getter-style PointF accessors and a readable name for the current screen orientation.
 */
package com.rentania.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF

fun PointF.getX() = x

fun PointF.getY() = y

/**
 * Any value other than the three known constants maps to "Error".
 */
fun Context.getOrientationName() =
    when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> "Portrait"
        Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
        Configuration.ORIENTATION_UNDEFINED -> "Undefined"
        else -> "Error"
    }
