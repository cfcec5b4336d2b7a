package app.network.model

import responses.ServerResponse

/**
 * Reply to the KEEP_ALIVE command; the client reads only its status, so it has no fields of its own.
 */
class KeepAlive : ServerResponse
