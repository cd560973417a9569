/*
 * One-off events for the search screen; the only one shows a toast.
 */
package com.quadevik.presentation.feature.leagues.find

sealed class FindLeagueEffect {
    data class ShowToast(
        val message: String,
    ) : FindLeagueEffect()
}
