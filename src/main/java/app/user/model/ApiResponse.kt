/*
 * Common contract for server responses that expose a numeric status code.
 */
package app.user.model

interface ApiResponse {
    val status: Int
}
