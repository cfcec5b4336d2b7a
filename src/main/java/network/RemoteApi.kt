/*
 * Retrofit endpoints that POST form-encoded fields to a URL given per call, returned either as an
 * RxJava Single or as a Call.
 */
package network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import remote.RemoteResponse
import retrofit2.Call
import io.reactivex.Single

interface RemoteApi {
    @FormUrlEncoded
    @POST
    fun postEventSingle(@Url eventName: String, @FieldMap params: HashMap<String, Any>): Single<RemoteResponse>

    @FormUrlEncoded
    @POST
    fun postEvent(@Url eventName: String, @FieldMap params: HashMap<String, Any>): Call<RemoteResponse>
}
