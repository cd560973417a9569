package app.chat.create

import app.auth.GetTokenUseCase
import app.chat.api.ChatRepository
import app.chat.usecase.GetChatsUseCase
import app.core.usecase.UseCase
import app.extensions.getAcceptedPlayers
import app.extensions.isCurrent
import app.password.GetUserByToken
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Cria o chat de uma partida: chat direto com o primeiro dos outros jogadores aceitos,
 * ou, em partidas de duplas, um chat de grupo com todos eles.
 */
class CreateMatchChatUseCase(
        private val chatRepository: ChatRepository,
        private val getTokenUseCase: GetTokenUseCase,
        private val getUserUseCase: GetUserByToken,
        private val chatsForceUpdateUseCase: GetChatsUseCase
) : UseCase<CreateMatchChatParams, Chat>() {

    override suspend fun run(params: CreateMatchChatParams): Result2<IFailure, Chat> {
        // Token e usuário são sempre buscados, antes de verificar qualquer falha
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)
        // If both lookups fail, the token failure wins over the user failure.
        val chatResult: Result2<IFailure, Chat> = when (tokenResult) {
            is Result2.Failure -> tokenResult
            is Result2.Success -> when (userResult) {
                is Result2.Failure -> userResult
                is Result2.Success -> {
                    val user = userResult.value
                    val token = tokenResult.value
                    // Accepted players minus the current user. The creator is passed separately as
                    // user.id().
                    val otherPlayers = params.match.getAcceptedPlayers().filterNot { it.isCurrent() }
                    val otherPlayerIds = otherPlayers.map { it.id() }
                    // Every type other than DOUBLE gets a direct chat. With no other accepted
                    // player there is no one to chat with, and any further players are left out.
                    if (params.match.meta().type != MatchType.DOUBLE)
                        otherPlayerIds.firstOrNull()?.let { chatRepository.createPeerChat(token, user.id(), it) }
                            ?: Result2.Failure(Failure.NotFoundError("No other accepted player"))
                    else
                        chatRepository.createGroupChat(token, user.id(), otherPlayerIds)
                }
            }
        }
        // The chat list is refreshed only after a chat was created.
        return when (chatResult) {
            is Result2.Failure -> chatResult
            is Result2.Success -> {
                val chat = chatResult.value
                // O resultado da atualização da lista de chats é ignorado
                chatsForceUpdateUseCase.run(Unit)
                Result2.Success(chat)
            }
        }
    }
}
