/*
 * Server reply with four optional text fields, which Gson fills from the JSON keys named in the
 * annotations. The fields are private and have no accessors, so the class exposes them only
 * through equality, hashing and toString.
 */
package app.network.model

import responses.ServerResponse
import com.google.gson.annotations.SerializedName

class GetBasicInfoResponse : ServerResponse
{
    @SerializedName("xid")
    private var xid: String? = null
    @SerializedName("puzzles_market_id")
    private var puzzlesMarketId: String? = null
    @SerializedName("market_id")
    private var marketId: String? = null
    @SerializedName("registration_time")
    private var registrationTime: String? = null
    
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is GetBasicInfoResponse)
            return false
        val response = other
        if (xid != response.xid)
            return false
        if (puzzlesMarketId != response.puzzlesMarketId)
            return false
        if (marketId != response.marketId)
            return false
        // Two responses are equal only when all four fields match, nulls included.
        return if (registrationTime != response.registrationTime) false else true
    }
    
    override fun hashCode(): Int {
        // A null field counts as 0, and each step multiplies by 31 before adding the next field,
        // so equal objects always hash alike.
        var result = xid?.hashCode() ?: 0
        result = 31 * result + (puzzlesMarketId?.hashCode() ?: 0)
        result = 31 * result + (marketId?.hashCode() ?: 0)
        result = 31 * result + (registrationTime?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "GetBasicInfoResponse(xid=${xid}, puzzles_market_id=${puzzlesMarketId}, market_id=${marketId}, registration_time=${registrationTime})"
    }
}
