/*
 * Immutable value of CompleteAccountView2; every field has a default, so CompleteAccountState() is
 * the empty start and copy() fills in each step.
 */
package app.onboarding.state

import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

data class CompleteAccountState(
    override val personalDetailsState: PersonalDetailsState? = null,
    override val sportState: SportState? = null,
    override val locationState: LocationState? = null,
    override val showLoading: Boolean = false,
) : CompleteAccountView2
