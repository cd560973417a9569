/*
 * Describes a league's current cycle with its competition type and date; latestBox defaults to
 * null and may be left out.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OngoingCycle(val id: CycleId,
                        val leagueId: Int,
                        val competitionType: CompetitionType,
                        val date: CycleDate,
                        val latestBox: LatestBox? = null): Parcelable
