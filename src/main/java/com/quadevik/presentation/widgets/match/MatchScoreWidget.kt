/*
 * Provides a two-field score entry for one set. Each edit is checked against the chosen match
 * format, the result status and the isTieBreak flag, the outcome is reported through
 * MatchScoreListener, and both fields get a normal or error background. Each keystroke in either
 * field goes to a TextWatcher. The watcher clears the state when a field is empty, and otherwise
 * passes both numbers to bestOf3First. setMatchFormat must run before both fields hold text,
 * because bestOf3First reads lateinit fields. The public validation functions apply the same set
 * rules without side effects, some of them across two sets.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.binding.MatchScoreBinding

import com.quadevik.domain.entities.match.MatchFormat
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.presentation.R

class MatchScoreWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks from the widget. onScoreChanged fires only when bestOf3First accepts the pair, or
     * for every pair in TIMED. onDisabledNextSet fires when the pair is rejected. onClearEditField
     * fires whenever either field is empty after an edit. onEnableAddScore fires only from
     * setMatchFormat for WALKOVER.
     */
    interface MatchScoreListener {
        fun onScoreChanged(firstScore: String, secondScore: String)
        fun onClearEditField()
        fun onEnableAddScore()
        fun onDisabledNextSet()
    }

    /**
     * lateinit: set only by setMatchFormat. Reading it earlier, as bestOf3First does once both
     * fields hold text, throws UninitializedPropertyAccessException.
     */
    private lateinit var matchFormat: MatchFormat
    private lateinit var matchResultStatus: MatchResultStatus
    /**
     * Assigned in initView during construction, so the !! dereferences elsewhere rely on init
     * having run.
     */
    private var matchScoreBinding: MatchScoreBinding? = null
    var listener: MatchScoreListener? = null
    /**
     * Selects the tie-break branch of the TIE_BREAK and FAST4 rules and of the public validators.
     * Changing it does not revalidate text already entered.
     */
    private var isTieBreak = false

    init {
        initView()
    }

    private fun initView() {
        // Inflates the score layout with this LinearLayout as parent, so the label and both fields
        // become its children.
        matchScoreBinding = MatchScoreBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Lets the container itself take focus, including in touch mode, instead of only the
        // fields.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true

        // Fresh ids keep several of these widgets in one hierarchy from sharing child ids. Android
        // keys saved view state by id.
        matchScoreBinding!!.labelTv.id = View.generateViewId()
        matchScoreBinding!!.firstScoreTiet.id = View.generateViewId()
        matchScoreBinding!!.secondScoreTiet.id = View.generateViewId()

        matchScoreBinding!!.firstScoreTiet.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    val firstScore = matchScoreBinding!!.firstScoreTiet.text.toString()
                    val secondScore = matchScoreBinding!!.secondScoreTiet.text.toString()
                }
            }
        matchScoreBinding!!.firstScoreTiet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //nothing
            }

            // Runs on every edit of the first field. With both fields non-empty, it validates
            // first-field text against second-field text, in that order. Otherwise it resets the
            // background and signals onClearEditField. Example: typing "6" with the second field
            // empty clears, then typing "4" into the second field gives bestOf3First(6, 4).
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Collapse leading zeros to a single "0"
                if (s.isNotEmpty() && s.length > 1 && s[0] == '0') {
                    // Replaces the whole text with "0", so "07" becomes "0", not "7". setText
                    // re-enters this watcher with "0", which is then validated. The return stops
                    // the stale text from being validated too.
                    matchScoreBinding!!.firstScoreTiet.setText("0")
                    return
                }

                if (s.isNotEmpty() &&
                    matchScoreBinding!!.secondScoreTiet.text.toString().isNotEmpty()
                ) {
                    // toInt assumes the fields hold only digits. Any other text would throw
                    // NumberFormatException here.
                    bestOf3First(
                        s.toString().toInt(),
                        matchScoreBinding!!.secondScoreTiet.text.toString().toInt()
                    )
                } else {
                    setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                    listener?.onClearEditField()
                }
            }

            override fun afterTextChanged(s: Editable) {
                //nothing
            }
        })
        matchScoreBinding!!.secondScoreTiet.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    val firstScore = matchScoreBinding!!.firstScoreTiet.text.toString()
                    val secondScore = matchScoreBinding!!.secondScoreTiet.text.toString()
                }
            }
        matchScoreBinding!!.secondScoreTiet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //nothing
            }

            // Mirror of the first field's watcher. The first field's value is still passed as the
            // first argument, so the player order stays the same whichever field changed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Collapse leading zeros to a single "0"
                if (s.isNotEmpty() && s.length > 1 && s[0] == '0') {
                    // Same reset as for the first field. The nested onTextChanged call with "0"
                    // does the validation.
                    matchScoreBinding!!.secondScoreTiet.setText("0")
                    return
                }

                if (matchScoreBinding!!.firstScoreTiet.text.toString()
                        .isNotEmpty() && s.isNotEmpty()
                ) {
                    bestOf3First(
                        matchScoreBinding!!.firstScoreTiet.text.toString().toInt(),
                        s.toString().toInt()
                    )
                } else {
                    setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                    listener?.onClearEditField()
                }
            }

            override fun afterTextChanged(s: Editable) {
                //nothing
            }
        })
    }

    /**
     * Reads both fields fresh rather than using the watcher's CharSequence, so the listener always
     * gets the pair as currently displayed.
     */
    private fun onScoreChanged() {
        if (listener != null) {
            val firstScore = matchScoreBinding!!.firstScoreTiet.text.toString()
            val secondScore = matchScoreBinding!!.secondScoreTiet.text.toString()
            listener?.onScoreChanged(firstScore, secondScore)
        }
    }

    /**
     * Chooses a rule from matchFormat, then matchResultStatus. An accepted pair calls
     * onScoreChanged and sets the normal background. A rejected pair calls onDisabledNextSet and
     * sets the error background. Formats or statuses not listed, such as WALKOVER, do nothing at
     * all, so the background is left as it was.
     */
    private fun bestOf3First(scoreSet1: Int, scoreSet2: Int) {
        when (matchFormat) {
            MatchFormat.NORMAL -> {
                when (matchResultStatus) {
                    MatchResultStatus.COMPLETED -> {
                        // A finished set: 6 against at most 4, or 7 against 5 or 6, in either
                        // direction. Example: 6-4, 7-5 and 6-7 pass, but 6-5 and 7-7 fail.
                        if (scoreSet1 == 6 && scoreSet2 <= 4
                            || scoreSet1 <= 4 && scoreSet2 == 6
                            || scoreSet1 == 7 && 5 <= scoreSet2 && scoreSet2 < 7
                            || (5 <= scoreSet1 && scoreSet1 < 7
                                    && scoreSet2 == 7)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    MatchResultStatus.NOT_COMPLETED -> {
                        // An unfinished set also accepts partial scores: either side up to 7 while
                        // the other stays at 6 or below. Example: 5-5 passes the third clause and
                        // 7-6 passes it too, but 7-7 and 8-0 fail every clause.
                        if (scoreSet1 <= 6 && scoreSet2 <= 4
                            || scoreSet1 <= 4 && scoreSet2 <= 6
                            || scoreSet1 <= 7 && scoreSet2 <= 6
                            || scoreSet1 <= 6 && scoreSet2 <= 7
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    MatchResultStatus.RETIRED -> {
                        // Same rule as NOT_COMPLETED.
                        if (scoreSet1 <= 6 && scoreSet2 <= 4
                            || scoreSet1 <= 4 && scoreSet2 <= 6
                            || scoreSet1 <= 7 && scoreSet2 <= 6
                            || scoreSet1 <= 6 && scoreSet2 <= 7
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    else -> {}
                }
            }
            MatchFormat.TIE_BREAK -> {
                when (matchResultStatus) {
                    MatchResultStatus.COMPLETED -> {
                        // Outside a tie-break this is the NORMAL completed rule. In a tie-break,
                        // 10 wins against at most 8, and from 11 up to 99 the winner must lead by
                        // exactly 2. Example: 10-8, 11-9 and 12-10 pass, but 10-9 and 13-10 fail.
                        if ((!isTieBreak && scoreSet1 == 6 && scoreSet2 <= 4  //at least 2 point above if tie break
                                    ) || !isTieBreak && scoreSet1 <= 4 && scoreSet2 == 6
                            || !isTieBreak && scoreSet1 == 7 && 5 <= scoreSet2 && scoreSet2 < 7
                            || !isTieBreak && 5 <= scoreSet1 && scoreSet1 < 7 && scoreSet2 == 7
                            || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                            || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                            || isTieBreak && (11 <= scoreSet1 && scoreSet1 < 100) && scoreSet1 - scoreSet2 == 2
                            || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    MatchResultStatus.NOT_COMPLETED -> {
                        // Partial regular-set scores as in NORMAL NOT_COMPLETED. The tie-break
                        // clauses still require a finished tie-break score, so 8-6 with isTieBreak
                        // set fails.
                        if (!isTieBreak && scoreSet1 <= 6 && scoreSet2 <= 4
                            || !isTieBreak && scoreSet1 <= 4 && scoreSet2 <= 6
                            || !isTieBreak && scoreSet1 <= 7 && scoreSet2 <= 6
                            || !isTieBreak && scoreSet1 <= 6 && scoreSet2 <= 7
                            || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                            || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                            || isTieBreak && 11 <= scoreSet1 && scoreSet1 < 100 && scoreSet1 - scoreSet2 == 2
                            || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    MatchResultStatus.RETIRED -> {
                        // Same rule as TIE_BREAK NOT_COMPLETED.
                        if (!isTieBreak && scoreSet1 <= 6 && scoreSet2 <= 4
                            || !isTieBreak && scoreSet1 <= 4 && scoreSet2 <= 6
                            || !isTieBreak && scoreSet1 <= 7 && scoreSet2 <= 6
                            || !isTieBreak && scoreSet1 <= 6 && scoreSet2 <= 7
                            || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                            || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                            || isTieBreak && 11 <= scoreSet1 && scoreSet1 < 100 && scoreSet1 - scoreSet2 == 2
                            || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    else -> {}
                }
            }
            MatchFormat.FAST4 -> {
                when (matchResultStatus) {
                    MatchResultStatus.COMPLETED -> {
                        // Fast4 set: 4 against 0 to 3. A tie-break uses the same 10 or
                        // win-by-exactly-2 rule as TIE_BREAK. Example: 4-3 passes, but 4-4 fails.
                        if (!isTieBreak && scoreSet1 == 4 && (scoreSet2 in 0..3)
                            || !isTieBreak && (scoreSet1 in 0..3) && scoreSet2 == 4
                            || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                            || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                            || isTieBreak && (11 <= scoreSet1 && scoreSet1 < 100) && scoreSet1 - scoreSet2 == 2
                            || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    MatchResultStatus.NOT_COMPLETED -> {
                        // Allows unfinished Fast4 sets. Example: 2-3 and 4-1 pass, but 4-4 fails
                        // because neither side is within 0..3 while the other is at most 4.
                        if (!isTieBreak && scoreSet1 <= 4 && (scoreSet2 in 0..3)
                            || !isTieBreak && (scoreSet1 in 0..3) && scoreSet2 <= 4
                            || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                            || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                            || isTieBreak && 11 <= scoreSet1 && scoreSet1 < 100 && scoreSet1 - scoreSet2 == 2
                            || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    MatchResultStatus.RETIRED -> {
                        // Same rule as FAST4 NOT_COMPLETED.
                        if (!isTieBreak && scoreSet1 <= 4 && (scoreSet2 in 0..3)
                            || !isTieBreak && (scoreSet1 in 0..3) && scoreSet2 <= 4
                            || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                            || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                            || isTieBreak && 11 <= scoreSet1 && scoreSet1 < 100 && scoreSet1 - scoreSet2 == 2
                            || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100)
                        ) {
                            onScoreChanged()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
                        } else {
                            listener?.onDisabledNextSet()
                            setViewsDrawable(R.drawable.bg_highlighted_corners_error_3dp)
                        }
                    }
                    else -> {}
                }
            }
            // Timed matches accept any pair without touching the background.
            MatchFormat.TIMED -> onScoreChanged()
            else -> {}
        }
    }

    /**
     * The same drawable goes to both fields, so both always show the same valid or error state.
     */
    private fun setViewsDrawable(drawables: Int) {
        matchScoreBinding!!.firstScoreTiet.setBackgroundResource(drawables)
        matchScoreBinding!!.secondScoreTiet.setBackgroundResource(drawables)
    }

    /**
     * Each setText runs that field's watcher, and with one field empty both take the else branch.
     * So clearing fires onClearEditField twice and resets the background.
     */
    fun clear() {
        matchScoreBinding!!.firstScoreTiet.setText("")
        matchScoreBinding!!.secondScoreTiet.setText("")
    }

    /**
     * Also drops focus from the fields, which hold focus as children, not this container.
     */
    override fun clearFocus() {
        super.clearFocus()
        matchScoreBinding!!.firstScoreTiet.clearFocus()
        matchScoreBinding!!.secondScoreTiet.clearFocus()
    }

    /**
     * True only when the same player wins both sets, each by 6 against at most 4 or by 7 against 5
     * or 6. Example: 6-3 then 7-5 gives true, 6-3 then 3-6 gives false. Does not read isTieBreak.
     */
    fun completedScoreValidation(
        set1score1: Int,
        set1score2: Int,
        set2score1: Int,
        set2score2: Int,
    ): Boolean {
        return (
                set1score1 == 6 && set1score2 <= 4 && set2score1 == 6 && set2score2 <= 4
                        || set1score1 == 6 && set1score2 <= 4 && set2score1 == 7 && (5 <= set2score2 && set2score2 < 7)
                        || set1score1 == 7 && (5 <= set1score2 && set1score2 < 7) && set2score1 == 6 && set2score2 <= 4
                        || set1score1 == 7 && (5 <= set1score2 && set1score2 < 7) && set2score1 == 7 && (5 <= set2score2 && set2score2 < 7)
                || set1score1 <= 4 && set1score2 == 6 && set2score1 <= 4 && set2score2 == 6
                || set1score1 <= 4 && set1score2 == 6 && (5 <= set2score1 && set2score1 < 7) && set2score2 == 7
                || (5 <= set1score1 && set1score1 < 7) && set1score2 == 7 && set2score1 <= 4 && set2score2 == 6
                || (5 <= set1score1 && set1score1 < 7) && set1score2 == 7 && (5 <= set2score1 && set2score1 < 7) && set2score2 == 7
                )
    }

    /**
     * True only when one player wins both sets 4 against at most 3. Example: 4-2 then 4-3 gives
     * true, 4-2 then 3-4 gives false.
     */
    fun fast4CompleteScoreValidation(
        set1score1: Int,
        set1score2: Int,
        set2score1: Int,
        set2score2: Int,
    ): Boolean {
        return if (set1score1 == 4 && set1score2 <= 3 && set2score1 == 4 && set2score2 <= 3 ||
            set1score1 <= 3 && set1score2 == 4 && set2score1 <= 3 && set2score2 == 4
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Unlike bestOf3First, the tie-break clause accepts any winning score from 10 up to 99 with a
     * lead of at least 2. Example: 14-10 passes here, while the FAST4 branch of bestOf3First
     * rejects it.
     */
    fun fast4ScoreValidation(scoreSet1: Int, scoreSet2: Int): Boolean {
        return !isTieBreak && scoreSet1 == 4 && (scoreSet2 in 0..3)
                || !isTieBreak && (scoreSet1 in 0..3) && scoreSet2 == 4
                || isTieBreak && (10 <= scoreSet1 && scoreSet1 < 100) && scoreSet1 - scoreSet2 >= 2
                || isTieBreak && scoreSet2 - scoreSet1 >= 2 && (10 <= scoreSet2 && scoreSet2 < 100)
    }

    /**
     * Raw field text, which may be empty or "0" after a leading-zero reset.
     */
    val firstScore: String
        get() = matchScoreBinding!!.firstScoreTiet.text.toString()
    val secondScore: String
        get() = matchScoreBinding!!.secondScoreTiet.text.toString()

    /**
     * Only stores the flag. Callers must set it before the next edit or setMatchFormat for it to
     * affect validation.
     */
    fun isTieBreak(isTie: Boolean) {
        isTieBreak = isTie
    }

    /**
     * Restores the normal background on both fields without validating their text.
     */
    fun normalViewFor3rdSet() {
        setViewsDrawable(R.drawable.bg_highlighted_corners_3dp)
    }

    /**
     * Lenient in-progress check. Example: 6-7 passes the last clause, while 7-7 and 8-5 fail every
     * clause.
     */
    fun scoreNormalValidation(firstScore: Int, secondScore: Int): Boolean {
        return ((firstScore <= 6 && secondScore <= 4 || firstScore <= 4 && secondScore <= 6 ||
                firstScore <= 7 && 5 <= secondScore && secondScore < 7) ||
                5 <= firstScore && firstScore < 7 && secondScore <= 7)
    }

    /**
     * Same expression as the TIE_BREAK COMPLETED branch of bestOf3First, with no listener calls or
     * background change.
     */
    fun scoreTieBreakValidation(scoreSet1: Int, scoreSet2: Int): Boolean {
        return (!isTieBreak && scoreSet1 == 6 && scoreSet2 <= 4 //at least 2 point above if tie break
                || !isTieBreak && scoreSet1 <= 4 && scoreSet2 == 6
                || !isTieBreak && scoreSet1 == 7 && 5 <= scoreSet2 && scoreSet2 < 7
                || !isTieBreak && 5 <= scoreSet1 && scoreSet1 < 7 && scoreSet2 == 7
                || isTieBreak && scoreSet1 == 10 && scoreSet1 - scoreSet2 >= 2 && scoreSet2 <= 8
                || isTieBreak && scoreSet2 - scoreSet1 >= 2 && scoreSet2 == 10 && scoreSet1 <= 8
                || isTieBreak && 11 <= scoreSet1 && scoreSet1 < 100 && scoreSet1 - scoreSet2 == 2
                || isTieBreak && scoreSet2 - scoreSet1 == 2 && (11 <= scoreSet2 && scoreSet2 < 100))
    }

    /**
     * Same expression as the NORMAL COMPLETED branch of bestOf3First, returned as a Boolean only.
     */
    fun scoreValidation(firstScore: Int, secondScore: Int): Boolean {
        return firstScore == 6 && secondScore <= 4 || firstScore <= 4 && secondScore == 6 ||
                firstScore == 7 && 5 <= secondScore && secondScore < 7 ||
                5 <= firstScore && firstScore < 7 && secondScore == 7
    }

    /**
     * Propagates to both fields, since disabling a LinearLayout alone does not disable its
     * children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        matchScoreBinding!!.firstScoreTiet.isEnabled = enabled
        matchScoreBinding!!.secondScoreTiet.isEnabled = enabled
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either hides the label entirely with GONE.
     */
    fun setLabelTv(label: String?) {
        matchScoreBinding!!.labelTv.text = label
        matchScoreBinding!!.labelTv.visibility =
            if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
    }

    /**
     * Stores format and status, then validates any prefilled pair immediately. That can already
     * fire listener callbacks, so the listener should be set first. The firstScore and secondScore
     * parameters shadow the properties of the same name. WALKOVER skips validation and only
     * signals onEnableAddScore.
     */
    fun setMatchFormat(matchFormat: MatchFormat, matchResultStatus: MatchResultStatus, firstScore: String, secondScore: String) {
        this.matchFormat = matchFormat
        this.matchResultStatus = matchResultStatus

        if (matchResultStatus == MatchResultStatus.WALKOVER) {
            listener?.onEnableAddScore()
        } else if (firstScore.isNotEmpty() && secondScore.isNotEmpty()) {
            // Both strings must be digits only. Non-empty text that is not a number throws here.
            bestOf3First(firstScore.toInt(), secondScore.toInt())
        }
    }

    /**
     * Player 0 sets the first field, 1 the second, and any other index is ignored. setText
     * triggers that field's watcher, so the new value is validated right away.
     */
    fun setScoreEdit(score: String, player: Int) {
        when (player) {
            0 -> matchScoreBinding!!.firstScoreTiet.setText(score)
            1 -> matchScoreBinding!!.secondScoreTiet.setText(score)
        }
    }

    /**
     * True only when each player won one of the two sets, each set being 6 against at most 4 or 7
     * against 5 or 6. Example: 6-4 then 4-6 gives true, 6-4 then 6-4 gives false.
     */
    fun tieBreakValidation(
        set1score1: Int,
        set1score2: Int,
        set2score1: Int,
        set2score2: Int,
    ): Boolean {
        return (
                set1score1 == 6 && set1score2 <= 4 && set2score1 <= 4 && set2score2 == 6
                        || set1score1 == 6 && set1score2 <= 4 && (5 <= set2score1 && set2score1 < 7) && set2score2 == 7
                        || (5 <= set1score1 && set1score1 < 7) && set1score2 == 7 && set2score1 == 6 && set2score2 <= 4
                        || (5 <= set1score1 && set1score1 < 7) && set1score2 == 7 && set2score1 == 7 && (5 <= set2score2 && set2score2 < 7)
                || set1score1 <= 4 && set1score2 == 6 && set2score1 == 6 && set2score2 <= 4
                || set1score1 <= 4 && set1score2 == 6 && set2score1 == 7 && (5 <= set2score2 && set2score2 < 7)
                || set1score1 == 7 && (5 <= set1score2 && set1score2 < 7) && set2score1 <= 4 && set2score2 == 6
                || set1score1 == 7 && (5 <= set1score2 && set1score2 < 7) && (5 <= set2score1 && set2score1 < 7) && set2score2 == 7
                )
    }
}
