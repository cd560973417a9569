package userdialog

import com.quadevik.domain.entities.user.IUser

/** What the user dialog shows: the held user (null until restored) and whether a request runs. */
interface UserEffect {
    fun user(): IUser?
    fun isLoading(): Boolean
}
