/*
 * Runs a multi-step account-creation form and what follows it. Each step action copies its step's
 * state into the view state. The create button builds one request from those states and calls the
 * create-account use case. On success the view model logs in with the same email and password,
 * then fetches the user. The order is create, then login, then fetch user, and each stage starts
 * only from the previous stage's success callback. showLoading is set before the create call and
 * cleared at every point where the chain stops. A failure after creation still ends with a
 * "created, you can now log in" effect.
 */
package com.quadevik.presentation.feature.account.create

import android.content.Context
import android.os.Bundle

import app.account.create.CreateAccountStateImpl
import app.account.create.CreateAccountState

import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.sport.UserSport
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

import app.password.CreateAccountParams
import app.password.CreateAccountUseCase
import app.password.SetLanguageAndGetUser

import app.auth.LoginParams
import app.auth.LoginUseCase

import app.photopick.AppFailureHandler

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName

import java.util.Locale

import kotlin.coroutines.CoroutineContext

/**
 * Only loginUseCase and fetchUserUseCase are kept as properties, because the result callbacks
 * outside the action handler use them. createAccountUseCase is captured directly by the
 * actionHandler lambda.
 */
class CreateAccountViewModel(
  appContext: Context,
  failureHandler: AppFailureHandler,
  baseContext: CoroutineContext,
  initialState: CreateAccountStateImpl = CreateAccountStateImpl(),
  createAccountUseCase: CreateAccountUseCase,
  loginUseCase: LoginUseCase,
  fetchUserUseCase: SetLanguageAndGetUser
) : EffectViewModel<CreateAccountState, CreateAccountStateImpl, CreateAccountAction, CreateAccountEffect>(
  failureHandler, baseContext, initialState
) {
  /**
   * Used only as the Context argument for AnalyticsLogger.logEvent.
   */
  private val context = appContext

  private val loginUseCase = loginUseCase
  private val fetchUserUseCase = fetchUserUseCase

  /**
   * Each step action replaces only its own slice of state through copy and updateState, with no
   * validation. A later action for the same step simply overwrites the earlier slice.
   */
  override val actionHandler: (CreateAccountAction) -> Unit = { action ->
    when (action) {
      is CreateAccountAction.OnYourAccountStepUpdated -> {
        logger.logWarning(tag, "OnYourAccountStepUpdated -> ${action.accountDetailsState}")
        state.copy(
          accountDetailsState = action.accountDetailsState
        ).updateState()
      }

      is CreateAccountAction.OnPersonalDetailsStepUpdated -> {
        // Each analytics event adds one bundle entry, keyed by its toString() and holding its
        // value. The bundle is logged under the Registration module name.
        val bundle = Bundle()
        val reg_account_next_clicked = AnalyticsEvent.reg_account_next_clicked
        bundle.putString(
          reg_account_next_clicked.toString(),
          reg_account_next_clicked.value
        )
        AnalyticsLogger.logEvent(context, ScreenName.Registration.moduleName, bundle)

        logger.logWarning(tag, "OnPersonalDetailsStepUpdated -> ${action.personalDetailsState}")
        state.copy(
          personalDetailsState = action.personalDetailsState
        ).updateState()
      }

      is CreateAccountAction.OnSportStepUpdated -> {
        // All three events go into one bundle, so they are sent in a single logEvent call.
        val bundle = Bundle()
        val reg_lname_added = AnalyticsEvent.reg_lname_added
        bundle.putString(reg_lname_added.toString(), reg_lname_added.value)
        val reg_fname_added = AnalyticsEvent.reg_fname_added
        bundle.putString(reg_fname_added.toString(), reg_fname_added.value)
        val reg_personal_next_clicked = AnalyticsEvent.reg_personal_next_clicked
        bundle.putString(reg_personal_next_clicked.toString(), reg_personal_next_clicked.value)
        AnalyticsLogger.logEvent(context, ScreenName.Registration.moduleName, bundle)

        logger.logWarning(tag, "OnSportStepUpdated -> ${action.sportState}")
        state.copy(
          sportState = action.sportState
        ).updateState()
      }

      is CreateAccountAction.OnLocationStepUpdated -> {
        logger.logWarning(tag, "OnLocationStepUpdated -> ${action.locationState}")
        state.copy(
          locationState = action.locationState
        ).updateState()
      }

      is CreateAccountAction.CreateAccountButtonClicked -> {
        // Only a copy of the request with the password masked is logged. The unmasked request is
        // what goes to the use case.
        buildAccountRequest()?.let { request ->
          logger.logWarning(tag, "CreateAccount -> ${request.copy(password = "***")}")
          // Loading stays on through the create, login and fetch-user calls. Only the terminal
          // handlers below set it back to false.
          state.copy(showLoading = true).updateState()
          createAccountUseCase.executeSingle(
            request,
            onResult = ::handleCreateAccountResponse,
            onFailure = ::handleCreateAccountFailure
          )
        } ?: CreateAccountEffect.CancelFormCompletion(
          message = "Check your account data and try again",
          code = 0
        ).dispatchEffect()
      }
    }
  }

  // The account, personal and sport steps are required; the location step is optional.
  private fun buildAccountRequest(): CreateAccountParams? {
    // Each step's let turns the request null when its state is missing. A null request makes the
    // CreateAccountButtonClicked action emit CancelFormCompletion with error code 0 instead of calling the use case.
    return state.accountDetailsState
      ?.let { accountDetailsState ->
        CreateAccountParams().copy(
          email = accountDetailsState.email.text,
          password = accountDetailsState.password.text
        )
      }
      ?.let { request ->
        state.personalDetailsState?.let { personalDetailsState ->
          request.copy(
            firstName = personalDetailsState.firstName,
            lastName = personalDetailsState.lastName,
            birthDate = personalDetailsState.birthDate,
            birthDateFormatted = personalDetailsState.birthDateFormatted,
            gender = personalDetailsState.gender
          )
        }
      }
      ?.let { request ->
        state.sportState?.let { sport ->
          request.copy(
            userSport = UserSport(
              tennis = sport.tennis,
              padel = sport.padel
            )
          )
        }
      }
      ?.let { request ->
        state.locationState?.let { location ->
          request.copy(
            city = location.city,
            club = location.club,
            association_number = location.associationID
          )
        } ?: request
      }
      ?.apply {
        // Only Dutch is kept; any other device language becomes English. For example, "de" becomes
        // "en" and "nl" stays "nl". apply sets language on the final request, after the optional
        // location step has been merged in.
        var deviceLanguage = Locale.getDefault().language
        if (deviceLanguage != "nl") {
          deviceLanguage = "en"
        }
        language = deviceLanguage
      }
  }

  /**
   * Loading is cleared before the effect is dispatched, so the form is usable again when the
   * cancel message appears.
   */
  private fun handleCreateAccountFailure(failure: IFailure, retryAction: (() -> Unit)?) {
    logger.logWarning(
      tag, "handleCreateAccountFailure -> " +
        "failure: $failure, " +
        "errorMessage: ${failure.errorMessage}"
    )

    state.copy(showLoading = false).updateState()

    // An HttpError passes the server's message and status code through. Any other failure gets a
    // generic message with code 0, the same code used when the form data is incomplete.
    if (failure is Failure.HttpError) {
      logger.logWarning(tag, "handleCreateAccountFailure -> failure.code: ${failure.code}")
      CreateAccountEffect.CancelFormCompletion(
        message = failure.errorMessage,
        code = failure.code
      ).dispatchEffect()
    } else {
      CreateAccountEffect.CancelFormCompletion("Create Account Failure", 0).dispatchEffect()
    }
  }

  /**
   * The Unit result carries no account data, so the login credentials are read back from the
   * current accountDetailsState. If that state is null, no login is attempted. The completion
   * effect is sent instead and loading is cleared.
   */
  private fun handleCreateAccountResponse(response: Unit) {
    logger.logWarning(tag, "handleCreateAccountResponse...")

    state.accountDetailsState?.let { accountDetailsState ->

      val loginRequest = LoginParams(
        email = Email(accountDetailsState.email.text),
        password = Password(accountDetailsState.password.text)
      )

      loginUseCase.executeSingle(
        loginRequest,
        onResult = ::handleLoginResponse,
        onFailure = ::handleLoginFailure
      )

    } ?: kotlin.run {
      CreateAccountEffect.CompleteCreateAccount(
        message = "Your account successfully created. You can now log in!"
      ).dispatchEffect()
      state.copy(showLoading = false).updateState()
    }
  }

  /**
   * The account already exists at this point, so a failed user fetch is still reported as a
   * successful creation. The message asks the user to log in manually.
   */
  private fun handleFetchUserFailure(failure: IFailure, retryAction: (() -> Unit)?) {
    logger.logWarning(
      tag, "handleFetchUserFailure -> " +
        "failure: $failure, " +
        "errorMessage: ${failure.errorMessage}"
    )

    CreateAccountEffect.CompleteCreateAccount(
      message = "Your account successfully created. You can now log in!"
    ).dispatchEffect()
    state.copy(showLoading = false).updateState()
  }

  /**
   * Dismissed is dispatched only when all three stages succeed. The fetched user is not stored in
   * state.
   */
  private fun handleFetchUserResponse(user: IUser) {
    logger.logWarning(tag, "handleFetchUserResponse...")

    CreateAccountEffect.Dismissed.dispatchEffect()
    state.copy(showLoading = false).updateState()
  }

  /**
   * A failed automatic login is handled the same way as a failed user fetch: the account is
   * reported as created and the user is told to log in.
   */
  private fun handleLoginFailure(failure: IFailure, retryAction: (() -> Unit)?) {
    logger.logWarning(
      tag, "handleLoginFailure -> " +
        "failure: $failure, " +
        "errorMessage: ${failure.errorMessage}"
    )

    CreateAccountEffect.CompleteCreateAccount(
      message = "Your account successfully created. You can now log in!"
    ).dispatchEffect()
    state.copy(showLoading = false).updateState()
  }

  /**
   * The fetch-user call takes Unit as its parameter. Loading stays visible until one of the two
   * fetch-user handlers clears it.
   */
  private fun handleLoginResponse(response: Unit) {
    logger.logWarning(tag, "handleLoginResponse...")

    fetchUserUseCase.executeSingle(
      Unit,
      onResult = ::handleFetchUserResponse,
      onFailure = ::handleFetchUserFailure
    )
  }
}
