/*
 * Data holder for one numbered box in a cycle; users may be null.
 */
package com.quadevik.data.dto.leagues.cycle_details_new_models

data class Box(
    val created_at: String,
    val cycle_id: Int,
    val id: Int,
    val name: String,
    val number: Int,
    val updated_at: String,
    val users: List<User>?
)
