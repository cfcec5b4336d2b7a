/*
 * Converts a Date into a Calendar using the default time zone and locale.
 */
package com.rentania.utils

import java.util.Calendar
import java.util.Date

fun Date.toCalendar() = Calendar.getInstance().apply { time = this@toCalendar }
