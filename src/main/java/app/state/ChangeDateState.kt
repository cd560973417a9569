package app.state

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDate

/** What the change-date dialog reads: whether the change is being saved and whether the date was edited. */
interface DialogEvent {
    val isLoading: Boolean
    val isDateChanged: Boolean
}

/**
 * The match being rescheduled, its date as loaded (originalDate), the date picked (date) and the
 * picked times as "HH:mm:ss".
 */
data class ChangeDateState(
    override val isLoading: Boolean = false,
    val match: IMatch? = null,
    val originalDate: MatchDate? = null,
    val date: MatchDate? = null,
    val startTime: String = "",
    val endTime: String = "",
    override val isDateChanged: Boolean = false,
) : DialogEvent
