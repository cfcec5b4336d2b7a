package com.rentania.utils

import android.graphics.Paint
import android.widget.TextView

fun TextView.underline() {
    // The bitwise OR adds underline and keeps all other paint flags.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
