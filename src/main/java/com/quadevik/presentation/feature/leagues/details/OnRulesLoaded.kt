/*
 * Passes loaded league rules straight to the view model's updateLeagueRules.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.LeagueRule

internal class OnRulesLoaded(
    private val model: LeagueDetailsViewModel
) : (List<LeagueRule>) -> Unit {

    override fun invoke(rules: List<LeagueRule>) {
        model.updateLeagueRules(rules)
    }
}
