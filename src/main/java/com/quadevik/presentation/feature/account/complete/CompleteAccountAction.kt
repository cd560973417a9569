/*
 * Defines the actions CompleteAccountViewModel handles: three carry a replacement state for a
 * single form step, and the other three trigger loading the account, submitting it or logging out.
 */
package com.quadevik.presentation.feature.account.complete

import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

sealed class CompleteAccountAction {
    data class OnPersonalDetailsStepUpdated(val personalDetailsState: PersonalDetailsState) : CompleteAccountAction()
    data class OnSportStepUpdated(val sportState: SportState) : CompleteAccountAction()
    data class OnLocationStepUpdated(val locationState: LocationState) : CompleteAccountAction()
    object LoadAccount : CompleteAccountAction()
    object SubmitAccount : CompleteAccountAction()
    object Logout : CompleteAccountAction()
}
