/*
 * Bundles the League and Box that HoldLeagueBoxUseCase passes to joinLeague.
 */
package app.domain.hold

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League

data class LeagueBoxHoldParams(val league: League, val box: Box)
