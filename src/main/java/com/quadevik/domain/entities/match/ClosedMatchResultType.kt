package com.quadevik.domain.entities.match

/**
 * How a closed match ended for the signed-in user; parcels store it by name.
 */
enum class ClosedMatchResultType {
    UNKNOWN,
    FRIENDLY,
    WIN,
    LOSS,
    TIE,
    OTHER,
    FORFEIT_WIN,
    FORFEIT_LOSS,
    FORFEIT_GLOBAL
}
