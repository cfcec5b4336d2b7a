/*
 * Wraps an identity number, serialized by Gson under "code", and reads the holder's birth date
 * from it.
 */
package zenvario

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class IdCardNumber(
        @field:com.google.gson.annotations.SerializedName("code") private val code: String
) {

    val birthDate: Date
        get() {
            val format = SimpleDateFormat("yyyyMMdd", Locale.US)
            // Characters 6 to 13 hold the date as yyyyMMdd; the formatter stays lenient, so the
            // date is not checked here.
            val date = code.substring(6, 14)
            return format.parse(date)!!
        }

}
