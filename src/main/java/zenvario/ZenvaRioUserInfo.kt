/*
 * User details saved at registration under Gson field names, with the birth date derived from the
 * ID number.
 */
package zenvario

import java.util.Date

data class ZenvaRioUserInfo(
        @field:com.google.gson.annotations.SerializedName("name") private val name: String,
        @field:com.google.gson.annotations.SerializedName("idCardNumber") private val idCardNumber: IdCardNumber,
        @field:com.google.gson.annotations.SerializedName("phone") private val phone: String
) {
    /**
     * Recomputed by IdCardNumber on every access rather than stored.
     */
    val birthDate: Date
        get() = idCardNumber.birthDate
}
