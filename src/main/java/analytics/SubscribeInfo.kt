/*
 * Serializable holder of the location that a subscribe flow came from.
 */
package analytics

import java.io.Serializable

open class SubscribeInfo(val subscribeFromLocation: Location2) : Serializable
