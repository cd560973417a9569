/*
 * Base for the closed-match result views, giving subclasses one way to write up to three set
 * scores into three text views. setScores looks up each set by MatchSet through getScore. It shows
 * empty text where a set has no score or where the whole list is null.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score

abstract class ResultWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Returns the value of the first score whose set matches, so later duplicates are ignored. A
     * missing set or a null list gives an empty string. Example: scores [SET_1=6, SET_2=4] asked
     * for SET_3 gives an empty string.
     */
    private fun getScore(scores: List<Score>?, set: MatchSet): String {
        scores?.forEach { score ->
            if (score.set == set) {
                return score.value.toString()
            }
        }

        return ""
    }

    protected fun setScores(
        scores: List<Score>?,
        firstSetScoreTv: TextView,
        secondSetScoreTv: TextView,
        thirdSetScoreTv: TextView
    ) {
        // The else branch blanks all three views, so a null list clears scores written by an
        // earlier call.
        if (scores != null) {
            val firstSetScore = getScore(scores, MatchSet.SET_1)
            firstSetScoreTv.text = firstSetScore

            val secondSetScore = getScore(scores, MatchSet.SET_2)
            secondSetScoreTv.text = secondSetScore

            val thirdSetScore = getScore(scores, MatchSet.SET_3)
            thirdSetScoreTv.text = thirdSetScore
        } else {
            firstSetScoreTv.text = ""
            secondSetScoreTv.text = ""
            thirdSetScoreTv.text = ""
        }
    }
}
