/*
 * Renders one league as a card showing its cover image, a status line, a participant count, a
 * competition icon, two singles/doubles icons, its name and its sport description. The binding is
 * inflated once, when the widget is built. After that, setLeague writes every view from a League.
 * The status line and the participant views are taken from one selected cycle. The competition
 * icon and the type icons are taken from the league itself.
 */
package com.quadevik.presentation.widgets.leagues

import android.content.Context
import app.ui.support.DisplayUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.presentation.R

import app.binding.LeagueWidgetBinding
import app.extensions.getOngoingCycle
import app.settings2.DateUtils2
import app.ui.helpers.hideView
import app.ui.helpers.leagueDescription
import app.ui.helpers.makeInvisible
import app.ui.helpers.showView
import app.ui.support.ImageLoader
import app.ui.helpers.dpToPx

class LeagueWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as its parent while the widget is being built, so the bound child
     * views already exist before setLeague runs.
     */
    private val leagueBinding = LeagueWidgetBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Adds 4dp of padding on every side, converted to pixels; toInt drops any fraction.
        val paddingInPx = DisplayUtils.dpToPx(context, 4f).toInt()
        setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
    }

    /**
     * Views are assigned directly. Calling it again therefore overwrites the text and icons of the
     * previous league, except where a when branch does nothing.
     */
    fun setLeague(league: League) {
        val coverUrl = league.coverUrl
        ImageLoader.loadLeagueImage(coverUrl, leagueBinding.leaguePosterIv)

        if (league.cycles.isNotEmpty()) {
            // Prefers the ongoing cycle. When getOngoingCycle gives null, the last cycle in the
            // list is used instead, so a league whose cycles are all planned shows its last
            // planned cycle.
            val selected = league.getOngoingCycle() ?: league.cycles.last()
            // Any status other than these four leaves the status text as it was from an earlier
            // binding.
            when (selected.status) {
                CycleStatus.PLANNED -> {
                    leagueBinding.leagueStatusTv.text = context.getString(
                        R.string.placeholder_league_time_to_start,
                        DateUtils2.formatRelativeTime(selected.date.startDate, context)
                    )
                }

                // Closed registration is announced only for BOX cycles. Any other competition type
                // shows the same relative start time that PLANNED shows.
                CycleStatus.REGISTRATION_CLOSED -> {
                    if (selected.competitionType == CompetitionType.BOX) {
                        leagueBinding.leagueStatusTv.text = context.getString(
                            R.string.label_registration_close
                        )
                    } else {
                        leagueBinding.leagueStatusTv.text = context.getString(
                            R.string.placeholder_league_time_to_start,
                            DateUtils2.formatRelativeTime(selected.date.startDate, context)
                        )
                    }
                }

                CycleStatus.ONGOING -> {
                    leagueBinding.leagueStatusTv.text = context.getString(
                        R.string.label_ongoing
                    )
                }

                // A closed cycle is shown with the starting-soon label. The branch below uses the
                // same label when the league has no cycles.
                CycleStatus.CLOSED -> {
                    leagueBinding.leagueStatusTv.text = context.getString(
                        R.string.label_starting_soon
                    )
                }

                else -> Unit
            }

            // A null count makes both participant views invisible. A count of 0 is still shown, as
            // "0".
            if (selected.participantsCount != null) {
                leagueBinding.leagueParticipantsCountTv.text =
                    selected.participantsCount.toString()
                // Any league type other than SINGLES, including DOUBLES, gets the doubles
                // participant icon.
                if (league.leagueType == LeagueType.SINGLES) {
                    leagueBinding.leagueParticipantsIconIv.setImageResource(
                        R.drawable.ic_league_participant
                    )
                } else {
                    leagueBinding.leagueParticipantsIconIv.setImageResource(
                        R.drawable.ic_league_doubles
                    )
                }
                leagueBinding.leagueParticipantsCountTv.showView()
                leagueBinding.leagueParticipantsIconIv.showView()
            } else {
                leagueBinding.leagueParticipantsCountTv.makeInvisible()
                leagueBinding.leagueParticipantsIconIv.makeInvisible()
            }
        } else {
            // With no cycles, the participant views are hidden as when there is no count.
            leagueBinding.leagueStatusTv.text = context.getString(
                R.string.label_starting_soon
            )
            leagueBinding.leagueParticipantsCountTv.makeInvisible()
            leagueBinding.leagueParticipantsIconIv.makeInvisible()
        }

        // Reads the league's competition type rather than the selected cycle's, which the
        // REGISTRATION_CLOSED branch above uses.
        when (league.competitionType) {
            CompetitionType.BOX -> {
                leagueBinding.leagueCompetitionIconIv
                    .setImageResource(R.drawable.ic_league_box_small)
                leagueBinding.leagueCompetitionIconIv.showView()
            }

            CompetitionType.LADDER -> {
                leagueBinding.leagueCompetitionIconIv
                    .setImageResource(R.drawable.ic_league_ladder_small)
                leagueBinding.leagueCompetitionIconIv.showView()
            }

            // UNKNOWN hides the icon. Any type not listed here leaves the icon as it was.
            CompetitionType.UNKNOWN -> {
                leagueBinding.leagueCompetitionIconIv.hideView()
            }

            else -> Unit
        }

        // This test checks for DOUBLES, so every other type gets the singles icons. The
        // participant icon above checks for SINGLES instead.
        if (league.leagueType == LeagueType.DOUBLES) {
            leagueBinding.leagueTypeLeftIconIv.setImageResource(R.drawable.ic_league_doubles)
            leagueBinding.leagueTypeRightIconIv.setImageResource(R.drawable.ic_league_doubles)
        } else {
            leagueBinding.leagueTypeLeftIconIv.setImageResource(R.drawable.ic_league_singles)
            leagueBinding.leagueTypeRightIconIv.setImageResource(R.drawable.ic_league_singles)
        }

        // The name and sport text are set in every case, whether or not the league has cycles.
        leagueBinding.leagueNameTv.text = league.name
        leagueBinding.leagueSportTv.text = league.leagueDescription(context)
    }

}
