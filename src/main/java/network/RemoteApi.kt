package network

import annotations.FieldMap
import annotations.FormUrlEncoded
import annotations.POST
import annotations.Url
import remote.RemoteResponse
import retrofit2.Call
import rx.AdRxObservable

/**
 * Posts form-encoded events to a URL supplied per call, so one interface serves every event
 * endpoint.
 */
interface RemoteApi {
    @FormUrlEncoded
    @POST
    fun postEventSingle(@Url eventName: String, @FieldMap params: HashMap<String, Any>): AdRxObservable<RemoteResponse>

    @FormUrlEncoded
    @POST
    fun postEvent(@Url eventName: String, @FieldMap params: HashMap<String, Any>): Call<RemoteResponse>
}
