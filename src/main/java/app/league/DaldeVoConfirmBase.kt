/*
 * Declares two shared read-only fields: a nullable partner user and a loading flag.
 */
package app.league

import com.quadevik.domain.entities.user.IUser

interface DaldeVoConfirmBase {
    val partner: IUser?
    val isLoading: Boolean
}
