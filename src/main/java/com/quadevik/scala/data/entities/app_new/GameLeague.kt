/*
 * Plain holder for a league's box, cycle and league identifiers, plus cycle dates and league name.
 */
package com.quadevik.scala.data.entities.app_new

data class GameLeague (
    var boxId: Int = 0,
    var cycleId: Int = 0,
    var cycleDateStart: String? = null,
    var cycleDateEnd: String? = null,
    var leagueId: Int = 0,
    var leagueName: String = "",
)
