/*
 * Holds one page of cycle standings with its page numbers, item range, totals and neighbouring
 * page URLs. Gson fills cycleData from the JSON key "data" as a list of Box, not CycleData, and
 * any field left null stays null.
 */
package com.quadevik.data.dto.cycle_standing_dto

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.leagues.cycle_details_new_models.Box

data class CycleStandingDto(
    val current_page: Int?,
    @SerializedName("data")
    val cycleData: List<Box>?,
    val first_page_url: String?,
    val from: Int?,
    val last_page: Int?,
    val last_page_url: String?,
    val next_page_url: String?,
    val path: String?,
    val per_page: Int?,
    val prev_page_url: String?,
    val to: Int?,
    val total: Int?
)
