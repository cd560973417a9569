/*
 * Mutable model of one league: its settings, dates, the current user's join state and its cycles.
 * hasData() tells a filled record from a blank default.
 */
package com.quadevik.scala.data.entities.app_new.leagues

import android.text.TextUtils
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.scala.data.entities.app_new.OldCity
import com.quadevik.scala.data.entities.app_new.OldClub

class League(var id: Int) {

    var name: String = ""
    var description: String? = null
    var coverUrl: String? = null
    var sportType: SportType = SportType.UNKNOWN
    var leagueType: LeagueType = LeagueType.UNKNOWN
    var gender: Gender = Gender.NONE

    var boxSize: Int = 0
    var cyclePeriod: Int = 0
    var transitionPeriod: Int = 0
    var maxPlayers: Int = 0
    var isActive: Boolean = false
    var isPublic: Boolean = false

    var isPaid: Boolean = false
    var price: String? = null
    var isJoined: Boolean = false
    var joinedWaitingList: Boolean = false

    var dateStart: String? = null
    var dateEnd: String? = null

    var userBoxId: Int? = null

    var cycles: MutableList<LeagueCycle> = mutableListOf()
    var city: OldCity? = null
    var club: OldClub? = null
    var createdAt: String? = null
    var updatedAt: String? = null

    //Utils
    fun hasData(): Boolean {
        // Returns false only when all three hold: the name is empty, id ≤ 0 and the sport is
        // UNKNOWN. A fresh League(0) gives false, while League(5) with no other data gives true.
        return !(TextUtils.isEmpty(name) && id <= 0 && sportType == SportType.UNKNOWN)
    }

}
