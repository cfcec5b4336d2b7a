/*
 * Registration stage stored by numeric id; fromId throws on unknown ids.
 */
package zenvario

enum class ZenvaRioState(val id: Int) {
    INTRO(0),
    REGISTERED(1);

    companion object {
        fun fromId(id: Int): ZenvaRioState {
            return values().first { it.id == id }
        }
    }
}
