/*
 * Has no @SerializedName, so JSON keys must match the property names name and ids.
 */
package com.evrito.mopub.sdk.configuration.units

data class BiddingItem(

    val name: String,

    val ids: List<String>
)
