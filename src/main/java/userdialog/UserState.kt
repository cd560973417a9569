/*
 * Plain holder for the user dialog: the held user and the loading flag.
 */
package userdialog

import com.quadevik.domain.entities.user.IUser

data class UserState(
    val user: IUser? = null,
    val loading: Boolean = false
) : UserEffect {
    override fun user(): IUser? = user
    override fun isLoading(): Boolean = loading
}
