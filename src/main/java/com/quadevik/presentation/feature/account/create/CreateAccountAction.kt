/*
 * Defines the intents the create-account flow accepts: one submit click and one update for each
 * form step, covering personal details, sport, location and account details.
 */
package com.quadevik.presentation.feature.account.create

import app.registration.state.AccountDetailsState
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

/**
 * Each action carries one step's full state snapshot, and only CreateAccountButtonClicked carries none.
 */
sealed class CreateAccountAction {
    /**
     * Declared as an object because the click carries no data, so there is a single instance to
     * match on.
     */
    object CreateAccountButtonClicked : CreateAccountAction()
    data class OnPersonalDetailsStepUpdated(val personalDetailsState: PersonalDetailsState) :
        CreateAccountAction()

    data class OnSportStepUpdated(val sportState: SportState) : CreateAccountAction()
    data class OnLocationStepUpdated(val locationState: LocationState) : CreateAccountAction()
    data class OnYourAccountStepUpdated(val accountDetailsState: AccountDetailsState) :
        CreateAccountAction()
}
