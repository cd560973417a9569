package app.league

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import daldevo.DaldeVoItem

/**
 * The partner pick: the league asked for, the user's connections (null until loaded) and the rows
 * built from them.
 */
data class DaldeVoState(
    val leagueId: LeagueId? = null,
    val leagueName: String? = null,
    val sportType: SportType? = null,
    val isLoading: Boolean = false,
    val connections: List<IUser>? = null,
    val selectedPartner: IUser? = null,
    val items: List<DaldeVoItem> = emptyList(),
)
