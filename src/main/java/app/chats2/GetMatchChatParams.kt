package app.chats2

import com.quadevik.domain.entities.match.MatchId

/** The match whose chat is found, or made when it has none. */
data class GetMatchChatParams(val matchId: MatchId)
