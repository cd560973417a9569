/*
 * Immutable record of a named, numbered item tied to a cycle_id, with its users; every field
 * nullable.
 */
package com.quadevik.domain.entities.cycle_standing

data class CycleData (
    val created_at : String?,
    val cycle_id : Int?,
    val id : Int?,
    val name : String?,
    val number : Int?,
    val updated_at : String?,
    val users : List<User>?
)
