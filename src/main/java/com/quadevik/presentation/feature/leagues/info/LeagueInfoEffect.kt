/*
 * Defines the one-off UI events the league info screen reacts to.
 */
package com.quadevik.presentation.feature.leagues.info

sealed class LeagueInfoEffect {
    data class ShowToast(val message: String) : LeagueInfoEffect()
}
