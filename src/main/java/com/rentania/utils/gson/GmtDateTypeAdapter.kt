/*
 * Converts Date values to and from JSON strings for Gson, using the pattern given at construction
 * with the US locale and the UTC time zone. Both directions share one SimpleDateFormat that is
 * built lazily, so an invalid pattern only surfaces at the first conversion.
 */
package com.rentania.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GmtDateTypeAdapter(dateFormatStr: String) : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val formatHolder: Lazy<SimpleDateFormat> = lazy {
        SimpleDateFormat(dateFormatStr, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    private val format: DateFormat
        get() = formatHolder.value

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Date {
        try {
            // A ParseException or a null parse result becomes a JsonSyntaxException carrying the
            // raw text, so Gson reports it as malformed input.
            return format.parse(json.asString) ?: throw JsonSyntaxException(json.asString)
        } catch (e: ParseException) {
            throw JsonSyntaxException(json.asString, e)
        }

    }

    override fun serialize(src: Date, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(format.format(src))
    }

}
