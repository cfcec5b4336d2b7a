/*
 * Pairs a request sequence id with an EventStatsResponse, imported here as PlayerData.
 */
package app.net.requests

import api.request.SequenceId
import events.EventStatsResponse as PlayerData

class PlayerDataResponse(ticket:SequenceId,response: PlayerData):Request<PlayerData>(ticket,response)
