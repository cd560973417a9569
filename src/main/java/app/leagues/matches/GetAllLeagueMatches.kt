/*
 * Parameters for GetAllLeagueMatchesUseCase, passed unchanged to the league search.
 */
package app.leagues.matches

data class GetAllLeagueMatches(val pageIndex: Int, val query: String)
