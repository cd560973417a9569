/*
 * One numbered box of a league cycle, holding its players, teams and matches. isUserBox marks the
 * box of the current user, and the type defaults to SINGLES.
 */
package com.quadevik.scala.data.entities.app_new.leagues

import com.quadevik.scala.data.entities.app_new.Game
import com.quadevik.scala.data.entities.app_new.Team

class LeagueBox(var id: Int) {

    var number: Int = 0
    var players: MutableList<LeaguePlayer> = mutableListOf()
    var teams: MutableList<Team> = mutableListOf()
    var matches: MutableList<Game> = mutableListOf()

    var cycleId: Int = 0
    var type: LeagueBoxType = LeagueBoxType.SINGLES
    var isUserBox: Boolean = false
    var createdAt: String? = null
    var updatedAt: String? = null

}
