/*
 * Decodes a command response envelope with status, command and return fields into a Response, and
 * picks the payload class from the command name. The return object is parsed with the gson field,
 * which must be set before the first call. The context argument is not used. Unknown command names
 * give null instead of throwing.
 */
package com.evrito.api.xjop.deserializer

import app.network.model.GetBasicInfoResponse
import app.network.model.KeepAlive
import app.network.model.LoginResponse
import app.network.model.SessionEndResponse
import app.network.model.SessionStartResponse
import app.network.model.SetPushTokenResponse
import app.network.model.UpdateUserInfoResponse
import app.request.type.Command
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import digest.RequestLogger
import api.Response
import responses.ServerResponse
import java.lang.reflect.Type

/**
 * Converter for response of commands.
 */
class ResponseCommandDeserializer(private val logger: RequestLogger): JsonDeserializer<Response<*>> {
    /**
     * Must be assigned before deserialize runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Response<*>? {
        val jsonObject = json.asJsonObject
        // All three keys must be present and return must be an object; otherwise these lines throw
        // before any command check.
        val status = jsonObject["status"].asString
        val command = jsonObject["command"].asString
        val `return` = jsonObject["return"].asJsonObject

        // A name with no matching Command gives null and goes to the logging branch.
        val commandType = Command.fromCommandName(command)
        if (commandType != null) {
            // The when has no else branch, so each new Command value needs a case here mapping it
            // to its ServerResponse class.
            val responseClass = when(commandType) {
                Command.LOGIN -> LoginResponse::class.java
                Command.KEEP_ALIVE -> KeepAlive::class.java
                Command.UPDATE_USER_INFO -> UpdateUserInfoResponse::class.java
                Command.GET_BASIC_INFO -> GetBasicInfoResponse::class.java
                Command.SESSION_START -> SessionStartResponse::class.java
                Command.SESSION_END -> SessionEndResponse::class.java
                Command.SET_PUSH_TOKEN -> SetPushTokenResponse::class.java
            }
            val resp: ServerResponse = gson.fromJson(`return`, responseClass)
            return Response(commandType, status, resp)
        } else {
            logger.e("NotImplementedCommand: $jsonObject")
            // Callers of this deserializer must handle a null Response for unimplemented commands.
            return null
        }
    }
}
