/*
 * Stores gate keepers per app id in concurrent maps, and each write replaces an app's whole set.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStorage {

    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an unknown app id, otherwise a copied list in no fixed order.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? = gateKeepers[appId]?.values?.toList()

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeeperNewMap = ConcurrentHashMap<String, GateKeeper>()
        // Entries are keyed by name, so with duplicate names the later entry wins.
        gateKeeperList.forEach { gateKeeper -> gateKeeperNewMap[gateKeeper.name] = gateKeeper }
        gateKeepers[appId] = gateKeeperNewMap
    }
}
