/*
 * One-off outcomes the profile screen is told to perform: navigation, toast or snackbar messages,
 * and opening a match by its id.
 */
package com.quadevik.presentation.feature.main.profile

import com.quadevik.domain.entities.match.MatchId

sealed class ProfileEffect {
    object NavigateUp : ProfileEffect()
    object NavigateToSettings : ProfileEffect()
    object NavigateHome : ProfileEffect()
    data class ShowToast(val message: String) : ProfileEffect()
    data class SnackBar(val message: String) : ProfileEffect()
    /**
     * Carries only the match id, whereas the click events that concern a match carry the whole
     * IMatch.
     */
    data class NavigateToMatchEdit(val matchId: MatchId) : ProfileEffect()
    object NavigateBack : ProfileEffect()
    data class NavigateToMatchChat(val matchId: MatchId) : ProfileEffect()
}
