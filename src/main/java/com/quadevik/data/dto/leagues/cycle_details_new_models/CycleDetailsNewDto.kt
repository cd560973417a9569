/*
 * Data holder for a cycle's details, nesting its boxes and league alongside dates, flags and
 * counts.
 */
package com.quadevik.data.dto.leagues.cycle_details_new_models

/**
 * Only mid_point_date may be null; dates stay unparsed Strings, and boxes_count is a separate
 * value not tied to boxes.size.
 */
data class CycleDetailsNewDto(
    val boxes: List<Box>,
    val boxes_count: Int,
    val closed: Boolean,
    val copy_positioning_from_previous_round: Int,
    val created_at: String,
    val date_end: String,
    val date_start: String,
    val id: Int,
    val joined: Boolean,
    val league: League,
    val league_id: Int,
    val league_type: String,
    val manually_ordered: Int,
    val mid_point_date: String?,
    val name: String,
    val pending_payment: Boolean,
    val recursive_payment: Boolean,
    val registration_close_date: String,
    val registration_closed: Boolean,
    val slot_time: Int,
    val started: Boolean,
    val type: String,
    val updated_at: String,
    val user_matches_per_round: Int
)
