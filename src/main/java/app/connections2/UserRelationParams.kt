package app.connections2

import com.quadevik.domain.entities.user.IUser

/** The users whose relation status is to be taken from the signed-in user's connections. */
data class UserRelationParams(val users: List<IUser>)
