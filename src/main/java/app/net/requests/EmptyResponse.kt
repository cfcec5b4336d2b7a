/*
 * Carries a request sequence id with no payload, typed as Any.
 */
package app.net.requests

import api.request.SequenceId

class EmptyResponse(ticket:SequenceId): Request<Any>(ticket)
