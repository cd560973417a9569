/*
 * Models each kind of item in a league content list as a sealed subtype. Each subtype passes one
 * fixed LeagueContentType to the base, so a reader can branch on the type field without casting.
 */
package app.league.state

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType

/**
 * Because the class is sealed, a when over its subtypes can be exhaustive; type gives the same
 * split as a plain enum value.
 */
sealed class LeagueContent(val type: LeagueContentType) {
    data class Label(val value: String) : LeagueContent(LeagueContentType.LABEL)
    data class LeagueInfo(val leagueOverview: LeagueOverview) : LeagueContent(LeagueContentType.INFO)
    data class LeagueInfoFull(val leagueOverview: LeagueOverview) : LeagueContent(LeagueContentType.INFO_FULL)
    data class NoParticipants(val contentInfoType: Int) : LeagueContent(LeagueContentType.NO_PARTICIPANTS)
    data class LeagueBox(val league: League, val box: Box) : LeagueContent(LeagueContentType.BOX)
    /**
     * Carries the same fields as LeagueBox and differs only by its type tag.
     */
    data class LeagueBoxLadder(val league: League, val box: Box) : LeagueContent(LeagueContentType.BOX_LADDER)
    data class ParticipantPlayer(val player: IPlayer, val sportType: SportType) : LeagueContent(LeagueContentType.PARTICIPANT_PLAYER)
    data class ParticipantTeam(val team: Team, val sportType: SportType) : LeagueContent(LeagueContentType.PARTICIPANT_TEAM)
}
