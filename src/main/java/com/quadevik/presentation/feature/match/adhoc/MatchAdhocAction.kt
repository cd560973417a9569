/*
 * Defines the closed set of inputs the ad hoc match form can receive: field edits that carry the
 * new value, plain button and lifecycle signals, and the invited players list. Because the class
 * is sealed, a `when` over it can be exhaustive, so adding a subclass makes every such handler
 * fail to compile until it is covered.
 */
package com.quadevik.presentation.feature.match.adhoc

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser

sealed class MatchAdhocAction {

    // UI Actions
    data class OnMatchTypeChanged(
        val matchType: MatchType
    ) : MatchAdhocAction()

    data class OnMatchInviteType(
        val inviteType: MatchInviteeType
    ) : MatchAdhocAction()

    data class OnSportTypeChanged(val sportType: SportType) : MatchAdhocAction()
    /**
     * Both bounds are nullable, so either end of the range may be left open.
     */
    data class OnRankingRangeChanged(
        val minRanking: Ranking?,
        val maxRanking: Ranking?
    ) : MatchAdhocAction()

    /**
     * A null value may be sent here, so handlers must accept an empty selection.
     */
    data class OnCitySelected(val cityShort: CityShort?) : MatchAdhocAction()
    data class OnClubSelected(val clubShort: ClubShort?) : MatchAdhocAction()
    data class OnGenderSelected(val gender: Gender?) : MatchAdhocAction()

    data class OnMatchTimeChanged(
        val timeStartLocal: String,
        val timeEndLocal: String,
    ) : MatchAdhocAction()

    data class OnMatchDateChanged(val date: String) : MatchAdhocAction()
    data class Init(val isEditMode: Boolean) : MatchAdhocAction()
    /**
     * Objects carry no data and one instance is shared.
     */
    object OnConfirmClicked : MatchAdhocAction()
    object OnBackPressed : MatchAdhocAction()
    object OnSaveClicked : MatchAdhocAction()
    data class InvitedPlayers(val inviteUsers: List<IUser>) : MatchAdhocAction()
}
