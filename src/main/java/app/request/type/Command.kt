/*
 * Names the server commands; fromCommandName ignores case, so "LOGIN" gives LOGIN, while null or
 * an unknown name gives null.
 */
package app.request.type

enum class Command(val commandName: String) {
    LOGIN("login"),
    KEEP_ALIVE("keep_alive"),
    UPDATE_USER_INFO("update_user_info"),
    GET_BASIC_INFO("get_basic_info"),
    SESSION_START("session_start"),
    SESSION_END("session_end"),
    SET_PUSH_TOKEN("set_push_token");

    companion object {

        fun fromCommandName(commandName: String?): Command? {
            return values().firstOrNull { it.commandName.equals(commandName, ignoreCase = true) }
        }
    }
}
