/*
 * Sealed contract for the league and help lists, implemented through HomeDataSource.
 */
package app.home2

import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.entities.leagues.League

sealed interface LeagueSource {
    val leagues: List<League>
    val helpQAList: List<HelpQA>
    val allLeagues: List<League>
}
