/*
 * Turns an error reason value into an ErrorReason, accepting either a JSON object or a plain
 * value.
 */
package com.evrito.api.xjop.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import api.ErrorReason
import java.lang.reflect.Type

/**
 * Converter for error reason.
 */
class ErrorReasonDeserializer : JsonDeserializer<ErrorReason> {
    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): ErrorReason {
        return if (json.isJsonObject) {
            gson.fromJson(json.asJsonObject, ErrorReason::class.java)
        } else {
            // Any non-object value, such as a bare string, is kept whole in rawJson; a JSON array
            // here makes asString throw.
            ErrorReason(rawJson = json.asString)
        }
    }
}
