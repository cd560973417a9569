/*
 * Runs a profile settings screen. actionHandler takes each SettingsEvent and either edits working
 * copies of the user's profile and sport profile held in state, or runs a use case whose result
 * callback writes new state and sends one-shot SettingsEffect values to the view. State keeps the
 * loaded "original" profiles beside the working copies. Field edits recompute isUserProfileChanged
 * by comparing the two, and OnBack uses that comparison with isProfilePicture and isProfileUpdated
 * to choose the exit effect. Until GetUser has filled the state, most handlers do nothing, because
 * they read profile or sportProfile through ?.let.
 */
package com.quadevik.presentation.feature.settings

import android.content.Context
import app.auth.usecase.StoreFirebaseTokenUseCase
import app.data.PreferencesStore
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.password.GetCurrentUserUseCase
import app.password.GetUserByToken
import app.password.UpdateAvatarParams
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

/**
 * Each use case is called only from the branch that handles its event. deletePhotoUseCase, for
 * example, serves Refresh and reloads the current user.
 */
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
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    /**
     * Callbacks read `state` when their result arrives, so they copy whatever state is current
     * then, not the state at the time the event was sent. Event types without a branch fall into
     * the empty else.
     */
    override val actionHandler: (action: SettingsEvent) -> Unit = { action ->
        when (action) {
            is SettingsEvent.GetUser -> {
                // The loaded objects become the originals, and their copy() results become the
                // working fields. Later copy(...) edits then replace only the working instances,
                // so isUserProfileChanged keeps comparing against the values as loaded. ApplyView
                // is sent before the state update, and the pending action is stored in state.
                getUserUseCase.executeSingle(Unit, onResult = { getUser ->
                    val profile = getUser.profile()
                    val sportProfile = getUser.sportProfile()
                    SettingsEffect.ApplyView(profile, sportProfile).dispatchEffect()
                    state.copy(
                        setupSportPendingAction = action.setupSportPendingAction,
                        originalProfile = profile,
                        profile = profile.copy(),
                        originalSportProfile = sportProfile,
                        sportProfile = sportProfile.copy(),
                    ).updateState()
                    if (action.setupSportPendingAction != null && (!getUser.sportProfile().hasTennis() || !getUser.sportProfile().hasPadel())) {
                        // 7000 is the pending action code that opens a rating screen after loading
                        if (action.setupSportPendingAction == 7000) {
                            // The outer check means at least one of these sports is missing here,
                            // so exactly one rating effect is sent, for tennis first when both are
                            // missing.
                            if (!sportProfile.hasTennis()) {
                                SettingsEffect.ShowTennisRating.dispatchEffect()
                            } else if (!sportProfile.hasPadel()) {
                                SettingsEffect.ShowPadelRating.dispatchEffect()
                            }
                        }
                    }
                })
            }

            is SettingsEvent.OnAddTennisSportClick -> {
                // Adding tennis is offered only while the profile lacks it, and the event's
                // ratingType goes with the effect. The padel branch below sends ShowPadelRating
                // with no rating type.
                state.sportProfile?.let { profile ->
                    if (!profile.hasTennis()) {
                        SettingsEffect.UpdateTennisRating(action.ratingType).dispatchEffect()
                    }
                }
            }

            is SettingsEvent.OnAddPadelSportClick -> {
                state.sportProfile?.let { profile ->
                    if (!profile.hasPadel()) {
                        SettingsEffect.ShowPadelRating.dispatchEffect()
                    }
                }
            }

            is SettingsEvent.OnGenderClick -> {
                // The picker opens only when a gender is already set; with a null gender nothing
                // is shown.
                state.profile?.gender?.let { gender ->
                    SettingsEffect.ShowGenderPicker(gender).dispatchEffect()
                }
            }

            is SettingsEvent.OnPlayingStyleClick -> {
                // Like the gender picker, this opens only when a playing style already exists.
                state.sportProfile?.playingStyle?.let { playingStyle ->
                    SettingsEffect.ShowPlayingStylePicker(playingStyle).dispatchEffect()
                }
            }

            is SettingsEvent.OnPickCityClick -> {
                SettingsEffect.ShowCityPicker.dispatchEffect()
            }

            is SettingsEvent.OnGaltaVanClick -> {
                // With no city selected, the user gets a toast and no navigation happens.
                state.profile?.city?.let { city ->
                    SettingsEffect.NavigateToGaltaVan(city).dispatchEffect()
                } ?: run {
                    SettingsEffect.ShowToast(appContext.getString(R.string.error_city_not_selected)).dispatchEffect()
                }
            }

            is SettingsEvent.UpdateAvatar -> {
                // isLoading is set before the call; the success callback clears it, and a failure
                // clears it through handleFailure.
                state.copy(isLoading = true).updateState()
                // originalProfile becomes the server's profile, while the working profile keeps
                // local edits and takes only the new avatar fields. Example: firstName is edited
                // from "A" to "B", then an upload succeeds. The original holds "A" with the new
                // avatar and the working copy holds "B" with the same avatar, so OnBack still sees
                // a change. If state.profile is null, profile stays null.
                updateUserAvatarUseCase.executeSingle(
                    UpdateAvatarParams(action.filePath), onResult = { updatedUser ->
                    val profile = updatedUser.profile()
                    // keep the local edits and take only the new avatar
                    val updatedProfile = state.profile?.copy(
                        avatarUrl = profile.avatarUrl,
                        avatarUrlThumb = profile.avatarUrlThumb
                    )
                    SettingsEffect.UpdateAvatarView(profile).dispatchEffect()
                    state.copy(
                        isProfileUpdated = true,
                        originalProfile = profile,
                        profile = updatedProfile,
                        isProfilePicture = action.isProfilePicture,
                        isLoading = false
                    ).updateState()
                })
            }

            is SettingsEvent.Refresh -> {
                state.copy(isLoading = true).updateState()
                // Both the original and the working profile are replaced by the fetched one, so
                // unsaved profile edits are dropped. The sport profiles are left as they were. The
                // state update happens before UserRefreshed is sent.
                deletePhotoUseCase.executeSingle(Unit, onResult = { updatedUser ->
                    state.copy(
                        isProfileUpdated = true,
                        originalProfile = updatedUser.profile(),
                        profile = updatedUser.profile(),
                        isProfilePicture = false,
                        isLoading = false
                    ).updateState()
                    SettingsEffect.UserRefreshed.dispatchEffect()
                })
            }

            is SettingsEvent.Save -> {
                // Nothing happens, and no loading is shown, unless both the profile and the sport
                // profile are present. On success the returned user is persisted and the screen
                // navigates back.
                state.profile?.let { profile ->
                    state.sportProfile?.let { sportProfile ->
                        state.copy(isLoading = true).updateState()
                        updateUserProfileUseCase.executeSingle(
                            UpdateUserProfileParams(profile, sportProfile), onResult = { updatedUser ->
                            PreferencesStore().setUser(
                                appContext,
                                User(
                                    id = updatedUser.id(),
                                    profile = updatedUser.profile(),
                                    sportProfile = updatedUser.sportProfile(),
                                    relationStatus = updatedUser.relationStatus()
                                )
                            )
                            SettingsEffect.NavigateBack.dispatchEffect()
                        })
                    }
                }
            }

            is SettingsEvent.UpdateUserProfileAssociation -> {
                // The profile comes from action.user rather than from the current state, with
                // associationID replaced. That replacement happens first so the state.profile read
                // below, and so the request, carries it. The sport profile also comes from
                // action.user.
                state.copy(
                    profile = action.user.profile.copy(
                        associationID = "-"
                    )
                ).updateState()
                state.profile?.let { profile ->
                    action.user.sportProfile?.let { sportProfile ->
                        state.copy(isLoading = true).updateState()
                        updateUserProfileUseCase.executeSingle(
                            UpdateUserProfileParams(profile, sportProfile), onResult = { updatedUser ->
                            PreferencesStore().setUser(
                                appContext,
                                User(
                                    id = updatedUser.id(),
                                    profile = updatedUser.profile(),
                                    sportProfile = updatedUser.sportProfile(),
                                    relationStatus = updatedUser.relationStatus()
                                )
                            )
                            state.copy(isLoading = false).updateState()
                        })
                    }
                }
            }

            is SettingsEvent.UpdateUserProfile -> {
                // Same flow as the association update, but with language replaced. The persisted
                // User takes `profile` as captured before the request, not updatedUser.profile(),
                // so the stored profile is the one that was sent.
                state.copy(
                    profile = action.user.profile.copy(
                        language = action.language
                    )
                ).updateState()
                state.profile?.let { profile ->
                    action.user.sportProfile?.let { sportProfile ->
                        state.copy(isLoading = true).updateState()
                        updateUserProfileUseCase.executeSingle(
                            UpdateUserProfileParams(profile, sportProfile), onResult = { updatedUser ->
                            PreferencesStore().setUser(
                                appContext,
                                User(
                                    id = updatedUser.id(),
                                    profile = profile,
                                    sportProfile = updatedUser.sportProfile(),
                                    relationStatus = updatedUser.relationStatus()
                                )
                            )
                            state.copy(isLoading = false).updateState()
                        })
                    }
                }
            }

            is SettingsEvent.StoreFcmToken -> {
                // The token call runs in a new scope built on coroutineContext, off the caller.
                // The flag line runs only after execute returns.
                CoroutineScope(coroutineContext).launch {
                    updateFirebaseTokenUseCase.execute(Unit)
                    PreferencesStore().setFcmTokenUpdated(appContext, true)
                }
            }

            is SettingsEvent.OnRatingSaved -> {
                state.sportProfile?.let { profile ->
                    logger.logWarning(
                        tag, "SINGLE_RATINGS:-> ${action.rating} --- " +
                                "DOUBLE_RATINGS:-> ${action.doubleRating}"
                    )
                    // The LinkedHashSet keeps the existing sports in their order and appends the
                    // new one. add leaves the set unchanged when it already holds an element equal
                    // to the new Sport.
                    val sportsSet = LinkedHashSet<Sport>()
                    sportsSet.addAll(profile.sports)
                    sportsSet.add(
                        Sport(
                            type = action.sportType,
                            rating = action.rating,
                            doubleRating = action.doubleRating
                        )
                    )
                    val updatedSportProfile = profile.copy(
                        sports = sportsSet,
                    )
                    // The same set is written into originalSportProfile, so a saved rating by
                    // itself does not count as an unsaved change. Example: adding padel to a
                    // tennis-only profile gives both fields {tennis, padel}. If nothing else
                    // differs, isUserProfileChanged stays false. A null original stays null.
                    val updatedOriginalSportProfile =
                        state.originalSportProfile?.copy(sports = sportsSet)
                    // Setting isProfileUpdated makes OnBack send NavigateBack instead of
                    // CloseScreen when nothing else has changed.
                    state.copy(
                        isProfileUpdated = true,
                        isProfilePicture = false,
                        originalSportProfile = updatedOriginalSportProfile,
                        sportProfile = updatedSportProfile
                    ).updateState()
                    SettingsEffect.UpdateSports(updatedSportProfile).dispatchEffect()
                }
            }

            is SettingsEvent.OnFirstNameChanged -> {
                // Every field-change branch writes the copy first and then calls
                // updateUserProfileChanged, which reads the state just written. Reversing the two
                // steps would compute the flag from the previous value. With a null profile the
                // copy stays null and the flag becomes false.
                state.copy(
                    profile = state.profile?.copy(firstName = action.firstName)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnLastNameChanged -> {
                state.copy(
                    profile = state.profile?.copy(lastName = action.lastName)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnEmailChanged -> {
                state.copy(
                    profile = state.profile?.copy(email = action.email)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnBioChanged -> {
                state.copy(
                    profile = state.profile?.copy(bio = action.bio)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnAssociationChanged -> {
                state.copy(
                    profile = state.profile?.copy(associationID = action.associationID)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnGenderChanged -> {
                state.copy(
                    profile = state.profile?.copy(gender = action.gender)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnBirthDateChanged -> {
                state.copy(
                    profile = state.profile?.copy(birthDate = action.birthDate)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnCityChanged -> {
                state.copy(
                    profile = state.profile?.copy(city = action.city)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnClubChanged -> {
                state.copy(
                    profile = state.profile?.copy(club = action.club)
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnPlayingStyleChanged -> {
                // Playing style is the one edited field kept in sportProfile rather than profile,
                // so it is compared against originalSportProfile.
                state.copy(
                    sportProfile = state.sportProfile?.copy(
                        playingStyle = action.playingStyle
                    )
                ).updateState()
                updateUserProfileChanged()
            }

            is SettingsEvent.OnBack -> {
                // The change check is recomputed here rather than read from state. Changed with
                // isProfilePicture gives ShowSaveInProgress, and changed without it gives the
                // discard dialog. Unchanged after an update gives NavigateBack; otherwise
                // CloseScreen.
                if (isUserProfileChanged()) {
                    if (state.isProfilePicture) {
                        SettingsEffect.ShowSaveInProgress.dispatchEffect()
                    } else {
                        SettingsEffect.ShowDiscardChangesDialog.dispatchEffect()
                    }
                } else {
                    if (state.isProfileUpdated) {
                        SettingsEffect.NavigateBack.dispatchEffect()
                    } else {
                        SettingsEffect.CloseScreen.dispatchEffect()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Both comparisons are logged on every call. The result is true only when both working objects
     * exist and at least one differs from its original under equals, so it is false before GetUser
     * loads anything.
     */
    private fun isUserProfileChanged(): Boolean {
        logger.logWarning(tag, "isUserProfileChanged -> is profile changed: ${state.profile != state.originalProfile}")
        logger.logWarning(tag, "isUserProfileChanged -> is profile changed: ${state.sportProfile != state.originalSportProfile}")

        return state.profile != null && state.sportProfile != null &&
                (state.profile != state.originalProfile || state.sportProfile != state.originalSportProfile)
    }

    /**
     * Stores the freshly computed result in state for the view to read; it must run after the edit
     * has been written.
     */
    private fun updateUserProfileChanged() {
        state.copy(
            isUserProfileChanged = isUserProfileChanged()
        ).updateState()
    }

    /**
     * isLoading is cleared before the base handler runs, so a failed use case does not leave the
     * loading state on. retryAction is passed through unchanged.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }
}
