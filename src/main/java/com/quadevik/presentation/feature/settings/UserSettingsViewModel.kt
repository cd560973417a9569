package com.quadevik.presentation.feature.settings

import android.content.Context
import app.auth.usecase.StoreFirebaseTokenUseCase
import app.data.PreferencesStore
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.password.GetCurrentUserUseCase
import app.password.GetUserByToken
import password.UpdateAvatarParams
import app.password.UpdateUserAvatarUseCase
import app.password.UpdateUserProfileParams
import app.password.UpdateUserProfileUseCase
import app.photopick.AppFailureHandler
import app.settings.UserSettingsState
import app.settings.UserSettingsStateBase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.user.User
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.util.LinkedHashSet

class UserSettingsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: UserSettingsState = UserSettingsState(),
    getUserUseCase: GetUserByToken,
    updateUserProfileUseCase: UpdateUserProfileUseCase,
    updateUserAvatarUseCase: UpdateUserAvatarUseCase,
    deletePhotoUseCase: GetCurrentUserUseCase,
    updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase
) : EffectViewModel<UserSettingsStateBase, UserSettingsState, SettingsEvent, SettingsEffect>(
    failureHandler = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    override val actionHandler: (action: SettingsEvent) -> Unit = { action ->
        when (action) {
            is SettingsEvent.GetUser -> {
                executeSingle(getUserUseCase, Unit) { getUser ->
                    val profile = getUser.profile()
                    val sportProfile = getUser.sportProfile()
                    sendEffect(
                        SettingsEffect.ApplyView(profile, sportProfile)
                    )
                    // The edited fields hold copies while the originals keep the loaded values, so
                    // isUserProfileChanged can compare them to find unsaved edits.
                    updateState(
                        state.copy(
                            setupSportPendingAction = action.setupSportPendingAction,
                            originalProfile = profile,
                            profile = profile.copy(),
                            originalSportProfile = sportProfile,
                            sportProfile = sportProfile.copy(),
                        )
                    )
                    // The pending action is handled only when the loaded user lacks tennis or
                    // padel, so a user who already has both sports never gets a rating screen from
                    // it.
                    if (action.setupSportPendingAction != null && (!getUser.sportProfile().hasTennis() || !getUser.sportProfile().hasPadel())) {
                        // 7000 is the pending action code that opens a rating screen after loading
                        if (action.setupSportPendingAction == 7000) {
                            // The outer check means at most one of these sports is present here,
                            // so at most one rating effect is sent; with neither sport, none is
                            // sent.
                            if (sportProfile.hasTennis()) {
                                sendEffect(SettingsEffect.ShowTennisRating)
                            } else if (sportProfile.hasPadel()) {
                                sendEffect(SettingsEffect.ShowPadelRating)
                            }
                        }
                    }
                }
            }

            is SettingsEvent.OnAddTennisSportClick -> {
                // The rating screen is offered only when tennis is not yet in the sport profile,
                // and nothing happens before the sport profile has loaded.
                state.sportProfile?.let { profile ->
                    if (!profile.hasTennis()) {
                        sendEffect(SettingsEffect.UpdateTennisRating(action.ratingType))
                    }
                }
            }

            is SettingsEvent.OnAddPadelSportClick -> {
                // Only when padel is missing and the sport profile has loaded.
                state.sportProfile?.let { profile ->
                    if (!profile.hasPadel()) {
                        sendEffect(SettingsEffect.ShowTennisRating)
                    }
                }
            }

            is SettingsEvent.OnGenderClick -> {
                // No picker is shown until a gender exists in the loaded profile.
                state.profile?.gender?.let { gender ->
                    sendEffect(SettingsEffect.ShowGenderPicker(gender))
                }
            }

            is SettingsEvent.OnPlayingStyleClick -> {
                state.sportProfile?.playingStyle?.let { playingStyle ->
                    sendEffect(SettingsEffect.ShowPlayingStylePicker(playingStyle))
                }
            }

            is SettingsEvent.OnPickCityClick -> {
                sendEffect(SettingsEffect.ShowCityPicker)
            }

            is SettingsEvent.OnGaltaVanClick -> {
                // A club can only be picked inside a chosen city; without a city a toast is shown.
                state.profile?.city?.let { city ->
                    sendEffect(SettingsEffect.NavigateToGaltaVan(city))
                } ?: run {
                    sendEffect(
                        SettingsEffect.ShowToast(appContext.getString(R.string.error_city_not_selected))
                    )
                }
            }

            is SettingsEvent.UpdateAvatar -> {
                // isLoading is cleared on success below or by handleFailure.
                updateState(state.copy(isLoading = true))
                executeSingle(
                    useCase = updateUserAvatarUseCase,
                    params = UpdateAvatarParams(action.filePath)
                ) { updatedUser ->
                    val profile = updatedUser.profile()
                    // keep the local edits and take only the new avatar
                    val updatedProfile = state.profile?.copy(
                        avatarUrl = profile.avatarUrl,
                        avatarUrlThumb = profile.avatarUrlThumb
                    )
                    // The effect carries the server profile, sent before the state update.
                    sendEffect(SettingsEffect.UpdateAvatarView(profile))
                    // originalProfile takes the server result, but profile keeps the local edits
                    // with the new avatar, so edits not yet saved still count as changes. If
                    // state.profile was null, profile stays null.
                    updateState(
                        state.copy(
                            isProfileUpdated = true,
                            originalProfile = profile,
                            profile = updatedProfile,
                            isProfilePicture = action.isProfilePicture,
                            isLoading = false
                        )
                    )
                }
            }

            is SettingsEvent.OnRefreshUser -> {
                updateState(state.copy(isLoading = true))
                // Both originalProfile and profile get the refreshed profile, which drops any
                // unsaved profile edits and clears the changed state for the profile part.
                executeSingle(deletePhotoUseCase, Unit) { updatedUser ->
                    updateState(
                        state.copy(
                            isProfileUpdated = true,
                            originalProfile = updatedUser.profile(),
                            profile = updatedUser.profile(),
                            isProfilePicture = false,
                            isLoading = false
                        )
                    )
                    sendEffect(SettingsEffect.UserRefreshed)
                }
            }

            is SettingsEvent.SaveProfile -> {
                state.profile?.let { profile ->
                    state.sportProfile?.let { sportProfile ->
                        updateState(state.copy(isLoading = true))
                        executeSingle(
                            useCase = updateUserProfileUseCase,
                            params = UpdateUserProfileParams(profile, sportProfile)
                        ) { updatedUser ->
                            PreferencesStore().setUser(
                                appContext,
                                User(
                                    id = updatedUser.id(),
                                    profile = updatedUser.profile(),
                                    sportProfile = updatedUser.sportProfile(),
                                    relationStatus = updatedUser.relationStatus()
                                )
                            )
                            sendEffect(SettingsEffect.NavigateBack)
                        }
                    }
                }
            }

            is SettingsEvent.UpdateUserProfileAssociation -> {
                // This must run before the block below, because that block reads state.profile and
                // so sends the profile with associationID set to "-". The sport profile comes from
                // action.user, not from state.
                setState(
                    state.copy(
                        profile = action.user.profile.copy(
                            associationID = "-"
                        )
                    )
                )
                state.profile?.let { profile ->
                    action.user.sportProfile?.let { sportProfile ->
                        updateState(state.copy(isLoading = true))
                        executeSingle(
                            useCase = updateUserProfileUseCase,
                            params = UpdateUserProfileParams(profile, sportProfile)
                        ) { updatedUser ->
                            PreferencesStore().setUser(
                                appContext,
                                User(
                                    id = updatedUser.id(),
                                    profile = updatedUser.profile(),
                                    sportProfile = updatedUser.sportProfile(),
                                    relationStatus = updatedUser.relationStatus()
                                )
                            )
                        }
                    }
                }
            }

            is SettingsEvent.UpdateUserProfile -> {
                // Same order as the association update: the profile with the new language is
                // written to state first, then read back below and sent.
                setState(
                    state.copy(
                        profile = action.user.profile.copy(
                            language = action.language
                        )
                    )
                )
                state.profile?.let { profile ->
                    action.user.sportProfile?.let { sportProfile ->
                        updateState(state.copy(isLoading = true))
                        // The stored User keeps the sent profile with the new language instead of
                        // the returned one, while the sport profile and relation status come from
                        // the result.
                        executeSingle(
                            useCase = updateUserProfileUseCase,
                            params = UpdateUserProfileParams(profile, sportProfile)
                        ) { updatedUser ->
                            PreferencesStore().setUser(
                                appContext,
                                User(
                                    id = updatedUser.id(),
                                    profile = profile,
                                    sportProfile = updatedUser.sportProfile(),
                                    relationStatus = updatedUser.relationStatus()
                                )
                            )
                        }
                    }
                }
            }

            is SettingsEvent.StoreFcmToken -> {
                // The token flag is stored only after execute returns; if execute throws, the flag
                // is not set.
                CoroutineScope(coroutineContext).launch {
                    updateFirebaseTokenUseCase.execute(Unit)
                    PreferencesStore().setFcmTokenUpdated(appContext, true)
                }
            }

            is SettingsEvent.OnRatingSaved -> {
                state.sportProfile?.let { profile ->
                    logger.logWarning(
                        TAG, "SINGLE_RATINGS:-> ${action.rating} --- " +
                                "DOUBLE_RATINGS:-> ${action.doubleRating}"
                    )
                    // A LinkedHashSet keeps the existing sports in order and puts the new one
                    // last. If an equal Sport is already in the set, add leaves it unchanged.
                    val sportsSet = LinkedHashSet<Sport>()
                    sportsSet.addAll(profile.sports)
                    sportsSet.add(
                        Sport(
                            sportType = action.sportType,
                            singleRating = action.rating,
                            doubleRating = action.doubleRating
                        )
                    )
                    val updatedSportProfile = profile.copy(
                        sports = sportsSet,
                    )
                    // The original sport profile gets the same set, so the new rating is not
                    // reported as an unsaved change by isUserProfileChanged.
                    val updatedOriginalSportProfile =
                        state.originalSportProfile?.copy(sports = sportsSet)
                    setState(
                        state.copy(
                            isProfileUpdated = true,
                            isProfilePicture = false,
                            originalSportProfile = updatedOriginalSportProfile,
                            sportProfile = updatedSportProfile
                        )
                    )
                    // The view gets the sport profile that already includes the new sport.
                    sendEffect(SettingsEffect.UpdateSports(updatedSportProfile))
                }
            }

            is SettingsEvent.OnFirstNameChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(firstName = action.firstName)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnLastNameChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(lastName = action.lastName)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnEmailChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(email = action.email)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnBioChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(bio = action.bio)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnAssociationChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(associationID = action.associationID)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnGenderChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(gender = action.gender)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnCityChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(city = action.city)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnClubChanged -> {
                setState(
                    state.copy(
                        profile = state.profile?.copy(club = action.club)
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnPlayingStyleChanged -> {
                setState(
                    state.copy(
                        sportProfile = state.sportProfile?.copy(
                            playingStyle = action.playingStyle
                        )
                    )
                )
                updateUserProfileChanged()
            }

            is SettingsEvent.OnBackClick -> {
                // Unsaved edits show a dialog: the save-in-progress one after an avatar change,
                // otherwise the discard dialog. With no unsaved edits, NavigateBack is used once
                // something was updated on this screen, and CloseScreen otherwise.
                if (isUserProfileChanged()) {
                    if (state.isProfilePicture) {
                        sendEffect(SettingsEffect.ShowSaveInProgress)
                    } else {
                        sendEffect(SettingsEffect.ShowDiscardChangesDialog)
                    }
                } else {
                    if (state.isProfileUpdated) {
                        sendEffect(SettingsEffect.NavigateBack)
                    } else {
                        sendEffect(SettingsEffect.CloseScreen)
                    }
                }
            }
        }
    }

    private fun isUserProfileChanged(): Boolean {
        logger.logWarning(TAG, "isUserProfileChanged -> is profile changed: ${state.profile != state.originalProfile}")
        logger.logWarning(TAG, "isUserProfileChanged -> is profile changed: ${state.sportProfile != state.originalSportProfile}")

        // A profile that has not loaded, with either part null, never counts as changed, so Back
        // closes without a dialog.
        return state.profile != null && state.sportProfile != null &&
                (state.profile != state.originalProfile || state.sportProfile != state.originalSportProfile)
    }

    /**
     * Call this after the field edit has been written to state, because the flag is computed from
     * the current state.
     */
    private fun updateUserProfileChanged() {
        updateState(
            state.copy(
                isUserProfileChanged = isUserProfileChanged()
            )
        )
    }

    /**
     * Every failure clears the loading flag set before executeSingle, then falls through to the
     * base handling.
     */
    override fun handleFailure(failure: IFailure, retryAction: () -> Unit) {
        updateState(state.copy(isLoading = false))
        super.handleFailure(failure, retryAction)
    }
}
