/*
 * Enumerates eight tags, exactly one for each LeagueContent subtype.
 */
package app.league.state

enum class LeagueContentType {
    LABEL,
    INFO,
    INFO_FULL,
    BOX,
    BOX_LADDER,
    PARTICIPANT_PLAYER,
    PARTICIPANT_TEAM,
    NO_PARTICIPANTS
}
