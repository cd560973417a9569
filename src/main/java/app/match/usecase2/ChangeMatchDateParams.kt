/*
 * Carries a match, its new date, and start and end time strings together.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDate

data class ChangeMatchDateParams(
    val match: IMatch,
    val matchDate: MatchDate,
    val startTime: String,
    val endTime: String
)
