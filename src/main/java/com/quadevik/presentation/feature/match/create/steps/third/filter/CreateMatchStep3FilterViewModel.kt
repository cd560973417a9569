/*
 * Builds the player filter for a match draft by turning screen actions into state changes and
 * one-off effects. Init records edit mode, then starts three independent loads (clubs, cities and
 * the saved draft), and each load writes its own part of the state when its result arrives. Each
 * selection action replaces one field of the filter held in state. On continue, the filter is
 * copied into the loaded draft and saved, and navigation is emitted only after that, with edit
 * mode choosing the target. So Init must have run and the draft must have loaded before continue
 * can do anything.
 */
package com.quadevik.presentation.feature.match.create.steps.third.filter

import android.content.Context
import app.photopick.AppFailureHandler
import app.match.create.CreateMatchStep3FilterState
import app.match.create.CreateMatchStep3FilterStateImpl
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.presentation.R
import kotlin.coroutines.CoroutineContext

class CreateMatchStep3FilterViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateMatchStep3FilterStateImpl = CreateMatchStep3FilterStateImpl(),
    private val getCitiesShortUseCase: GetCityShortsUseCase,
    private val getClubsShortUseCase: GetClubShortsUseCase,
    private val getMatchDraftUseCase: GetMatchDraftUseCase,
    private val updateMatchDraftUseCase: SaveMatchDraftUseCase,
) : EffectViewModel<CreateMatchStep3FilterState, CreateMatchStep3FilterStateImpl, CreateMatchStep3FilterAction, CreateMatchStep3FilterEffect>(
    failureHandler, baseContext, initialState
) {
    /**
     * The loads and the save report back through onResult callbacks, so their state updates and
     * effects happen when those callbacks run, not when the action is handled.
     */
    override val actionHandler: (CreateMatchStep3FilterAction) -> Unit = {
        when (it) {
            is CreateMatchStep3FilterAction.Init -> {
                // Edit mode is stored first because RequestStepTitle and the post-save navigation
                // both read it.
                state.copy(isEditMode = it.isEditMode).updateState()

                // 1. Charger les clubs
                getClubsShortUseCase.executeSingle(Unit, onResult = { clubs ->
                    // On ajoute l'option "Tous les clubs" en haut de liste
                    val allClubs = mutableListOf(
                        ClubShort(
                            id = ClubId(-1),
                            name = appContext.resources.getString(R.string.label_clubs_all)
                        )
                    )
                    allClubs.addAll(clubs)
                    state.copy(clubs = allClubs).updateState()
                })

                // 2. Charger les villes
                getCitiesShortUseCase.executeSingle(Unit, onResult = { cities ->
                    // On ajoute l'option "Toutes les villes" en haut de liste
                    val allCities = mutableListOf(
                        CityShort(
                            id = CityId(-1),
                            name = appContext.resources.getString(R.string.label_cities_all)
                        )
                    )
                    allCities.addAll(cities)
                    state.copy(cities = allCities).updateState()
                })

                // 3. Charger le MatchDraft
                getMatchDraftUseCase.executeSingle(Unit, onResult = { draft ->
                    logger.logWarning(tag, "Init -> playersFilter: ${draft.playersFilter}")
                    state.copy(matchDraft = draft).updateState()

                    // Si un filtre existe déjà, on l'affiche
                    draft.playersFilter?.let { filter ->
                        state.copy(filter = filter).updateState()
                    }
                })
            }

            is CreateMatchStep3FilterAction.RequestStepTitle -> {
                // The two branches differ only in the string resource they use. If this runs
                // before Init, it uses whatever edit mode the initial state holds.
                if (state.isEditMode) {
                    val stepTitle = appContext.getString(R.string.title_create_game_step_3_filter_edit)
                    CreateMatchStep3FilterEffect.SetStepTitle(stepTitle).dispatchEffect()
                } else {
                    val stepTitle = appContext.getString(R.string.title_create_game_step_3_filter)
                    CreateMatchStep3FilterEffect.SetStepTitle(stepTitle).dispatchEffect()
                }
            }

            is CreateMatchStep3FilterAction.OnClubSelected -> {
                // Picking the first list entry, which Init builds with ClubId(-1), stores that
                // entry as the club rather than null. Null is stored only when the screen sends
                // null.
                state.copy(filter = state.filter.copy(club = it.clubShort)).updateState()
            }

            is CreateMatchStep3FilterAction.OnCitySelected -> {
                // The same applies to cities: the CityId(-1) entry is a non-null city, so choosing
                // it is enough to pass the city check on continue.
                state.copy(filter = state.filter.copy(city = it.cityShort)).updateState()
            }

            is CreateMatchStep3FilterAction.OnGenderSelected -> {
                state.copy(filter = state.filter.copy(gender = it.gender)).updateState()
            }

            is CreateMatchStep3FilterAction.OnRankingRangeChanged -> {
                state.copy(
                    filter = state.filter.copy(
                        minRanking = it.minRanking,
                        maxRanking = it.maxRanking
                    )
                ).updateState()
            }

            CreateMatchStep3FilterAction.OnContinueClicked -> {
                checkAndCompleteStep()
            }
        }
    }

    /**
     * Returns without any save, effect or message if no draft has loaded yet.
     */
    private fun checkAndCompleteStep() {
        logger.logWarning(tag, "checkAndCompleteStep -> state.filter: ${state.filter}")

        state.matchDraft?.let {
            // The whole filter replaces any playersFilter the draft had. Only the saved copy
            // changes, and state.matchDraft itself stays as it was.
            val updatedDraft = it.copy(playersFilter = state.filter)

            // City is the only required field, and club, gender and ranking may be null. For
            // example, with the all-cities entry chosen and everything else null, this check
            // passes and the draft is saved.
            if (state.filter.city != null) {
                val params = MatchDraftParams(updatedDraft)
                // Navigation is emitted only after the save succeeds.
                updateMatchDraftUseCase.executeSingle(
                    params,
                    onResult = {
                        // On vérifie si on est en mode édition
                        if (state.isEditMode) {
                            CreateMatchStep3FilterEffect.NavigateBackToSummary.dispatchEffect()
                        } else {
                            CreateMatchStep3FilterEffect.NavigateNextStep.dispatchEffect()
                        }
                    }
                )
            } else {
                // Nothing is saved on this path, so the draft keeps its previous filter until a
                // city is chosen.
                val message = appContext.getString(R.string.error_choose_city_to_continue)
                CreateMatchStep3FilterEffect.ShowToast(message).dispatchEffect()
            }
        }
    }
}
