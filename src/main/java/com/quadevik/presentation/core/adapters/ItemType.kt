/*
 * Enumerates list row kinds; adapters use each constant's ordinal as the RecyclerView view type.
 */
package com.quadevik.presentation.core.adapters

enum class ItemType {
  LABEL,
  PROFILE, PROFILE_FULL,
  CONNECTIONS_INBOX, CONNECTIONS_OUTBOX,
  EMPTY_MATCH_RESULTS, MATCH_RESULT, MATCH_RESULT_TEAM, FRIENDLY_MATCHES, WON_MATCHES, LOST_MATCHES,
  FORFEIT_MATCHES, GLOBAL_MATCHES
}
