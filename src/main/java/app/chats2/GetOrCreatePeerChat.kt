/*
 * Returns an existing one-to-one chat with a given user, or creates one. It first loads the
 * session's chats, and a load failure is returned as is. The loaded chats are searched for a
 * peer-to-peer chat containing that user. The direct-chat creation use case is called only when
 * none matches.
 */
package app.chats2

import app.chat.create.CreateDirectChatParams
import app.chat.create.CreateDirectChatUseCase
import app.core.usecase.UseCase
import app.chat.usecase.GetSessionChatsUseCase
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class GetOrCreatePeerChat(
    private val createPeerChatUseCase: CreateDirectChatUseCase,
    private val chatsSoftUpdateUseCase: GetSessionChatsUseCase,
) : UseCase<GetOrCreatePeerChatParams, Chat>() {
    /**
     * Linear scan that returns the first peer-to-peer chat, in list order, with a member whose ID
     * equals memberId. Other chat types are skipped, and null means no match, including for an
     * empty list.
     */
    private fun findPeerChatWithMember(memberId: UserId, chats: List<Chat>): Chat? {
        chats.forEach { currentChat ->
            if (currentChat.type == ChatType.PEER_TO_PEER) {
                currentChat.members.forEach { chatMember ->
                    if (chatMember.id() == memberId) {
                        return currentChat
                    }
                }
            }
        }
        return null
    }

    override suspend fun execute(params: GetOrCreatePeerChatParams): Result2<IFailure, Chat> {
        return when (val softUpdateResult = chatsSoftUpdateUseCase.execute(Unit)) {
            is Result2.Failure -> softUpdateResult
            is Result2.Success -> {
                val currentChats = softUpdateResult.value
                val foundChat = findPeerChatWithMember(
                    memberId = params.userId,
                    chats = currentChats,
                )
                if (foundChat != null) {
                    Result2.Success(foundChat)
                } else {
                    val useCaseParams = CreateDirectChatParams(recipientId = params.userId)
                    createPeerChatUseCase.execute(useCaseParams)
                }
            }
        }
    }
}
