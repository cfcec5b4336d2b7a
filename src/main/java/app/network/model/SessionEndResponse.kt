package app.network.model

import responses.ServerResponse

/**
 * Reply to the SESSION_END command; the client reads only its status, so it has no fields of its own.
 */
class SessionEndResponse : ServerResponse
