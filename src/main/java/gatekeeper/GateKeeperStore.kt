/*
 * Holds one gate keeper map per app id, where each put replaces that app's whole set.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Stores gate keepers for a given [appId].
 */
class GateKeeperStore {
  private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

  /**
   * Returns null for an unknown appId and an empty list when an empty set was stored.
   */
  fun getGateKeepers(appId: String): List<GateKeeper>? {
    val gateKeepers = gateKeepersByApp[appId]
    return gateKeepers?.let { map ->
      val result = ArrayList<GateKeeper>(map.size)
      for (entry in map.entries) {
        result.add(entry.value)
      }
      result
    }
  }

  fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
    val map = ConcurrentHashMap<String, GateKeeper>()
    for (gateKeeper in gateKeeperList) {
      // If two gate keepers share a name, the later one wins.
      map[gateKeeper.name] = gateKeeper
    }
    // The map is filled before it is stored, so readers see the old set or the complete new one.
    gateKeepersByApp[appId] = map
  }
}
