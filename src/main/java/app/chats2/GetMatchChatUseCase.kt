/*
 * Finds or creates the chat belonging to a match. It first loads the match, using the stored match
 * when its id matches and otherwise fetching it by id, and then loads the session's chats. It
 * returns the first chat whose members line up with the match's accepted players. For a doubles
 * match, that is a four-member group chat containing all four players. For any other match, it is
 * a peer-to-peer chat containing two of them. When no chat fits, it delegates to the match-chat
 * creation use case.
 */
package app.chats2

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

import app.chat.create.CreateMatchChatParams
import app.chat.create.CreateMatchChatUseCase
import app.chat.usecase.GetSessionChatsUseCase
import app.core.usecase.UseCase
import app.domain.hold.GetMatchUseCase
import app.extensions.getAcceptedPlayers
import app.extensions.isDoubles
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.core.result.Result2

class GetMatchChatUseCase(
    private val matchRestoreUseCase: GetMatchUseCase,
    private val getMatchByIdUseCase: GetMatchByIdUseCase,
    private val createMatchChatUseCase: CreateMatchChatUseCase,
    private val chatsSoftUpdateUseCase: GetSessionChatsUseCase,

    ) : UseCase<GetMatchChatParams, Chat>() {


    private suspend fun fetchMatchById(matchId: MatchId): Result2<IFailure, IMatch> {
        return getMatchByIdUseCase.execute(GetMatchByIdParams(matchId))
    }

    /**
     * A failed restore and a stored match with a different id both fall back to fetching the match
     * by id, so the stored copy is used only when its id equals matchId.
     */
    private suspend fun restoreMatch(matchId: MatchId): Result2<IFailure, IMatch> {
        return when (val storedMatchResult = matchRestoreUseCase.execute(Unit)) {
            is Result2.Failure -> fetchMatchById(matchId)
            is Result2.Success -> {
                if (storedMatchResult.data.id() == matchId) storedMatchResult
                else fetchMatchById(matchId)
            }
        }
    }

    /**
     * Adds one for every chat member and player pair with equal ids, with no early exit; members
     * A,B,C,D against players A,B,C,D give 4.
     */
    private fun countChatMembersInGame(
        playersInMatch: List<IUser>,
        chatMembers: List<IUser>
    ): Int {

        var count = 0
        chatMembers.forEach { chatMember ->
            playersInMatch.forEach { playerInMatch ->
                if (chatMember.id() == playerInMatch.id()) {
                    count++
                }
            }
        }

        return count
    }

    /**
     * The break makes each player count at most once however many chat members share its id;
     * players A,B against members A,B,X give 2.
     */
    private fun countGameMembersInChat(
        playersInMatch: List<IUser>,
        chatMembers: List<IUser>
    ): Int {

        var count = 0
        playersInMatch.forEach { playerInMatch ->
            for (chatMember in chatMembers) {
                if (playerInMatch.id() == chatMember.id()) {
                    count++
                    break
                }
            }
        }

        return count
    }

    private fun findMatchChat(match: IMatch, chats: List<Chat>): Chat? {
        val isDoubles = match.isDoubles()
        if (isDoubles) {
            chats.forEach { chat ->
                val isGroup = chat.type == ChatType.GROUP
                // The size check keeps only four-person groups, so combined with inGame == 4
                // below, a group matches when its four members pair with four accepted-player ids.
                if (isGroup && chat.members.size == 4) {
                    val acceptedPlayers = match.getAcceptedPlayers()
                    val inGame = countChatMembersInGame(acceptedPlayers, chat.members)
                    val isMatchChat = inGame == 4
                    if (isMatchChat) return chat
                }
            }
        } else {
            chats.forEach { chat ->
                val isPTP = chat.type == ChatType.PEER_TO_PEER
                if (isPTP) {
                    // The return inside the inline forEach exits findMatchChat, so the first
                    // qualifying chat in list order wins.
                    val inMatch = countGameMembersInChat(match.getAcceptedPlayers(), chat.members)
                    val isMatchChat = inMatch == 2
                    if (isMatchChat) return chat
                }
            }
        }


        return null
    }

    override suspend fun execute(params: GetMatchChatParams): Result2<IFailure, Chat> {
        val matchId = params.matchId
        val matchResult = restoreMatch(matchId)
        // Chats are requested before the match result is inspected, so both calls run even when
        // restoring the match failed; a match failure is still reported ahead of a chat failure.
        val chatSResult = chatsSoftUpdateUseCase.execute(Unit)
        val match = when (matchResult) {
            is Result2.Failure -> return Result2.Failure(matchResult.error)
            is Result2.Success -> matchResult.data
        }
        val chats = when (chatSResult) {
            is Result2.Failure -> return Result2.Failure(chatSResult.error)
            is Result2.Success -> chatSResult.data
        }
        val foundChat = findMatchChat(match, chats)
        if (foundChat != null) {
            return Result2.Success(foundChat)
        } else {
            // The creation use case's result is returned as is, including any failure.
            val chatDeferred = createMatchChatUseCase.execute(params = CreateMatchChatParams(match))
            return chatDeferred
        }
    }


}
