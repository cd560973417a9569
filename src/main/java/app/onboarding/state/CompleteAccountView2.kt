package app.onboarding.state

import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

/**
 * What the complete-account screen shows: the steps' states (null until a step reports) and
 * whether the request is running.
 */
interface CompleteAccountView2 {
    val personalDetailsState: PersonalDetailsState?
    val sportState: SportState?
    val locationState: LocationState?
    val showLoading: Boolean
}
