package skin

import ym.b_2

/**
 * Returns a deferred operation, and nothing is deleted until it is subscribed.
 */
interface SkinFilesCleaner {
    fun cleanSkinFiles(): b_2
}
