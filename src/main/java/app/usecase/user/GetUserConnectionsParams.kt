package app.usecase.user

import com.quadevik.domain.entities.user.UserId

/** Whose connections to list. */
data class GetUserConnectionsParams(val id: UserId)
