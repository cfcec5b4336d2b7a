package app.network.model

import responses.ServerResponse

/**
 * Reply to the SET_PUSH_TOKEN command; the client reads only its status, so it has no fields of its own.
 */
class SetPushTokenResponse : ServerResponse
