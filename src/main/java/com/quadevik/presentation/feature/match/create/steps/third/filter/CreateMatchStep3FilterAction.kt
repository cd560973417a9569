/*
 * Lists every input the third-step filter screen sends to its view model: a start signal carrying
 * edit mode, a title request, one choice per filter field, and the continue tap that starts
 * saving.
 */
package com.quadevik.presentation.feature.match.create.steps.third.filter

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

sealed class CreateMatchStep3FilterAction {
    data class Init(val isEditMode: Boolean) : CreateMatchStep3FilterAction()
    object RequestStepTitle : CreateMatchStep3FilterAction()

    data class OnClubSelected(val clubShort: ClubShort?) : CreateMatchStep3FilterAction()
    data class OnCitySelected(val cityShort: CityShort?) : CreateMatchStep3FilterAction()
    data class OnGenderSelected(val gender: Gender?) : CreateMatchStep3FilterAction()
    /**
     * Both bounds arrive together and replace the stored pair, so a null in either one clears that
     * bound.
     */
    data class OnRankingRangeChanged(
        val minRanking: Ranking?,
        val maxRanking: Ranking?
    ) : CreateMatchStep3FilterAction()

    object OnContinueClicked : CreateMatchStep3FilterAction()
}
