/*
 * One cycle of a league, holding its players, boxes and teams with start and end dates. The flags
 * mark whether it is started, closed, or loaded with full data.
 */
package com.quadevik.scala.data.entities.app_new.leagues

import com.quadevik.scala.data.entities.app_new.Team

class LeagueCycle(var id: Int) {

    var leagueId: Int = 0
    var players: MutableList<LeaguePlayer> = mutableListOf()
    var boxes: MutableList<LeagueBox> = mutableListOf()
    var teams: MutableList<Team> = mutableListOf()

    var dateStart: String? = null
    var dateEnd: String? = null

    var isClosed: Boolean = false
    var isStarted: Boolean = false
    var hasFullData: Boolean = false
    var createdAt: String? = null
    var updatedAt: String? = null

}
