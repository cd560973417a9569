/*
 * Drives a multi-step account-completion form: actionHandler either replaces one step's sub-state,
 * prefills names from the current user, logs out, or submits. Submitting builds
 * CompleteAccountParams from the stored step states, raises showLoading and calls the completion
 * use case. On success a second use case runs before Finished is dispatched; on failure a
 * CancelFormCompletion carries the error text. Both outcomes lower showLoading again.
 */
package com.quadevik.presentation.feature.account.complete

import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.sport.UserSport
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import app.auth.LogoutUseCase2
import app.home.LoadUserMatchesUseCase
import app.onboarding.state.CompleteAccountState
import app.onboarding.state.CompleteAccountView2
import app.password.CompleteAccountParams
import app.password.CompleteAccountUseCase
import app.password.GetUserByToken
import app.photopick.AppFailureHandler
import app.registration.state.PersonalDetailsState
import kotlin.coroutines.CoroutineContext

class CompleteAccountViewModel(
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CompleteAccountState = CompleteAccountState(),
    private val completeAccountUseCase: CompleteAccountUseCase,
    private val getUserUseCase: GetUserByToken,
    private val logoutUseCase: LogoutUseCase2,
    private val uploadMainUserDataUseCase: LoadUserMatchesUseCase
) : EffectViewModel<CompleteAccountView2, CompleteAccountState, CompleteAccountAction, CompleteAccountEffect>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {
    /**
     * State changes go through copy followed by updateState, so each change produces a new state
     * object rather than editing the current one.
     */
    override val actionHandler: (CompleteAccountAction) -> Unit = { action ->
        when (action) {

            is CompleteAccountAction.Logout -> {

                // Navigation to login happens only in the success callback; no failure callback is
                // passed here.
                logoutUseCase.executeSingle(Unit, onResult = {

                    CompleteAccountEffect.NavigateToLogin.dispatchEffect()
                })
            }

            is CompleteAccountAction.OnPersonalDetailsStepUpdated -> {
                logger.logWarning(tag, "OnPersonalDetailsStepUpdated -> ${action.personalDetailsState}")
                // Replaces the whole personal-details sub-state with the one the step sent, with
                // no field-by-field merge; the sport and location steps below work the same way.
                state.copy(personalDetailsState = action.personalDetailsState).updateState()
            }

            is CompleteAccountAction.OnSportStepUpdated -> {
                logger.logWarning(tag, "OnSportStepUpdated -> ${action.sportState}")
                state.copy(sportState = action.sportState).updateState()
            }

            is CompleteAccountAction.OnLocationStepUpdated -> {
                logger.logWarning(tag, "OnLocationStepUpdated -> ${action.locationState}")
                state.copy(locationState = action.locationState).updateState()
            }

            is CompleteAccountAction.SubmitAccount -> {
                // Null when personal details or sport is missing. For example, personal details
                // filled but sport never set gives null, which skips the request and dispatches
                // CancelFormCompletion instead.
                val form = buildForm()

                form?.let {
                    logger.logWarning(tag, "CompleteAccount -> $it")
                    // Loading is raised before the request, and handleCompleteAccountFailure or
                    // handleCompleteAccountResponse lowers it.
                    state.copy(showLoading = true).updateState()
                    completeAccountUseCase.executeSingle(it, ::handleCompleteAccountResponse, ::handleCompleteAccountFailure)
                } ?: CompleteAccountEffect.CancelFormCompletion("Check your account data and try again").dispatchEffect()
            }

            is CompleteAccountAction.LoadAccount -> {

                logger.logWarning(tag, "GetAccount...")

                // Only first and last name come from the profile. The new PersonalDetailsState
                // takes constructor defaults for every other field, so a birth date or gender
                // already held in state is replaced.
                getUserUseCase.executeSingle(Unit, onResult = { user ->
                    logger.logWarning(tag, "GetAccount -> $user")


                    val personalDetailsState = PersonalDetailsState(
                        firstName = user.profile().firstName,
                        lastName = user.profile().lastName
                    )

                    state.copy(personalDetailsState = personalDetailsState).updateState()
                })

            }
        }
    }

    // Personal details and sport are required; the location step is optional.
    private fun buildForm(): CompleteAccountParams? {
        // Each present step is layered onto default params through copy, and the chain yields null
        // as soon as a required step is absent. For example, a location with a null city but a set
        // club leaves cityId null and fills only clubId.
        val params = CompleteAccountParams()

        return state.personalDetailsState?.let { personalDetails ->
            params.copy(
                firstName = personalDetails.firstName,
                lastName = personalDetails.lastName,
                birthDate = personalDetails.birthDate,
                birthDateFormatted = personalDetails.birthDateFormatted,
                gender = personalDetails.gender
            ).let { updatedParams ->
                state.sportState?.let { sport ->
                    updatedParams.copy(
                        userSport = UserSport(
                            tennis = sport.tennis,
                            padel = sport.padel
                        )
                    ).let { updatedForm ->
                        state.locationState?.let { location ->
                            updatedForm.copy(
                                cityId = location.city?.id,
                                clubId = location.club?.id
                            )
                        } ?: updatedForm
                    }
                }
            }
        }
    }

    /**
     * Loading is cleared before the message is chosen. An HttpError passes its own errorMessage to
     * the screen, while any other failure gets a fixed generic message.
     */
    private fun handleCompleteAccountFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        logger.logWarning(tag, "handleCompleteAccountFailure -> failure: $failure, errorMessage: ${failure.errorMessage}")
        state.copy(showLoading = false).updateState()
        val effect = when (failure) {
            is Failure.HttpError -> {
                logger.logWarning(tag, "handleCompleteAccountFailure -> failure.code: ${failure.code}")
                CompleteAccountEffect.CancelFormCompletion(failure.errorMessage)
            }

            else -> CompleteAccountEffect.CancelFormCompletion("Complete Account Failure")
        }
        effect.dispatchEffect()
    }

    /**
     * Runs after completion succeeds. Both the success and failure callbacks of the follow-up use
     * case dispatch Finished and clear loading, so a failed follow-up does not stop the flow from
     * finishing.
     */
    private fun handleCompleteAccountResponse(unit: Unit) {
        logger.logWarning(tag, "handleCompleteAccountResponse...")

        uploadMainUserDataUseCase.executeSingle(
            Unit,
            onResult = {
                logger.logWarning(tag, "UploadUserData -> [END]")
                CompleteAccountEffect.Finished.dispatchEffect()
                state.copy(showLoading = false).updateState()
            },
            onFailure = { _, _ ->
                logger.logWarning(tag, "UploadUserData -> [END] Failure")
                CompleteAccountEffect.Finished.dispatchEffect()
                state.copy(showLoading = false).updateState()
            }
        )
    }
}
