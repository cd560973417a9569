/*
 * Pairs a gate keeper name with its boolean value, and the store keys entries by that name.
 */
package gatekeeper

data class GateKeeper(
  val name: String,
  val value: Boolean
)
