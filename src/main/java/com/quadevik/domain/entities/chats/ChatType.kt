/*
 * Maps chat kinds to their string values, with UNKNOWN as the fallback.
 */
package com.quadevik.domain.entities.chats

enum class ChatType(var value: String) {
    UNKNOWN(""),
    PEER_TO_PEER("peer_to_peer"),
    GROUP("group"),
    CLUB("club"),
    CITY("city"),
    LEAGUE_BOX("box"),
    LEAGUE("league");

    companion object {
        /**
         * A null or unmatched string yields UNKNOWN, while "box" yields LEAGUE_BOX.
         */
        fun from(value: String?): ChatType {
            return value?.let {
                values().firstOrNull { it.value == value } ?: UNKNOWN
            } ?: UNKNOWN
        }
    }

}
