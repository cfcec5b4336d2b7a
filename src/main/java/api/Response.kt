package api

import app.request.type.Command
import responses.ServerResponse

/**
 * One command's answer inside a RawResponse: which command, its status and its payload.
 */
data class Response<out T : ServerResponse>(
    val command: Command,
    val status: String,
    val payload: T,
)
