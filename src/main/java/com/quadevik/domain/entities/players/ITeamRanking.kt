/*
 * Team rankings for tennis and padel, each with a single and a double value.
 */
package com.quadevik.domain.entities.players

import com.quadevik.domain.entities.Ranking

interface ITeamRanking {
    fun tennisRanking(): Ranking
    fun padelRating(): Ranking
    fun tennisDoubleRanking(): Ranking
    fun padelDoubleRating(): Ranking
}
