/*
 * Requests one page of leagues for a search query; the screen's only action.
 */
package com.quadevik.presentation.feature.leagues.find

sealed class FindLeagueAction {
    class LoadPage(
        val pageIndex: Int,
        val query: String,
    ) : FindLeagueAction()
}
