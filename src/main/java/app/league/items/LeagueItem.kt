package app.league.items

import com.quadevik.domain.entities.leagues.League

/**
 * Row view types of the league lists; the adapters use the ordinal as the view type.
 */
enum class ItemType { LABEL, LEAGUE, LEAGUE_PREVIEW }

sealed class LeagueItem(val type: ItemType) {
    data class Label(val value: String) : LeagueItem(ItemType.LABEL)
    data class LeagueView(val league: League) : LeagueItem(ItemType.LEAGUE)
    object LeaguePreview : LeagueItem(ItemType.LEAGUE_PREVIEW)
}

/**
 * The rows shown while no leagues have loaded: an empty label and six preview cards.
 */
fun defaultItems(): List<LeagueItem> = listOf(LeagueItem.Label("")) + List(6) { LeagueItem.LeaguePreview }
