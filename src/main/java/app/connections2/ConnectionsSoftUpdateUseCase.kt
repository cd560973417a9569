/*
 * Looks up the caller's connections, inbox users and outbox users, in that order, and joins them
 * into one list. On the first failure it stops joining but still runs the remaining lookups. If
 * all three succeed, it copies each matching relation status onto the users in the params,
 * changing those user objects in place.
 */
package app.connections2

import app.core.result.Result2
import app.core.result.Result2.Success
import app.core.usecase.UseCase
import app.extensions.concatenate
import app.inbox.FetchInboxUsersAlt
import app.outbox.connections.FetchOutboxConnectionsAlt
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.usecase.SoftUpdateConnectionsUseCase

class ConnectionsSoftUpdateUseCase(
    private val connectionsSoftUpdateUseCase: SoftUpdateConnectionsUseCase,
    private val inboxConnectionsSoftUpdateUseCase : FetchInboxUsersAlt,
    private val outboxConnectionsSoftUpdateUseCase : FetchOutboxConnectionsAlt
) : UseCase<UserRelationParams, List<IUser>>() {

    // Copies each user's relation status from the first connection with the same id.
    private fun mergeRelationStatus(
        params : UserRelationParams,
        connections : List<IUser>
    ): Result2<IFailure, List<IUser>> {
        // A user with no matching id in the joined list keeps its current status; every user is
        // checked against the whole list.
        params.users.forEach { user1 ->
            for (user2 in connections) {
                if (user1.id() == user2.id()) {
                    user1.updateRelationStatus(user2.relationStatus())
                    // Because the list is joined in the order connections, inbox, outbox, an id
                    // found in more than one source takes its status from the earliest one.
                    break
                }
            }
        }
        // Returns the same list from params, now holding the updated users.
        return Success(params.users)
    }

    override suspend fun run(params: UserRelationParams): Result2<IFailure, List<IUser>> {
        var res = connectionsSoftUpdateUseCase.run(Unit)
        // The inbox is fetched even when the connections lookup failed; in that case its result is
        // ignored.
        val inboxRes  = inboxConnectionsSoftUpdateUseCase.run(Unit)
        // If connections failed, res stays that failure, so the earliest failure is the one
        // returned.
        if (res is Success) {
            res = if (inboxRes is Success)
                Success(concatenate(res.value, inboxRes.value))
            else
                inboxRes
        }
        // The outbox lookup also runs whatever happened before.
        val outboxRes = outboxConnectionsSoftUpdateUseCase.run(Unit)
        if (res is Success) {
            res = if (outboxRes is Success)
                Success(concatenate(res.value, outboxRes.value))
            else
                outboxRes
        }

        return if (res is Success) {
            mergeRelationStatus(params, res.value)
        } else {
            res
        }
    }
}
