/*
 * Holds the one-off events SelraToViewModel emits for AgendaInvitesFragment to act on. The two
 * data classes carry the ID that the fragment hands to session navigation, and ShowToast carries
 * its text.
 */
package com.quadevik.presentation.feature.agenda.invites

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.user.UserId

sealed class InvitesEffect {
    data class ShowToast(val message: String): InvitesEffect()
    object ShowDateDialog : InvitesEffect()
    object ShowScoreDialog : InvitesEffect()
    object ShowUserDialog : InvitesEffect()
    object ShowMatchInfo : InvitesEffect()
    data class ShowChatWithOrganizer(val userId: UserId) : InvitesEffect()
    data class ShowMatchLeague(val leagueId: LeagueId) : InvitesEffect()
}
