/*
 * Immutable state that implements DaldeVoConfirmBase. Every field has a default: mode is JOIN,
 * loading is false, and league, sport and partner are null.
 */
package app.league

import app.matchjoin.MatchJoinAction
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser

data class DaldeVoConfirmState(
    val leagueId: LeagueId? = null,
    val sportType: SportType? = null,
    val mode: MatchJoinAction = MatchJoinAction.JOIN,

    override val isLoading: Boolean = false,
    override val partner: IUser? = null
) : DaldeVoConfirmBase
