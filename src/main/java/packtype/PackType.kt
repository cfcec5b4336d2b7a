/*
 * Two pack kinds with fixed ids: PAID is 0 and FREE is 1.
 */
package packtype

enum class PackType(private val id: Int) {
    PAID(0), FREE(1);

    fun getId(): Int {
        return id
    }
}
