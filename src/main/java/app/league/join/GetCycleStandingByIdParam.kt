/*
 * Holds the cycle, league type and page number for a cycle-standing lookup.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.CycleId

data class GetCycleStandingByIdParam(val cycleId: CycleId,val leagueType:String, val pageNo:Int)
