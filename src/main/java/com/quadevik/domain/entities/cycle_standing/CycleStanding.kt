/*
 * Holds one page of Box entries with pagination metadata: current and last page numbers, item
 * range, page size, total and neighbouring page URLs.
 */
package com.quadevik.domain.entities.cycle_standing

import com.quadevik.domain.entities.leagues.Box

data class CycleStanding (
    val current_page : Int?,
    val cycleData : ArrayList<Box>?,
    val first_page_url : String?,
    val from : Int?,
    val last_page : Int?,
    val last_page_url : String?,
    val next_page_url : String?,
    val path : String?,
    val per_page : Int?,
    val prev_page_url : String?,
    val to : Int?,
    val total : Int?
)
