/*
 * Wraps a single user id; as a data class it is equal by value.
 */
package app.connection.usecase

import com.quadevik.domain.entities.user.UserId

data class GetUserConnectionParams(val userId: UserId)
