/*
 * Wraps the id of the user whose invitation AcceptConnectionUseCase accepts.
 */
package app.connection.usecase

import com.quadevik.domain.entities.user.UserId

data class AcceptConnectionParams(val userId: UserId)
