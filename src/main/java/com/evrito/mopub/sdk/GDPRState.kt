/*
 * Lists consent states with their string names. enumOf maps a name back, so "allow_cancelled"
 * gives ALLOW_CANCELED, while null or any unmatched name gives UNKNOWN. isAllowed holds only for
 * ALLOWED and NOT_NEEDED.
 */
package com.evrito.mopub.sdk

enum class GDPRState(val internalName: String) {

    ALLOWED("allowed"),

    ALLOW_CANCELED("allow_cancelled"),

    NOT_ALLOWED("not_allowed"),

    NOT_NEEDED("not_needed"),

    UNSET("unset"),

    UNKNOWN("unknown");

    val isAllowed: Boolean
        get() = this == ALLOWED || this == NOT_NEEDED

    companion object{
        @JvmStatic
        fun enumOf(value: String?): GDPRState {
            if (value != null) {
                for (state: GDPRState in values()) {
                    if (state.internalName == value) {
                        return state
                    }
                }
            }
            return UNKNOWN
        }
    }

}
