/*
 * Pairs a request sequence id with a list of possibly null music items.
 */
package app.net.requests

import api.request.SequenceId
import app.music.model.MusicItem

class MusicListResponse(requestTicket: SequenceId, musicList: List<MusicItem?>) :
    Request<List<MusicItem?>?>(requestTicket, musicList)
