/*
 * Lists the states a cycle can be in, with no string mapping.
 */
package com.quadevik.domain.entities.leagues

enum class CycleStatus {
    PLANNED,
    ONGOING,
    CLOSED,
    REGISTRATION_CLOSED,
}
