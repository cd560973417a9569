package app.garratix

import com.quadevik.domain.entities.PlayersFilter

/** The filter the suggested players are fetched with. */
data class GetGarraTixParams(val filter: PlayersFilter)
