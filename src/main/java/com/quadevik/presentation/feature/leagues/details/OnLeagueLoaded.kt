/*
 * Hands a freshly loaded league to the view model's handleLeagueResult and adds no logic of its
 * own.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League

internal class OnLeagueLoaded(
    private val model: LeagueDetailsViewModel
) : (League) -> Unit {

    override fun invoke(league: League) {
        model.handleLeagueResult(league)
    }
}
