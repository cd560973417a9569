/*
 * Immutable implementation of CreateAccountState. Every field defaults to null or false, so a bare
 * constructor call gives an empty starting state, and new states can be made with the data-class
 * copy.
 */
package app.account.create

import app.registration.state.AccountDetailsState
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

data class CreateAccountStateImpl(
    private val showLoading: Boolean = false,
    override val accountDetailsState: AccountDetailsState? = null,
    override val personalDetailsState: PersonalDetailsState? = null,
    override val sportState: SportState? = null,
    override val locationState: LocationState? = null,
) :
    CreateAccountState {
    /**
     * Exposes the private showLoading constructor field under the interface name, so copy still
     * takes showLoading as its parameter name.
     */
    override val isShowLoading: Boolean
        get() = showLoading

    /**
     * Overridden so the text names CreateAccountState rather than the implementing class; equals
     * and hashCode stay generated.
     */
    override fun toString(): String =
        "CreateAccountState(showLoading=$showLoading, accountDetailsState=$accountDetailsState, " +
            "personalDetailsState=$personalDetailsState, sportState=$sportState, locationState=$locationState)"
}
