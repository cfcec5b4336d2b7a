/*
 * Writes a Command to JSON as its bare commandName string, the same name the response deserializer
 * maps back through Command.fromCommandName.
 */
package com.evrito.api.xjop.serializer

import app.request.type.Command
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializer of command type for use with gson.
 */
class CommandSerializer : JsonSerializer<Command> {
    override fun serialize(src: Command, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.commandName)
    }
}
