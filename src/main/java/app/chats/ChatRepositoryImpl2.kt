package app.chats

import app.log.Logger
import app.chat.api.ChatEventSource
import com.quadevik.data.api.ChatsApi
import com.quadevik.data.dto.chats.ChatDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import kotlinx.coroutines.flow.Flow
import api.call.ApiCaller
import app.mapping.toChat
import app.extensions.mapIf
import retrofit2.Response
import kotlin.time.Duration.Companion.seconds

class ChatRepositoryImpl2(
  private val chatsApi: ChatsApi,
  logger: Logger
) : BaseChatUseCase<Unit, List<ChatDto>>(logger), ChatEventSource {

  /**
   * 90 seconds, i.e. 90_000 ms.
   */
  override fun getCacheTimeout(): Long = 90.seconds.inWholeMilliseconds

  // Applies [modify] to the cached chat with [chatId] and stores the result.
  private suspend fun modifyChat(
    chatId: ChatId,
    modify: (Chat) -> Chat
  ) {
    // A chat whose id does not match passes through unchanged, so an unknown chatId stores the
    // list as it was.
    val data = getData().mapIf(
      block = { it.id == chatId },
      modify = modify
    )
    updateData(data)
  }

  override suspend fun requestApi(
    brearToken: BrearToken,
    user: IUser,
    params: Unit
  ): Response<List<ChatDto>> =
    chatsApi.getChats(brearToken.value)

  /**
   * Each chat is built against the signed-in user's id, so the same DTO can map differently for
   * another session.
   */
  override suspend fun mapResponse(
    authSession: AuthSession,
    params: Unit,
    response: List<ChatDto>
  ): List<Chat> =
    response.map { it.toChat(authSession.user.id()) }

  /**
   * Unit is passed because fetching chats takes no extra parameters.
   */
  override suspend fun getChats(
    authSession: AuthSession
  ): Flow<Result2<IFailure, List<Chat>>> =
    getRepositoryDataFlow(authSession, Unit)


  /**
   * Only the server call is made; the cached chat list is not edited here.
   */
  override suspend fun deleteChat(
    token: Token,
    chatId: ChatId,
  ): Result2<IFailure, Unit> = ApiCaller.apiCall(
    token = token,
    call = { chatsApi.deleteChat(it.value, chatId.value) }
  )


  override suspend fun addMessage(
    chatId: ChatId,
    chatMessage: ChatMessage
  ): Result2<IFailure, Unit> {
    // Each call raises missedMessages by exactly one, so adding the same message twice counts it
    // twice.
    modifyChat(chatId) { chat ->
      chat.copy(
        pivot = chat.pivot.copy(
          lastReadMessageId = chat.pivot.lastReadMessageId,
          lastMessage = chatMessage,
          missedMessages = chat.pivot.missedMessages + 1
        )
      )
    }
    invalidate()
    // Always succeeds, because only cached data is changed and no request is made.
    return Result2.Success(Unit)
  }

  override suspend fun markRead(
    chatId: ChatId
  ): Result2<IFailure, Unit> {
    modifyChat(
      chatId = chatId
    ) { chat ->
      chat.copy(
        pivot = chat.pivot.copy(
          missedMessages = 0,
        )
      )
    }
    return Result2.Success(Unit)
  }

  override suspend fun updateChatInfo(
    chatId: ChatId,
    title: String,
    assetUrl: String?,
  ): Result2<IFailure, Unit> {
    modifyChat(chatId) { chat ->
      chat.copy(title = title, assetUrl = assetUrl)
    }
    invalidate()
    return Result2.Success(Unit)
  }

  override suspend fun updateLastMessage(
    chatId: ChatId,
    chatMessage: ChatMessage
  ): Result2<IFailure, Unit> {
    // Unlike addMessage, missedMessages is reset to 0 here rather than incremented.
    modifyChat(chatId) { chat ->
      chat.copy(
        pivot = chat.pivot.copy(
          lastReadMessageId = chatMessage.id,
          lastMessage = chatMessage,
          missedMessages = 0
        )
      )
    }
    invalidate()
    return Result2.Success(Unit)
  }

  override suspend fun setMuted(
    chatId: ChatId,
    isMuted: Boolean
  ): Result2<IFailure, Unit> {
    modifyChat(chatId) { chat ->
      chat.copy(
        pivot = chat.pivot.copy(
          isMuted = isMuted
        )
      )
    }
    invalidate()
    return Result2.Success(Unit)
  }

  override suspend fun setPinned(
    chatId: ChatId,
    isPinned: Boolean
  ): Result2<IFailure, Unit> {
    modifyChat(chatId) { chat ->
      chat.copy(
        pivot = chat.pivot.copy(
          isPinned = isPinned
        )
      )
    }
    invalidate()
    return Result2.Success(Unit)
  }
}
