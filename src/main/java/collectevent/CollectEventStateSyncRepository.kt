/*
 * Sends a collect-event stats sync to the server and exposes the reply as an RxJava Single.
 * syncState turns its optional arguments into RequestParams. sendSyncRequest then enqueues the
 * SYNC_COLLECT_EVENT_STATS command with RequestManager and hands the callback's outcome to the
 * Single's emitter.
 */
package collectevent

import com.rentania.mpuzzle.android.collectevent.api.RemoteCollectEventStateSyncException
import com.google.gson.Gson
import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import events.EventStatsResponse as CollectEventState
import app.request.params.RequestParams
import app.net.requests.ErrorRequest
import app.net.requests.PlayerDataResponse
import app.net.requests.Request
import io.reactivex.Single
import io.reactivex.SingleEmitter

class CollectEventStateSyncRepository : CollectEventStateSyncSource {

    private val gson: Gson = Gson()

    private fun sendSyncRequest(paramsBuilder: RequestParams, emitter: SingleEmitter<CollectEventState>) {
        RequestManager.getInstance().enqueue(
                ServerCommand.SYNC_COLLECT_EVENT_STATS,
                paramsBuilder.build(),
                object : ResponseCallback {
                    override fun onFailure(event: Request<*>) {
                        if (event is PlayerDataResponse) emitter.onSuccess(event.data)
                    }

                    override fun onSuccess(event: Request<*>?) {
                        if (event is ErrorRequest) emitter.onError(RemoteCollectEventStateSyncException(event.data as String))
                    }
                }
        )
    }

    override fun syncState(fullSync: Boolean,
                           statsGrouped: Map<Int, Map<String, Int>>?,
                           createGroupId: Int?,
                           puzzleIds: List<String>?
    ): Single<CollectEventState> {
        val paramsBuilder = RequestParams()
        // Gson writes the Int keys as strings, so {3={a=1}} becomes {"3":{"a":1}}. A null map
        // leaves the stats unset.
        statsGrouped?.let { paramsBuilder.setStatsJson(gson.toJson(it)) }
        // Only positive ids are sent, so 0 or -2 is dropped just like null.
        createGroupId?.takeIf { it > 0 }?.let(paramsBuilder::setCount)
        // An empty list is treated like null and is not sent.
        puzzleIds?.takeIf { it.isNotEmpty() }?.let(paramsBuilder::setIds)
        paramsBuilder.setFullSync(fullSync)
        // Nothing is sent until subscription, and each subscriber triggers its own request built
        // from the same params.
        return Single.create { emitter -> sendSyncRequest(paramsBuilder, emitter) }
    }
}
