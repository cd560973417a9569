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
    failureHandler = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {
    override val actionHandler: (CompleteAccountAction) -> Unit = { action ->
        when (action) {

            is CompleteAccountAction.Logout -> {

                // Navigation to login happens only in the success callback of the logout use case.
                execute(logoutUseCase, Unit) {

                    sendEffect(CompleteAccountEffect.NavigateToLogin)
                }
            }

            is CompleteAccountAction.OnPersonalDetailsStepUpdated -> {
                logger.logWarning(tag, "OnPersonalDetailsStepUpdated -> ${action.personalDetailsState}")
                // Each step update replaces its slice wholesale, and SubmitAccount reads the
                // latest one.
                setState(state.copy(personalDetailsState = action.personalDetailsState))
            }

            is CompleteAccountAction.OnSportStepUpdated -> {
                logger.logWarning(tag, "OnSportStepUpdated -> ${action.sportState}")
                setState(state.copy(sportState = action.sportState))
            }

            is CompleteAccountAction.OnLocationStepUpdated -> {
                logger.logWarning(tag, "OnLocationStepUpdated -> ${action.locationState}")
                setState(state.copy(locationState = action.locationState))
            }

            is CompleteAccountAction.SubmitAccount -> {
                val form = buildForm()

                // A null form sends no request and never turns on loading. The user only gets the
                // fixed retry message.
                form?.let {
                    logger.logWarning(tag, "CompleteAccount -> $it")
                    // Loading is turned on before the request and turned off in every path: the
                    // failure handler and both outcomes of the follow-up load.
                    updateState(state.copy(showLoading = true))
                    execute(completeAccountUseCase, it, ::handleCompleteAccountResponse, ::handleCompleteAccountFailure)
                } ?: sendEffect(CompleteAccountEffect.CancelFormCompletion("Check your account data and try again"))
            }

            is CompleteAccountAction.LoadAccount -> {

                logger.logWarning(tag, "GetAccount...")

                execute(getUserUseCase, Unit) { user ->
                    logger.logWarning(tag, "GetAccount -> $user")


                    // This replaces the whole personal details slice, so anything already entered
                    // there besides the names falls back to the constructor defaults.
                    val personalDetailsState = PersonalDetailsState(
                        firstName = user.profile().firstName,
                        lastName = user.profile().lastName
                    )

                    updateState(state.copy(personalDetailsState = personalDetailsState))
                }

            }
        }
    }

    // Personal details and sport are required; the location step is optional.
    private fun buildForm(): CompleteAccountParams? {
        val params = CompleteAccountParams()

        // Returns null when personal details or sport are missing. A missing location leaves
        // cityId and clubId unset, and a location with no city or club passes null ids.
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

    private fun handleCompleteAccountFailure(failure: IFailure, retryAction: () -> Unit) {
        logger.logWarning(tag, "handleCompleteAccountFailure -> failure: $failure, errorMessage: ${failure.errorMessage}")
        updateState(state.copy(showLoading = false))
        // Only HTTP errors show their own errorMessage to the user. Any other failure gets the
        // generic text.
        val effect = when (failure) {
            is Failure.HttpError -> {
                logger.logWarning(tag, "handleCompleteAccountFailure -> failure.code: ${failure.code}")
                CompleteAccountEffect.CancelFormCompletion(failure.errorMessage)
            }

            else -> CompleteAccountEffect.CancelFormCompletion("Complete Account Failure")
        }
        sendEffect(effect)
    }

    private fun handleCompleteAccountResponse(unit: Unit) {
        logger.logWarning(tag, "handleCompleteAccountResponse...")

        // Runs only after completion succeeds. Finished is sent whether this follow-up load
        // succeeds or fails, so a failed load never blocks leaving the flow. Both branches clear
        // the loading flag.
        execute(
            uploadMainUserDataUseCase,
            Unit,
            ifSuccess = {
                logger.logWarning(tag, "UploadUserData -> [END]")
                sendEffect(CompleteAccountEffect.Finished)
                updateState(state.copy(showLoading = false))
            },
            ifFailure = { _, _ ->
                logger.logWarning(tag, "UploadUserData -> [END] Failure")
                sendEffect(CompleteAccountEffect.Finished)
                updateState(state.copy(showLoading = false))
            }
        )
    }
}
