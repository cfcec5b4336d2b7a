/*
 * Holds one saved skin; get returns null when none is stored.
 */
package skin

interface SkinRepository {

    fun clear()

    fun save(skin: Skin?)

    fun get(): Skin?
}
