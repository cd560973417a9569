/*
 * Runs a coroutine in the caller's scope that first gets the auth session, then starts five
 * session-based loads at once and waits for all of them. Results reach the caller only through the
 * callbacks passed to execute: a session failure goes to onFailure, and onSuccess gets Unit once
 * every load has returned.
 */
package app.home

import app.core.result.Result2
import app.auth.GetSessionUseCase
import app.chat.api.ChatEventSource
import connections.ConnectionsRepository
import connections.InboxConnectionsRepository
import connections.OutboxConnectionsRepository
import connections.GarraTixRepository
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Loads the auth session, then loads connections, inbox, outbox and suggested
 * connections and chats in parallel for that session.
 */
internal class HomeDataUseCase(
    private val connectionsRepository: ConnectionsRepository,
    private val inboxConnectionsRepository: InboxConnectionsRepository,
    private val outboxConnectionsRepository: OutboxConnectionsRepository,
    private val garraTixRepository: GarraTixRepository,
    private val chatsRepository: ChatEventSource,
    private val notificationsRepository: NotificationApi,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, Unit>() {
    
    @Suppress("NewApi")
    override fun execute(
        scope: CoroutineScope,
        params: Unit,
        onSuccess: (Unit) -> Unit,
        onFailure: (IFailure) -> Unit
    ) {
        scope.launch {
            // The session must be known before any fetch starts, because each fetch takes it as an
            // argument. Only a Success value continues. A result that is neither Success nor
            // Failure ends the coroutine without calling either callback.
            val session = when (val sessionResult = scope.async { getAuthSessionUseCase.execute(Unit) }.await()) {
                is Result2.Success -> sessionResult.value
                is Result2.Failure -> {
                    // A failed session is reported once and the coroutine returns, so no fetch
                    // runs and onSuccess is not called.
                    onFailure(sessionResult.error)
                    return@launch
                }
                else -> return@launch
            }

            // Launch all data loading operations in parallel
            val deferreds = listOf(
                async { connectionsRepository.fetchConnections(session, Unit) },
                async { inboxConnectionsRepository.fetchConnections(session, Unit) },
                async { outboxConnectionsRepository.fetchConnections(session, Unit) },
                async { garraTixRepository.fetchConnections(session, Unit) },
                async {
                    // Each async block is a child of the launched coroutine, so all five loads run
                    // at the same time.
                    chatsRepository.loadChats(session, Unit)
                },
            )
            
            // Wait for all to complete
            val results = deferreds.awaitAll()
            results.map { Result2.Success(Unit) }

            // This line runs only after awaitAll returns for all five loads. If any of them
            // throws, awaitAll throws too and this line is skipped.
            onSuccess(Unit)
        }
    }

    override suspend fun run(params: Unit): Result2<IFailure, Unit> {
        TODO("Not yet implemented")
    }
}
