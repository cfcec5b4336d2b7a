/*
 * Server reply to a login, read by Gson from the JSON keys named in the annotations. The setters
 * are private, so callers can read the values while only deserialization sets them. Equality,
 * hashing and toString cover all seven fields.
 */
package app.network.model

import responses.ServerResponse
import com.google.gson.annotations.SerializedName

class LoginResponse : ServerResponse
{
    @SerializedName("token")
    var token: String? = null
        private set
    @SerializedName("puzzles_market_id")
    var puzzlesMarketId: String? = null
        private set
    @SerializedName("xid")
    var xid: String? = null
        private set
    // Read as a nullable Long, while GetBasicInfoResponse keeps the same key as text.
    @SerializedName("registration_time")
    var registrationTime: Long? = null
        private set
    @SerializedName("network")
    var network: String? = null
        private set
    @SerializedName("key")
    var key: String? = null
        private set
    // Stays false when the JSON has no main key.
    @SerializedName("main")
    var isMain: Boolean = false
        private set
    
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is LoginResponse)
            return false
        val response = other
        if (token != response.token)
            return false
        if (puzzlesMarketId != response.puzzlesMarketId)
            return false
        if (xid != response.xid)
            return false
        if (registrationTime != response.registrationTime)
            return false
        if (network != response.network)
            return false
        if (key != response.key)
            return false
        return if (isMain != response.isMain) false else true
    }
    
    override fun hashCode(): Int {
        // Each !! follows a null check on the same property. A null field adds 0 and isMain adds 1
        // or 0, so an object with every field null and isMain true hashes to 1.
        var result = if (token != null) token!!.hashCode() else 0
        result = 31 * result + if (puzzlesMarketId != null) puzzlesMarketId!!.hashCode() else 0
        result = 31 * result + if (xid != null) xid!!.hashCode() else 0
        result = 31 * result + if (registrationTime != null) registrationTime!!.hashCode() else 0
        result = 31 * result + if (network != null) network!!.hashCode() else 0
        result = 31 * result + if (key != null) key!!.hashCode() else 0
        result = 31 * result + if (isMain) 1 else 0
        return result
    }
    
    override fun toString(): String {
        return "LoginResponse(token=${token}, puzzlesMarketId=${puzzlesMarketId}, xid=${xid}, registrationTime=${registrationTime}, network=${network}, key=${key}, main=${isMain})"
    }
}
