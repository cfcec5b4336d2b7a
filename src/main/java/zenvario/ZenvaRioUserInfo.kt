package zenvario

import java.util.Date

/**
 * Field names are fixed for serialization, so renaming the properties keeps stored data readable.
 */
data class ZenvaRioUserInfo(
        @field:qk.c("name") private val name: String,
        @field:qk.c("idCardNumber") private val idCardNumber: IdCardNumber,
        @field:qk.c("phone") private val phone: String
) {
    val birthDate: Date
        get() = idCardNumber.birthDate
}
