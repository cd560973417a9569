/*
 * Holds one named, numbered cycle record with its users; every field is nullable, and the users
 * list may contain null entries.
 */
package com.quadevik.data.dto.cycle_standing_dto

data class CycleData(
    val created_at: String?,
    val cycle_id: Int?,
    val id: Int?,
    val name: String?,
    val number: Int?,
    val updated_at: String?,
    val users: List<User?>?
)
