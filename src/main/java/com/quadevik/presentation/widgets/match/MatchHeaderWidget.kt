/*
 * Shows a match's start day, sport icon and a result-dependent background colour and label in a
 * header row that inflates its own layout. setMatchHeader is the single public entry: it writes
 * the formatted date, picks the icon from the sport, then sends closed matches with a league to
 * applyClosedLeagueMatchHeader, other closed matches to applyClosedMatchHeader, and every other
 * match to applyDefaultMatchHeader. Each of these three helpers sets both the background and the
 * result text, so a view shown again for another match never keeps the old label. The binding is
 * created in init and force-unwrapped on every use.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.WidgetMatchHeaderBinding
import app.extensions.getMatchLeague
import app.settings2.DateUtils2
import app.ui.helpers.dpToPx

import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.ClosedMatchResultType
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R

class MatchHeaderWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var matchHeaderBinding: WidgetMatchHeaderBinding? = null

    init {
        // Passing this as the parent adds the inflated views straight into this layout. The
        // minimum height of 48dp is converted to pixels for the current screen density.
        matchHeaderBinding = WidgetMatchHeaderBinding.inflate(LayoutInflater.from(context), this)
        setMinimumHeight(context.dpToPx(48))
    }

    private fun applyClosedLeagueMatchHeader(match: ClosedMatch) {
        // League matches only get distinct colours for WIN and LOSS. FRIENDLY, OTHER and UNKNOWN
        // all fall to else, so a friendly league match shows the "other" colour with no label,
        // unlike in applyClosedMatchHeader.
        when (match.resultType) {
            ClosedMatchResultType.WIN -> {
                setBackgroundResource(R.color.match_header_win)
                matchHeaderBinding?.gameResultText!!.setText(R.string.label_match_result_win)
            }

            ClosedMatchResultType.LOSS -> {
                setBackgroundResource(R.color.match_header_loss)
                matchHeaderBinding?.gameResultText!!.setText(R.string.label_match_result_loss)
            }

            else -> {
                setBackgroundResource(R.color.match_header_other)
                // Clearing the text matters when the view is reused, because the earlier WIN or
                // LOSS label would otherwise remain.
                matchHeaderBinding?.gameResultText!!.setText("")
            }
        }
    }

    private fun applyClosedMatchHeader(match: ClosedMatch) {
        when (match.resultType) {
            ClosedMatchResultType.WIN -> {
                setBackgroundResource(R.color.match_header_win)
                matchHeaderBinding?.gameResultText!!.setText(R.string.label_match_result_win)
            }

            ClosedMatchResultType.LOSS -> {
                setBackgroundResource(R.color.match_header_loss)
                matchHeaderBinding?.gameResultText!!.setText(R.string.label_match_result_loss)
            }

            ClosedMatchResultType.FRIENDLY -> {
                setBackgroundResource(R.color.match_header_friendly)
                matchHeaderBinding?.gameResultText!!.setText(R.string.label_match_result_friendly)
            }

            ClosedMatchResultType.OTHER -> {
                setBackgroundResource(R.color.match_header_other)
                matchHeaderBinding?.gameResultText!!.setText("")
            }

            // UNKNOWN uses the friendly colour but, unlike FRIENDLY, shows no label.
            ClosedMatchResultType.UNKNOWN -> {
                setBackgroundResource(R.color.match_header_friendly)
                matchHeaderBinding?.gameResultText!!.setText("")
            }

            else -> {
                // Catches any result type not listed above, styled the same as UNKNOWN.
                setBackgroundResource(R.color.match_header_friendly)
                matchHeaderBinding?.gameResultText!!.setText("")
            }
        }
    }

    private fun applyDefaultMatchHeader() {
        setBackgroundResource(R.color.match_header_default)
        matchHeaderBinding?.gameResultText!!.setText("")
    }

    fun setMatchHeader(match: IMatch) {
        val dateText = DateUtils2.formatDayHeader(match.date().startDateTime, context)
        matchHeaderBinding?.gameDateTimeText!!.setText(dateText)
        // For a sport other than these three, the icon is left as it was before this call.
        when (match.meta().sport) {
            SportType.TENNIS -> matchHeaderBinding?.gameSportIcon!!.setImageResource(R.drawable.ic_tennis)
            SportType.PADEL -> matchHeaderBinding?.gameSportIcon!!.setImageResource(R.drawable.ic_paddle)
            SportType.UNKNOWN -> matchHeaderBinding?.gameSportIcon!!.setImageDrawable(null)
            else -> {}
        }
        if (match is ClosedMatch) {
            // A non-null league from the getMatchLeague extension selects the league styling. For
            // example, a closed FRIENDLY match with a league gets the "other" colour, and without
            // a league it gets the friendly colour and label.
            if (match.getMatchLeague() != null) {
                applyClosedLeagueMatchHeader(match)
            } else {
                applyClosedMatchHeader(match)
            }
        } else {
            applyDefaultMatchHeader()
        }
    }
}
