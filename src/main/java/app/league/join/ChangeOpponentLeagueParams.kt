/*
 * Carries the league id, spot count and cycle for spot reservation.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.CycleId

data class ChangeOpponentLeagueParams(val leagueId:Int,val count:Int,val cycleId: CycleId)
