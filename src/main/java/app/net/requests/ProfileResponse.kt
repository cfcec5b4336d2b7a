/*
 * Pairs a request sequence id with a ServerTimeResponse as its payload.
 */
package app.net.requests

import api.request.SequenceId
import com.rentania.mpuzzle.android.api.model.legacy.ServerTimeResponse

class ProfileResponse(ticket:SequenceId, response:ServerTimeResponse):Request<ServerTimeResponse>(ticket,response)
