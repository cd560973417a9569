/*
 * Holds one league's settings, schedule and rating range as immutable values with no behaviour of
 * its own; as a data class it gets value-based equals, hashCode, toString and copy.
 */
package com.quadevik.data.dto.leagues.cycle_details_new_models

/**
 * Only level may be null; dates, times, price and max_players stay raw Strings, and the
 * automatic_* settings and paid are Ints rather than Booleans, so callers convert them.
 */
data class League(
    val active: Boolean,
    val asset_id: Int,
    val automatic_cycle_mails: Int,
    val automatic_cycles: Int,
    val automatic_push_players: Int,
    val automatic_refresh: Int,
    val box_size: Int,
    val city_id: Int,
    val club_id: Int,
    val company_id: Int,
    val created_at: String,
    val currency: String,
    val cycle_period: String,
    val date_end: String,
    val date_start: String,
    val description: String,
    val gender: String,
    val id: Int,
    val is_adult: Boolean,
    val joined_waiting_list: Boolean,
    val level: String?,
    val last_announcement_sent_on: String,
    val league_type: String,
    val max_players: String,
    val name: String,
    val paid: Int,
    val price: String,
    val public: Boolean,
    val push_data_to_salesforce: Boolean,
    val maxRatingScale: Float,
    val minRatingScale: Float,
    val sport_id: Int,
    val time_end: String,
    val time_start: String,
    val transition_period: String,
    val updated_at: String
)
