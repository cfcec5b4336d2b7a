/*
 * Stateless helpers over form-encoded requests. isCommand inspects the JSON in one form field, and
 * sign rebuilds the body with a fresh token and digest, keeping the other fields and the method.
 */
package digest

import app.request.type.Command
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.Request

/**
 * Reads and signs the form bodies the login API client sends: "data" holds the JSON command list,
 * "token" the session token and "md5" the MD5 of data + token + secret key.
 */
object RequestSigner {

    private const val DATA = "data"
    private const val TOKEN = "token"
    private const val MD5 = "md5"

    /** True when the request's command list holds the given command. */
    @JvmStatic
    fun isCommand(command: Command, request: Request): Boolean {
        val data = formValue(request, DATA) ?: return false
        return try {
            // Malformed JSON, a non-object root, a non-array commands value or a JSON null command
            // throws a RuntimeException, which the catch turns into false.
            val commands = JsonParser().parse(data).asJsonObject.getAsJsonArray("commands") ?: return false
            // The match ignores case, so a command name login matches an entry whose command is
            // LOGIN. Entries that are not objects are skipped.
            commands.any { it.isJsonObject && command.commandName.equals(it.asJsonObject.get("command")?.asString, ignoreCase = true) }
        } catch (e: RuntimeException) {
            false
        }
    }

    @JvmStatic
    fun matchesCommand(command: Command, request: Request): Boolean = isCommand(command, request)

    /** The request with its token set to token and its md5 computed again. */
    @JvmStatic
    fun sign(request: Request, token: String, secretKey: String): Request {
        // A non-form body, including a missing body, returns the request unchanged and unsigned.
        val body = request.body() as? FormBody ?: return request
        // Without a data field, the digest covers just the token and the secret key.
        val data = formValue(request, DATA) ?: ""
        val signed = FormBody.Builder()
        for (i in 0 until body.size()) {
            val name = body.name(i)
            // Every existing token and md5 field is dropped, so re-signing a signed request leaves
            // exactly one of each, appended last.
            if (name != TOKEN && name != MD5) {
                signed.add(name, body.value(i))
            }
        }
        signed.add(TOKEN, token)
        signed.add(MD5, Md5Util.md5(data + token + secretKey))
        return request.newBuilder().method(request.method(), signed.build()).build()
    }

    @JvmStatic
    fun signRequest(request: Request, authToken: String, secretKey: String): Request =
        sign(request, authToken, secretKey)

    private fun formValue(request: Request, name: String): String? {
        val body = request.body() as? FormBody ?: return null
        for (i in 0 until body.size()) {
            if (body.name(i) == name) return body.value(i)
        }
        return null
    }
}
