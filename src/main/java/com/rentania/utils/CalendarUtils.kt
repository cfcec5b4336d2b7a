@file:JvmName("CalendarUtils")

package com.rentania.utils

import java.util.Calendar

/**
 * Whole years that have passed; an earlier day-of-year in toDate means the anniversary has not
 * arrived, and leap years can shift the result by a day.
 */
fun Calendar.yearsBetween(toDate: Calendar): Int {
    val yearDiff = toDate[Calendar.YEAR] - this[Calendar.YEAR]
    val daysDiff = toDate[Calendar.DAY_OF_YEAR] - this[Calendar.DAY_OF_YEAR]
    return if (daysDiff < 0) {
        yearDiff - 1
    } else {
        yearDiff
    }
}

val Calendar.dayOfMonth
    get() = get(Calendar.DAY_OF_MONTH)

val Calendar.dayOfYear
    get() = get(Calendar.DAY_OF_YEAR)

val Calendar.month
    get() = get(Calendar.MONTH)

val Calendar.year
    get() = get(Calendar.YEAR)

fun Calendar.setToStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    clearTimeFields()
}

fun Calendar.clearTimeFields() {
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * The input is in seconds and is converted to milliseconds.
 */
fun Calendar.setTimeInSeconds(timeInSeconds: Long) {
    timeInMillis = timeInSeconds * 1000
}
