/*
 * Forwards each loaded league unchanged to the view model's handleLeagueResultFor.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League

class LeagueLoadedHandler(private val model: RoundsDetailsViewModel
) : (League) -> Unit {

    override fun invoke(league: League) {
        model.handleLeagueResultFor(league)
    }
}
