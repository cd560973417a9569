/*
 * Read-only view of the account-creation state: four nullable registration sub-states and a flag
 * that says whether loading is shown.
 */
package app.account.create

import app.registration.state.AccountDetailsState
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

interface CreateAccountState {
    val accountDetailsState: AccountDetailsState?
    val personalDetailsState: PersonalDetailsState?
    val sportState: SportState?
    val locationState: LocationState?
    val isShowLoading: Boolean
}
