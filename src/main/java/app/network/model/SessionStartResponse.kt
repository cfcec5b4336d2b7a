package app.network.model

import responses.ServerResponse

/**
 * Reply to the SESSION_START command; the client reads only its status, so it has no fields of its own.
 */
class SessionStartResponse : ServerResponse
