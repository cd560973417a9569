/*
 * Defines the closed set of actions the partner-picking view model reacts to: loading connections
 * for a league and sport, checking one user as a partner, and a parameterless Refresh.
 */
package com.quadevik.presentation.feature.leagues.join.pick

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser

sealed class DaldeVoAction {

    data class GetConnections(
        val leagueId: LeagueId,
        val leagueName: String,
        val sportType: SportType
    ) : DaldeVoAction()

    data class IsPartnerAvailable(
        val user: IUser
    ) : DaldeVoAction()

    object Refresh : DaldeVoAction()

}
