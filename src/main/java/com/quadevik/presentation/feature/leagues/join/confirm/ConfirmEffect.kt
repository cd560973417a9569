/*
 * Outcomes the confirm step can report: paid joins with a checkout URL, completed joins or
 * waiting-list entries with the partner, and plain dialog or toast messages.
 */
package com.quadevik.presentation.feature.leagues.join.confirm

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.domain.entities.user.IUser

sealed class ConfirmEffect {
    /**
     * This type and OnJoinPaidWaitingList carry identical fields, so only the type tells a direct
     * join apart from a waiting-list entry.
     */
    data class OnJoinToPainLeague(val leagueId: LeagueId, val checkoutUrl: PaymentCheckoutUrl) : ConfirmEffect()
    data class OnJoinPaidWaitingList(val leagueId: LeagueId, val checkoutUrl: PaymentCheckoutUrl) : ConfirmEffect()
    data class OnJoinedToLeague(val leagueId: LeagueId, val partner : IUser) : ConfirmEffect()
    /**
     * Carries a title alongside the message, which is the only difference from
     * OnAddedToLeagueWaitingListIdeal.
     */
    data class OnAddedToLeagueWaitingList(
        val leagueId: LeagueId,
        val partner : IUser,
        val message : String,
        val title : String
    ) : ConfirmEffect()
    data class OnAddedToLeagueWaitingListIdeal(
        val leagueId: LeagueId,
        val partner : IUser,
        val message : String,
    ) : ConfirmEffect()
    data class JoinedWithIdealDialog(val leagueId: LeagueId,val partner : IUser) : ConfirmEffect()
    data class ShowDialog(val title: String, val message : String) : ConfirmEffect()
    data class ShowToast(val message: String) : ConfirmEffect()
}
