/*
 * Joins the match and league list contracts into one sealed type that HomeState implements.
 */
package app.home2

sealed interface HomeDataSource :
    MatchSource,
    LeagueSource
