package com.quadevik.domain.entities.leagues

/**
 * Singles boxes list players; doubles boxes list teams. Parcels store it by name.
 */
enum class BoxType {
    SINGLES,
    DOUBLES
}
