/*
 * Carries the id of the one user to fetch.
 */
package app.usecase.user

import com.quadevik.domain.entities.user.UserId

data class GetUserByIdParams(val id: UserId)
