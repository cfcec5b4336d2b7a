/*
 * Gson model holding the featured_popups array as promos; null when the reply omits the field.
 */
package responses

import app.model.content.PromoEntry
import com.google.gson.annotations.SerializedName

/**
 * The shop's featured popups (promos), as the featured_popups request returns them.
 */
class StoreInfoResponse {

    @SerializedName("featured_popups")
    var promos: List<PromoEntry>? = null
}
