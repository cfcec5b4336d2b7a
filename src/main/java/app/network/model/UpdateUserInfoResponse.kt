package app.network.model

import responses.ServerResponse

/**
 * Reply to the UPDATE_USER_INFO command; the client reads only its status, so it has no fields of its own.
 */
class UpdateUserInfoResponse : ServerResponse
